/*
 * Row showing one student's essay assignment for a day, created from XML. The constructor inflates
 * the row and loads the star and badge drawables. initDataAndShow then takes a StudentWorkDay and
 * fills the row from it and its Work. The submit state chooses the badge and star: 2 is green with
 * the score, 1 is blue, and 0 is red with the uncomplete star.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Util.data.DateFormat;

public class ItemEssayBookList extends LinearLayout {

    private StudentWorkDay studentWorkDay;
    TextView essaySubmitDay;
    TextView essayState;
    TextView essayScore;
    TextView essayTitle;
    TextView essayWorkName;
    TextView className;
    TextView bookname;
    View point;

    private Drawable completedrawble;
    private Drawable uncompletedrawable;

    private Drawable redbackground;
    private Drawable greenbackground;
    private Drawable bluebackground;

    public ItemEssayBookList(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    /**
     * A null argument is stored, but the views are left untouched.
     */
    public void initDataAndShow(StudentWorkDay studentWorkDay){
        this.studentWorkDay=studentWorkDay;
        if(studentWorkDay!=null){
            setDataToView();
        }
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_work_essay_book_articlelibrary,this);
        initResource();
        initView();
    }

    private void initResource(){
        completedrawble=getResources().getDrawable(R.drawable.work_book_complete_start);
        // The complete star comes from this module's R. The other drawables come from
        // msgapp.privanor's R.
        uncompletedrawable=getResources().getDrawable(msgapp.privanor.R.drawable.work_book_uncomplete_star);
        redbackground=getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_red_middlecorner_smallspace);
        greenbackground=getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_green_middlecorner_smallspace);
        bluebackground=getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_blue_middlecorner_smallspace);
    }

    private void initView(){
        className= (TextView)findViewById(R.id.item_day_classname);
        essayTitle=(TextView) findViewById(R.id.item_work_essayname);
        essayWorkName=(TextView) findViewById(R.id.item_work_workcontent);
        essayScore=(TextView) findViewById(R.id.item_work_essayscore);
        essayState=(TextView) findViewById(R.id.item_work_submitstate);
        essaySubmitDay=(TextView) findViewById(R.id.item_work_submmitday);
        point=(View)findViewById(R.id.item_work_point);
        bookname=(TextView)findViewById(R.id.item_work_essay_bookname);
    }

    private void setDataToView(){
        if(studentWorkDay!=null) {
            Work work = studentWorkDay.getWork();
            // Without a Work, the work title, class name and book name stay unset, and state 0
            // also leaves the date unset.
            if (work != null) {
                essayWorkName.setText(work.getWorktitle());
                // getClassgrounp must be non-null here, since its class name is read without a
                // check.
                className.setText(work.getClassgrounp().getClassname());
                bookname.setText(work.getBookname());
            }
            // getEssay is read without a null check, so every StudentWorkDay shown must carry an
            // essay.
            essayTitle.setText(studentWorkDay.getEssay().getTitle());
            // State 2 shows the score with the unit suffix, so a score of 85 displays as 85分,
            // together with the green badge, complete star and submit date. A state other than 0,
            // 1 or 2 leaves score, badge, star and date unchanged.
            if (studentWorkDay.getSubmitstate() == (byte)2) {
                essayScore.setText(studentWorkDay.getScore()+"分");
                essayState.setText("已批改");
                essayState.setBackground(greenbackground);
                point.setBackground(completedrawble);
                essaySubmitDay.setText(DateFormat.monthDay(studentWorkDay.getSubmittime()));
            } else if (studentWorkDay.getSubmitstate() == (byte)1) {
                essayScore.setText("无");
                essayState.setText("已提交");
                essayState.setBackground(bluebackground);
                point.setBackground(completedrawble);
                essaySubmitDay.setText(DateFormat.monthDay(studentWorkDay.getSubmittime()));
            } else if (studentWorkDay.getSubmitstate() == (byte)0) {
                essayScore.setText("无");
                essayState.setText("未提交");
                essayState.setBackground(redbackground);
                point.setBackground(uncompletedrawable);
                if(work!=null) {
                    if(work.getCreatetime()!=null) {
                        essaySubmitDay.setText(DateFormat.monthDay(work.getCreatetime()));
                    }else{
                        essaySubmitDay.setText("未提交");
                    }
                }
            }
        }
    }
}
