/*
 * Splits a channel list into pages of eight, builds a ChannelLayout for each page and hands the
 * pages to a FlyBanner that fills this frame. A null list leaves the banner untouched.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.listenbooklibrary.bean.Channel;

import java.util.ArrayList;

import privanor.customview.FlyBanner;

public class ChannelPlayer extends AutoFrameLayout {
    private FlyBanner flyBanner;

    public ChannelPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        flyBanner = new FlyBanner(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(flyBanner, lp);
    }

    public void initDataAndShow(ArrayList<Channel> channels) {
        if(channels != null) {
            ArrayList<View> views = new ArrayList<>();              //给flyBanner的view们
            ArrayList<Channel> temp = null;                         //临时每页的8个数据
            // Example with 19 channels: new page lists start at i = 0, 8 and 16, and pages close
            // at i = 7, 15 and 18, giving pages of 8, 8 and 3 channels.
            for(int i = 0; i < channels.size(); i++) {
                if (i % 8 == 0)                                     //每8个数据显示到一个ChannelLayout上作为一个page
                    temp = new ArrayList<>();
                temp.add(channels.get(i));
                // The second test closes the final partial page; without it the last one to seven
                // channels would never be shown.
                if (temp.size() == 8 || i == channels.size() - 1) { //当暂存的数据达到8个或到达数据底时，开始显示
                    ChannelLayout channelLayout = new ChannelLayout(getContext(), null);
                    channelLayout.initDataAndShow(temp);
                    views.add(channelLayout);
                }
            }
            // An empty list still reaches setViews, with no pages in it.
            flyBanner.setViews(views);
        }
    }

}
