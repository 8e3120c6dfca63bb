/*
 * A selectable grid cell bound to one Label, keeping the shared Condition label set in step with
 * its highlight. Clicking toggles it: selecting adds the label to Condition and posts a
 * NormalCondition, while deselecting removes the label without posting. Each instance registers on
 * the default EventBus when built and reacts to reset, resume, parent-wide selection and destroy
 * events. For most of these it compares contexts to ignore events meant for another Activity.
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

public class ConditionItemView extends LinearLayout{

    private ImageView itemImg;
    private TextView itemText;

    private Label label;

    private boolean active;

    private Drawable normalBg;
    private Drawable selectBg;

    private int normalColor;
    private int themecolor;

    public ConditionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.simple_item_pop_grid, this);

        initResource();

        initView();

        initListener();

        EventBus.getDefault().register(this);
    }

    /**
     * init ends by deselecting, which also removes this label from Condition. Spaces are stripped
     * from the shown name, so "Grade 7" displays as "Grade7".
     */
    public void init(Label label){
        this.label = label;
        itemText.setText(label.getName().replace(" ", ""));
        unActive();
    }

    /**
     * The title replaces the text set by init(label); the bound label itself is unchanged.
     */
    public void init(Label label, String title){
        init(label);
        itemText.setText(title);
    }

    private void initResource(){
        normalBg = getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg = getResources().getDrawable(R.drawable.simple_item_pop_grid_select);

        normalColor = getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor = getResources().getColor(R.color.themecolor);
    }

    private void initView(){
        itemText = (TextView)findViewById(R.id.simple_item_pop_grid_text);
        itemImg = (ImageView)findViewById(R.id.simple_item_pop_grid_xunzhang);
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isActive()){
                    unActive();
                }else{
                    active();
                }
            }
        });
    }

    /**
     * The look and the Condition entry change together; when label is null, only the look changes.
     */
    private void active(){
        setActive(true);

        itemImg.setVisibility(VISIBLE);
        itemText.setBackground(selectBg);

        itemText.setTextColor(themecolor);

        if(label != null){
            Condition.addLabel(label);
            EventBus.getDefault().post(new NormalCondition(label));
        }
    }

    private void unActive(){
        setActive(false);

        itemImg.setVisibility(GONE);
        itemText.setBackground(normalBg);

        itemText.setTextColor(normalColor);

        if(label != null){
            Condition.delLabel(label);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Reset deselects every registered item, whichever Activity it belongs to.
     */
    @Subscribe
    public void onReset(ResetCondition resetCondition){
        unActive();
    }

    /**
     * Unregisters only for its own Activity. The comparison is by reference, so the event must
     * carry the same Activity instance that hosts this view.
     */
    @Subscribe
    public void onDestory(DestroyEvent destroyEvent){
        if(getContext() == destroyEvent.getActivity()){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onResume(ResumeEvent event){
        // Calling active() again on an already active item re-adds its label to Condition and
        // re-posts NormalCondition, restoring both after the Activity resumes.
        if((Activity)getContext() == event.getActivity()){
            if(isActive()){
                active();
            }
        }
    }

    /**
     * 上级条件被整体选中时，取消本项的选中
     * @param event
     */
    @Subscribe
    public void onAllCondition(AllCondition event){
        // Matches when the event label's ident equals this label's preident and both views share a
        // context. this.label must already be set by init, because it is dereferenced here.
        if(event.getLabel().getIdent().equals(this.label.getPreident())
                && getContext() == event.getView().getContext()){
            if(isActive()){
                unActive();
            }
        }
    }
}
