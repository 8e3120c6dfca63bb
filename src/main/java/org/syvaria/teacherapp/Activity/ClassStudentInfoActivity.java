/*
 * Shows one student's profile and statistics to a teacher and opens detail screens for that
 * student's work, report, dubbing, essays and check-ins. actionStart packs a Classgrounp and a
 * Student into the Intent. onCreate inflates the layout, binds views, reads both objects back in
 * initData, fills the text views in setDataToView and then wires the click handlers. setDataToView
 * and the handlers depend on that order because they read the student field. The check-in entry
 * first fetches sign records over HTTP, then starts its screen from the UI thread with the parsed
 * list and day count.
 */
package org.syvaria.teacherapp.Activity;

import a4xv.reportlibrary.ReportEnterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.SeeDakaActivity;

import java.util.ArrayList;

import msgapp.stagelibrary.SeeDubActivity;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.WorkSign;
import privanor.Interface.BaseActivity;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.customview.LevelPhotoView;

public class ClassStudentInfoActivity extends BaseActivity {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and stays null until then.
     */
    @Bind(R.id.activity_student_info_see_report_container)
    AutoFrameLayout seereportContainer;
    @Bind(R.id.activity_student_info_see_dub_container)
    AutoFrameLayout seeDubContainer;
    @Bind(R.id.top_title_text_title_text)
    TextView topTitle;
    @Bind(R.id.activity_student_info_photo)
    LevelPhotoView photo;
    @Bind(R.id.activity_student_info_name)
    TextView name;
    @Bind(R.id.activity_student_info_levelnum)
    TextView levelnum;
    @Bind(R.id.activity_student_info_levelname)
    TextView levelname;
    @Bind(R.id.activity_student_info_schoolrank)
    TextView schoolrank;
    @Bind(R.id.activity_student_info_countryrank)
    TextView countryrank;
    @Bind(R.id.activity_student_info_shuatinum)
    TextView shuatinum;
    @Bind(R.id.activity_student_info_chuangguannum)
    TextView chuangguannum;
    @Bind(R.id.activity_student_info_peiyinnum)
    TextView peiyinnum;
    @Bind(R.id.activity_student_info_essaynum)
    TextView essaynum;
    @Bind(R.id.activity_student_info_account)
    TextView account;
    @Bind(R.id.activity_student_info_kubi)
    TextView kubi;
    @Bind(R.id.activity_info_see_work_container)
    AutoFrameLayout seeworkContainer;
    @Bind(R.id.info_xiao_container)
    AutoLinearLayout infoXiaoContainer;
    @Bind(R.id.info_guo_container)
    AutoLinearLayout infoGuoContainer;
    @Bind(R.id.activity_info_see_essaybook_container)
    AutoFrameLayout seeEssayContainer;
    @Bind(R.id.activity_student_info_see_daka_container)
    AutoFrameLayout seeDakaContainer;

    /**
     * Both are restored from the launching Intent in initData and shared by every click handler;
     * nothing reassigns them afterwards.
     */
    private Student student;
    private Classgrounp classgrounp;
    /**
     * Taken once for the activity and used for the user and the key passed to the detail screens
     * and the sign-in request.
     */
    private DataFactory dataFactory = DataFactory.getInstance();

    @Bind(R.id.activity_student_info_invitenum) TextView invitenumText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_student_info);
        // Binding must come right after setContentView, since it searches the inflated layout and
        // fails on any missing id.
        ButterKnife.bind(this);
        initData();
        setDataToView();
        initListener();
    }

    /**
     * Static, so callers can launch without an instance. A null student shows a wait message and
     * returns without starting, because the new screen dereferences the student as soon as it is
     * created. classgrounp is not checked and may arrive null. Both travel as Serializable extras
     * under the keys that initData reads back.
     */
    public static void actionStart(Context context,Classgrounp classgrounp,Student student){
        if (student==null){
            Toast.makeText(context,"数据还没有准备好，请稍后",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context,ClassStudentInfoActivity.class);
        intent.putExtra("classgrounp",classgrounp);
        intent.putExtra("student",student);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The keys must match those set in actionStart; a missing extra yields null here.
        classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        student = (Student) getIntent().getSerializableExtra("student");
    }

    /**
     * Numbers go through String.valueOf because an int passed straight to setText would be taken
     * as a string resource id.
     */
    private void setDataToView(){
        topTitle.setText("学生信息");
        photo.show(student);
        name.setText(student.getRealname());
        levelname.setText(student.getLevelName());
        levelnum.setText(String.valueOf(student.getLevel()));
        schoolrank.setText(String.valueOf(student.getSchoolrank()));
        countryrank.setText(String.valueOf(student.getCountryrank()));
        shuatinum.setText(String.valueOf(student.getExercisenum()));
        chuangguannum.setText(String.valueOf(student.getWorknum()));
        peiyinnum.setText(String.valueOf(student.getDubnum()));
        essaynum.setText(String.valueOf(student.getEssaynum()));
        // The account view shows the student's score, and kubi shows the money value.
        account.setText(String.valueOf(student.getScore()));
        kubi.setText(String.valueOf(student.getMoney()));
        invitenumText.setText(String.valueOf(student.getInvitenum()));
    }

    @Override
    protected void initListener() {
        super.initListener();

        seeworkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeWorkActivity.actionStart(ClassStudentInfoActivity.this,classgrounp,student);
            }
        });
        seereportContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives the student id separately as well as the whole
                // student, plus the session key.
                ReportEnterActivity.actionStart(ClassStudentInfoActivity.this,student.getId(),DataFactory.getInstance().getKey(),student);
            }
        });
        seeDubContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeDubActivity.actionStart(ClassStudentInfoActivity.this,dataFactory.getUser(),student,dataFactory.getKey());
            }
        });
        seeEssayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeEssayActivity.actionStart(ClassStudentInfoActivity.this,student,dataFactory.getKey(),classgrounp);
            }
        });
        seeDakaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only inside the response callback, after the check-in
                // screen has been started.
                loadingDialog.show();
                final ArrayList<WorkSign> workSigns = new ArrayList<WorkSign>();
                // A GET request whose chained tier calls add signin, work, student and the
                // student's id in that order, with the session key as the key parameter.
                OkHttpHandler.get().url("http://api.example/ApiService")
                        .tier("signin").tier("work").tier("student")
                        .tier(String.valueOf(student.getId()))
                        .addParam("key",dataFactory.getKey())
                        .build()
                        .execute(new SucCallBack() {
                    // Do receives the raw response text. The views, the dialog and startActivity
                    // are handled on the main thread, so the rest is posted with runOnUiThread.
                    @Override
                    public void Do(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // These are the fallbacks when parsing fails. With signs null the
                                // list stays empty and dayNum stays 0, and the check-in screen is
                                // still opened with them.
                                int dayNum = 0;
                                ArrayList<WorkSign> signs = JsonResponseUtil.workSigns(data);
                                if (signs != null) {
                                    // Clearing before addAll keeps the list equal to the latest
                                    // response only.
                                    if (workSigns!=null&&workSigns.size()>0){
                                        workSigns.clear();
                                    }
                                    workSigns.addAll(signs);
                                    dayNum = JsonResponseUtil.dayNum(data);
                                }
                                SeeDakaActivity.actionStart(ClassStudentInfoActivity.this,dataFactory.getKey(),workSigns,student,dayNum);
                                loadingDialog.miss();
                            }
                        });
                    }
                });
            }
        });
    }
}
