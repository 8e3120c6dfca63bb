/*
 * Lists the students of one work day in two row layouts chosen by submit state. getItemViewType
 * maps a submitstate of 1 to COMMITED and anything else to UN_COMMIT, and getViewTypeCount reports
 * two types. A fresh row inflates the matching layout, fills a SignHolder or UnCommitHolder, binds
 * it and stores the holder as the tag; a recycled row casts its tag back to the same holder type
 * and rebinds. Committed rows show results and daka state, while uncommitted rows get a cuizuoye
 * click that posts a PageSkipEvent.WorkRemindDialog on the default EventBus.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Student;
import privanor.Bean.WorkDayStudent;
import privanor.Event.PageSkipEvent;
import privanor.Util.data.DateFormat;
import privanor.customview.LevelYellowTextwhite;

public class WorkDayAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflate;
    private ArrayList<WorkDayStudent> workDayStudents=new ArrayList<WorkDayStudent>();
    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()
     * minus 1, hence 0 and 1 with a count of 2.
     */
    private static final int COMMITED = 0; // commited view type
    private static final int UN_COMMIT = 1; // un_commit view type

    public WorkDayAdapter(Context context, ArrayList<WorkDayStudent> workDayStudents) {
        this.context = context;
        this.workDayStudents = workDayStudents;
        inflate=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return workDayStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return workDayStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WorkDayStudent workDayStudent=workDayStudents.get(position);
        final Student student=workDayStudent.getStudent();
        // The list hands back only convertViews of the same type, so the tag casts below match the
        // layout inflated for that type.
        int type=getItemViewType(position);
        if(convertView==null){
            switch (type){
                case COMMITED:{
                    SignHolder signHolder=new SignHolder();
                    convertView=inflate.inflate(R.layout.item_workday_signed,null);
                    signHolder.photo= (SimpleDraweeView) convertView.findViewById(R.id.item_workday_signed_photo);
                    signHolder.studentname= (TextView) convertView.findViewById(R.id.item_workday_signed_studentname);
                    signHolder.yellowTextwhite= (LevelYellowTextwhite) convertView.findViewById(R.id.item_workday_signed_leveltextwhite);
                    signHolder.dakaText= (TextView) convertView.findViewById(R.id.item_workday_signed_daka_text);
                    signHolder.correctrateText= (TextView) convertView.findViewById(R.id.item_workday_signed_correctrate);
                    signHolder.wrongnumText= (TextView) convertView.findViewById(R.id.item_workday_signed_wrongnum);
                    signHolder.correctnumText= (TextView) convertView.findViewById(R.id.item_workday_signed_correctnum);
                    signHolder.secondNumText= (TextView) convertView.findViewById(R.id.item_workday_signed_secondnum);
                    signHolder.accountText= (TextView) convertView.findViewById(R.id.item_workday_signed_accountnum);
                    setCommitedData(signHolder,workDayStudent);
                    convertView.setTag(signHolder);
                }break;
                case UN_COMMIT:{
                     UnCommitHolder unCommitHolder=new UnCommitHolder();
                     convertView=inflate.inflate(R.layout.item_workday_uncommit,null);
                     unCommitHolder.photo=(SimpleDraweeView)convertView.findViewById(R.id.item_workday_uncommit_photo);
                     unCommitHolder.stunameText=(TextView)convertView.findViewById(R.id.item_workday_uncommit_studentnametext);
                     unCommitHolder.yellowTextwhite=(LevelYellowTextwhite)convertView.findViewById(R.id.item_workday_uncommit_leveltextwhite);
                     unCommitHolder.cuizuoyeText=(TextView)convertView.findViewById(R.id.item_workday_uncommit_cuizuoyetext);
                     // Fresh rows bind the listener and data here; reused rows repeat both in the
                     // else branch.
                     initCuizuoyeListener(unCommitHolder,workDayStudent,student);
                     setUnCommitData(unCommitHolder,workDayStudent);
                     convertView.setTag(unCommitHolder);
                } break;
            }

        }else{
            switch (type){
                case COMMITED:{
                    SignHolder signdHolder=(SignHolder)convertView.getTag();
                    setCommitedData(signdHolder,workDayStudent);
                }break;
                case UN_COMMIT:{
                    UnCommitHolder unCommitHolder=(UnCommitHolder) convertView.getTag();
                    setUnCommitData(unCommitHolder,workDayStudent);
                    // Rebound on every reuse because the listener closes over this position's
                    // WorkDayStudent and Student; a recycled row keeping its old listener would
                    // send the reminder for the student it showed before.
                    initCuizuoyeListener(unCommitHolder,workDayStudent,student);
                }break;
            }
        }
        return convertView;
    }

    private void initCuizuoyeListener(UnCommitHolder unCommitHolder, final WorkDayStudent workDayStudent, final Student student) {
        unCommitHolder.cuizuoyeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the result of convert(), the student, the context and the work
                // id, so the subscriber needs nothing from the adapter.
                PageSkipEvent.WorkRemindDialog pageSkipEvent = new PageSkipEvent.WorkRemindDialog(workDayStudent.convert(),
                student, context, workDayStudent.getWorkid());
                EventBus.getDefault().post(pageSkipEvent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        WorkDayStudent workDayStudent=workDayStudents.get(position);
        // Compared against a byte literal: submitstate 1 gives COMMITED (0), while 0 or any other
        // value gives UN_COMMIT (1).
        return workDayStudent.getSubmitstate() == (byte) 1 ? COMMITED : UN_COMMIT;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return: one per holder
        // layout.
        return 2;
    }

    private void setCommitedData(SignHolder signHolder,WorkDayStudent workDayStudent){
        Student student=workDayStudent.getStudent();
        signHolder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        signHolder.studentname.setText(student.getRealname());
        signHolder.yellowTextwhite.init(student.getLevelNum());
        // Only isdaka 0 and 1 are handled; any other value leaves the text and background from
        // whatever row this view last showed.
        if(workDayStudent.getIsdaka()==0){
            signHolder.dakaText.setText("未打卡");
            // Each case sets both text and background, so a recycled row switching between 0 and 1
            // is fully repainted.
            signHolder.dakaText.setBackground(context.getResources().getDrawable(R.drawable.exe_card_wei_bg));
        }else if(workDayStudent.getIsdaka()==1){
            signHolder.dakaText.setText("已打卡");
            signHolder.dakaText.setBackground(context.getResources().getDrawable(R.drawable.exe_card_yi_bg_red));
        }
        signHolder.correctrateText.setText(String.valueOf(workDayStudent.getAccuracy()));
        signHolder.wrongnumText.setText(String.valueOf(workDayStudent.getWrongnum()));
        signHolder.correctnumText.setText(String.valueOf(workDayStudent.getCorrectnum()));
        // Spend time goes through DateFormat.secToMinSec, while the other result fields are
        // printed as plain numbers with String.valueOf.
        signHolder.secondNumText.setText(DateFormat.secToMinSec(workDayStudent.getSpendtime()));
        signHolder.accountText.setText(String.valueOf(workDayStudent.getReward()));
    }

    /**
     * Fills only the identity views; the cuizuoye listener is set separately so both paths in
     * getView can call it.
     */
    private void setUnCommitData(UnCommitHolder unCommitHolder,WorkDayStudent workDayStudent){
        Student student=workDayStudent.getStudent();
        unCommitHolder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        unCommitHolder.stunameText.setText(student.getRealname());
        unCommitHolder.yellowTextwhite.init(student.getLevelNum());
    }

   /**
    * Holder for the committed layout, kept as the row's tag so reuse skips the findViewById
    * lookups.
    */
   class SignHolder{
        SimpleDraweeView photo;
        TextView studentname;
        LevelYellowTextwhite yellowTextwhite;//自己制定
        TextView dakaText;

        TextView correctrateText;
        TextView wrongnumText;
        TextView correctnumText;//正确数
        TextView secondNumText;//秒数
        TextView accountText;//余额(挖金币的数量)
    }

    /**
     * Holder for the uncommitted layout; cuizuoyeText is the view that receives the reminder click
     * listener.
     */
    class UnCommitHolder{
         SimpleDraweeView photo;
         TextView stunameText;
         LevelYellowTextwhite yellowTextwhite;
         TextView cuizuoyeText;
    }
}
