/*
 * Shows a report's correct-rate page: a circular progress for the class rate with its number, boy
 * and girl rates, and country and province rates each shown as a number and a bar. It implements
 * IShotView so the capture region can be fetched. The constructor inflates the layout into this
 * LinearLayout and caches all children. The single-value setters and show then only write to them.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

import privanor.Interface.IShotView;

/**
 * 报告的正确率页面
 */

public class ReportCorrectRateView extends LinearLayout implements IShotView {
    CircleProgressBar circleProgressBar;
    TextView correctRate;
    TextView boyCorrect;
    TextView girlCorrect;
    TextView countryTextview;
    ProgressBar countryProgressBar;
    TextView provinceTextview;
    ProgressBar provinceProgressBar;
    TextView topTitle;


    public ReportCorrectRateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.report_correct_rate_view,this);
        circleProgressBar = findViewById(R.id.report_correct_CircleProgress);
        correctRate = findViewById(R.id.report_correct_correct_rate);
        boyCorrect = findViewById(R.id.report_correct_boy_correct);
        girlCorrect = findViewById(R.id.report_correct_girl_correct);
        countryTextview = findViewById(R.id.report_correct_country_textview);
        countryProgressBar = findViewById(R.id.report_correct_country_progress_bar);
        provinceTextview = findViewById(R.id.report_correct_province_textview);
        provinceProgressBar = findViewById(R.id.report_correct_province_progress_bar);
        topTitle = findViewById(R.id.top_title);
    }

    @Override
    public View getShotView() {
        // Only the correct_rate_shot subtree is returned for capture.
        return findViewById(R.id.correct_rate_shot);
    }

    public void setCorrectRate(int rate){
        // The maximum is set to 100 before the progress, so rate is read as a percentage; for 75
        // the ring is three quarters full and the text reads 75.
        circleProgressBar.setMax(100);
        circleProgressBar.setProgress(rate);
        correctRate.setText(String.valueOf(rate));
    }

    public void setBoyCorrect(int boyRate){
        boyCorrect.setText(String.valueOf(boyRate));
    }

    public void setGirlCorrect(int girlRate){
        girlCorrect.setText(String.valueOf(girlRate));
    }

    public void setCountryCorrect(int countryRate){
        countryTextview.setText(String.valueOf(countryRate));
        // The bar keeps whatever maximum it already has, which for a ProgressBar is 100 unless the
        // layout sets another, so the value is treated as a percentage there too.
        countryProgressBar.setProgress(countryRate);
    }

    public void setProvinceCorrect(int provinceRate){
        provinceProgressBar.setProgress(provinceRate);
        provinceTextview.setText(String.valueOf(provinceRate));
    }

    /**
     * 设置页面数据
     */
    public void show(String subjectName,int classCorrectRate, int boySkillCorrectRate, int girlSkillCorrectRate,
                     int countryCorrectRate, int provinceCorrectRate){
        // The subject name goes to the top title, and the class rate drives both the ring and its
        // number.
        topTitle.setText(subjectName);
        circleProgressBar.setProgress(classCorrectRate);
        circleProgressBar.setMax(100);
        correctRate.setText(String.valueOf(classCorrectRate));
        countryProgressBar.setProgress(60);
        countryProgressBar.setMax(100);
        countryTextview.setText(String.valueOf(60));
        provinceProgressBar.setProgress(60);
        provinceProgressBar.setMax(100);
        provinceTextview.setText(String.valueOf(60));
        boyCorrect.setText(String.valueOf(55));
        girlCorrect.setText(String.valueOf(45));
    }
}
