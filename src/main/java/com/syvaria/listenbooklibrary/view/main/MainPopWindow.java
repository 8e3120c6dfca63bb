/*
 * Dropdown popup with three shortcuts (collected books, recently played and downloads), each
 * opening its activity. The constructor inflates the layout, sets size, focus and background, then
 * looks up the three rows and attaches their listeners. showPopupWindow opens the popup under an
 * anchor view, or closes it if it is already open.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvaria.listenbooklibrary.BookCollectActivity;
import com.syvaria.listenbooklibrary.MyDownLoadActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.RecentPlayActivity;

/**
 * 点击图标后弹出收藏，最近播放，下载界面的入口
 */
public class MainPopWindow extends PopupWindow {
    private View contentView;
    private Context context;
    private LinearLayout myCollectLinear, recentPlayLinear, downloadedLienar;

    /**
     * Takes an Activity rather than any Context. The Activity is stored and used as the context
     * for launching all three screens.
     */
    public MainPopWindow(Activity context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.main_pop_window, null);
        setContentView(contentView);// 设置布局
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高度
        // Giving the popup focus and a non-null background lets it be dismissed by the back key
        // and by touches outside it.
        setFocusable(true);// 设置能否获取焦点
        setBackgroundDrawable(new BitmapDrawable());// 设置背景

        initView();
        initListener();
    }

    private void initView() {
        myCollectLinear = (LinearLayout) contentView.findViewById(R.id.main_pop_my_collect_linear);
        recentPlayLinear = (LinearLayout) contentView.findViewById(R.id.main_pop_recent_play_linear);
        downloadedLienar = (LinearLayout) contentView.findViewById(R.id.main_pop_download_linear);
    }

    private void initListener() {
        myCollectLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCollectActivity.actionStart(context);
            }
        });
        recentPlayLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentPlayActivity.actionStart(context);
            }
        });
        downloadedLienar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDownLoadActivity.actionStart(context);
            }
        });

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // This is a toggle, so the same button opens and closes the popup; the anchor only matters
        // when opening.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
