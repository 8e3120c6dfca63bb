/*
 * A sort toggle that shows a label and an icon and, on each click, moves through its own direction
 * state and posts sort events on the default EventBus. init must run first: it stores the label,
 * the three icon resources and the sort type, sets the state to NORMAL, fills the views and
 * attaches the click listener. A click posts the button itself, then moves NORMAL or ASC to DESC
 * and DESC to ASC and posts the SortEvent matching that direction and the button's type. unActive
 * puts the button back to NORMAL with its normal icon and colours.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvaria.articlelibrary.event.SortEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.Util.view.LogUtil;

/**
 * 排序按钮
 */

public class SortBtn extends FilterBtn {
    private String name;
    private int normalRes;

    private int ascRes;
    private int descRes;

    /**
     * Set to NORMAL by init and changed only by unActive, ascActive and descActive; the click
     * handler reads it to choose the next direction.
     */
    private BtnState state;

    private SortType type;

    public enum  SortType{
        READ, COLLECTION
    }

    public SortBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String name,int normalRes,int ascRes,int descRes,SortType type) {
        this.name=name;
        this.normalRes=normalRes;
        this.ascRes=ascRes;
        this.descRes=descRes;
        this.type=type;
        state=BtnState.NORMAL;
        setDataToView();
        initListener();
    }

    @Override
    protected void setDataToView() {
        try{
            text.setText(name);
            // Any failure here, such as a missing drawable, is caught and only logged, leaving the
            // views partly filled.
            img.setImageDrawable(getResources().getDrawable(normalRes));
        }catch (Exception e){
            LogUtil.log("setDataToView异常！");
        }
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the state changes, so subscribers receive this button ahead of the
                // SortEvent that follows it.
                EventBus.getDefault().post(SortBtn.this);
                // Trace for a fresh button: the first click goes NORMAL to DESC, the second DESC
                // to ASC, the third ASC to DESC again; clicking never returns it to NORMAL, only
                // unActive does.
                switch (state){
                    case DESC:
                        ascActive();
                        switch (type){
                            case READ:
                                EventBus.getDefault().post(SortEvent.READNUM_ASC);
                                break;
                            case COLLECTION:
                                EventBus.getDefault().post(SortEvent.COLLECT_ASC);
                                break;
                        }
                        break;
                    case NORMAL:
                        descActive();
                        switch (type){
                            case READ:
                                EventBus.getDefault().post(SortEvent.READNUM_DESC);
                                break;
                            case COLLECTION:
                                EventBus.getDefault().post(SortEvent.COLLECT_DESC);
                                break;
                        }
                        break;
                    case ASC:
                        descActive();
                        switch (type){
                            case READ:
                                EventBus.getDefault().post(SortEvent.READNUM_DESC);
                                break;
                            case COLLECTION:
                                EventBus.getDefault().post(SortEvent.COLLECT_DESC);
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void unActive() {
        try{
            setActive(false);
            state=BtnState.NORMAL;
            setTextColor(textBlack);
            setContainerLinearBg(white);
            // The state is already NORMAL before this lookup, so if it throws, the state has
            // changed even though the icon has not.
            setImgDrawable(getResources().getDrawable(normalRes));
        }catch (Exception e){
            LogUtil.log("unActive异常！");
        }
    }

    public void ascActive() {
        try{
            setActive(true);
            // Assigned before the drawable lookup, so a failed lookup still leaves the state as
            // ASC; descActive below follows the same order.
            state=BtnState.ASC;
            setTextColor(white);
            setContainerLinearBg(red);
            setImgDrawable(getResources().getDrawable(ascRes));
        }catch (Exception e){
            LogUtil.log("ascActive异常！");
        }
    }

    public void descActive(){
        try{
            setActive(true);
            state=BtnState.DESC;
            setTextColor(white);
            setContainerLinearBg(red);
            setImgDrawable(getResources().getDrawable(descRes));
        }catch (Exception e){
            LogUtil.log("descActive异常！");
        }
    }

    private enum BtnState{
        NORMAL,ASC,DESC
    }
}
