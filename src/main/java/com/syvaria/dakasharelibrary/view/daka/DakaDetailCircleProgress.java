/*
 * Builds one small view per StudentWorkDay with its day name, content, accuracy text and a
 * circular bar set to the accuracy. The data is set once, in the constructor, and is never
 * refreshed.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.syvaria.dakasharelibrary.R;

import privanor.Bean.StudentWorkDay;
import privanor.Util.view.LogUtil;

public class DakaDetailCircleProgress extends LinearLayout {

    private TextView daynameText;
    private TextView quanqia;
    private CircleProgressBar circleProgressBar;
    private TextView correctRateText;
    private StudentWorkDay studentWorkDay;


    public DakaDetailCircleProgress(Context context, StudentWorkDay studentWorkDay) {
        super(context);
        this.studentWorkDay = studentWorkDay;

        LayoutInflater.from(context).inflate(R.layout.daka_detail_circle_progress, this);

        initView();
        setDataToView();
    }

    private void initView() {
        daynameText = (TextView)findViewById(R.id.daka_detail_circle_progress_day);
        quanqia = (TextView)findViewById(R.id.daka_detail_circle_progress_guanqia);
        circleProgressBar = (CircleProgressBar)findViewById(R.id.daka_detail_circle_progress_CircleProgress);
        correctRateText = (TextView)findViewById(R.id.daka_detail_circle_progress_rate);
    }

    private void setDataToView() {
        if(studentWorkDay != null) {
            try {
                // The steps run in order inside one try, so a null anywhere stops the rest while
                // the fields already set stay set. For example, a null getWork() leaves the day
                // name unset.
                quanqia.setText(studentWorkDay.getDay().getContent());
                // intValue truncates: if accuracy is 87.6, the bar shows 87 while the text below
                // shows "87.6".
                circleProgressBar.setProgress(studentWorkDay.getAccuracy().intValue());
                correctRateText.setText(String.valueOf(studentWorkDay.getAccuracy()));
                // Keeps the text before the first "-": "A-B" gives "A", and a title without "-" is
                // used whole.
                String dayname = studentWorkDay.getWork().getWorktitle().split("-")[0];
                daynameText.setText(dayname);
            } catch (Exception e) {
                LogUtil.log("setDataToView异常");
            }

        }
    }
}
