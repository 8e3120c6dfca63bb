/*
 * Lets a student share either a registration invite or an invite to one of their classes on four
 * platforms, and shows invite count, reward and rank. A ListView header stands for the
 * registration invite and each row below it for a class. The state map marks the selected class
 * row, and url, title, msg and img hold the share payload for the current selection, which every
 * platform button sends. onCreate binds views before initData, which also fills the count views,
 * and setDataToView reorders and preselects before initUrl builds the first payload. After a
 * share, onShare turns the shared URL into a behavior event.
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

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.invitelibrary.view.InviteClassListHeader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Classgrounp;
import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;

/**
 * 这个界面用于学生端
 */
public class StudentRegisterActivity extends BaseActivity {
    private TextView topTitle;
    private TextView numText;
    private AutoLinearLayout qqLinear, zoneLinear, circleLinear, weixinLinear;
    private ListView classListView;
    private TextView rank;
    private TextView kubiText;

    private String url;
    private String title;
    private String msg;
    private String img;
    private String inviteCode;
    private String encoderName;
    private String realName;


    /**
     * Rows shown under the header; list index i is ListView position i + 1.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();
    private InviteClassListHeader header;
    private Classgrounp classgrounp;
    // Selection state per position in classgrounps
    private HashMap<Integer, Boolean> state = new HashMap<>();
    private int invitenum;
    private int inviterank;
    private String userId;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_register);
        initView();
        initData();
        setDataToView();
        initUrl();
        initListener();
    }

    /**
     * Opens the screen with the registration invite preselected. The extra keys must match those
     * read in initData.
     */
    public static void actionStart(Context context, ArrayList<Classgrounp> classgrounps,
                                   String student, String inviteCode, String userId,
                                   String key, int inviteNum, int inviteRank) {
        Intent intent = new Intent(context, StudentRegisterActivity.class);
        intent.putExtra("classgrounps", classgrounps);
        intent.putExtra("realname", student);
        intent.putExtra("invitecode", inviteCode);
        intent.putExtra("userid", userId);
        intent.putExtra("key", key);
        intent.putExtra("invitenum", inviteNum);
        intent.putExtra("inviterank", inviteRank);
        context.startActivity(intent);
    }

    /**
     * Same as above, plus a class to preselect. With "classgrounp" present, setDataToView moves
     * that class to the top and initUrl starts on the class invite.
     */
    public static void actionStart(Context context, ArrayList<Classgrounp> classgrounps,
                                   Classgrounp classgrounp, String student, String inviteCode,
                                   String userId, String key, int inviteNum, int inviteRank) {
        Intent intent = new Intent(context, StudentRegisterActivity.class);
        intent.putExtra("classgrounps", classgrounps);
        intent.putExtra("classgrounp", classgrounp);
        intent.putExtra("realname", student);
        intent.putExtra("invitecode", inviteCode);
        intent.putExtra("userid", userId);
        intent.putExtra("key", key);
        intent.putExtra("invitenum", inviteNum);
        intent.putExtra("inviterank", inviteRank);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        rank = (TextView) findViewById(R.id.activity_student_register_paiming_text);
        topTitle = (TextView) findViewById(R.id.top_title_text);
        topTitle.setText("邀请好友");
        numText = (TextView) findViewById(R.id.activity_student_register_invite_text);
        qqLinear = (AutoLinearLayout) findViewById(R.id.activity_student_register_qq_linear);
        zoneLinear = (AutoLinearLayout) findViewById(R.id.activity_student_register_zone_linear);
        circleLinear = (AutoLinearLayout) findViewById(R.id.activity_student_register_circle_linear);
        weixinLinear = (AutoLinearLayout) findViewById(R.id.activity_student_register_weixin_linear);
        kubiText = (TextView) findViewById(R.id.activity_student_register_kubi_text);
        classListView = (ListView) findViewById(R.id.activity_student_register_class_list_view);
    }

