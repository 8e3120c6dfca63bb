/*
 * Tab header that counts how many students in a list are wrong or right and can be drawn in a
 * selected or unselected style. setDataAndShow stores the type and list, counts matching students
 * with getnum, and shows that count, the list size and their truncated percentage. active and
 * unactive recolor the root, the center label and the number texts based on the stored type, so
 * they only have an effect after setDataAndShow has run with WRONG or RIGHT. IssueStudentView
 * creates one switch per type and toggles the two as pages change.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkIssueStudent;

public class IssueStudentSwitch extends AutoLinearLayout{
    /**
     * Type codes. WRONG counts students with state 0 or 2 and RIGHT counts those with state 1, so
     * a student with any other state counts in neither.
     */
    public static final int WRONG=1;
    public static final int RIGHT=2;
    /**
     * Stays 0 until setDataAndShow receives a non-null list. With 0 or any unknown code, active
     * and unactive change nothing.
     */
    private int type;
    private ArrayList<WorkIssueStudent>workIssueStudents=new ArrayList<>();
    private int white;
    private int red;
    private int green;
    private Drawable whitebg;
    private Drawable redbg;
    private Drawable greenbg;
    private AutoLinearLayout rootLinear;
    private TextView centerText;
    private TextView rateText;
    private TextView baifenhaoText;
    private TextView firstnumText;
    private TextView xiegangText;
    private TextView secondnumText;
    public IssueStudentSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
        initDrawable();
        initView();
    }
    private void initColor(){
        white=getResources().getColor(R.color.white);
        red=getResources().getColor(R.color.themecolor);
        green=getResources().getColor(R.color.green);
    }
    private void initDrawable(){
        whitebg=getResources().getDrawable(R.drawable.round_white);
        redbg=getResources().getDrawable(R.drawable.round_red);
        greenbg=getResources().getDrawable(R.drawable.round_green);
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.issue_student_switch,this);
        rootLinear=(AutoLinearLayout)findViewById(R.id.issue_student_switch_rootlinear);
        centerText=(TextView)findViewById(R.id.issue_student_switch_centertext);
        rateText=(TextView)findViewById(R.id.issue_student_switch_ratetext);
        firstnumText=(TextView)findViewById(R.id.issue_student_switch_firstnumtext);
        secondnumText=(TextView)findViewById(R.id.issue_student_switch_secondnumtext);
        baifenhaoText=(TextView)findViewById(R.id.issue_student_switch_baifenhao);
        xiegangText=(TextView)findViewById(R.id.issue_student_switch_xiegang);
    }
    /**
     * A null list leaves the previous type, list and texts untouched. Example: with 10 students, 3
     * of them with state 0 or 2, type WRONG shows 3, 10 and a rate of 30.
     */
    public void setDataAndShow(int type,ArrayList<WorkIssueStudent>workIssueStudents){
        if (workIssueStudents!=null){
            this.type=type;
            this.workIssueStudents=workIssueStudents;
            int size=workIssueStudents.size();
            switch (type){
                case WRONG:
                    centerText.setText("错误");
                    rateText.setText(String.valueOf(getrate(getnum(WRONG),size)));
                    firstnumText.setText(String.valueOf(getnum(WRONG)));
                    secondnumText.setText(String.valueOf(size));
                    break;
                case RIGHT:
                    centerText.setText("正确");
                    rateText.setText(String.valueOf(getrate(getnum(RIGHT),size)));
                    firstnumText.setText(String.valueOf(getnum(RIGHT)));
                    secondnumText.setText(String.valueOf(size));
                    break;
            }
        }
    }
    /**
     * Selected look: the root is filled with the type color, the center label sits on a white
     * round background in the type color, and the number texts are white.
     */
    public void active(){
        switch (type){
            case WRONG:
                rootLinear.setBackgroundColor(red);
                centerText.setBackground(whitebg);
                centerText.setTextColor(red);
                textColorWhite();
                break;
            case RIGHT:
                rootLinear.setBackgroundColor(green);
                centerText.setBackground(whitebg);
                centerText.setTextColor(green);
                textColorWhite();
                break;
        }
    }
    /**
     * Unselected look is the inverse: a white root, the center label in white on a round
     * background of the type color, and the number texts in the type color.
     */
    public void unactive(){
        switch (type){
            case WRONG:
                rootLinear.setBackgroundColor(white);
                centerText.setBackground(redbg);
                centerText.setTextColor(white);
                textColorRed();
                break;
            case RIGHT:
                rootLinear.setBackgroundColor(white);
                centerText.setTextColor(white);
                centerText.setBackground(greenbg);
                textColorGreen();
                break;
        }
    }
    /**
     * Must match the state filters in IssueStudentView.getwrongdata and getrightdata, or the
     * header counts will disagree with the lists shown in the pages.
     */
    private int getnum(int type){
        int num=0;
        switch (type){
            case WRONG:
                for (WorkIssueStudent workIssueStudent:workIssueStudents){
                    if (workIssueStudent.getState()==0||workIssueStudent.getState()==2){
                        num++;
                    }
                }
                break;
            case RIGHT:
                for (WorkIssueStudent workIssueStudent:workIssueStudents){
                    if (workIssueStudent.getState()==1){
                        num++;
                    }
                }
                break;
        }
        return num;
    }
    /**
     * The percentage is truncated toward zero: 2 of 3 gives 200/3 = 66.67, shown as 66. With an
     * empty list both values are 0, 0f/0 is NaN, and casting NaN to int yields 0, so no exception
     * is thrown.
     */
    private int getrate(int first,int second){
        return (int)((float)(first*100)/second);
    }
    /**
     * Recolors every number text, including the percent-sign and slash texts, so the whole group
     * shares one color.
     */
    private void textColorWhite(){
        rateText.setTextColor(white);
        baifenhaoText.setTextColor(white);
        firstnumText.setTextColor(white);
        xiegangText.setTextColor(white);
        secondnumText.setTextColor(white);
    }
    private void textColorRed(){
        rateText.setTextColor(red);
        baifenhaoText.setTextColor(red);
        firstnumText.setTextColor(red);
        xiegangText.setTextColor(red);
        secondnumText.setTextColor(red);
    }
    private void textColorGreen(){
        rateText.setTextColor(green);
        baifenhaoText.setTextColor(green);
        firstnumText.setTextColor(green);
        xiegangText.setTextColor(green);
        secondnumText.setTextColor(green);
    }
}
