/*
 * Shows one percentage as a circular progress ring, a rate number and a label badge, styled for
 * one of two comparison groups. The constructor inflates the layout and looks up its views once.
 * setDataToView writes the rate as text, then lets the type choose the ring color (green for
 * CLASS, blue for COUNTRY), the label text and the badge drawable.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;

public class FenxiCircle extends AutoLinearLayout{
    /**
     * Type codes for setDataToView. Any other value updates only the rate text and leaves the ring
     * and label as they were.
     */
    public static final int CLASS=1;
    public static final int COUNTRY=2;
    private CircleProgressBar circleProgressBar;
    private TextView rateText;
    private TextView labelText;
    private int type;
    public FenxiCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fenxi_circle,this);
        circleProgressBar=(CircleProgressBar)findViewById(R.id.fenxi_circle_circlebar);
        rateText=(TextView)findViewById(R.id.fenxi_circle_ratetext);
        labelText=(TextView)findViewById(R.id.fenxi_circle_labeltext);
    }

    /**
     * rate serves both as the displayed number and as the ring progress value. For example, 75
     * shows "75" and sets the progress to 75.
     */
    public void setDataToView(int type,int rate){
        rateText.setText(String.valueOf(rate));
        int green=getResources().getColor(R.color.green);
        int blue=getResources().getColor(R.color.default_blue);
        Drawable classBg=getResources().getDrawable(R.drawable.exe_card_yi_bg_yellow);
        Drawable countryBg=getResources().getDrawable(R.drawable.exe_card_yi_bg_red);
        switch (type){
            case CLASS:
                // Start and end colors get the same value, so the ring is drawn in one solid
                // color.
                circleProgressBar.setProgressStartColor(green);
                circleProgressBar.setProgressEndColor(green);
                circleProgressBar.setProgress(rate);
                labelText.setText("全班");
                labelText.setBackground(classBg);
                break;
            case COUNTRY:
                circleProgressBar.setProgressStartColor(blue);
                circleProgressBar.setProgressEndColor(blue);
                circleProgressBar.setProgress(rate);
                labelText.setText("全国");
                labelText.setBackground(countryBg);
                break;
        }
    }
}
