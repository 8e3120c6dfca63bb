/*
 * Shows one selectable filter option, a text label and an icon inside a colored row, in either a
 * selected or a normal look. A caller first supplies the text, both icons and the sibling
 * containers through initDataAndShow. Each later call to changeSelfAndOtherState flips this item
 * and switches off any selected sibling, so containers that list one another keep at most one item
 * on. The look changes only through showContainerSelect and showContainerNormal, which subclasses
 * can override to use another background.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;

import privanor.Util.view.LogUtil;

public class SimpleDropItemContainer extends LinearLayout {
    private TextView text;
    private Drawable normalDrawable;
    private Drawable selectDrwable;
    private String textString;
    private ImageView img;
    /**
     * Siblings to switch off on a toggle; null until initDataAndShow runs, and an empty array if
     * it was given none.
     */
    private SimpleDropItemContainer[] otherContainers;
    private boolean isContainerSelect;
    private AutoLinearLayout containerLinear;
    /**
     * Resolved once in the constructor: red is the theme color used as the default selected
     * background, and textBlack is the normal text color.
     */
    private int red,white,textBlack;
    // 构造函数主要是布局初始化
    public SimpleDropItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_drop_item_container,this);
        text= (TextView) findViewById(R.id.simple_drop_item_container_text);
        img= (ImageView) findViewById(R.id.simple_drop_item_container_img);
        containerLinear= (AutoLinearLayout) findViewById(R.id.simple_drop_item_container_linear);
        initResource();
    }

    private void initResource() {
        white=getResources().getColor(R.color.white);
        red=getResources().getColor(R.color.themecolor);
        textBlack =getResources().getColor(R.color.simple_item_pop_grid_text);
    }

    /**
     * Must run before changeSelfAndOtherState so the drawables and sibling array are set; it shows
     * the normal icon and text without changing isContainerSelect.
     */
    public void initDataAndShow(String text,Drawable normalDrawable,Drawable selectDrawable,SimpleDropItemContainer... otherContainers){
        this.textString=text;
        this.normalDrawable=normalDrawable;
        this.selectDrwable=selectDrawable;
        this.otherContainers=otherContainers;
        setDataToView();
    }
    private void setDataToView(){
        text.setText(textString);
        img.setImageDrawable(normalDrawable);
    }
    public void changeSelfAndOtherState(){
        toggleState();
        // Runs after this item's own toggle, so an exception here, such as a null sibling array
        // when initDataAndShow was never called, is only logged and the toggle stays. Example:
        // with A on, toggling B turns B on and A off.
        try {
            for (SimpleDropItemContainer itemContainer:otherContainers){
                if (itemContainer.isContainerSelect()){
                    itemContainer.inActive();
                }
            }
        }catch (Exception e){
            LogUtil.log("simple_item_container setListener方法异常！");
        }
    }
    private void toggleState(){
        if (!isContainerSelect){
            active();
        }else {
            inActive();
        }
    }
    private void active(){
        isContainerSelect=true;
        showContainerSelect();
    }
    private void inActive(){
        isContainerSelect=false;
        showContainerNormal();
    }
    protected void showContainerSelect(){
        setTextColor(white);
        setImgDrawable(selectDrwable);
        setContainerLinearBg(red);
    }
    /**
     * Takes the selected background as an argument; subclasses use it from their own
     * showContainerSelect override.
     */
    protected void showContainerSelect(int bgSelectColor){
        setTextColor(white);
        setImgDrawable(selectDrwable);
        setContainerLinearBg(bgSelectColor);
    }
    protected void showContainerNormal(){
        setTextColor(textBlack);
        setImgDrawable(normalDrawable);
        setContainerLinearBg(white);
    }
    private void setContainerLinearBg(int color){
        containerLinear.setBackgroundColor(color);
    }
    private void setTextColor(int color){
        text.setTextColor(color);
    }
    private void setImgDrawable(Drawable img){
        this.img.setImageDrawable(img);
    }

    public boolean isContainerSelect() {
        return isContainerSelect;
    }
}
