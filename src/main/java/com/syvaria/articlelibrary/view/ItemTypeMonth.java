/*
 * Shows one month as a timeline entry: an image, a month number, month text, plus two marker views
 * (monthPoint and view1). The image comes from the TypeMonth drawable resource id. A caller can
 * use sameMonthState to hide everything except the image when an entry repeats the month before
 * it. Tapping the image only shows an "updating, stay tuned" toast.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.TypeMonth;

/**
 * 月份的Item
 */

public class ItemTypeMonth extends LinearLayout {
    private TypeMonth typeMonth ;
    private ImageView monthPoint;
    private View view1;
    private ImageView photo;
    private TextView monthNumber;
    private TextView monthText;

    /**
     * typeMonth must not be null, because setDataToView dereferences it without a check.
     */
    public ItemTypeMonth(Context context, TypeMonth typeMonth) {
        super(context);
        this.typeMonth = typeMonth;
        LayoutInflater.from(context).inflate(R.layout.item_type_month, this);
        //初始化控件
        monthPoint = (ImageView) findViewById(R.id.item_type_month_point);
        view1 = findViewById(R.id.item_type_view);
        photo = (ImageView) findViewById(R.id.item_type_img);
        monthNumber = (TextView) findViewById(R.id.item_type_month_number);
        monthText = (TextView) findViewById(R.id.item_type_month_text);
        //给控件填充数据
        setDataToView();
        initListener();
    }

    private void setDataToView(){
        // The value from getImg() is used as a drawable resource id.
        photo.setImageDrawable(getResources().getDrawable(typeMonth.getImg()));
        monthNumber.setText(typeMonth.getMonth());
    }

    /**
     * 当自定义view属于同一个月份的时候会调用，有需要还可以自定义每个view的状态
     * 这里只需要全部不可见即可
     */
    public void sameMonthState(){
        // Only the photo is left visible. Every other child is set to GONE, so it also takes up no
        // layout space.
        monthPoint.setVisibility(GONE);
        view1.setVisibility(GONE);
        monthNumber.setVisibility(GONE);
        monthText.setVisibility(GONE);
    }
    private void initListener(){
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"更新中，敬请期待",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
