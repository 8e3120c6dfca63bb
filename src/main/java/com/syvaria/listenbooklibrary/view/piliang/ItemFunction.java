/*
 * Builds one icon-plus-label button for a batch operation chosen by a
 * CollectManagerActivity.BatchFunction value. On tap it broadcasts that value on the default
 * EventBus as a BatchEvent, together with the view's context. The constructor stores the function
 * first, then inflates and decorates the layout, then attaches the click handler. The view
 * performs no batch work itself; subscribers to BatchEvent do.
 */
package com.syvaria.listenbooklibrary.view.piliang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.CollectManagerActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.event.user.BatchEvent;

import org.greenrobot.eventbus.EventBus;

public class ItemFunction extends LinearLayout {

    private CollectManagerActivity.BatchFunction batchFunction;
    private ImageView imageView;
    private TextView textView;

    public ItemFunction(Context context, AttributeSet attrs, CollectManagerActivity.BatchFunction batchFunction) {
        super(context, attrs);
        // Must be assigned before initView, because its switch reads this value; a null value
        // would make that switch throw a NullPointerException.
        this.batchFunction = batchFunction;
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_function, this);
        imageView = (ImageView) findViewById(R.id.item_function_img);
        textView = (TextView) findViewById(R.id.item_function_text);

        // The four DELETE_* values share the same icon and the label 删除. A value with no case here
        // keeps whatever the item_function layout defines.
        switch (batchFunction) {
            case DELETE_UNCOLLECT:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangshanchu));
                textView.setText("删除");
                break;
            case DELETE_RECENT:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangshanchu));
                textView.setText("删除");
                break;
            case DELETE_LIST:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangshanchu));
                textView.setText("删除");
                break;
            case DELETE_DOWNLOAD:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangshanchu));
                textView.setText("删除");
                break;
            case DOWNLOAD:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangxiazai));
                textView.setText("下载");
                break;
            case COLLECT:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_option));
                textView.setText("收藏");
                break;
            case ADDLIST:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.piliangjiaru));
                textView.setText("加入播放列表");
                break;
        }
    }

    private void initListener() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap posts a fresh BatchEvent carrying the stored function and this view's
                // context; whichever subscribers receive it carry out the batch action.
                EventBus.getDefault().post(new BatchEvent(batchFunction, getContext()));
            }
        });
    }
}
