/*
 * A drop-down header button that highlights itself and shows a PopupWindow below an anchor. One of
 * three init overloads must run after construction. The first takes a plain click listener and no
 * popup; the other two build a popup, either from a FilterContainerView of labels or from a
 * supplied view. A click posts the button on the default EventBus so a FilterBar can close its
 * siblings, then toggles between active (white text, upRes icon, theme background, popup shown)
 * and inactive. Confirm and filter events, and dismissing the popup, all return it to inactive.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;
import com.syvaria.articlelibrary.event.DestroyEvent;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.WorkShaixuanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Util.view.LogUtil;
import privanor.Util.view.ViewUtil;

public class FilterBtn extends FrameLayout{

    private boolean active;

    protected TextView text;
    protected ImageView img;
    private AutoLinearLayout containerLinear;

    /**
     * Stays null after the listener-only init, so showPop and missPop do nothing in that case.
     */
    private PopupWindow popupWindow;

    private View downView;

    private int upRes;
    private int downRes;
    private String name;
    private View achor;

    private String labels[];

    protected int white;
    protected int red;
    protected int textBlack;

    /**
     * Design widths passed through ViewUtil.getWidthAdaptation. FULL_WIDTH is used only when
     * setFullWidth(true) was called before init.
     */
    private static final int POP_WIDTH = 680;
    private static final int FULL_WIDTH = 720;

    private boolean isFullWidth;

    public FilterBtn(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.simple_drop_item_container, this);

        init();
    }

    public FilterBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.simple_drop_item_container, this);

        init();
    }

    private void init(){
        initView();

        initResource();
    }

    private void initView(){
        text = (TextView)findViewById(R.id.simple_drop_item_container_text);
        img = (ImageView)findViewById(R.id.simple_drop_item_container_img);
        containerLinear = (AutoLinearLayout)findViewById(R.id.simple_drop_item_container_linear);
    }

    private void initResource(){
        white = getResources().getColor(R.color.white);
        red = getResources().getColor(R.color.themecolor);
        textBlack = getResources().getColor(R.color.simple_item_pop_grid_text);
    }

    /**
     * 没有pop的初始化（需要设置点击事件）
     * @param name
     * @param upRes
     * @param downRes
     */
    public void init(String name, int upRes, int downRes, OnClickListener listener){
        this.name = name;
        this.upRes = upRes;
        this.downRes = downRes;

        // The caller's listener is the only click handling in this variant, so there is no
        // toggling, highlighting or sibling-closing post.
        setOnClickListener(listener);

        setDataToView();

        // Every overload registers with EventBus, so init must be called once per instance; a
        // second registration makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    /**
     * 使用filtercontainerview初始化
     * @param name
     * @param upRes
     * @param downRes
     */
    public void init(String name, int upRes, int downRes, View achor, String ...labels){
        this.name = name;
        this.upRes = upRes;
        this.downRes = downRes;

        this.labels = labels;

        // The popup content is built from the labels before initPopWindow runs, because it needs
        // downView.
        downView = getFilterContainerView(labels);
        this.achor = achor;

        initListener();

        initPopWindow();

        setDataToView();

        EventBus.getDefault().register(this);
    }


    /**
     * 完全自定义初始化方法
     * @param name 显示字
     * @param upRes 已选标记
     * @param downRes 未选标记
     * @param downView pop界面
     * @param achor 锚点
     */
    public void init(String name, int upRes, int downRes, View downView, View achor){
        this.name = name;
        this.upRes = upRes;
        this.downRes = downRes;

        this.downView = downView;

        this.achor = achor;

        initListener();

        initPopWindow();

        setDataToView();

        EventBus.getDefault().register(this);
    }

    /**
     * Shows downRes, so the button starts with its normal look.
     */
    protected void setDataToView(){
        text.setText(name);
        img.setImageDrawable(getResources().getDrawable(downRes));
    }

    private FilterContainerView getFilterContainerView(String[] labels){
        FilterContainerView containerView = new FilterContainerView(getContext(), null);
        containerView.init(labels);
        return containerView;
    }

    private void initPopWindow(){
        int width = new ViewUtil(getContext()).getWidthAdaptation(POP_WIDTH);
        if(isFullWidth){
            width = new ViewUtil(getContext()).getWidthAdaptation(FULL_WIDTH);
        }

        // The height wraps its content. Because the popup is focusable and has a background
        // drawable, a touch outside or the back key dismisses it, and onDismiss then calls
        // unActive so the header resets too.
        popupWindow = new PopupWindow(downView, width, LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unActive();
            }
        });
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting before toggling lets a FilterBar close other open buttons first. The
                // event type is FilterBtn itself.
                EventBus.getDefault().post(FilterBtn.this);

                toogle();
            }
        });
    }

    private void toogle(){
        if(active){
            unActive();
        }else{
            active(achor);
        }
    }

    /**
     * Takes its own anchor, so a caller can open the popup under a view other than the one given
     * to init.
     */
    public void active(View achor){
        active = true;
        showContainerSelect();
        showPop(achor);
    }

    public void unActive(){
        active = false;
        showContainerNormal();
        missPop();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    protected void showContainerSelect(){
        setTextColor(white);
        setImgDrawable(getResources().getDrawable(upRes));
        setContainerLinearBg(red);
    }

    protected void showContainerNormal(){
        setTextColor(textBlack);
        setImgDrawable(getResources().getDrawable(downRes));
        setContainerLinearBg(white);
    }

    protected void setTextColor(int color){
        text.setTextColor(color);
    }

    protected void setImgDrawable(Drawable img){
        this.img.setImageDrawable(img);
    }

    protected void setContainerLinearBg(int color){
        containerLinear.setBackgroundColor(color);
    }

    private void showPop(View achor){
        if(popupWindow != null){
            LogUtil.log(achor.getWidth()+"");
            LogUtil.log(popupWindow.getWidth()+"");
            // The x offset centres the popup under the anchor. An anchor 720 wide with a popup 680
            // wide gives (720-680)/2 = 20; a popup wider than its anchor gives a negative offset.
            popupWindow.showAsDropDown(achor, (achor.getWidth()-popupWindow.getWidth())/2, 0);
        }
    }

    private void missPop(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public void setFullWidth(boolean fullWidth) {
        isFullWidth = fullWidth;
    }

    @Subscribe
    public void onOkCondition(OkCondition okEvent){
        // OK, collect-filter and work-filter events close every registered button, not just the
        // one whose popup sent them.
        unActive();
    }

    @Subscribe
    public void onCollectShaixuanEvent(CollectShaixuanEvent event){
        unActive();
    }

    @Subscribe
    public void onWorkShaixuanEvent(WorkShaixuanEvent event){
        unActive();
    }

    @Subscribe
    public void onDestory(DestroyEvent destroyEvent){
        // Unregisters only when the destroyed Activity is this button's context.
        if(getContext() == destroyEvent.getActivity()){
            EventBus.getDefault().unregister(this);
        }
    }
}
