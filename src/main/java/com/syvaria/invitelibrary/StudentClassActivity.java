/*
 * Shows one class's code and the student's name, and shares an invite link to that class. onCreate
 * runs initView, initData, setDataToView and initListener in that order. Views must be bound
 * before setDataToView writes to them. initData fills classCode and the encoded name that the
 * invite button's listener later puts into the share URL. actionStart packs the class and name
 * into the Intent extras that initData reads.
 */
package com.syvaria.invitelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;

import privanor.Bean.Classgrounp;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShareUtil;

/**
 * 这个界面用于学生端
 */
public class StudentClassActivity extends BaseActivity {
    private TextView studentNameText;
    private TextView inviteBtn;
    private TextView title;
    private TextView classCodeText;

    private Classgrounp classgrounp;
    private String classCode;
    private String student;
    private String encodeStudentString;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_class);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * The extra keys "classgrounp" and "realname" must match the ones initData reads. The class
     * goes in as a Serializable extra.
     */
    public static void actionStart(Context context, Classgrounp classgrounp, String student) {
        Intent intent = new Intent(context, StudentClassActivity.class);
        intent.putExtra("classgrounp", classgrounp);
        intent.putExtra("realname", student);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        studentNameText = (TextView) findViewById(R.id.activity_student_class_student_name);
        inviteBtn = (TextView) findViewById(R.id.activity_student_class_invite_btn);

        title = (TextView) findViewById(R.id.top_title_text_title_text);
        title.setText("裤兜语文");

        classCodeText = (TextView) findViewById(R.id.activity_student_class_classcode_text);
    }

    @Override
    protected void initData() {

        // A missing class extra makes getClasscode throw before the name is read, and a null name
        // makes URLEncoder.encode throw. Either way, fields left null become empty strings below,
        // so the views and URL never get null.
        try {
            classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
            classCode = String.valueOf(classgrounp.getClasscode());
            student = getIntent().getStringExtra("realname");
            // UTF-8 form encoding lets the name sit in the query string, e.g. "Li Ming" becomes
            // "Li+Ming".
            encodeStudentString = URLEncoder.encode(student, "utf-8");
        } catch (Exception e) {

        }

        classCode = classCode == null ?
                "" :
                classCode;

        student = student == null ?
                "" :
                student;

        encodeStudentString = encodeStudentString == null ?
                "" :
                encodeStudentString;
    }

    private void setDataToView() {
        studentNameText.setText(student);
        // Replaces the placeholder XX in the layout's text with the code: with classCode 1024 "XX"
        // becomes "1024", and an empty code simply removes it.
        classCodeText.setText(classCodeText.getText().toString().replace("XX", classCode));
    }

    @Override
    protected void initListener() {
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at click time from the encoded name; the raw name is used only in the
                // share text.
                url = "http://app.invite.example/ApiService/invite/student/inviteclass.jsp"
                        + "?classcode="
                        + classCode
                        + "&studentname="
                        + encodeStudentString;

                new ShareUtil().shareAllPlatform(
                        StudentClassActivity.this,
                        url,
                        "快来加入班群吧",
                        "诚挚的邀请你加入" + student + "小伙伴的班群",
                        "http://v.invite.example/resource/studentclass_student.jpg"
                );
            }
        });
    }
}
