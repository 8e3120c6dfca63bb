/*
 * A title-less dialog that shows one student's name, school, three counts and photo. Its two
 * buttons open the student's work book and report screens. The constructor sets the content view,
 * binds the annotated fields through ButterKnife, stores the class group and student, and only
 * then fills the views and attaches listeners. That order matters because initData and
 * initListener need both the bound views and the student.
 */
package org.syvaria.teacherapp.View;

import a4xv.reportlibrary.ReportEnterActivity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.Activity.WorkBookActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.customview.LevelPhotoView;

public class PersonInfoDialog extends Dialog{

    @Bind(R.id.dialog_person_info_student_img)
    LevelPhotoView studentPhoto;

    @Bind(R.id.dialog_person_info_studentname)
    TextView studentName;

    @Bind(R.id.dialog_person_info_school)
    TextView schoolName;

    @Bind(R.id.dialog_person_info_worknumber)
    TextView workNumber;

    @Bind(R.id.dialog_person_info_dubnumber)
    TextView dubNumber;

    @Bind(R.id.dialog_person_info_cgnumber)
    TextView cgNumber;

    @Bind(R.id.work_book_btn)
    TextView workBookBtn;

    @Bind(R.id.work_report_btn)
    TextView workReportBtn;

    private Classgrounp classgrounp;

    private Student student;

    public PersonInfoDialog(Context context, Classgrounp classgrounp, Student student){
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activity_person_info);

        // Binding must come after setContentView, so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        this.classgrounp = classgrounp;
        this.student = student;


        initData();

        initListener();
    }

    private void initData(){

        studentName.setText(student.getRealname());
        schoolName.setText(student.getSchoolname());

        // String.valueOf turns each count into text. An int passed straight to setText would be
        // taken as a string resource id.
        workNumber.setText(String.valueOf(student.getExercisenum()));
        dubNumber.setText(String.valueOf(student.getDubnum()));
        cgNumber.setText(String.valueOf(student.getWorknum()));

        studentPhoto.show(student);

    }

    private void initListener(){

        workBookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //显示该作业
                WorkBookActivity.actionStart(getContext(),classgrounp, student);


            }
        });

        //聚焦这个学生的报告
        workReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The report screen gets the student's id and the student object. The key is read
                // from the DataFactory singleton when tapped, not stored in the dialog.
                ReportEnterActivity.actionStart(getContext(), student.getId() , DataFactory.getInstance().getKey(),student);
            }
        });

    }

}
