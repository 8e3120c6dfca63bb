/*
 * Shows one student's profile figures and opens SeeWorkActivity, ReportEnterActivity,
 * SeeDubActivity, SeeEssayActivity or SeeDakaActivity for that student. actionStart is the entry
 * point: it refuses to open without a student and user, hands the key and user to StuInfoUserData,
 * and passes the class group and student as Intent extras. onCreate reads those extras back, binds
 * the views, fills them once from the student and attaches the click handlers. The handlers use
 * the student and class group fields and fetch the key and user through StuInfoUserData. The
 * SeeDakaActivity handler first loads the student's sign records over HTTP and opens the screen
 * from the response.
 */
package com.syvaria.studentinfolibrary.activity;

import a4xv.reportlibrary.ReportEnterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.SeeDakaActivity;
import com.syvaria.studentinfolibrary.R;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import java.util.ArrayList;

import msgapp.stagelibrary.SeeDubActivity;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Bean.WorkSign;
import privanor.Interface.BaseActivity;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.customview.LevelPhotoView;

public class StudentInfoActivity extends BaseActivity {
    /**
     * Profile figure views are bound in initView and written only once, in setDataToView, so
     * nothing in this class refreshes them afterwards.
     */
    TextView topTitle;
    LevelPhotoView photo;
    TextView name;
    TextView levelname;
    TextView levelnum;
    TextView schoolrank;
    TextView countryrank;
    TextView shuatinum;
    TextView chuangguannum;
    TextView peiyinnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info_lib);
        // initData runs first so student is set before setDataToView reads it. initView must also
        // precede setDataToView, which writes into the bound views. initListener comes last
        // because it needs the bound containers.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    /**
     * Both are read from the Intent in initData. student is non-null when the activity is opened
     * through actionStart, but classgrounp is passed through unchecked and can be null.
     */
    private Classgrounp classgrounp;
    private Student student;

    /**
     * With a null student or user it shows a short toast and returns without starting anything.
     * Only the class group and student travel as extras, under the names initData reads back.
     */
    public static void actionStart(Context context, Classgrounp classgrounp, Student student, User user, String key) {
        if (student == null || user == null) {
            Toast.makeText(context, "数据还没有准备好，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
            // The key and user go to StuInfoUserData rather than into the Intent. The handlers
            // below read them back with getUser and getKey, so this call has to come before the
            // activity starts.
            StuInfoUserData.init(context,key,user);
            Intent intent = new Intent(context, StudentInfoActivity.class);
            intent.putExtra("classgrounp", classgrounp);
            intent.putExtra("student", student);
            context.startActivity(intent);

    }

    /**
     * Further figure views, declared apart from the others but bound and filled the same way.
     */
    TextView essaynum;
    TextView account;
    TextView kubi;

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        photo = (LevelPhotoView) findViewById(R.id.activity_student_info_photo);
        name = (TextView) findViewById(R.id.activity_student_info_name);
        levelname = (TextView) findViewById(R.id.activity_student_info_levelname);
        levelnum = (TextView) findViewById(R.id.activity_student_info_levelnum);
        schoolrank = (TextView) findViewById(R.id.activity_student_info_schoolrank);
        countryrank = (TextView) findViewById(R.id.activity_student_info_countryrank);
        shuatinum = (TextView) findViewById(R.id.activity_student_info_shuatinum);
        chuangguannum = (TextView) findViewById(R.id.activity_student_info_chuangguannum);
        peiyinnum = (TextView) findViewById(R.id.activity_student_info_peiyinnum);
        essaynum = (TextView) findViewById(R.id.activity_student_info_essaynum);
        account = (TextView) findViewById(R.id.activity_student_info_account);
        kubi = (TextView) findViewById(R.id.activity_student_info_kubi);

        // initListener wires the five AutoFrameLayout rows. infoXiaoContainer and infoGuoContainer
        // are bound here but get no listener in this class.
        seeworkContainer = (AutoFrameLayout) findViewById(R.id.activity_info_see_work_container);
        seereportContainer = (AutoFrameLayout) findViewById(R.id.activity_student_info_see_report_container);
        seeDubContainer = (AutoFrameLayout) findViewById(R.id.activity_student_info_see_dub_container);
        infoXiaoContainer = (AutoLinearLayout) findViewById(R.id.info_xiao_container);
        infoGuoContainer = (AutoLinearLayout) findViewById(R.id.info_guo_container);
        seeEssayContainer = (AutoFrameLayout) findViewById(R.id.activity_info_see_essaybook_container);
        seeDakaContainer = (AutoFrameLayout) findViewById(R.id.activity_student_info_see_daka_container);

        invitenumText = (TextView) findViewById(R.id.activity_student_info_invitenum);
    }

    @Override
    protected void initData() {
        classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        student = (Student) getIntent().getSerializableExtra("student");
    }

    /**
     * Needs a non-null student and a finished initView. Numbers go through String.valueOf because
     * setText with a bare int would be taken as a string resource id.
     */
    private void setDataToView() {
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
        account.setText(String.valueOf(student.getScore()));
        kubi.setText(String.valueOf(student.getMoney()));
        invitenumText.setText(String.valueOf(student.getInvitenum()));
    }

    AutoFrameLayout seeworkContainer;
    AutoFrameLayout seereportContainer;
    AutoFrameLayout seeDubContainer;
    AutoFrameLayout seeEssayContainer;
    AutoFrameLayout seeDakaContainer;
    AutoLinearLayout infoXiaoContainer;
    AutoLinearLayout infoGuoContainer;

    TextView invitenumText;

    @Override
    protected void initListener() {
        // Calling the BaseActivity version first lets it attach its own listeners before these are
        // added.
        super.initListener();
        seeworkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is passed here without the null check that the dub handler makes.
                SeeWorkActivity.actionStart(StudentInfoActivity.this, classgrounp, student, StuInfoUserData.getUser());
            }
        });
        seereportContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student's id is passed on its own as well as inside the student object.
                ReportEnterActivity.actionStart(StudentInfoActivity.this,student.getId(),StuInfoUserData.getKey(),student);
            }
        });
        seeDubContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = StuInfoUserData.getUser();
                // If StuInfoUserData holds no user, the tap does nothing.
                if (user != null) {
                    SeeDubActivity.actionStart(StudentInfoActivity.this, user, student, StuInfoUserData.getKey());
                }
            }
        });
        seeEssayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeEssayActivity.actionStart(StudentInfoActivity.this, student, classgrounp);
            }
        });
        seeDakaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed with miss() only inside the success callback below.
                loadingDialog.show();
                // A new list is made on each tap and declared final so the anonymous callback can
                // fill it.
                final ArrayList<WorkSign> workSigns = new ArrayList<WorkSign>();
                // Builds a GET request whose path segments are signin, work, student and the
                // student's id, with the stored key added as a parameter.
                OkHttpHandler.get()
                        .url("http://app.example/ApiService")
                        .tier("signin")
                        .tier("work")
                        .tier("student")
                        .tier(String.valueOf(student.getId()))
                        .addParam("key",StuInfoUserData.getKey())
                        .build()
                        .execute(new SucCallBack() {
                            @Override
                            public void Do(final String data) {
                                // Moves to the main thread before starting an activity and closing
                                // the dialog, whatever thread delivered the response.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int dayNum = 0;
                                        ArrayList<WorkSign> signs = JsonResponseUtil.workSigns(data);
                                        // If workSigns returns null, the list stays empty and
                                        // dayNum stays 0, yet SeeDakaActivity still opens. For
                                        // example, a response that does not parse as sign records
                                        // opens the screen with no records and 0 days.
                                        if (signs != null) {
                                            if (workSigns != null && workSigns.size() > 0) {
                                                workSigns.clear();
                                            }
                                            workSigns.addAll(signs);
                                            // The day count is read from the same response only
                                            // when the sign records parsed.
                                            dayNum = JsonResponseUtil.dayNum(data);
                                        }
                                        // Opens the screen first and then closes the loading
                                        // dialog, so the dialog stays up until the launch is
                                        // requested.
                                        SeeDakaActivity.actionStart(StudentInfoActivity.this, StuInfoUserData.getKey(), workSigns, student,dayNum);
                                        loadingDialog.miss();
                                    }
                                });
                            }
                        });
            }
        });
    }
}
