/*
 * A page of four tappable containers inflated from a layout. MyYuWenZhuShou builds it with the
 * user, key and teacher it received. The constructor stores that data, looks up the containers and
 * attaches listeners straight away, so the layout must define all four ids. Two containers start
 * activities from other libraries; the other two only show a toast.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.EssayMainActivity;
import com.syvaria.listenbooklibrary.ListenMainActivity;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class MyYuWenZhuShouLeft extends LinearLayout{

    private AutoLinearLayout zuowenkuContainer;
    private AutoLinearLayout tinggushiContainer;
    private AutoLinearLayout qupeiyinContainer;
    private AutoLinearLayout gushidaquanContainer;

    private User user;
    private Schooluser teacher;
    private String key;

    public MyYuWenZhuShouLeft(Context context, User user, String key, Schooluser teacher) {
        super(context);
        this.user = user;
        this.key = key;
        this.teacher =teacher;
        LayoutInflater.from(context).inflate(R.layout.my_yu_wen_zhu_shou_left, this);
        // Views are looked up before initListener runs, because initListener calls
        // setOnClickListener on each of them.
        zuowenkuContainer = (AutoLinearLayout) findViewById(R.id.my_yu_wen_zhu_shou_left_zuowenku_container);
        tinggushiContainer = (AutoLinearLayout) findViewById(R.id.my_yu_wen_zhu_shou_left_tinggushi_container);
        qupeiyinContainer = (AutoLinearLayout) findViewById(R.id.my_yu_wen_zhu_shou_left_qupeiyin_container);
        gushidaquanContainer = (AutoLinearLayout) findViewById(R.id.my_yu_wen_zhu_shou_left_gushidaquan_container);
        initListener();
    }

    private void initListener() {
        zuowenkuContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the data passed into the constructor; if any of it is missing, a toast is
                // shown and no activity is started.
                if (user == null || key ==null || teacher == null) {
                    Toast.makeText(getContext(), "数据还没有准备好，请刷新后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                EssayMainActivity.actionStart(getContext(), user, key, teacher);
            }
        });

        tinggushiContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this listener the local user and key hide the fields and are read from the
                // DataFactory singleton at tap time. teacher is still the field, and only its
                // school name is passed on.
                DataFactory dataFactory = DataFactory.getInstance();
                User user = dataFactory.getUser();
                String key = dataFactory.getKey();
                ListenMainActivity.actionStart(getContext(), user, key, teacher.getSchoolname());
            }
        });

        // This container and the one below do the same thing: they show the same toast and open no
        // screen.
        qupeiyinContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "更新中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });

        gushidaquanContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "更新中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
