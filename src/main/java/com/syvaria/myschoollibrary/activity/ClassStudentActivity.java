/*
 * Shows one class group passed in by the caller: its header details and a list of its students,
 * which are loaded over the network and sorted with SortUtil's "down" option before display.
 * actionStart packs the group into the intent, initData reads it back and starts the load, and
 * setDataToView fills the header and binds the adapter. The students list is the one object shared
 * by the adapter, the load callback and the click handler, so it is refilled in place and row
 * positions match list indices. Tapping a row opens that student's detail screen, but only when a
 * user is signed in.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.ClassStudentAdapter;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SortUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.photo.TeacherClassPhoto;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.User;

public class ClassStudentActivity extends SchoolBaseActivity {
    private TextView topTitle;
    private TeacherClassPhoto teacherClassPhoto;
    private TextView classname;
    private TextView studentnumText;
    private TextView teahcername;
    private TextView grade;
    private TextView classcodeText;
    private ListView listView;

    private ClassStudentAdapter adapter;

    private Classgrounp classgrounp;
    /**
     * Created once and never replaced; the adapter is built on this same object, so students that
     * arrive before setDataToView runs still appear once the adapter is attached.
     */
    private ArrayList<ClassStudent> students=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_student);

        // initData runs before initView, so the load starts early; if its result comes back before
        // the adapter exists, refresh does nothing and the adapter later picks up the already
        // filled list.
        initData();
        initView();
        initListener();
        setDataToView();
    }

    /**
     * The key "classgrounp" must match the one read back in initData.
     */
    public static void actionStart(Context context, Classgrounp classgrounp){
        Intent intent=new Intent(context,ClassStudentActivity.class);
        intent.putExtra("classgrounp",classgrounp);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        classgrounp= (Classgrounp) getIntent().getSerializableExtra("classgrounp");

        // The callback may run off the UI thread, which is why the list is only touched inside
        // runOnUiThread.
        DataNetHelper.classStudents(classgrounp.getId(), new DataNetHelper.OnDataListener<ArrayList<ClassStudent>>() {
            @Override
            public void onData(final ArrayList<ClassStudent> sts) {
                //对数据进行排序后 再设置
                SortUtil.classstudentScore(sts,"down");

                // The list is cleared and refilled, not reassigned, because the adapter holds this
                // same list object. Both happen on the UI thread, where the list view reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        students.clear();
                        students.addAll(sts);
                        refresh();
                    }
                });
            }
        });

    }

    @Override
    protected void initView() {
        topTitle= (TextView) findViewById(R.id.top_title_text_title_text);

        teacherClassPhoto= (TeacherClassPhoto) findViewById(R.id.activity_class_student_teacherclassphoto);

        classname= (TextView) findViewById(R.id.activity_class_student_classname);
        studentnumText= (TextView) findViewById(R.id.activity_class_student_studentnum_text);
        teahcername= (TextView) findViewById(R.id.activity_class_student_teachername);
        grade= (TextView) findViewById(R.id.activity_class_student_grade);
        classcodeText= (TextView) findViewById(R.id.activity_class_student_classcode_text);
        listView= (ListView) findViewById(R.id.activity_class_student_listview);

        topTitle.setText("老师班群学生");


    }

    @Override
    protected void setDataToView() {
        // With no group in the intent the header stays empty and no adapter is attached, so later
        // refreshes do nothing.
        if (classgrounp!=null){
            teacherClassPhoto.show(classgrounp);
            classname.setText(classgrounp.getClassname());
            studentnumText.setText(String.valueOf(classgrounp.getStudentnum()));
            teahcername.setText(classgrounp.getTeachername());
            grade.setText(classgrounp.getGrade());
            classcodeText.setText(String.valueOf(classgrounp.getClasscode()));

            adapter=new ClassStudentAdapter(this,students);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only redraws; the data was already changed in place by the load callback.
     */
    private void refresh(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        //点击学生 跳转到学生详情界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is an index into students, the same list the adapter draws, so the
                // tapped row and the chosen student agree.
                Student student = students.get(position).getStudent();
                User user = UserData.getUser();
                // With no signed-in user the tap is ignored.
                if (user!=null){
                    StuInfoUserData.setEntryType(EntryType.MY_SCHOOL);
                    StudentInfoActivity.actionStart(ClassStudentActivity.this,classgrounp,student,user, UserData.getKey());
                }
            }
        });
    }
}
