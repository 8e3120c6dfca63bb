/*
 * Drop-down menu offering three audio sort orders. Each choice posts a SortEvent, carrying the
 * Activity and the chosen type, on the default EventBus, where AudiosListView handles it, and then
 * closes the menu. Whenever the menu closes, an ItemBookChange anchor that is in sort mode is
 * switched back with inActive.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.event.user.SortEvent;

import org.greenrobot.eventbus.EventBus;

public class BookPaixuPopWindow extends PopupWindow {
    private Activity context;
    private View contentView;
    private LinearLayout morenLinear,timeDownLinear,playNumDownLinear;

    private PopupWindow.OnDismissListener dismissListener=new OnDismissListener() {
        @Override
        public void onDismiss() {
            if (parent instanceof ItemBookChange){
                if (((ItemBookChange)parent).isPaixu()){
                    ((ItemBookChange)parent).inActive();
                }
            }
        }
    };

    /**
     * Set by showPopupWindow and read by the dismiss listener; it stays null until the first show.
     */
    private View parent;


    public BookPaixuPopWindow(Activity context){
        super(context);

        this.context=context;
        contentView=LayoutInflater.from(context).inflate(R.layout.book_paixu_pop_window,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus a non-null background lets a back press or an outside touch close the popup
        // on older platform versions.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setOnDismissListener(dismissListener);

        initView();
        initListener();
    }

    private void initView() {
        morenLinear= (LinearLayout) contentView.findViewById(R.id.book_paixu_pop_moren_linear);
        timeDownLinear= (LinearLayout) contentView.findViewById(R.id.book_paixu_pop_time_down_linear);
        playNumDownLinear= (LinearLayout) contentView.findViewById(R.id.book_paixu_pop_playnum_down_linear);
    }

    /**
     * Acts as a toggle: a call while the menu is showing closes it instead of moving it. The
     * anchor is stored first, so the dismiss listener sees the current one.
     */
    public void showPopupWindow(View parent){
        this.parent=parent;
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    private void initListener() {
        morenLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted from a click on the main thread, so subscribers without a thread mode
                // also run on the main thread.
                EventBus.getDefault().post(new SortEvent(context, SortEvent.SortType.AUDIO_CHAPTER_UP));
                dismissPop();
            }
        });

        timeDownLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SortEvent(context, SortEvent.SortType.AUDIO_TIME_DOWN));
                dismissPop();
            }
        });

        playNumDownLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SortEvent(context, SortEvent.SortType.AUDIO_PLAY_NUM_DOWN));
                dismissPop();
            }
        });
    }

    private void dismissPop() {
        dismiss();
    }


}
