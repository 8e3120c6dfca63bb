/*
 * Shows a student's check-in calendar and, below it, one card describing the chosen day's study.
 * actionStart packs the student, key, sign list and day number into the Intent, and initData reads
 * them back. The calendar pager is filled with the signs, and today's card is requested first.
 * Each later date change, from a calendar cell event or the back-to-today link, reruns
 * getCardDataAndShow. It fetches that date's work days over HTTP and, on the UI thread, replaces
 * the container's single child with one of three card types. workSigns decides whether a date
 * counts as signed.
 */
package com.syvaria.dakasharelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.event.CellClickEvent;
import com.syvaria.dakasharelibrary.view.daka.CalendarPager;
import com.syvaria.dakasharelibrary.view.daka.DakaCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaNoWorkCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaWorkCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

/**
 * 查看打卡
 */
public class SeeDakaActivity extends BaseActivity {
    private ImageView backBtn;

    private Student student;
    private String studentName;
    private int studentid;
    private String key;
    /**
     * Replaced by the list from the Intent extras in initData and only read afterwards, to test
     * whether a date was signed.
     */
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    /**
     * Overwritten by every successful card request, so it always holds the most recently fetched
     * date's work days.
     */
    private ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();
    /**
     * Read from the "daynum" extra, or -1 if it is absent, and passed unchanged to whichever card
     * is built.
     */
    private int dayNum;
    private int dayExerciseNum;//当天训练数

