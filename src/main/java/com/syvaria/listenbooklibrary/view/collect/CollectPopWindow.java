/*
 * Drop-down menu offering two sort orders. Tapping either row posts a SortEvent carrying the
 * activity and the chosen order on the EventBus, then closes the popup. showPopupWindow opens the
 * popup below a given view, or closes it if it is already open.
 */
package com.syvaria.listenbooklibrary.view.collect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.event.user.SortEvent;

import org.greenrobot.eventbus.EventBus;

public class CollectPopWindow extends PopupWindow{
    private Context context;
    private View contentView;

    private LinearLayout timeLinear;    //按时间排序
    private LinearLayout nameLinear;    //按名字排序

    public CollectPopWindow(Activity activity){
        super(activity);
        this.context=activity;
        contentView= LayoutInflater.from(context).inflate(R.layout.collect_pop_window,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null background lets the popup close on outside touches and
        // on the back key.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView();

        initListener();
    }

    private void initView(){
        timeLinear=(LinearLayout) contentView.findViewById(R.id.collect_pop_time_linear);
        nameLinear=(LinearLayout) contentView.findViewById(R.id.collect_pop_name_linear);
    }
    private void initListener(){
        timeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SortEvent(context, SortEvent.SortType.BOOK_COLLECT_TIME));
                dismissPop();
            }
        });

        nameLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SortEvent(context,SortEvent.SortType.BOOK_NAME));
                dismissPop();
            }
        });
    }

    //在指定View的左下角显示泡泡
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is showing dismisses it instead of
        // showing it again.
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    //消失泡泡
    private void dismissPop(){
        dismiss();
    }
}
