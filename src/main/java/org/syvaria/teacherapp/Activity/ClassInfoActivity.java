/*
 * Shows one class group to a teacher: it reads the class id and the work and party lists from its
 * intent, posts a request for the class's student data, and fills the header and statistics pager
 * from the class group DataFactory returns for that id. Pager taps open student, work or party
 * screens; the add button opens subject choice unless a visitor has reached the work limit; the
 * settings menu opens class management or invitations. Work deletions return through actionSuc and
 * party deletions through a subscribed TaskEvent, and each removes the item from the local list
 * and refreshes the pager.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnykov.fab.FloatingActionButton;
import com.syvaria.invitelibrary.TeacherClassActivity;
import com.syvaria.statisticslibrary.util.StatisticsUserData;
import com.syvaria.statisticslibrary.util.StatisticsUserType;
import com.syvaria.statisticslibrary.view.StatisticsViewPager;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.Activity.task.PartyTrisActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.party.Party;
import privanor.Event.InitDataEvent;
import privanor.Event.TaskEvent;
import privanor.Event.WorkEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.Toastu;

/**
 * 班群基本信息
 */
public class ClassInfoActivity extends BaseActivity implements IUIhandler {

    //班群基本信息点击切换侧边按钮区域
    @Bind(R.id.class_info_leftlinear)
    LinearLayout leftLinear;
    @Bind(R.id.class_info_rightlinear)
    LinearLayout rightLinear;
    //班群基本信息点击切换侧边滑动区域
    @Bind(R.id.activity_classinfo_statisticsviewpager)
    StatisticsViewPager viewpager;
    //班群名称中文
    @Bind(R.id.class_show_classname)
    TextView class_show_classname;
    //班群邀请码
    @Bind(R.id.class_show_classcode)
    TextView class_show_classcode;
    //班群年级
    @Bind(R.id.class_show_class)
    TextView class_show_class;
    //班群中学生人数
    @Bind(R.id.class_show_studentnum)
    TextView class_show_studentnum;
    //班级底部添加作业按钮
    @Bind(R.id.class_info_addwork)
    FloatingActionButton addBtn;
    //班级封面图片
    @Bind(R.id.classinfo_photo)
    SimpleDraweeView photo;
    //班级设置按钮
    private TextView settingBtn;

    /**
     * Indicator bar, icon and title of each tab, found by id in initView and colored by
     * setIndictor.
     */
    private View leftIndictor;
    private View rightIndictor;
    private TextView leftIcon;
    private TextView rightIcon;
    private TextView leftTitle;
    private TextView rightTitle;
    /**
     * Tab values for setIndictor; any other value changes nothing.
     */
    private final int RIGHT = 1;
    private final int LEFT = 0;
    /**
     * From the intent, 0 when absent; used for the DataFactory lookup, the student data request
     * and class settings.
     */
    private int classId;
    /**
     * Null when DataFactory has no class for classId; setDataToView then leaves the header and
     * pager unfilled, and the add button only toasts.
     */
    private Classgrounp classgrounp;
    private DataFactory dataFactory = DataFactory.getInstance();
    /**
     * Replaced in initData by the intent list; actionSuc removes deleted works from it.
     */
    private ArrayList<Work> works = new ArrayList<>();//当前班群下老师发布的作业列表
    /**
     * Replaced in initData by the intent list stored under partys; onDelPartySuccess removes
     * deleted parties from it.
     */
    private ArrayList<Party> parties = new ArrayList<>();
    /**
     * Created on the first over-limit tap and reused afterwards.
     */
    private VisitorDialog visitorDialog;

