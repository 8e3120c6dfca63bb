/*
 * Lays channels out as a four-column grid page. ChannelPlayer builds one of these for each group
 * of up to eight channels and passes the group to initDataAndShow, which turns each usable channel
 * into a ChnnelItem child.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.syvaria.listenbooklibrary.bean.Channel;

import java.util.ArrayList;

import privanor.Util.view.ViewUtil;

/**
 * 1.自定义的Channel Layout用于将多个{@link ChnnelItem}放入一个页面进行点击滑动
 * 2.每页有8个控件4列2行
 */
public class ChannelLayout extends GridLayout {

    public ChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setColumnCount(4);
        ViewUtil viewUtil = new ViewUtil(getContext());
        // The top padding is the value 15 passed through getHeightAdaptation, while the bottom
        // padding stays a fixed 5 pixels.
        int top = viewUtil.getHeightAdaptation(15);
        setPadding(0, top, 0, 5);
    }

    /**
     * 初始化数据并显示
     * @param channels 每页最多8个频道数据
     */
    public void initDataAndShow(ArrayList<Channel> channels) {
        for(Channel channel: channels){
            // A channel without an icon or a name is skipped, so a page given eight channels may
            // show fewer tiles.
            if(channel.getIcon() == null || channel.getName() == null)
                continue;
            ChnnelItem channnelItem = new ChnnelItem(getContext(), channel);
            addView(channnelItem);
        }
    }
}
