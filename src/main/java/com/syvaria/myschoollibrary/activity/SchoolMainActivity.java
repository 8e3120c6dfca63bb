/*
 * Entry screen for a school. It receives the user, the school-user record and a key through the
 * Intent, fetches the school by the school-user's school id, then stores all four in UserData and
 * shows the teacher, class, student and invite counts. The screens it links to work from UserData,
 * and SchoolClassActivity opens only when UserData reports ready, so those links depend on this
 * fetch having finished. Four tappable areas open the teacher, class and student lists and the
 * ranking screen.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.UserData;

import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Util.view.Toastu;

public class SchoolMainActivity extends SchoolBaseActivity {
    private TextView topTitle;
    private TextView topRight;

    private TextView teacherNumText;
    private TextView classNumText;
    private TextView studentNumText;
    private TextView studentInviteNumText;

    private LinearLayout teacherLinear;
    private LinearLayout classLinear;
    private LinearLayout studentLinear;

    /**
     * user, schooluser and key come from Intent extras; school is set only by the network reply,
     * and setDataToView needs all three objects.
     */
    private User user;
    private Schooluser schooluser;
    private School school;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_main);

        initView();
        // initView runs before initData because the reply calls setDataToView, which writes to the
        // TextViews.
        initData();
        initListener();
    }

    public static void actionStart(Context context,User user,Schooluser schooluser,String key) {
        // All three values must be non-null. User and Schooluser are read back with
        // getSerializableExtra in initData; otherwise a toast is shown and nothing starts.
        if (user!=null && schooluser!=null && key!=null) {
            Intent intent = new Intent(context, SchoolMainActivity.class);
            intent.putExtra("user",user);
            intent.putExtra("schooluser",schooluser);
            intent.putExtra("key",key);
            context.startActivity(intent);
        }else {
            Toastu.show(context,"数据还没有准备好哦 请稍后");
        }
    }

    @Override
    protected void initView() {
        topTitle=(TextView)findViewById(R.id.top_title_text_title_text);
        topRight=(TextView)findViewById(R.id.top_title_text_top_right_text);

        teacherNumText=(TextView)findViewById(R.id.activity_school_main_teacher_num_text);
        classNumText=(TextView)findViewById(R.id.activity_school_main_class_num_text);
        studentNumText=(TextView)findViewById(R.id.activity_school_main_student_num_text);
        studentInviteNumText=(TextView)findViewById(R.id.activity_school_main_student_invite_num_text);

        teacherLinear=(LinearLayout)findViewById(R.id.activity_school_main_schoolteacher_linear);
        classLinear=(LinearLayout)findViewById(R.id.activity_school_main_schoolclass_linear);
        studentLinear=(LinearLayout)findViewById(R.id.activity_school_main_schoolstudent_linear);

        topTitle.setText("我的学校");
        topRight.setText("排行榜");
    }

    @Override
    protected void initData() {
        user= (User) getIntent().getSerializableExtra("user");
        schooluser=(Schooluser) getIntent().getSerializableExtra("schooluser");
        key=getIntent().getStringExtra("key");

        // The reply may come on any thread; setDataToView posts the text changes through
        // runOnUiThread.
        DataNetHelper.school(schooluser.getSchoolid(), new DataNetHelper.OnDataListener<School>() {
            @Override
            public void onData(School school) {
                // UserData is filled before the counts appear, so the other screens' shared data
                // is already set when the counts become visible.
                UserData.init(user,schooluser,school,key);
                SchoolMainActivity.this.school=school;
                setDataToView();
            }
        });
    }

    @Override
    protected void setDataToView() {
        // If school is still null, nothing is posted and the count views keep whatever the layout
        // gives them.
        if (user!=null && school!=null && schooluser!=null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    teacherNumText.setText(String.valueOf(school.getTeachernum()));
                    classNumText.setText(String.valueOf(school.getClassnum()));
                    studentNumText.setText(String.valueOf(school.getStudentnum()));
                    studentInviteNumText.setText(String.valueOf(school.getInvitenum()));
                }
            });
        }
    }

    @Override
    protected void initListener() {
        teacherLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screens read from UserData, which is filled only after the school
                // reply arrives.
                SchoolTeacherActivity.actionStart(SchoolMainActivity.this);
            }
        });

        classLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolClassActivity.actionStart(SchoolMainActivity.this);
            }
        });

        studentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolStudentActivity.actionStart(SchoolMainActivity.this);
            }
        });

        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankMainActivity.actionStart(SchoolMainActivity.this);
            }
        });
    }

}
