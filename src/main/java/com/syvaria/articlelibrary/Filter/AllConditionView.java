/*
 * Shows the "全部" (all) option of one filter label group as a toggle button. A click flips it
 * between active and inactive. Activating adds its label to Condition's shared label set and posts
 * an AllCondition event; deactivating removes the label. It registers on EventBus when built.
 * Reset events re-activate it, and resume events re-activate it if it is active. A NormalCondition
 * from a sibling in the same group deactivates it, and a destroy event for its own activity
 * unregisters it. init supplies the label that these paths read.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.AllCondition;
import com.syvaria.articlelibrary.event.DestroyEvent;
import com.syvaria.articlelibrary.event.NormalCondition;
import com.syvaria.articlelibrary.event.ResetCondition;
import com.syvaria.articlelibrary.event.ResumeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * "全部"条件按钮
 */
public class AllConditionView extends LinearLayout
{
    private TextView itemText;
    private ImageView itemImg;
    /**
     * Both backgrounds and both text colours are loaded once in initResource, so each state change
     * only swaps references.
     */
    private Drawable normalBg;
    private Drawable selectBg;
    private int normalColor;
    private int themecolor;
    /**
     * Mirrors the visual state; only active() and unActive() change it through setActive.
     */
    private boolean active;
    private Label label;//标签
    public AllConditionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating into this view must come before initView, or findViewById would find no
        // children.
        LayoutInflater.from(context).inflate(R.layout.simple_item_pop_grid,this);
        initResource();
        initView();
        initListener();

        // Registration happens at construction; the only unregister path is onDestory for a
        // matching activity.
        EventBus.getDefault().register(this);
    }

    public void init(Label label)
    {
        this.label = label;
        itemText.setText("全部");

        // A new button starts selected, so init already adds the label to Condition and posts
        // AllCondition.
        active();
    }

    //初始化资源
    private void initResource()
    {
        normalBg = this.getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg = this.getResources().getDrawable(R.drawable.simple_item_pop_grid_select);

        normalColor = this.getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor = this.getResources().getColor(R.color.themecolor);
    }

    private void initView()
    {
        itemText = (TextView) findViewById(R.id.simple_item_pop_grid_text);
        itemImg = (ImageView) findViewById(R.id.simple_item_pop_grid_xunzhang);
    }

    private void initListener()
    {
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A click toggles, so a second click on an active button removes its label from
                // the shared set.
                if(isActive())
                {
                    //active -> unactive
                    unActive();
                }
                else
                {
                    //unactive -> active
                    active();
                }
            }
        });
    }

    //在本Btn为未激活状态时，激活
    private void active()
    {
        setActive(true);
        itemImg.setVisibility(View.VISIBLE);
        itemText.setBackground(selectBg);
        itemText.setTextColor(themecolor);

        // Before init the label is null, so only the appearance changes and no condition is added
        // or posted.
        if(label != null)
        {
            //labels中加上本筛选条件
            Condition.addLabel(label);
            //设置自己的真实label和状态并通知data更新
            EventBus.getDefault().post(new AllCondition(label,this));
        }


    }

    //在本Btn为激活状态时，取消激活
    private void unActive()
    {
        setActive(false);
        itemImg.setVisibility(View.GONE);
        itemText.setBackground(normalBg);
        itemText.setTextColor(normalColor);
        if(label != null)
        {
            //labels中删去本筛选条件
            Condition.delLabel(label);
        }
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /***********************事件处理区*************************/
    /**
     * 用户点击重置按钮 置本筛选项为激活状态
     */
    @Subscribe
    public void onReset(ResetCondition event)
    {
        // Runs even when already active, so the label is added again and AllCondition is posted
        // again.
        active();
    }

    /**
     * activity被销毁时取消pop在eventbus中的注册
     * @param destroyEvent
     */
    @Subscribe
    public void onDestory(DestroyEvent destroyEvent)
    {
        // Compares the context by identity, so destroy events from other activities leave the
        // registration in place.
        if(this.getContext() == destroyEvent.getActivity())
        {
            //只取消注册自己所属的Activity销毁事件
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 所属activity onResume时，若自己处于激活状态，则重新激活
     * @param event
     */
    @Subscribe
    public void onResume(ResumeEvent event)
    {
        // Re-running active() on resume re-adds the label and re-posts the event, so the shared
        // conditions hold this label again.
        if((Activity)this.getContext() == event.getActivity())
        {
            //只处理自己所属的Activity的事件
            if(isActive())
            {
                active();
            }
        }
    }

    /**
     * 用户点击其同级其他item时，判断自己是否激活，若激活，取消激活
     * @param event  全部条件的Label在非全部条件点击时,预判断的位置存的就是自己的Ident，因此可以进行比较
     */
    @Subscribe
    public void onNormalCondition(NormalCondition event)
    {
        // The clicked sibling's preident equals this group's ident only when both belong to the
        // same label group.
        if(label.getIdent().equals(event.getLabel().getPreident()))
        {
            if(isActive())
            {
                //若点击条件的父标签中包含本标签，且自己正是激活状态，则自己取消激活
                unActive();
            }
        }
    }
}
