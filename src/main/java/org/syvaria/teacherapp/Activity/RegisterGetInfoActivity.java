/*
 * Second registration screen: it takes a username and password from the starting Intent and
 * collects a real name, school, sex, grade and subject. Sex, grade and subject are chosen from
 * string-array dialogs. The register button copies the five texts and stops at the first empty
 * one. When all are filled, it posts a RegisterEvent on the default EventBus carrying a User and a
 * Schooluser. The result comes back through the IUIhandler methods: success opens MainActivity,
 * failure shows a toast on the UI thread.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Event.RegisterEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

public class RegisterGetInfoActivity extends BaseActivity implements IUIhandler {
    private User user;
    /**
     * The str fields hold the texts copied from the views on the latest register click; userName
     * and password come from the Intent.
     */
    private String userName, password, strRealName, strGrade, strSubject, strSchool, strSex;

    @Bind(R.id.register_realName)
    EditText realName;
    @Bind(R.id.register_school)
    TextView school;
    @Bind(R.id.register_sex)
    TextView sex;
    @Bind(R.id.register_grade)
    TextView grade;
    @Bind(R.id.register_subject)
    TextView subject;
    @Bind(R.id.registerBtn)
    Button registerBtn;
    @Bind(R.id.register_options_select_vMaster)
    View vMasker;
    /**
     * The order matters: the layout must be set before ButterKnife.bind, and binding must happen
     * before initListener, or the view fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_get_info);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * The extra keys "userName" and "password" must match the keys initData reads back.
     */
    public static void actionStart(Context context, String userName, String password) {
        Intent intent = new Intent(context, RegisterGetInfoActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // If the caller did not put an extra, this is null, and it goes unchanged into the User.
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
    }

    /**
     * Each picker dialog lists a string array; tapping an entry writes that entry's text into the
     * matching TextView.
     */
    @Override
    public void initListener() {
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(RegisterGetInfoActivity.this)
                        .setItems(R.array.sex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped index in the same array the dialog shows, so
                                // picking item 1 sets the text to entry 1 of R.array.sex.
                                sex.setText(getResources().getTextArray(R.array.sex)[which]);
                            }
                        })
                        .create().show();

            }
        });
        grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(RegisterGetInfoActivity.this)
                        .setItems(R.array.class_grade, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                grade.setText(getResources().getTextArray(R.array.class_grade)[which]);
                            }
                        })
                        .create().show();
            }
        });
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(RegisterGetInfoActivity.this)
                        .setItems(R.array.subject, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subject.setText(getResources().getTextArray(R.array.subject)[which]);
                            }
                        })
                        .create().show();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are copied before validation; they are only used to build the beans if
                // checkRegister passes.
                strRealName = realName.getText().toString();
                strSchool = school.getText().toString();
                strSex = sex.getText().toString();
                strGrade = grade.getText().toString();
                strSubject = subject.getText().toString();
                // If any field is empty, nothing is posted and the user only sees checkRegister's
                // toast.
                if (checkRegister()) {
                    user = new User();
                    user.setUsername(userName);
                    user.setPassword(password);
                    user.setRealname(strRealName);
                    Schooluser schooluser = new Schooluser();
                    schooluser.setSchoolname(strSchool);
                    schooluser.setSubject(strSubject);
                    schooluser.setGrade(strGrade);
                    schooluser.setSex(strSex);
                    // The event carries this activity with the two beans, so its handler can
                    // report back through actionSuc or actionFailed.
                    EventBus.getDefault().post(new RegisterEvent(RegisterGetInfoActivity.this, schooluser, user));
                }
            }
        });
    }

    /**
     * Checks fields in a fixed order: real name, school, sex, grade, subject. Only the first empty
     * field gets a long toast. Example: name filled but school empty shows the choose-school
     * prompt and returns false; the later fields are not checked.
     */
    public boolean checkRegister() {
        boolean isRegister = false;
        if (realName.getText().toString().length() <= 0) {
            Toast.makeText(RegisterGetInfoActivity.this, "请输入真实姓名", Toast.LENGTH_LONG).show();
        }else if (school.getText().toString().length() <= 0) {
            Toast.makeText(RegisterGetInfoActivity.this, "请选择学校", Toast.LENGTH_LONG).show();
        }else if (sex.getText().toString().length() <= 0) {
            Toast.makeText(RegisterGetInfoActivity.this, "请选择性别", Toast.LENGTH_LONG).show();
        }else if (grade.getText().toString().length() <= 0) {
            Toast.makeText(RegisterGetInfoActivity.this, "请选择年级", Toast.LENGTH_LONG).show();
        }else if (subject.getText().toString().length() <= 0) {
            Toast.makeText(RegisterGetInfoActivity.this, "请选择科目", Toast.LENGTH_LONG).show();
        }else{
            isRegister = true;
        }
        return isRegister;
    }

    @Override
    public void actionSuc(Object info) {
        // Opens the main screen without finishing this one.
        Intent in = new Intent(this, MainActivity.class);
        startActivity(in);
    }

    @Override
    public void actionFailed(Object info) {
        // Posted with runOnUiThread so the toast can be shown even when this callback is called
        // from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterGetInfoActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
