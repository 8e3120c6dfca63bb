/*
 * An image button that opens a SortPop of sort options when clicked. initPopData passes the option
 * list into the popup. Each instance registers on the default EventBus when it is built. A
 * SortEvent from the same Context closes the popup, and an ActivityDestroyEvent from the same
 * Context unregisters the button.
 */
package com.syvaria.myschoollibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.event.SortEvent;
import com.syvaria.myschoollibrary.view.popwindow.SortPop;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.sort.Sortbean;
import privanor.Event.ActivityDestroyEvent;

public class SortBtn extends ImageView {

    private SortPop sortPop;

    public SortBtn(Context context,AttributeSet attributeSet){
        super(context, attributeSet);

        // Because it registers in the constructor, each instance stays subscribed until an
        // ActivityDestroyEvent with its own Context arrives.
        EventBus.getDefault().register(this);

        setImageDrawable(getResources().getDrawable(R.drawable.sort_img));
        sortPop=new SortPop(context);
        initListener();
    }

    public void initPopData(ArrayList<Sortbean> list){
        sortPop.initDataAndShow(list);
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    sortPop.show(SortBtn.this);
            }
        });
    }

    @Subscribe
    public void onSortEvent(SortEvent sortEvent){
        // Comparing Context identity means only buttons in the activity that sent the event close
        // their popup, and buttons on other screens ignore it.
        if(sortEvent!=null && sortEvent.getContext()==getContext()){
            sortPop.dismiss();
        }
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent activityDestroyEvent){
        if(activityDestroyEvent!=null && activityDestroyEvent.getContext()== getContext()){
            EventBus.getDefault().unregister(this);
        }
    }

}