    //日历
    private AutoLinearLayout calendarLayout;
    private CalendarPager calendarPager;
    private IconText leftIcon;
    private IconText rightIcon;
    private TextView goTodayText;
    private AutoFrameLayout frameContainer;//承载打卡内容卡片的布局
    //承载内容卡片
    private NoDakaNoWorkCard noDakaNoWorkCard;//未打卡未学习
    private NoDakaWorkCard noDakaWorkCard;//未打卡已学习
    private DakaCard dakaCard;//打卡已学习

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that any Fresco drawee views in the layout can inflate.
        Fresco.initialize(this);
        setContentView(R.layout.activity_see_daka);
        // Views are found first and extras read second, because setDataAndShow needs both;
        // listeners are attached last.
        initView();
        initData();
        setDataAndShow();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the calendar area when the screen comes back to the foreground.
        calendarLayout.postInvalidate();
    }

    /***
     * 打开界面
     */
    public static void actionStart(Context context, String key, ArrayList<WorkSign> signs, Student student, int dayNum) {
        // All four references must be non-null, or nothing starts and only a toast appears; dayNum
        // is a primitive and is not checked.
        if (context != null && key != null && signs != null && student != null) {
            Intent intent = new Intent(context, SeeDakaActivity.class);
            intent.putExtra("key", key);
            // The list goes in as a Serializable extra under the same key that initData reads
            // back.
            intent.putExtra("worksigns", signs);
            intent.putExtra("student", student);
            intent.putExtra("daynum", dayNum);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "数据获取错误，请稍候", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        //日历
        backBtn = (ImageView) findViewById(R.id.activity_daka_back_btn);
        calendarLayout = (AutoLinearLayout) findViewById(R.id.calendar_layout);
        calendarPager = (CalendarPager) findViewById(R.id.calendar_pager);
        leftIcon = (IconText) findViewById(R.id.activity_daka_angle_left_icon);
        rightIcon = (IconText) findViewById(R.id.activity_daka_angle_right_icon);
        //内容卡片容器
        frameContainer = (AutoFrameLayout) findViewById(R.id.activity_daka_framelayout_container);
        //回到今天
        goTodayText = (TextView) findViewById(R.id.activity_daka_go_today_text);
        // Hidden at start because the first card shown is always today's.
        goTodayText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Assumes the "student" extra is present; actionStart never starts the screen without it.
        student = (Student) getIntent().getSerializableExtra("student");
        studentName = student.getRealname();
        studentid = student.getId();
        key = getIntent().getStringExtra("key");
        workSigns = (ArrayList<WorkSign>) getIntent().getSerializableExtra("worksigns");
        dayNum = getIntent().getIntExtra("daynum", -1);
    }

    /***
     * 初始化打开数据和显示到view
     */
    private void setDataAndShow() {
        // The pager gets the sign list to mark signed days, then is linked to the two arrow icons.
        calendarPager.initDataAndShow(workSigns);
        calendarPager.initLeftRightIcon(leftIcon, rightIcon);
        String today = DateFormat.yearMonthDay(new Date().getTime());
        getCardDataAndShow(today);
    }

    /***
     * 从服务端获取卡片的数据，并且绑定给卡片
     */
    private void getCardDataAndShow(final String sDate) {
        // A null date does nothing. Otherwise the request path is student/{id}/date/{sDate}/days
        // with the key as a parameter. The callback runs off the main thread, so all view work is
        // posted with runOnUiThread.
        if (sDate != null) {
            Date today = new Date();
            // The back-to-today link is visible only while a day other than today is shown; both
            // sides come from the same formatter.
            if (sDate.equals(DateFormat.yearMonthDay(today.getTime()))) {
                goTodayText.setVisibility(View.INVISIBLE);
            } else {
                goTodayText.setVisibility(View.VISIBLE);
            }
            //获取数据
            OkHttpHandler.get()
                    .url("https://app.sample.example/ApiService")
                    .tier("student")
                    .tier(studentid)
                    .tier("date")
                    .tier(sDate)
                    .tier("days")
                    .addParam("key", key)
                    .build().execute(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure only logs, and the card already shown stays in place.
                    LogUtil.log("getCardDataAndShow onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Reading the body consumes it; parsing happens here, before switching to
                        // the UI thread.
                        String body = response.body().string();
                        final ArrayList<StudentWorkDay> days = JsonResponseUtil.studentWorkDay(body);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Picks the card. With a non-empty list, DakaCard is chosen if the
                                // date was signed and NoDakaWorkCard if not. A null or empty list
                                // gives NoDakaNoWorkCard with an exercise count of 0.
                                studentWorkDays = days;
                                if (studentWorkDays != null && studentWorkDays.size() != 0) {
                                    if (isSelectedHadSign(sDate)) {
                                        //打卡已学习的卡片
                                        dakaCard = new DakaCard(SeeDakaActivity.this, null);
                                        dakaCard.init(studentWorkDays, dayNum, getDayExerciseNum(studentWorkDays),studentName);
                                        // Clearing first keeps exactly one card in the container;
                                        // without it each date change would stack another card.
                                        if (frameContainer.getChildCount() > 0) {
                                            frameContainer.removeAllViews();
                                        }
                                        frameContainer.addView(dakaCard);
                                    } else {
                                        //未打卡已学习的卡片
                                        noDakaWorkCard = new NoDakaWorkCard(SeeDakaActivity.this, null);
                                        noDakaWorkCard.init(studentWorkDays, dayNum, getDayExerciseNum(studentWorkDays),studentName);
                                        if (frameContainer.getChildCount() > 0) {
                                            frameContainer.removeAllViews();
                                        }
                                        frameContainer.addView(noDakaWorkCard);
                                    }
                                } else {
                                    //未打卡未学习的卡片
                                    noDakaNoWorkCard = new NoDakaNoWorkCard(SeeDakaActivity.this, null);
                                    noDakaNoWorkCard.init(dayNum, 0,studentName);
                                    if (frameContainer.getChildCount() > 0) {
                                        frameContainer.removeAllViews();
                                    }
                                    frameContainer.addView(noDakaNoWorkCard);
                                }
                            }
                        });
                    } else {
                        LogUtil.log("getCardDataAndShow onResponse");
                        // An unsuccessful response is closed unread and the screen is left
                        // unchanged.
                        response.close();
                    }
                }
            });
        }
    }

    /***
     * 判断所选日期是否打过卡
     */
    private boolean isSelectedHadSign(String selectDate) {
        // Linear scan that matches only when a record's createdate equals selectDate exactly, so
        // both must use the same date text format.
        boolean hadSign = false;
        for (WorkSign ws : workSigns) {
            if (ws.getCreatedate().equals(selectDate)) {
                hadSign = true;
                break;
            }
        }
        return hadSign;
    }

    /***
     * 获取一天的训练量
     */
    private int getDayExerciseNum(ArrayList<StudentWorkDay> studentWorkDays) {
        // Adds up each day's exercise count, for example 3 + 4 = 7. Any exception, such as a day
        // with no getDay object, turns the whole total into 0 rather than a partial sum.
        int num;
        try {
            num = 0;
            for (StudentWorkDay swd : studentWorkDays) {
                num = num + swd.getDay().getExercisenum();
            }
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }

    /***
     * 事件总线，得到用户点击的日期
     */
    @Subscribe
    public void onCellClickEvent(CellClickEvent event) {
        // Converts the clicked Date to the same day string that the sign records use, then reloads
        // the card for it.
        Date clickDate = event.getDate();
        String dateString = DateFormat.yearMonthDay(clickDate.getTime());
        getCardDataAndShow(dateString);
    }

    @Override
    protected void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeeDakaActivity.this.finish();
            }
        });
        //日历左箭头
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page.
                if (calendarPager.getCurrentItem() != 0) {
                    calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
                }
            }
        });
        //日历右箭头
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page the adapter reports.
                if (calendarPager.getCurrentItem() != calendarPager.getAdapter().getCount() - 1) {
                    calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
                }
            }
        });
        //回到今天
        goTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the page at index CalendarPager.SIZE and hides the link. It then posts
                // a CellClickEvent for now, the event type that onCellClickEvent consumes to load
                // today's card, and highlights today.
                calendarPager.setCurrentItem(CalendarPager.SIZE);
                goTodayText.setVisibility(View.INVISIBLE);
                Date today = new Date();
                EventBus.getDefault().post(new CellClickEvent(today));
                calendarPager.activeToday();
            }
        });
    }
}
