/*
 * Shows and edits the settings of one class group, identified by an id passed in the starting
 * intent. onCreate reads that id, fetches the matching Classgrounp from the shared DataFactory
 * store, fills the views and then attaches listeners. Opening, closing and dissolving the group
 * are posted as ClassEvent objects on the EventBus with this activity as handler, and the outcome
 * returns through actionSuc or actionFailed. Renames come back through onActivityResult, and book
 * and photo changes through UpdateClassInfoUtil callbacks. Each result path writes the DataFactory
 * entry first and then refreshes the views from it.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.RandomStringUtils;
import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Event.ClassEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.PathUtil;
import privanor.Util.user.UpdateClassInfoUtil;

/**
 * Implements IUIhandler so the ClassEvent objects posted below can report their result back to
 * this instance.
 */
public class ClassSettings extends BaseActivity implements IUIhandler {

    @Bind(R.id.class_show_className)
    TextView className;

    @Bind(R.id.class_show_classCode)
    TextView class_show_classCode;

    @Bind(R.id.class_show_bookEdition)
    TextView class_show_bookEdition;

    @Bind(R.id.class_show_createTime)
    TextView class_show_createTime;


    @Bind(R.id.class_setting_open_switch)
    Switch openSwitch;

    @Bind(R.id.class_show_studnum)
    TextView studentNumber;


    //移出班级学生页面
    @Bind(R.id.class_setting_remove_student_relative)
    RelativeLayout removeStudentRelative;

    @Bind(R.id.class_setting_photo)
    SimpleDraweeView classPhoto;

    @Bind(R.id.class_settting_classname_relative)
    RelativeLayout classNameRelative;

    @Bind(R.id.class_setting_bookname_relative)
    RelativeLayout bookNameRelative;

    @Bind(R.id.activity_class_classsettings_remove_class)
    TextView removeClass;


    private Uri uri;
    private int classId;
    /**
     * True only while actionFailed resets the switch. The change listener then ignores that
     * programmatic change instead of posting another open or close event.
     */
    private boolean restoringSwitch;

