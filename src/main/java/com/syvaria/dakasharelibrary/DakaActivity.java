/*
 * Shows a student's check-in calendar and a card for the chosen day. actionStart packs the student
 * record, key, sign list, day counts, name and two flags into the Intent, and onCreate reads them
 * back in initData. It then fills the CalendarPager and shows either today's card or, for other
 * days, fetches that day's work records over HTTP and picks a card by whether a sign exists for
 * that date. Calendar cell taps arrive as CellClickEvent through EventBus and repeat the same
 * choice. Photo results from onActivityResult and onCropPhoto are forwarded to todayCard.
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
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.event.CellClickEvent;
import com.syvaria.dakasharelibrary.view.daka.CalendarPager;
import com.syvaria.dakasharelibrary.view.daka.DakaCard;
import com.syvaria.dakasharelibrary.view.daka.DakaTodayCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaNoWorkCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaWorkCard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ResourceEvent;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;
import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.PathUtil;
import privanor.Util.data.DateFormat;
import privanor.Util.data.SortUtil;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.IconText;

/**
 *实现打卡
 */

public class DakaActivity extends BaseActivity {


    /**
     * Request code matched in onActivityResult.
     */
    private static final int CHECK_PHOTO = 3;
    private DakaTodayCard todayCard;
    private AutoFrameLayout frameContainer;
    private CalendarPager calendarPager;
    /**
     * Intent extra keys shared by actionStart and initData; the other extras use inline literal
     * keys, which must match in both methods.
     */
    private static final String ISFIRST = "isfirst";
    private static final String ISTODAY = "istoday";
    /**
     * Read from the intent and cleared after the first onResume, so the WORKSIGN behavior event is
     * posted at most once per activity instance.
     */
    private boolean isFirst;
    private boolean isToday;
    private IconText leftIcon;
    private IconText rightIcon;
    private TextView goTodayText;
    private ImageView backBtn;
    private DakaCard dakaCard;
    private AutoLinearLayout calendarLayout;

