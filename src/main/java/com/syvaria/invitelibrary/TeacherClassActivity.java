/*
 * Shows a teacher's class groups as a single-choice list and shares an invite link for the checked
 * one. Either actionStart overload passes the list and the counts as Intent extras. onCreate then
 * finds the views, reads the extras, merges in a newly created class if one was passed, and wires
 * the listeners, in that order. The state map, keyed by list position, records which row is
 * checked: the adapter reads it to draw check marks, getClassCode reads it to pick the class code,
 * and initInviteUrl rebuilds url from it whenever the check changes. The invite button shares
 * whatever url holds at the moment of the tap.
 */
package com.syvaria.invitelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLinearLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import privanor.Bean.Classgrounp;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;

public class TeacherClassActivity extends BaseActivity {
    private ListView classListView;
    private String inviteCode;
    /**
     * invitenum, classnum and studentnum are only passed through into the invite URL; getIntExtra
     * gives -1 for each one whose extra is absent.
     */
    private int invitenum;
    private TextView inviteBtn;
    private int classnum;
    private int studentnum;
    private TextView title;
    /**
     * Replaced by the Intent's list in initData; the adapter and getClassCode index it by the same
     * positions that state uses as keys.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();
    private String encoderName;
    private String realName;
    private String url;
    private AutoLinearLayout boxLinear;
    /**
     * The newly created class passed by the second actionStart overload; it is null after the
     * first overload, and setDataToView reads null as no new class.
     */
    private Classgrounp classgrounp;
    /**
     * 根据索引决定是否显示对号，true代表显示对号，false代表不显示对号
     */
    private HashMap<Integer, Boolean> state = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class);
        // Order matters: setDataToView needs the list view from initView and the list from
        // initData, and the listeners read the adapter and state that those steps set up.
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * 启动此Activity的方法，没有新创建的班群，直接显示班群列表
     */
    public static void actionStart(Context context, ArrayList<Classgrounp> classgrounps,
                                   String realname, String invitecode,
                                   int invitenum, int classnum, int studentnum) {
        Intent intent = new Intent(context, TeacherClassActivity.class);
        intent.putExtra("classgrounps", classgrounps);
        intent.putExtra("realname", realname);
        intent.putExtra("invitecode", invitecode);
        intent.putExtra("invitenum", invitenum);
        intent.putExtra("classnum", classnum);
        intent.putExtra("studentnum", studentnum);
        context.startActivity(intent);
    }

    /**
     * 启动此Activity的方法，有新创建的班群
     */
    public static void actionStart(Context context, ArrayList<Classgrounp> classgrounps,
                                   Classgrounp classgrounp,
                                   String realname, String invitecode,
                                   int invitenum, int classnum, int studentnum) {
        // Same extras as the other overload plus "classgrounp"; its presence is what makes
        // setDataToView move that class to the top and check it.
        Intent intent = new Intent(context, TeacherClassActivity.class);
        intent.putExtra("classgrounps", classgrounps);
        intent.putExtra("classgrounp", classgrounp);
        intent.putExtra("realname", realname);
        intent.putExtra("invitecode", invitecode);
        intent.putExtra("invitenum", invitenum);
        intent.putExtra("classnum", classnum);
        intent.putExtra("studentnum", studentnum);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        inviteBtn = (TextView) findViewById(R.id.activity_teacher_class_invite_btn);
        title = (TextView) findViewById(R.id.top_title_text_title_text);
        title.setText("裤兜语文");
        classListView = (ListView) findViewById(R.id.activity_teacher_class_class_list_view);
        boxLinear = (AutoLinearLayout) findViewById(R.id.activity_teacher_class_box_linear);
    }

    @Override
    protected void initData() {
        try {
            classgrounps = (ArrayList<Classgrounp>) getIntent().getSerializableExtra("classgrounps");
            classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
            /**
             * 将记录是否被选中的对号都初始化为false
             */
            for (int i = 0; i < classgrounps.size(); i++) {
                state.put(i, false);
            }
            invitenum = getIntent().getIntExtra("invitenum", -1);
            classnum = getIntent().getIntExtra("classnum", -1);
            studentnum = getIntent().getIntExtra("studentnum", -1);
            inviteCode = getIntent().getStringExtra("invitecode");
            realName = getIntent().getStringExtra("realname");
            // Encodes the raw extra so the name can sit in a URL query value; for example, a space
            // becomes "+".
            encoderName = URLEncoder.encode(getIntent().getStringExtra("realname"), "utf-8");
        } catch (Exception e) {
            LogUtil.log("initData方法异常！");
        }
        // Falling back to "" keeps string concatenation from writing "null" into the share text
        // and the URL when the name is missing or reading it threw.
        realName = realName == null ? "" : realName;
        encoderName = encoderName == null ? "" : encoderName;
        // Nothing is checked yet, so this first URL carries classcode=-1. The URL is rebuilt once
        // setDataToView checks a new class, and on row taps.
        initInviteUrl();
    }

    private void setDataToView() {
        try {
            //        判断是否有新创建的班群成功了(如果class==null证明没有成功)
            if (classgrounp == null) {
//            没有新创建的，则直接显示班群列表即可
                showListViewOrToggleState();
            } else {
                //        有新创建的班群把新班群添加到集合的第一位
                //    首先去掉这个班群，孕育那个集合去掉这个班群，方式班群重复
                Iterator<Classgrounp> it = classgrounps.iterator();
                // Codes are compared as strings, and every entry whose code matches the new class
                // is removed, so the new class appears only once after it is inserted. For
                // example, codes [5, 7] with a new class 7 become [7, 5].
                while (it.hasNext()) {
                    Classgrounp cg = it.next();
                    if (String.valueOf(cg.getClasscode()).equals(String.valueOf(classgrounp.getClasscode()))) {
                        it.remove();
                    }
                }
                //        再添加到集合中
                classgrounps.add(0, classgrounp);
                // Index 0 is checked even when the list passed in was empty.
                if (state != null) {
                    state.put(0, true);
                    // Rebuilds url now that position 0 is checked, so the link carries the new
                    // class's code.
                    initInviteUrl();
                }
                showListViewOrToggleState();
            }
        } catch (Exception e) {
            LogUtil.log("setDataToView方法异常！");
        }
    }

    /**
     * 显示班群信息
     */
    private void showListViewOrToggleState() {
        classListView.setAdapter(classAdapter);
        toggleState();
    }

    /**
     * 根据是否获取到班群信息改变此Activity的布局
     */
    private void toggleState() {
        // Shows the empty-state box when there are no classes and hides it when there is at least
        // one row.
        if (classgrounps != null && classgrounps.size() == 0) {
            boxLinear.setVisibility(View.VISIBLE);
        }
        if (classgrounps.size() > 0) {
            boxLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty state means no class was received or created, and that case gets the
                // create-a-class prompt. Otherwise the link is shared only if some entry is true,
                // and the first true entry found ends the click.
                if (state != null && state.size() > 0) {
                    Iterator<Integer> it = state.keySet().iterator();
                    while (it.hasNext()) {
                        Integer integer = it.next();
                        if (state.get(integer)) {
                            ShareUtil util = new ShareUtil();
                            // Shares the url from the last check change to all platforms ShareUtil
                            // offers; the description uses the unencoded name.
                            util.shareAllPlatform(TeacherClassActivity.this, url, "裤兜语文邀请你加入班群", "诚挚的邀请你加入" + realName + "老师的班群", "http://res.invite-app.example/resource/teacherclass_teacher.jpg");
                            return;
                        }
                    }
                    Toast.makeText(TeacherClassActivity.this, "请选择一个邀请的班群", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TeacherClassActivity.this, "快去创建一个新班群吧", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //      首先把所有的对号都清楚
                Iterator<Integer> it = state.keySet().iterator();
                while (it.hasNext()) {
                    Integer in = it.next();
                    if (state.get(in)) {
                        state.put(in, false);
                    }
                }
                //        在把当前被选中的对号设置为选中
                state.put(position, true);

                //        刷新适配器
                classAdapter.notifyDataSetChanged();

                initInviteUrl();
            }
        });
    }

    private void initInviteUrl() {
        // Joins the extras with the checked class code; the counts are written as decimal ints, so
        // a missing count appears as -1.
        url = "http://api.invite-app.example/ApiService/invite/teacher/inviteclass.jsp?invitecode=" + inviteCode + "&classcode=" + getClassCode() + "&teachername=" + encoderName + "&invitenum=" + String.valueOf(invitenum) + "&classnum=" + String.valueOf(classnum) + "&studentnum=" + String.valueOf(studentnum);
    }

    private int getClassCode() {
        try {
            // Returns the code at the first true key in HashMap iteration order; with no true key,
            // or if the lookup throws, the result falls through to -1.
            if (state.size() > 0) {
                Iterator<Integer> it = state.keySet().iterator();
                while (it.hasNext()) {
                    Integer in = it.next();
                    if (state.get(in)) {
                        return classgrounps.get(in).getClasscode();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("studentRegisterShare方法异常！");
        }

        return -1;
    }

    /**
     * Row positions here are the same indices used as state keys and by getClassCode.
     */
    private BaseAdapter classAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return classgrounps.size();
        }

        @Override
        public Object getItem(int position) {
            return classgrounps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class Holder {
            TextView className;
            TextView classCode;
            ImageView radioButton;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A fresh row caches its three child views in a Holder tag, so recycled rows skip the
            // findViewById calls.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(TeacherClassActivity.this).inflate(R.layout.item_invite_class_list, null);
                holder.radioButton = (ImageView) convertView.findViewById(R.id.item_invite_class_list_radio_btn);
                holder.className = (TextView) convertView.findViewById(R.id.item_invite_class_list_class_name);
                holder.classCode = (TextView) convertView.findViewById(R.id.item_invite_class_list_class_code);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The check mark is set on every bind because a recycled row still shows the previous
            // row's mark.
            Classgrounp cg = classgrounps.get(position);
//            默认显示全部的可见性为INVISIABLE
            holder.radioButton.setVisibility(View.INVISIBLE);

            holder.className.setText(cg.getClassname());
            holder.classCode.setText(String.valueOf(cg.getClasscode()));
            // A position with no key in state shows no check mark.
            if (Boolean.TRUE.equals(state.get(position))) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so it can finish share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