    /**
     * Snapshot taken once in initData. The posted events carry it and the rename screen is seeded
     * from it, while update() re-reads the store instead.
     */
    public Classgrounp classBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_classsettings);
        ButterKnife.bind(this);

        // initData has to run first, because setDataToView reads classBean and initListener uses
        // classId, and both are set only there.
        initData();
        setDataToView();
        initListener();
        getClassGroup();

    }

    /**
     * The "classId" extra key used here must match the key initData reads.
     */
    public static void actionStart(Context context, int classId) {
        Intent intent = new Intent(context, ClassSettings.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        // Falls back to -1 when no id was passed. classId has to be assigned before getClassGroup,
        // since the lookup uses it.
        classId = getIntent().getIntExtra("classId", -1);
        classBean = getClassGroup();
    }

    private void setDataToView() {
        className.setText(classBean.getClassname());
        class_show_classCode.setText(classBean.getClasscode() + "");
        class_show_bookEdition.setText(classBean.getBookname());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // createtime is passed to Date as milliseconds since the epoch and shown as year-month-day
        // hour:minute in the default time zone.
        String date = sdf.format(new Date(classBean.getCreatetime()));
        class_show_createTime.setText(date);

        // Only a value of exactly 1 counts as open; 0 or any other value shows the switch off.
        if (classBean.getIfopen() == 1) {
            openSwitch.setChecked(true);
        } else {
            openSwitch.setChecked(false);
        }

        // Concatenating with an empty string turns the value into a String. An int passed to
        // setText would be read as a resource id.
        studentNumber.setText("" + classBean.getStudentnum());

        //加载照片
        String photo = classBean.getPhotoUrl();
        // Without a photo URL the view keeps whatever image the layout gives it.
        if (photo != null) {
            classPhoto.setImageURI(Uri.parse(photo));
        }

    }

    //界面更新
    private void update() {
        // Called from the UpdateClassInfoUtil callbacks, which may run off the main thread, so the
        // refresh is posted to the UI thread. It re-reads the store, so it shows what those
        // callbacks just wrote rather than the classBean snapshot.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Classgrounp currentclass = getClassGroup();
                class_show_bookEdition.setText(currentclass.getBookname());

                //更新图片
                String photo = currentclass.getPhotoUrl();
                if (photo != null) {
                    classPhoto.setImageURI(Uri.parse(photo));
                }
            }
        });
    }


    //根据当前的classId获取当前的班群
    public Classgrounp getClassGroup() {
        // Looks up the current classId in DataFactory on every call, so callers see later changes
        // made to that entry.
        return DataFactory.getInstance().getClassgroupById(classId);
    }


    /**
     * 初始化控件监听
     */
    @Override
    protected void initListener() {

        openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoringSwitch) {
                    return;
                }
                // The new switch state is only a request. The local ifopen value changes in
                // actionSuc, and actionFailed resets the switch from the stored value.
                if (isChecked) {
                    //开启班群
                    EventBus.getDefault().post(new ClassEvent(ClassEvent.OPEN_CLASS, classBean, ClassSettings.this));
                } else {

                    //关闭班群
                    EventBus.getDefault().post(new ClassEvent(ClassEvent.CLOSE_CLASS, classBean, ClassSettings.this));
                }
            }
        });

        removeStudentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到删除学生的页面（根据班群Id）
                ClassRemoveStudentsActivity.actionStart(ClassSettings.this, classId);
            }
        });

        classPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //更改班群照片
                //文件名
                getCropPhoto(1, 1, 100, 100, PathUtil.getUserimgsPath() + "class_photo_" + RandomStringUtils.randomAlphabetic(8) + ".jpg");
            }
        });

        classNameRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到更改班群名称界面
                Intent intent = new Intent(ClassSettings.this, ClassNameChangeActivity.class);
                // That screen's extras use the lowercase keys "classid" and "classname", unlike
                // the "classId" key used to start this activity.
                intent.putExtra("classid", classId);
                intent.putExtra("classname", classBean.getClassname());
                // The new name comes back in onActivityResult under this request code.
                startActivityForResult(intent, ClassNameChangeActivity.NAME_REQUEST_CODE);//更改班群名称
            }
        });

        bookNameRelative.setOnClickListener(new View.OnClickListener() {
            // Fetched once when the listener is built and reused by every dialog choice and its
            // callback.
            DataFactory dataFactory = DataFactory.getInstance();

            @Override
            public void onClick(View v) {
                //更改班群使用的教材
                new AlertDialog.Builder(ClassSettings.this)
                        .setTitle("请选择教材")
                        .setItems(R.array.bookversion, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                String key = dataFactory.getKey();
                                // which is the index of the tapped row, so it picks the same entry
                                // of R.array.bookversion that the dialog displayed.
                                final String name = getResources().getStringArray(R.array.bookversion)[which];
                                UpdateClassInfoUtil.CallBack callBack = new UpdateClassInfoUtil.CallBack() {
                                    @Override
                                    public void doing(Object info) {
                                        //更改本地存储
                                        Classgrounp classgrounp = dataFactory.getClassgroupById(classId);
                                        // When the id has no entry in the store, the write is
                                        // skipped and only the screen refresh runs.
                                        if (classgrounp != null) {
                                            classgrounp.setBookname(name);
                                        }
                                        update();
                                    }
                                };
                                // Sends the bookname field with the DataFactory key and the chosen
                                // name for this classId. The store and the screen change only when
                                // the callback runs.
                                UpdateClassInfoUtil.update("bookname", key, name, callBack, classId);
                            }
                        })
                        .create().show();
            }
        });

        removeClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ClassSettings.this).setTitle("提示").setMessage("确认解散该班群？解散班群，学生也会从班群中退出")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dissolving is left to the event's subscriber, and the result
                                // returns to actionSuc as REMOVE_CLASS.
                                ClassEvent classEvent = new ClassEvent(ClassEvent.REMOVE_CLASS, classBean, ClassSettings.this);
                                EventBus.getDefault().post(classEvent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
            }
        });

    }

    @Override
    public void actionSuc(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each branch records the confirmed state in the store, which actionFailed reads
                // back later. For example, a successful open stores 1, so a later failed close
                // restores the switch to on.
                if (((ClassEvent) info).getType() == ClassEvent.OPEN_CLASS) {
                    Toast.makeText(ClassSettings.this, "开启班群成功", Toast.LENGTH_SHORT).show();
                    //修改本地数据
                    Classgrounp currentclass = DataFactory.getInstance().getClassgroupById(classId);
                    currentclass.setIfopen((byte) 1);
                } else if (((ClassEvent) info).getType() == ClassEvent.CLOSE_CLASS) {
                    Toast.makeText(ClassSettings.this, "已关闭班群", Toast.LENGTH_SHORT).show();
                    //修改本地的数据
                    Classgrounp currentclass = DataFactory.getInstance().getClassgroupById(classId);
                    currentclass.setIfopen((byte) 0);
                } else if (((ClassEvent) info).getType() == ClassEvent.REMOVE_CLASS) {
                    // Posting INIT_CLASS_DATA asks subscribers to reload the class data, and
                    // MainActivity is then opened with pagertype 1.
                    InitDataEvent initDataEvent = new InitDataEvent(InitDataEvent.INIT_CLASS_DATA);
                    EventBus.getDefault().post(initDataEvent);
                    //跳转到主界面
                    Intent intent = new Intent(ClassSettings.this, MainActivity.class);
                    intent.putExtra("pagertype", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void actionFailed(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only open and close failures are handled here. A failed REMOVE_CLASS, or any
                // info that is not a ClassEvent, leaves the screen unchanged.
                if (info instanceof ClassEvent && (((ClassEvent) info).getType() == ClassEvent.OPEN_CLASS || ((ClassEvent) info).getType() == ClassEvent.CLOSE_CLASS)) {
                    Toast.makeText(ClassSettings.this, "操作失败", Toast.LENGTH_SHORT).show();
                    Classgrounp currentclass = DataFactory.getInstance().getClassgroupById(classId);
                    // The flag around setChecked stops the listener from posting a new event. For
                    // example, a failed close of an open group reads ifopen 1 and turns the switch
                    // back on silently.
                    restoringSwitch = true;
                    openSwitch.setChecked(currentclass.getIfopen() == 1);
                    restoringSwitch = false;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled rename changes nothing. data is expected to hold
        // the new name under "classname", which goes to both the store and the view.
        if (requestCode == ClassNameChangeActivity.NAME_REQUEST_CODE && resultCode == ClassNameChangeActivity.NAME_RESULT_CODE) {
            //修改班群名称成功
            getClassGroup().setClassname(data.getStringExtra("classname"));
            className.setText(data.getStringExtra("classname"));
            Toast.makeText(this, "修改班群名称成功", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCropPhoto(File photoFile) {
        super.onCropPhoto(photoFile);
        Uri uri = Uri.fromFile(photoFile);
        // The cropped image is shown right away, before the upload result is known.
        classPhoto.setImageURI(uri);

        //更改班群照片，更改成功后更新本地
        UpdateClassInfoUtil.update("photo", DataFactory.getInstance().getKey(), photoFile.getAbsolutePath(), new UpdateClassInfoUtil.CallBack() {
            @Override
            public void doing(Object info) {
                //更新本地
                DataFactory.getInstance().getClassgroupById(classId).setPhoto((String) info);
                update();

                //发刷新通知
                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_CLASS_DATA));
            }
        }, classId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除临时照片文件
        PathUtil.clearTempFiles();
    }
}
