/*
 * Shows the current question number and the total, updated from PositionEvent posts on EventBus.
 * It registers when built, registers again on attach if needed, and unregisters on detach, so it
 * receives no events while detached from its window.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Event.PositionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 显示当前题号与总题数，通过PositionEvent更新
 */
public class Indicator extends LinearLayout {

    private TextView sizePage;
    private TextView currentPage;


    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_progress,this);
        init();

    }


    public void init(){
        currentPage= (TextView) findViewById(R.id.currentPage);
        sizePage= (TextView) findViewById(R.id.sizePage);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
    @Subscribe
    public void onPositionEvent(PositionEvent event){
        if (event.getNumber()!=null){
            // A number string is read as current-total, so "3-10" shows 3 of 10. It needs a hyphen
            // and two integers, or split or parseInt throws.
            String temp[]=event.getNumber().split("-");
            int allNum=Integer.parseInt(temp[1]);
            int nowNum=Integer.parseInt(temp[0]);
            currentPage.setText(String.valueOf(nowNum));
            sizePage.setText(String.valueOf(allNum));
        }else {
            // Without a number string, the event's separate page values are used.
            currentPage.setText(String.valueOf(event.getCurrentPage()));
            sizePage.setText(String.valueOf(event.getSizePage()));
        }
    }
}