    /**
     * Replaced in initData by the deserialized extra. The calendar, the card choice and
     * isTodaySign all read this same list.
     */
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    /**
     * -1 when the extra is missing, per the defaults in initData; passed unchanged to every card.
     */
    private int dayNum;
    private int dayExerciseNum;
    private StudentWorkDay studentWorkDay;
    private String studentName;
    private String key;
    private AutoFrameLayout gifFrame;
    private NoDakaWorkCard noDakaWorkCard;
    private NoDakaNoWorkCard noDakaNoWorkCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before setContentView, so it is ready before the layout is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_daka);
        // Order matters: views must be found and intent data read before setDataAndShow uses them.
        initView();
        initData();
        setDataAndShow();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        calendarLayout.postInvalidate();
        if(isFirst) {
            EventBus.getDefault().post(BehaviorEvent.WORKSIGN);
            isFirst = false;
        }
    }

    /**
     * StudentWorkDay and the WorkSign list travel as Serializable extras, and initData must read
     * each key back exactly as it is written here.
     */
    public static void actionStart(Context context,
                                   StudentWorkDay studentWorkDay,
                                   String key,
                                   ArrayList<WorkSign> workSigns,
                                   int daynum,
                                   int dayexercise_num,
                                   String studentname,
                                   boolean isFirst,
                                   boolean isToday)
    {
        Intent intent = new Intent(context, DakaActivity.class);
        intent.putExtra("student_work_day", studentWorkDay);
        intent.putExtra("key", key);
        intent.putExtra("worksigns", workSigns);
        intent.putExtra("daynum", daynum);
        intent.putExtra("dayexercisenum", dayexercise_num);
        intent.putExtra("studentname", studentname);
        intent.putExtra(ISFIRST, isFirst);
        intent.putExtra(ISTODAY, isToday);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        backBtn = (ImageView)findViewById(R.id.activity_daka_back_btn);
        calendarLayout = (AutoLinearLayout) findViewById(R.id.calendar_layout);
        gifFrame = (AutoFrameLayout)findViewById(R.id.fragment_work_answer_overview_gif_frame);
        calendarPager = (CalendarPager)findViewById(R.id.calendar_pager);
        leftIcon = (IconText)findViewById(R.id.activity_daka_angle_left_icon);
        rightIcon = (IconText)findViewById(R.id.activity_daka_angle_right_icon);
        frameContainer = (AutoFrameLayout)findViewById(R.id.activity_daka_framelayout_container);
        goTodayText = (TextView)findViewById(R.id.activity_daka_go_today_text);
        // Starts hidden; getCardDataAndShow shows it for any day other than today, and
        // showTodayCard hides it again.
        goTodayText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        studentName = getIntent().getStringExtra("studentname");
        studentWorkDay = (StudentWorkDay) getIntent().getSerializableExtra("student_work_day");
        key = getIntent().getStringExtra("key");
        workSigns = (ArrayList<WorkSign>) getIntent().getSerializableExtra("worksigns");
        dayNum = getIntent().getIntExtra("daynum", -1);
        dayExerciseNum = getIntent().getIntExtra("dayexercisenum", -1);
        isFirst = getIntent().getBooleanExtra(ISFIRST, false);
        isToday = getIntent().getBooleanExtra(ISTODAY, false);
    }

    private void setDataAndShow() {
        //显示日历数据
        calendarPager.initDataAndShow(workSigns);
        calendarPager.initLeftRightIcon(leftIcon,rightIcon);

        if(isToday){
            showTodayCard();
        }else{
            // For a start on another day, the card date is the day of studentWorkDay's submit
            // time. It is formatted by DateFormat.yearMonthDay into the same string form that is
            // compared with WorkSign create dates.
            getCardDataAndShow(DateFormat.yearMonthDay(studentWorkDay.getSubmittime()));
        }
    }

    /**
     * Builds a fresh today card on each call and replaces whatever card the container holds. It
     * hides the go-to-today link because today is now shown. todayCard keeps this latest instance
     * for the photo callbacks.
     */
    private void showTodayCard() {
        todayCard = new DakaTodayCard(this,null);
        todayCard.initDataAndShow(dayNum, dayExerciseNum, workSigns, studentName, studentWorkDay,key);
        if(frameContainer.getChildCount() > 0){
            frameContainer.removeAllViews();
        }
        frameContainer.addView(todayCard);
        if(goTodayText.getVisibility() == View.VISIBLE){
            goTodayText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares time with today's formatted date to toggle the go-to-today link, then requests that
     * date's records for the student, with key as a parameter. The request is asynchronous: the
     * body is parsed on the callback thread and the view work is posted to the UI thread. A null
     * time does nothing.
     */
    private void getCardDataAndShow(final String time) {
        if(time != null){
            Date date = new Date();
            if (time.equals(DateFormat.yearMonthDay(date.getTime()))){
                goTodayText.setVisibility(View.INVISIBLE);
            }else{
                goTodayText.setVisibility(View.VISIBLE);
            }
            // The path is built tier by tier: student, the student id, date, the requested day,
            // then days.
            OkHttpHandler.get().url("https://app.example/ApiService")
                    .tier("student")
                    .tier(studentWorkDay.getStudentid())
                    .tier("date")
                    .tier(time)
                    .tier("days")
                    .addParam("key", key)
                    .build()
                    .execute(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if(response.isSuccessful()) {
                                // Parsed before switching threads, so the UI runnable only touches
                                // the finished list.
                                final ArrayList<StudentWorkDay> studentWorkDays = JsonResponseUtil.studentWorkDay(response.body().string());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // There are three outcomes. Records plus a sign on that
                                        // date show DakaCard. Records without a sign show
                                        // NoDakaWorkCard. No records, or a null parse result, show
                                        // NoDakaNoWorkCard with an exercise count of 0.
                                        if(studentWorkDays != null && studentWorkDays.size() != 0) {
                                            //有学习记录了
                                            //获取当前日期的打卡
                                            boolean hadSign = false;
                                            for (WorkSign sign : workSigns) {
                                                // Matches by string equality against time, which
                                                // comes from DateFormat.yearMonthDay.
                                                if (sign.getCreatedate().equals(time)){
                                                    hadSign = true;
                                                    break;
                                                }
                                            }
                                            if (!hadSign){
                                                noDakaWorkCard = new NoDakaWorkCard(DakaActivity.this,null);
                                                noDakaWorkCard.init(studentWorkDays, dayNum, getDayExerciseNum(studentWorkDays), studentName);
                                                // Every branch clears the container before adding,
                                                // so it holds one card at a time.
                                                if(frameContainer.getChildCount() > 0){
                                                    frameContainer.removeAllViews();
                                                }
                                                frameContainer.addView(noDakaWorkCard);
                                            }else{
                                                dakaCard = new DakaCard(DakaActivity.this,null);
                                                dakaCard.init(studentWorkDays, dayNum, getDayExerciseNum(studentWorkDays), studentName);
                                                if(frameContainer.getChildCount() > 0){
                                                    frameContainer.removeAllViews();
                                                }
                                                frameContainer.addView(dakaCard);
                                            }
                                        }else{
                                            noDakaNoWorkCard = new NoDakaNoWorkCard(DakaActivity.this,null);
                                            noDakaNoWorkCard.init(dayNum, 0, studentName);
                                            if(frameContainer.getChildCount() > 0){
                                                frameContainer.removeAllViews();
                                            }
                                            frameContainer.addView(noDakaNoWorkCard);
                                        }
                                    }
                                });
                            } else {
                                // Unsuccessful responses are closed and the shown card is left
                                // unchanged.
                                response.close();
                            }
                        }
                    });
        }
    }

    /**
     * Sums each record's day exercise count; for example, records with 2 and 3 give 5. Any
     * exception, such as from a null day, resets the total to 0 instead of returning a partial
     * sum.
     */
    private int getDayExerciseNum(ArrayList<StudentWorkDay> studentWorkDays) {
        int num = 0;
        try {
            for (StudentWorkDay studentWorkDay : studentWorkDays) {
                num += studentWorkDay.getDay().getExercisenum();
            }
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }

    @Subscribe
    public void onCellClickEvent(CellClickEvent event){
        // Today, with a sign already made, shows the today card from local data. Any other date,
        // and today without a sign, goes through the network lookup.
        Date date = event.getDate();
        String time = DateFormat.yearMonthDay(date.getTime());
        if (time.equals(DateFormat.yearMonthDay(new Date().getTime())) && isTodaySign()){
            showTodayCard();
        }else{
            getCardDataAndShow(time);
        }
    }

    private boolean isTodaySign() {
        boolean isTodaySign = false;
        // Sorted newest first so that only the first element needs checking against today's date.
        SortUtil.worksign_time_desc(workSigns);
        if(workSigns != null && workSigns.size() > 0){
            WorkSign workSign = workSigns.get(0);
            if (workSign.getCreatedate().equals(DateFormat.yearMonthDay(new Date().getTime()))){
                isTodaySign = true;
            }
        }
        return isTodaySign;
    }

    @Override
    protected void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left paging stops at the first page; right paging, below, stops at the adapter's
                // last page.
                if (calendarPager.getCurrentItem() != 0){
                    calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
                }
            }
        });

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(calendarPager.getCurrentItem() != calendarPager.getAdapter().getCount() - 1) {
                    calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
                }
            }
        });

        goTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager to index CalendarPager.SIZE, then posts a CellClickEvent for now
                // so that onCellClickEvent picks the today card or the lookup.
                calendarPager.setCurrentItem(CalendarPager.SIZE);
                goTodayText.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new CellClickEvent(new Date()));
                calendarPager.activeToday();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed photo deletion goes to today's card. All other results go to the share SDK,
        // with nowActivity set first.
        if(requestCode == CHECK_PHOTO){
            if(resultCode == RESULT_OK){
                // todayCard is only assigned in showTodayCard, so this path relies on today's card
                // having been shown.
                todayCard.checkPhoto();
            }
        }else {
            BaseActivity.nowActivity=this;
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onShare(ShareEvent event) {
        super.onShare(event);
        // Posts the share behavior only for non-null events, after the base class has handled the
        // event.
        if(event != null){
            EventBus.getDefault().post(BehaviorEvent.WORK_DAKA_SHARE);
        }
    }

    @Override
    protected void onCropPhoto(File file) {
        super.onCropPhoto(file);
            // Like the photo check, this relies on todayCard having been created by showTodayCard.
            todayCard.cropPhoto(file);
    }

    @Subscribe
    public void onResourceEvent(final ResourceEvent resourceEvent){
        // The event may be delivered off the UI thread, so the toast is posted to it. Only
        // UPLOAD_DAKA events produce a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(resourceEvent.getType() == ResourceEvent.UPLOAD_DAKA){
                    Toast.makeText(DakaActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PathUtil's temporary files once the activity is destroyed.
        PathUtil.clearTempFiles();
    }


}
