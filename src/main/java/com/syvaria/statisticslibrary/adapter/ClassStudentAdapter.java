/*
 * Lists the students of a class on the class statistics screen, one row per ClassStudent. Each row
 * shows the name, level, school rank, score, photo, and a percentage both as text and as a
 * circular progress bar. The type field picks which percentage is shown: ACCURACY shows the
 * accuracy rate, and any other value shows the submit rate. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Student;
import privanor.Interface.ViewHolerInterface;
import privanor.customview.ClassStudentPhotoView;
import privanor.customview.LevelYellowTextwhite;

/**
 * 班级统计列表适配器
 */
public class ClassStudentAdapter extends BaseAdapter {

    /**
     * Values for type. Only ACCURACY is tested, so SUBMIT and any unknown value both select the
     * submit rate.
     */
    public static final int SUBMIT = 1;
    public static final int ACCURACY = 2;

    private Context context;
    private ArrayList<ClassStudent> classStudents = new ArrayList<>();
    private int type;
    public ClassStudentAdapter(Context context, ArrayList<ClassStudent> been, int type){
        this.context = context;
        this.classStudents = been;
        this.type = type;
    }

    /**
     * Affects only rows bound after the call, so callers must refresh the list, for example with
     * notifyDataSetChanged, to repaint the rows already on screen.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        return classStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return classStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_student_lib,null);
            holder = new ViewHolder();
            holder.initHolderView(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassStudent been = classStudents.get(position);
        holder.setDataToView(been);
        // The rank shown is the row position plus one, not a value from the bean, so it follows
        // the current list order: the first row shows 1 and the tenth shows 10.
        holder.postitionranktext.setText(String.valueOf(position + 1));
        return convertView;
    }

    class ViewHolder implements ViewHolerInterface{
        private TextView postitionranktext;
        private TextView studentName;
        private LevelYellowTextwhite levelYellow;
        private TextView levelname;
        private TextView xiaoranktext;
        private TextView accounttext;
        private TextView ratetext;
        private CircleProgressBar circleProgress;
        private ClassStudentPhotoView photo;
        @Override
        public void initHolderView(View view) {
            postitionranktext = (TextView) view.findViewById(R.id.item_class_student_lib_positionrank);
            studentName = (TextView) view.findViewById(R.id.item_class_student_lib_studentName);
            levelname = (TextView) view.findViewById(R.id.item_class_student_lib_levelname);
            xiaoranktext = (TextView) view.findViewById(R.id.item_class_student_lib_xiao_rank_text);
            accounttext = (TextView) view.findViewById(R.id.item_class_student_lib_account_text);
            ratetext = (TextView) view.findViewById(R.id.item_class_student_lib_completeRate);
            circleProgress = (CircleProgressBar) view.findViewById(R.id.item_class_student_lib_circle);
            photo = (ClassStudentPhotoView) view.findViewById(R.id.item_class_student_lib_studentPhoto);
            levelYellow = (LevelYellowTextwhite) view.findViewById(R.id.item_class_student_lib_levelyellow);
        }
        @Override
        public void setDataToView(Object o) {
            ClassStudent been = (ClassStudent) o;
            Student student = been.getStudent();
            studentName.setText(student.getRealname());
            levelname.setText(student.getLevelName());
            // Rank and score are wrapped with String.valueOf so setText treats them as text rather
            // than as resource ids.
            xiaoranktext.setText(String.valueOf(student.getSchoolrank()));
            accounttext.setText(String.valueOf(student.getScore()));
            levelYellow.init(student.getLevelNum());

            // Both rates are read as integers and shown with a percent sign. For example, an
            // accuracy of 85 under ACCURACY gives the text "85%" and a progress of 85.
            int accuracy = been.getAccuracyrate();
            int submitrate = been.getSubmitrate();
            if(type == ACCURACY){
                ratetext.setText(accuracy+"%");
                circleProgress.setProgress(accuracy);
            }else {
                ratetext.setText(submitrate+"%");
                circleProgress.setProgress(submitrate);
            }
            // The photo view receives the whole Student and draws it from that object.
            photo.show(student);
        }
    }

}
