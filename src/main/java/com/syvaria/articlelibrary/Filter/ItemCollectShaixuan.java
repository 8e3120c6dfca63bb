/*
 * Selectable chip for one CollectShaixuanBean that shows the bean's text. It shares the chip
 * layout and styles with the other chip views, starts unselected and toggles its style and check
 * image on each click. Unlike those chips it posts nothing on click, so its choice is visible only
 * through isSelect and getShaixuanBean.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.CollectShaixuanBean;

public class ItemCollectShaixuan extends LinearLayout {

    private TextView textView;
    private ImageView imageView;

    private boolean select;

    private CollectShaixuanBean shaixuanBean;
    private Drawable normalBg;
    private Drawable selectBg;
    private int normalColor;
    private int themecolor;

    public CollectShaixuanBean getShaixuanBean() {
        return shaixuanBean;
    }

    public ItemCollectShaixuan(Context context,CollectShaixuanBean shaixuanBean) {
        super(context);
        this.shaixuanBean=shaixuanBean;
        LayoutInflater.from(context).inflate(R.layout.item_collect_shaixuan,this);
        // initResource runs before initView because dismissBorder, called from initView, applies
        // the loaded normal background and colour.
        initResource();
        initView();
        setDataToView();
        initListener();
    }

    private void initResource(){
        normalBg=getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg=getResources().getDrawable(R.drawable.simple_item_pop_grid_select);
        normalColor=getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor=getResources().getColor(R.color.themecolor);
    }

    private void initView(){
        textView= (TextView) findViewById(R.id.item_collect_shaixuan_text);
        imageView= (ImageView) findViewById(R.id.item_collect_shaixuan_img);
        dismissBorder();

    }

    private void setDataToView(){
        // A null bean leaves the text that the layout sets; the chip is still built and clickable.
        if(shaixuanBean!=null){
            textView.setText(shaixuanBean.getText());
        }
    }

    private void initListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between the two styles: selected shows the image with the
                // select background and themecolor text, and unselected hides the image with GONE
                // so it takes no space.
                if(isSelect()) {
                    dismissBorder();
                }else{
                    showBorder();
                }
            }
        });
    }

    private void showBorder(){
        setSelect(true);
        imageView.setVisibility(VISIBLE);
        textView.setBackground(selectBg);
        textView.setTextColor(themecolor);
    }

    public void dismissBorder(){
        setSelect(false);
        imageView.setVisibility(GONE);
        textView.setBackground(normalBg);
        textView.setTextColor(normalColor);
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Updates only the flag; the look changes only through showBorder or dismissBorder.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
