/*
 * Shows a report card for a single StudentWorkDay, filled synchronously in the constructor.
 * initView finds the views in the inflated layout. setDataToView then copies submit time, class
 * name, day content, exercise count, accuracy, spend time and reward score into them, and sets a
 * teacher photo and a comment. No request is made: every value comes from the object passed in,
 * and getShotView exposes the inflated layout.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.dakasharelibrary.R;

import privanor.Bean.StudentWorkDay;
import privanor.Interface.IShotView;
import privanor.Util.data.DateFormat;

public class ShareReport extends LinearLayout implements IShotView {
    TextView worktime ;
    TextView classname ;
    TextView jiaobiaotext ;
    TextView essaynumber ;
    CircleProgressBar circleprogress ;
    TextView correctrate ;
    RelativeLayout circleProgressRelative;
    TextView account;
    TextView spendtime ;

    TextView teacherComment;
    SimpleDraweeView teacherPhoto;
    private StudentWorkDay studentWorkDay;
    public ShareReport(Context context,StudentWorkDay studentWorkDay) {
        super(context);
        this.studentWorkDay=studentWorkDay;
        LayoutInflater.from(context).inflate(R.layout.share_report,this);
        initView();
        setDataToView();
    }

    private void initView() {
        worktime = (TextView) findViewById(R.id.fragment_work_answer_overivew_worktime);
        classname = (TextView) findViewById(R.id.fragment_work_answer_overivew_classname);
        jiaobiaotext = (TextView) findViewById(R.id.fragment_work_answer_overivew_jiaobiaotext);
        essaynumber = (TextView) findViewById(R.id.fragment_work_answer_overivew_essaynumber);
        circleprogress = (CircleProgressBar) findViewById(R.id.fragment_work_answer_overivew_circleprogress);
        correctrate = (TextView) findViewById(R.id.fragment_work_answer_overivew_correctrate);
        circleProgressRelative=(RelativeLayout)findViewById(R.id.circle_progress_relative);
        account = (TextView) findViewById(R.id.fragment_work_answer_overivew_account);
        spendtime = (TextView) findViewById(R.id.fragment_work_answer_overivew_spendtime);

        teacherComment=(TextView)findViewById(R.id.fragment_work_answer_overview_teacher_comment);
        teacherPhoto= (SimpleDraweeView) findViewById(R.id.share_teacher_photo);
    }

    private void setDataToView(){
        // Any exception silently ends the rest of the fill; for example, a null getWork() leaves
        // the class name and every later field at their layout values.
        try {
        worktime.setText(DateFormat.monDayHourmin(studentWorkDay.getSubmittime()));
        classname.setText(studentWorkDay.getWork().getClassgrounp().getClassname());
        jiaobiaotext.setText(studentWorkDay.getDay().getContent());
        essaynumber.setText(String.valueOf(studentWorkDay.getDay().getExercisenum()));
        correctrate.setText(String.valueOf(studentWorkDay.getAccuracy()));
        // Integer division by 1000 drops the remainder, so 95500 shows as 95.
        spendtime.setText(String.valueOf(studentWorkDay.getSpendtime() / 1000));
        circleprogress.setProgress(studentWorkDay.getAccuracy());
        account.setText(String.valueOf(studentWorkDay.getRewordSorce()));
        // Photo and comment run last, so a failure in any line above skips them as well.
        showTeacherPhoto();
        showTeacherComment();
        }catch (Exception e){}
    }

    private void showTeacherPhoto() {
        // This method's own catch stops a bad photo value from skipping showTeacherComment.
        try {
            String url=studentWorkDay.getWork().getClassgrounp().getTeacherphoto();
            // A null or empty URL leaves the view's default image in place.
            if (url!=null&&!url.equals("")){
                teacherPhoto.setImageURI(Uri.parse(url));
            }
        } catch (Exception e) {
        }
    }

    private void showTeacherComment() {
        // Accuracy of 60 or less gets the first text, 70 gets the second, and 80 or more gets the
        // third.
        if (studentWorkDay.getAccuracy()<=60){
            teacherComment.setText("别气馁，一定会更好");
        }else if (studentWorkDay.getAccuracy()>60&&studentWorkDay.getAccuracy()<80){
            teacherComment.setText("不错哦！继续加油吧！");
        }else if (studentWorkDay.getAccuracy()>=80){
            teacherComment.setText("很好哦！这次作业掌握的非常熟练！");
        }
    }

    @Override
    public View getShotView() {
        // Child 0 is the view that the constructor's inflate attached under this layout.
        return  getChildAt(0);
    }
}
