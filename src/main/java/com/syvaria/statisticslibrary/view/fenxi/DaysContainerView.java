/*
 * Builds a row of day labels from a list of strings and highlights one at a time. setDataToView
 * adds one ItemDayNameView per string and highlights the first. initListener then wires every item
 * so that a tap clears all highlights, marks the tapped item and reports its list index to the
 * registered OnItemDayClickListener. active(int) lets a caller move the highlight from code.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import privanor.Util.view.LayoutParamUtil;

public class DaysContainerView extends AutoLinearLayout{
    /**
     * Day items in the order they were added. Their indices are the positions reported to the
     * listener and accepted by active(int).
     */
    private ArrayList<ItemDayNameView>dayNameViews=new ArrayList<>();
    private OnItemDayClickListener onItemDayClickListener;
    public DaysContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }
    public void setOnItemDayClickListener(OnItemDayClickListener onItemDayClickListener){
        this.onItemDayClickListener=onItemDayClickListener;
    }
    public void setDataToView(ArrayList<String>data){
        for (int i=0;i<data.size();i++){
            ItemDayNameView dayNameView=new ItemDayNameView(getContext(),null);
            dayNameView.setDataVoView(data.get(i));
            if (i==0){
                // Before the new first item is highlighted, active(-1) matches no index, so every
                // item already in the list, including items from earlier calls, is switched off.
                active(-1);
                dayNameView.active();
            }else{
                dayNameView.unactive();
            }
            dayNameView.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));
            addView(dayNameView);
            dayNameViews.add(dayNameView);
        }
        // Listeners are installed only after all items exist and are reinstalled on every item
        // each call, so the captured indices follow list order.
        initListener();
    }
    private void initListener() {
        for (int i=0;i<dayNameViews.size();i++){
            final int finalI = i;
            dayNameViews.get(i).setOnDayClickListener(new ItemDayNameView.OnDayClickListener() {
                @Override
                public void onDayClick(ItemDayNameView dayNameView) {
                    for (ItemDayNameView itemView:dayNameViews){
                        itemView.unactive();
                    }
                    dayNameView.active();
                    // finalI is the item's index in dayNameViews when it was wired. The listener
                    // must be set before any tap, because it is called here without a null check.
                    onItemDayClickListener.onItemClick(finalI);
                }
            });
        }
    }
    /**
     * Highlights the item at position and clears the rest. A position outside 0..size-1, for
     * example -1, clears them all.
     */
    public void active(int position){
        for (int i=0;i<dayNameViews.size();i++){
            if (i==position){
                dayNameViews.get(position).active();
            }else{
                dayNameViews.get(i).unactive();
            }

        }
    }
    public interface OnItemDayClickListener{
        void onItemClick(int position);
    }
}
