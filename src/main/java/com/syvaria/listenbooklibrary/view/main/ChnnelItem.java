/*
 * One tappable channel tile. It inflates an icon-and-label layout, fills it from the Channel given
 * to the constructor, and sets a click handler that branches on the channel's type. The
 * constructor inflates first because the view lookups and data binding need the inflated children.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.SubjectActivity;
import com.syvaria.listenbooklibrary.bean.Channel;

import privanor.Util.view.ToastUtil;

/**
 * 首页频道展示的单个对象
 * 它包含一个图标和一段文字
 * 点击时有对应的事件处理
 */
public class ChnnelItem extends LinearLayout {
    private SimpleDraweeView imageView;
    private TextView textView;
    private Channel channel;

    public ChnnelItem(Context context, Channel channel) {
        super(context);
        this.channel = channel;
        init();
        setDataToView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_channel_item, this);
        imageView = (SimpleDraweeView) findViewById(R.id.channel_item_img);
        textView = (TextView) findViewById(R.id.channel_item_text);
    }

    /**
     * 将图标和文字数据放到控件上
     */
    private void setDataToView(){
        if(channel != null){
            // The icon string is parsed as a URI for the SimpleDraweeView to load. Tiles built by
            // ChannelLayout have already been filtered for a null icon or name.
            imageView.setImageURI(Uri.parse(channel.getIcon()));
            textView.setText(channel.getName());
        }
    }

    /**
     * 赋予事件处理
     */
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes: "category" opens SubjectActivity with this channel,
                // "web" does nothing, and any other type shows a not-yet-available toast.
                if(channel.getType().equals("category")) {
                    //如果按钮对应的是类别，则展开此类型的书籍
                    SubjectActivity.actionStart(getContext(), channel);
                }else if(!channel.getType().equals("web")){
                    ToastUtil.toast(getContext(), "暂未开启 敬请期待");
                }
            }
        });
    }
}
