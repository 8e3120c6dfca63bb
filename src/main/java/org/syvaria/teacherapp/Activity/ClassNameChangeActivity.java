/*
 * Screen for editing a class's name. It receives the class id and current name from the starting
 * Intent and fills the text box with that name. A clear icon empties the box. The confirm button
 * checks the entered name, sends it through UpdateClassInfoUtil, and on callback returns the new
 * name to the caller as a result before closing.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.Util.user.UpdateClassInfoUtil;
import privanor.customview.IconText;

/**
 * 修改班级名称
 */
public class ClassNameChangeActivity extends BaseActivity {

    @Bind(R.id.class_name_edittext)
    EditText classNameEdittext;
    @Bind(R.id.times_circle)
    IconText timesCircle;
    @Bind(R.id.class_settting_classname_relative)
    RelativeLayout classSetttingClassnameRelative;
    @Bind(R.id.class_changename)
    TextView classChangename;

    private int classid;
    private String classname;
    /**
     * Request code for callers that start this screen expecting a result; the result is delivered
     * with NAME_RESULT_CODE and a "classname" extra.
     */
    public static final int NAME_REQUEST_CODE = 200;
    public static final int NAME_RESULT_CODE = 201;
    /**
     * Upper limit on the name length, in chars, used by the confirm check.
     */
    private static final int MAX_ENUM = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_name_change);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads the classname it loads.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        // Falls back to -1 when the starter sent no "classid" extra; that value is still passed on
        // to the update call.
        classid = getIntent().getIntExtra("classid", -1);
        classname = getIntent().getStringExtra("classname");

    }

    @Override
    protected void initView() {
        classNameEdittext.setText(classname);
    }

    @Override
    protected void initListener() {
        timesCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classNameEdittext.setText("");
            }
        });
        classChangename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String classname = classNameEdittext.getText().toString();
                // Only spaces are stripped before the emptiness test, so "   " is rejected as
                // empty, while text made of other whitespace is not.
                if (classname.replaceAll(" ","").length() == 0) {
                    Toast.makeText(ClassNameChangeActivity.this, "请输入班群名称", Toast.LENGTH_SHORT).show();
                } else if (classname.length() > MAX_ENUM) {
                    Toast.makeText(ClassNameChangeActivity.this, "班群名称长度不能超过12位", Toast.LENGTH_SHORT).show();
                } else {
                    // Once the update calls back, the edited name goes back to the caller under
                    // "classname" with code 201, and the screen finishes. The text box is not
                    // closed or locked while the call runs.
                    UpdateClassInfoUtil.update("classname", DataFactory.getInstance().getKey(), classname, new UpdateClassInfoUtil.CallBack() {
                        @Override
                        public void doing(Object obj) {
                            Intent intent = new Intent();
                            intent.putExtra("classname", classname);
                            setResult(NAME_RESULT_CODE, intent);
                            finish();
                        }
                    }, classid);

                }

            }
        });
    }
}
