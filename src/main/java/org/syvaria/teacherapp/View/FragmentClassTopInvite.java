/*
 * Provides a header for the class screen with three counters and an invite button. setDataToView
 * writes the counts as text. The button checks the DataFactory class list: with no classes it
 * opens AddClassActivity; otherwise it opens TeacherClassActivity with the classes, the teacher's
 * name, invite code and invite count, and the school user's class and student counts.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.invitelibrary.TeacherClassActivity;

import java.util.ArrayList;

import org.syvaria.teacherapp.Activity.AddClassActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;

public class FragmentClassTopInvite extends LinearLayout {

    private TextView successNumText,//邀请成功;
            classNumText,//我的班级;
            studentSumText;//学生总数;

    private LinearLayout inviteBtn;
    
    /**
     * Inflates the layout into this view and binds the views before the listener is set, because
     * initListener uses inviteBtn.
     */
    public FragmentClassTopInvite(Context context ) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fragment_class_top_invite,this);
        initView();
        initListener();
    }

    //初始化视图;
    private void initView() {
        successNumText = (TextView)findViewById(R.id.fragment_class_top_invite_success_num_text);
        classNumText = (TextView)findViewById(R.id.fragment_class_top_invite_my_class_num_text);
        studentSumText = (TextView)findViewById(R.id.fragment_class_top_student_sum_num_text);
        inviteBtn = (LinearLayout) findViewById(R.id.fragment_class_top_invite_invite_btn);
    }

    //设置数据;
    public void setDataToView(int successNum,int classNum,int studentSumNum) {
        successNumText.setText(String.valueOf(successNum));
        classNumText.setText(String.valueOf(classNum));
        studentSumText.setText(String.valueOf(studentSumNum));
    }

    private void initListener() {
        inviteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataFactory dataFactory = DataFactory.getInstance();
                ArrayList<Classgrounp> classes = dataFactory.getClassgrounps();
                // The class list is read at tap time, so classes added after construction change
                // which screen opens.
                if (classes.size() == 0) {
                    Intent intent = new Intent(getContext(), AddClassActivity.class);
                    getContext().startActivity(intent);
                }else {
                    TeacherClassActivity.actionStart(getContext(),
                            dataFactory.getClassgrounps(),
                            dataFactory.getUser().getRealname(),
                            dataFactory.getUser().getInviteCode(),
                            dataFactory.getUser().getInvitenum(),
                            dataFactory.getSchooluser().getClassnum(),
                            dataFactory.getSchooluser().getStudentnum());
                }
            }
        });
    }
}
