/*
 * Lets a teacher create a class group: the grade and book texts open pick lists whose choice
 * replaces their text, and the add button runs checkInfo, which validates the inputs and posts an
 * ADD_CLASS ClassEvent carrying this activity. The outcome returns through actionSuc or
 * actionFailed, which switch to the UI thread before toasting, and only success closes the screen.
 * Choices are kept only as view text, so checkInfo reads them back from the views.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import privanor.Bean.Classgrounp;
import privanor.Event.ClassEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

/**
 * 添加班群界面
 */
public class AddClassActivity extends BaseActivity implements IUIhandler {
    //班群名称可输入最大长度
    private static final int MAX_ENUM = 12;
    //选择班群年级
    @Bind(R.id.class_add_selectClassBtn)
    TextView selectClassBtn;
    //选择班群书本
    @Bind(R.id.class_add_selectBookBtn)
    TextView selectBookBtn;
    //输入班群名称
    @Bind(R.id.class_add_classNameEdit)
    EditText className;
    //提交创建班群按钮
    @Bind(R.id.class_add_addBtn)
    Button addBtn;

    /**
     * Binding must follow setContentView, and initListener needs the bound fields set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addclass);
        ButterKnife.bind(this);
        initData();
        initListener();

    }



    /**
     * Nothing to load; the views start with the layout's prompt texts, which checkInfo treats as
     * no choice.
     */
    @Override
    protected void initData() {

    }

    //初始化监听
    @Override
    protected void initListener() {
        //选择班级年级监听事件
        selectClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddClassActivity.this);
                // The tapped index reads the same class_grade array passed to setItems, so the
                // text set matches the row clicked.
                builder.setTitle(getResources().getText(R.string.activity_addclass_dialog_choosegradetitle)).setItems(R.array.class_grade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //选择到年级
                        selectClassBtn.setText(getResources().getTextArray(R.array.class_grade)[which]);
                        // Color and size only show that a choice was made; validation compares
                        // text alone.
                        selectClassBtn.setTextColor(getResources().getColor(R.color.maincolor));
                        selectClassBtn.setTextSize(12.0f);

                    }
                });
                builder.create().show();
            }
        });

        //选择班群书本监听事件
        selectBookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddClassActivity.this);
                // Same flow as the grade picker, over the bookversion array.
                builder.setTitle(R.string.activity_addclass_dialog_choosebooktitle).setItems(R.array.bookversion, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //选择得到了书本版本
                        selectBookBtn.setText(getResources().getTextArray(R.array.bookversion)[which]);
                        selectBookBtn.setTextColor(getResources().getColor(R.color.maincolor));
                        selectBookBtn.setTextSize(12.0f);
                    }
                });
                builder.create().show();
            }
        });

        //提交创建班群请求按钮
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查输入
                checkInfo();

            }
        });

    }



    //检查输入信息
    public void checkInfo(){
        // Only the name is trimmed, so a name of spaces counts as empty.
        String classname = className.getText().toString().trim();
        String classgrade = selectClassBtn.getText().toString();
        String bookver = selectBookBtn.getText().toString();
        // Checks run in order: empty name, then grade or book still showing its prompt, then
        // length over MAX_ENUM; e.g. a 13-character name with both chosen gets the length toast.
        if (classname.length() == 0){
            Toast.makeText(AddClassActivity.this, "请输入班群名称", Toast.LENGTH_SHORT).show();
        }else if (classgrade.equals(getResources().getString(R.string.activity_addclass_textview_enterclassgrade)) || bookver.equals(getResources().getString(R.string.activity_addclass_textview_enterchoosebook))){
            Toast.makeText(AddClassActivity.this, "请输入所需信息", Toast.LENGTH_SHORT).show();
        }else if (classname.length() > MAX_ENUM){
            Toast.makeText(AddClassActivity.this, "班群名称长度不能超过12位", Toast.LENGTH_SHORT).show();
        }else {
            // Reached only when every check passes.
            Classgrounp classgrounp = new Classgrounp();
            classgrounp.setClassname(classname);
            classgrounp.setGrade(classgrade);
            classgrounp.setBookname(bookver);
            //提交创建班群请求
            EventBus.getDefault().post(new ClassEvent(ClassEvent.ADD_CLASS, classgrounp,this));
        }
    }

    //提交创建班级请求后发生失败
    @Override
    public void actionFailed(Object info) {
        // The info is ignored and the screen stays open, so the teacher can submit again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AddClassActivity.this, "创建班群失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交创建班级请求后返回成功
    @Override
    public void actionSuc(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AddClassActivity.this, "创建班群成功", Toast.LENGTH_SHORT).show();
                // Closes only after the success toast is queued.
                finish();
            }
        });
    }
}