    @Override
    protected void initData() {
        try {
            // If the list extra is absent, classgrounps becomes null and the loop throws, skipping
            // every later read in this block. The counts then stay 0 and the strings fall back to
            // empty below.
            classgrounps = (ArrayList<Classgrounp>) getIntent().getSerializableExtra("classgrounps");
            classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");

            // Every received index starts unselected, so the map has one key per class.
            for (int i = 0; i < classgrounps.size(); i++) {
                state.put(i, false);
            }

            invitenum = getIntent().getIntExtra("invitenum", 0);
            inviterank = getIntent().getIntExtra("inviterank", 0);

            realName = getIntent().getStringExtra("realname");
            inviteCode = getIntent().getStringExtra("invitecode");
            // UTF-8 form encoding for the query string, e.g. "Li Ming" becomes "Li+Ming". realName
            // keeps the raw form for message text.
            encoderName = URLEncoder.encode(getIntent().getStringExtra("realname"), "utf-8");
        } catch (Exception e) {
            LogUtil.log("initData方法异常！");
        }

        inviteCode = inviteCode == null ?
                "" :
                inviteCode;

        encoderName = encoderName == null ?
                "" :
                encoderName;

        realName = realName == null ?
                "" :
                realName;

        // Writes to views, so initView must already have run.
        initInviteNumData();
    }

    private void initInviteNumData() {
        try {
            String invite = String.valueOf(invitenum);
            // Ten reward units per invite, so 3 invites show 30.
            String kubi = String.valueOf(invitenum * 10);
            String inviterankString = String.valueOf(inviterank);

            numText.setText(invite);
            kubiText.setText(kubi);
            rank.setText(inviterankString);

        } catch (Exception e) {
            LogUtil.log("initInviteNumData方法异常！");
        }
    }

    private void setDataToView() {
        try {
            // With no preselected class, the header is shown active, making the registration
            // invite the current choice.
            if (classgrounp == null) {
                header = new InviteClassListHeader(this);
                // Adds the header only when the list has none yet.
                if (classListView.getHeaderViewsCount() == 0) {
                    header.active();
                    classListView.addHeaderView(header);
                }
                classListView.setAdapter(classAdapter);
            } else {
                Iterator<Classgrounp> iterator = classgrounps.iterator();

                while (iterator.hasNext()) {
                    Classgrounp classgrounp1 = iterator.next();
                    // Codes are compared as strings, so every entry sharing the given class's code
                    // is dropped before the class is put back once at the front.
                    if (String.valueOf(classgrounp1.getClasscode()).equals(String.valueOf(classgrounp.getClasscode()))) {
                        iterator.remove();
                    }
                }

                // The given class goes first and is preselected
                classgrounps.add(0, classgrounp);

                header = new InviteClassListHeader(this);
                if (classListView.getHeaderViewsCount() == 0) {
                    // Inactive because a class row, not the registration invite, is the current
                    // choice.
                    header.inActive();
                    classListView.addHeaderView(header);
                }

                // Index 0 is preselected even when the received list was empty. If the class was
                // not in the list, the list grows by one and its last row has no state key.
                if (state != null) {
                    state.put(0, true);
                }

                classListView.setAdapter(classAdapter);
            }

        } catch (Exception e) {
            LogUtil.log("setDataToView方法异常！");
        }
    }

    private void initUrl() {
        try {
            // Builds the first share payload to match the preselection made in setDataToView.
            if (classgrounp == null) {
                img = "http://v.invite.example/resource/student_icon.jpg";
                initRegisterShareData();
            } else {
                img = "http://v.invite.example/resource/studentclass_student.jpg";
                initInviteClassShareData();
            }
        } catch (Exception e) {
            LogUtil.log("initUrl方法异常！");
        }
    }