    /**
     * Order matters: views are bound first, initData sets classId and the lists that setDataToView
     * needs, and initView must run before initListener because settingBtn is only found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classinfo);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        setDataToView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Keys must match those read in initData; the lists go as Serializable extras, so their Work
     * and Party elements must be serializable too.
     */
    public static void actionStart(Context context, int classId, ArrayList<Work> works, ArrayList<Party> parties) {
        Intent intent = new Intent(context, ClassInfoActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("works", works);
        intent.putExtra("partys", parties);
        context.startActivity(intent);
    }

    /**
     * 读取传入的班群数据并请求初始化
     */
    @Override
    protected void initData() {
        classId = getIntent().getIntExtra("classid", 0);
        // A missing extra makes these lists null.
        works = (ArrayList<Work>) getIntent().getSerializableExtra("works");
        parties = (ArrayList<Party>) getIntent().getSerializableExtra("partys");
        EventBus.getDefault().post(new InitDataEvent(classId, this, InitDataEvent.INIT_CLASS_STUDENT_DATA));
    }

    private void setDataToView() {
        // When no class is found, nothing below runs, so the pager is never initialised.
        classgrounp = dataFactory.getClassgroupById(classId);
        if (classgrounp != null) {
            class_show_classname.setText(classgrounp.getClassname());
            class_show_classcode.setText(String.valueOf(classgrounp.getClasscode()));
            class_show_class.setText(classgrounp.getGrade());
            // E.g. a student count of 30 shows as 30人.
            class_show_studentnum.setText(String.valueOf(classgrounp.getStudentnum()) + "人");
            // A null or empty URL keeps the layout's default image.
            if (classgrounp.getPhotoUrl() != null && !classgrounp.getPhotoUrl().isEmpty()) {
                photo.setImageURI(Uri.parse(classgrounp.getPhotoUrl()));
            }
            //加载ViewPager（统计库的请求带上老师的key）
            StatisticsUserData.init(dataFactory.getKey());
            // The pager receives the very list objects that actionSuc and onDelPartySuccess later
            // edit.
            viewpager.initDataAndShow(classgrounp, null, works, null, parties, StatisticsUserType.TEACHER);
        }
    }

    @Override
    protected void initView() {
        leftIndictor = findViewById(R.id.class_info_leftIndictor);
        rightIndictor = findViewById(R.id.class_info_rightIndictor);
        leftIcon = (TextView) findViewById(R.id.class_info_lefticon);
        rightIcon = (TextView) findViewById(R.id.class_info_righticon);
        leftTitle = (TextView) findViewById(R.id.class_info_lefttext);
        rightTitle = (TextView) findViewById(R.id.class_info_righttext);
        settingBtn = (TextView) findViewById(R.id.class_info_settingBtn);
        // Starts with the left tab highlighted.
        setIndictor
                (0);
    }

    @Override
    protected void initListener() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classgrounp == null) {
                    Toast.makeText(
                            ClassInfoActivity.this,
                            "数据还没有准备好 请稍后",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // A visitor may add works only while the submitted-work count is below the
                    // visitor_work_limit integer; e.g. with a limit of 3 and 3 submitted works,
                    // the visitor dialog shows instead. Non-visitors skip the check.
                    User user = dataFactory.getUser();
                    // This local list from DataFactory shadows the works field, which holds only
                    // this class's works.
                    ArrayList<Work> works = dataFactory.getSubmitWorks();
                    int limit = getResources().getInteger(R.integer.visitor_work_limit);
                    if (user.isVisitor() && works.size() >= limit) {
                        if (visitorDialog == null)
                            visitorDialog = new VisitorDialog(ClassInfoActivity.this,
                                    getResources().getString(R.string.visitor_work_tip));
                        visitorDialog.show();
                    } else {
                        // Sets the selected state on this class group before leaving; nothing in
                        // this class clears it.
                        classgrounp.setSelectState(true);
                        Intent intent = new Intent(ClassInfoActivity.this, WorkChooseSubjectActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });


        viewpager.setOnClassStudentItemClickListener(new StatisticsViewPager.OnClassStudentItemClickListener() {
            @Override
            public void onItemClick(ClassStudent classStudent) {
                // The entry type is set first; the student screen then gets the class, the tapped
                // student, the user and the key.
                StuInfoUserData.setEntryType(EntryType.TEACHER);
                StudentInfoActivity.actionStart(
                        ClassInfoActivity.this, classgrounp,
                        classStudent.getStudent(), dataFactory.getUser(), dataFactory.getKey());
            }
        });
        /**
         * 老师班群作业点击作业详情
         */
        viewpager.setOnClassWorkTeacherItemClickListener(new StatisticsViewPager.OnClassWorkTeacherItemClickListener() {
            @Override
            public void onItemClick(Work work) {
                WorkOverviewActivity.actionStart(ClassInfoActivity.this, work);
            }
        });

        viewpager.setOnClassPartyTeacherItemClickListener(new StatisticsViewPager.OnClassPartyTeacherItemClickListener() {
            @Override
            public void onItemClick(Party party) {
                PartyTrisActivity.actionStart(ClassInfoActivity.this, party);
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built and inflated on every tap.
                PopupMenu popupMenu = new PopupMenu(ClassInfoActivity.this, settingBtn);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.class_setting, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_class_manager:
                                // Class settings get only the id, not the loaded class group.
                                ClassSettings.actionStart(ClassInfoActivity.this, classId);
                                break;
                            case R.id.menu_class_comeOn:
                                // Passes all class groups and this one, the teacher's name, invite
                                // code and invite count, and the school's class and student
                                // counts.
                                TeacherClassActivity.actionStart(ClassInfoActivity.this,
                                        dataFactory.getClassgrounps(),
                                        classgrounp,
                                        dataFactory.getUser().getRealname(),
                                        dataFactory.getUser().getInviteCode(),
                                        dataFactory.getUser().getInvitenum(),
                                        dataFactory.getSchooluser().getClassnum(),
                                        dataFactory.getSchooluser().getStudentnum());
                                break;
                            default:
                                break;
                        }
                        // Returns false for every item, whether handled or not.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Colors the chosen side's text and indicator with the main color, and grays the other side's
     * text while its indicator turns white.
     */
    private void setIndictor(int i) {
        int mainColor = getResources().getColor(R.color.maincolor);
        int grayColor = getResources().getColor(R.color.textcolor);
        int whiteColor = getResources().getColor(R.color.white);
        if (i == LEFT) {
            leftTitle.setTextColor(mainColor);
            leftIcon.setTextColor(mainColor);
            leftIndictor.setBackgroundColor(mainColor);

            rightTitle.setTextColor(grayColor);
            rightIcon.setTextColor(grayColor);
            rightIndictor.setBackgroundColor(whiteColor);
        }
        if (i == RIGHT) {
            leftTitle.setTextColor(grayColor);
            leftIcon.setTextColor(grayColor);
            leftIndictor.setBackgroundColor(whiteColor);

            rightTitle.setTextColor(mainColor);
            rightIcon.setTextColor(mainColor);
            rightIndictor.setBackgroundColor(mainColor);
        }
    }

    @Override
    public void actionFailed(Object info) {
        // The info is ignored; every failure shows the same toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ClassInfoActivity.this,
                        "数据获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void actionSuc(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only WorkEvent results are handled; other success info does nothing.
                if (info instanceof WorkEvent) {
                    // After a work is deleted, work data is reloaded, every local work equal to
                    // the deleted one is removed, and the pager gets a copy of the trimmed list.
                    InitDataEvent initDataEvent = new InitDataEvent(InitDataEvent.INIT_WORK_DATA);
                    EventBus.getDefault().post(initDataEvent);
                    WorkEvent workEvent = (WorkEvent) info;
                    Iterator<Work> iterator = works.iterator();
                    while (iterator.hasNext()) {
                        Work work = iterator.next();
                        if (workEvent.getWork().equals(work)) {
                            iterator.remove();
                        }
                    }
                    viewpager.refreshTeacherWorks(new ArrayList<>(works));
                    // unLoading on the event runs last, after the refresh.
                    workEvent.unLoading();
                }
            }
        });
    }

    /**
     * 删除作业后刷新当前班群作业列表
     */
    @Subscribe
    public void onTaskDeleteEvent(TaskEvent event) {
        // Acts only on type 1 events that name this activity and carry a party; others are
        // skipped.
        if (event.getContext() == this && event.getType() == 1 && event.getParty() != null) {
            // The loading dialog is hidden again on both the success and failure paths.
            loadingDialog.show();
            final Party party = event.getParty();
            // Both callbacks hand off to helpers that switch to the UI thread before touching
            // views.
            TaskNetConnect.delParty(DataFactory.getInstance().getKey(), party.getId(), new GsonResolver.OnSuccessListener() {
                @Override
                public void success() {
                    onDelPartySuccess(party);
                }
            }, new GsonResolver.OnFailListener() {
                @Override
                public void fail() {
                    onDelPartyFail();
                }
            });
        }
    }

    private void onDelPartySuccess(final Party party) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Removal uses equals; if the party is not in the list, the list is unchanged but
                // is still refreshed. The saved list holds copies, so it is matched by id.
                parties.remove(party);
                Iterator<Party> saved = DataFactory.getInstance().getParties().iterator();
                while (saved.hasNext()) {
                    if (saved.next().getId() == party.getId()) {
                        saved.remove();
                    }
                }
                // The pager gets the live parties list, whereas actionSuc passes a copy of works.
                viewpager.refreshTeacherPartys(parties);
                loadingDialog.miss();
            }
        });
    }

    private void onDelPartyFail() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toastu.show(ClassInfoActivity.this, "删除作业失败");
                loadingDialog.miss();
            }
        });
    }

}
