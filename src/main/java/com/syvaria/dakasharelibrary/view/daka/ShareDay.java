/*
 * Share view for one workday. It shows the day's cover image, the day content, the work title and
 * the work's creation time formatted by DateFormat.monDayHourmin. All data comes from the
 * StudentWorkDay given to the constructor, which fills the views at once. As an IShotView, it
 * offers the inflated layout root for screenshots.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.dakasharelibrary.R;

import privanor.Bean.StudentWorkDay;
import privanor.Interface.IShotView;
import privanor.Util.data.DateFormat;

/**
 * 展示 作业本 对应 作业的 某一天
 */
public class ShareDay extends LinearLayout implements IShotView {
    private SimpleDraweeView photo;
    private TextView dayTitle;
    private TextView dayName;
    private TextView arrangeTime;
    private StudentWorkDay studentWorkDay;

    public ShareDay(Context context, StudentWorkDay studentWorkDay) {
        super(context);
        this.studentWorkDay = studentWorkDay;
        LayoutInflater.from(context).inflate(R.layout.share_day, this);
        initView();
        // initView must run first, because initAndShow writes into the views it looks up. A null
        // day or work throws from the constructor.
        initAndShow();
    }

    private void initView() {
        photo = (SimpleDraweeView) findViewById(R.id.study_card_photo);
        dayTitle = (TextView) findViewById(R.id.study_card_day_title);
        dayName = (TextView) findViewById(R.id.study_card_day_name);
        arrangeTime = (TextView) findViewById(R.id.study_card_arrange_time);
    }

    private void initAndShow(){
        photo.setImageURI(Uri.parse(studentWorkDay.getDay().getCoverUrl()));
        dayTitle.setText(studentWorkDay.getDay().getContent());
        dayName.setText(studentWorkDay.getWork().getWorktitle());
        arrangeTime.setText(DateFormat.monDayHourmin(studentWorkDay.getWork().getCreatetime()));
    }

    /**
     * 截图时只截出加载进来的最外层布局
     * @return 最外层布局
     */
    @Override
    public View getShotView(){
        // Returns the first child, the root added when the layout was inflated into this view,
        // rather than this wrapper.
        return getChildAt(0);
    }
}