    @Override
    protected void initListener() {
        // The four platform buttons differ only in the SHARE_MEDIA target. Each sends whatever
        // url, title, msg and img the last selection built.
        qqLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtil().shareOnePlatform(
                        StudentRegisterActivity.this,
                        SHARE_MEDIA.QQ,
                        url,
                        title,
                        msg,
                        img
                );
            }
        });
        zoneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtil().shareOnePlatform(
                        StudentRegisterActivity.this,
                        SHARE_MEDIA.QZONE,
                        url,
                        title,
                        msg,
                        img
                );
            }
        });
        circleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtil().shareOnePlatform(
                        StudentRegisterActivity.this,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        url,
                        title,
                        msg,
                        img
                );
            }
        });
        weixinLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtil().shareOnePlatform(
                        StudentRegisterActivity.this,
                        SHARE_MEDIA.WEIXIN,
                        url,
                        title,
                        msg,
                        img
                );
            }
        });
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Position 0 is the header (register invite), the rest map to classgrounps
                    if (position == 0) {
                        header.active();
                        // With an empty list there is no row to clear.
                        if (classgrounps != null && classgrounps.size() > 0) {
                            resetStateMap();
                            classAdapter.notifyDataSetChanged();
                        }
                    } else {
                        header.inActive();
                        // Clearing first keeps at most one true entry, which getClassCode relies
                        // on.
                        resetStateMap();
                        // Shifts by one for the header: tapping position 2 selects classgrounps
                        // index 1.
                        state.put(position - 1, true);
                        classAdapter.notifyDataSetChanged();
                    }

                    // Rebuilds the payload so the next platform tap shares the new choice.
                    initClickShareData(position);
                } catch (Exception e) {
                    LogUtil.log("点击班群列表异常！");
                }
            }
        });
    }

    /**
     * Turns every true entry to false. The keys stay in place, so each row still finds its entry.
     */
    private void resetStateMap() {
        Iterator<Integer> iterator = state.keySet().iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            if (state.get(index)) {
                state.put(index, false);
            }
        }
    }

    private void initClickShareData(int position) {
        if (position == 0) {
            initRegisterShareData();
        } else {
            initInviteClassShareData();
        }
    }

    private void initRegisterShareData() {
        // e.g. encoded name Li+Ming and invite code AB12 give
        // "...inviteregister.jsp?studentname=Li+Ming&invitecode=AB12".
        url = "http://app.invite.example/ApiService/invite/student/inviteregister.jsp"
                + "?studentname=" + encoderName
                + "&invitecode=" + inviteCode;

        title = "裤兜语文邀请";
        msg = "欢迎加入裤兜语文大家庭";
        img = "http://v.invite.example/resource/student_icon.jpg";
    }

    private void initInviteClassShareData() {
        // classcode comes from the selected row through getClassCode, which gives -1 when no row
        // is selected.
        url = "http://app.invite.example/ApiService/invite/student/inviteclass.jsp"
                + "?invitecode=" + inviteCode
                + "&classcode=" + getClassCode()
                + "&studentname=" + encoderName;

        title = "裤兜语文邀请你加入班群";
        msg = "诚挚的邀请你加入" + realName + "小伙伴的班群";
        img = "http://v.invite.example/resource/studentclass_student.jpg";
    }

    /**
     * Returns the code of the first true entry in the map's key order. Because selection keeps at
     * most one true entry, that is the selected row. Returns -1 when nothing is selected, or when
     * a lookup throws and is caught.
     */
    private int getClassCode() {
        try {
            if (state.size() > 0) {
                Iterator<Integer> iterator = state.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer index = iterator.next();
                    if (state.get(index)) {
                        return classgrounps.get(index).getClasscode();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("studentRegisterShare方法异常！");
        }

        return -1;
    }

    /**
     * Shows classgrounps as rows; the state map decides which row shows its check image.
     */
    private BaseAdapter classAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return classgrounps.size();
        }

        @Override
        public Object getItem(int i) {
            return classgrounps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Recycled row views carry their Holder as a tag, so findViewById runs only when a row
            // is first inflated.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(StudentRegisterActivity.this).inflate(R.layout.item_invite_class_list, null);
                holder.radioButton = (ImageView) view.findViewById(R.id.item_invite_class_list_radio_btn);
                holder.className = (TextView) view.findViewById(R.id.item_invite_class_list_class_name);
                holder.classCode = (TextView) view.findViewById(R.id.item_invite_class_list_class_code);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Classgrounp classgrounp = classgrounps.get(i);

            holder.radioButton.setVisibility(View.INVISIBLE);
            holder.className.setText(classgrounp.getClassname());
            holder.classCode.setText(String.valueOf(classgrounp.getClasscode()));

            // A null value counts as unselected instead of failing on unboxing.
            Boolean checked = state.get(i);
            if (checked != null && checked) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        class Holder {
            ImageView radioButton;
            TextView className;
            TextView classCode;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so it can handle results of shares started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onShare(ShareEvent event) {
        super.onShare(event);
        // Maps the shared URL to a behavior event by page name. The registration page posts
        // SHARE_REGISTER, the class page posts JOIN_CLASS, and any other URL posts nothing.
        if (event != null) {
            if (event.getUrl().contains("student/inviteregister.jsp")) {
                EventBus.getDefault().post(BehaviorEvent.SHARE_REGISTER);
            } else if (event.getUrl().contains("student/inviteclass.jsp")) {
                EventBus.getDefault().post(BehaviorEvent.JOIN_CLASS);
            }
        }
    }
}
