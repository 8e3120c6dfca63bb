/*
 * Daily sign-in screen. It loads the student's sign records, builds a calendar tab and a rules
 * tab, and shows the consecutive-day streak as three digits and the sign-in head count as five.
 * initData's request fills workSigns. Then, on the UI thread, it builds the fragments, marks today
 * as signed if a record for today exists, computes the streak and draws both counters. The sign
 * button sends a request guarded by isSign and isSigning; on success it appends a local record and
 * bumps both counters instead of reloading. Share taps build views from workSigns and pass them
 * with the streak to ShareUtil.
 */
package com.syvaria.dakasharelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.syvaria.dakasharelibrary.view.util.ShareViewUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.WorkSign;
import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

/**
 * 签到页面
 */
public class SignActivity extends BaseActivity {
    private static final String RENSHU = "renshu";
    private TextView lianxuOne;//连续签到天数，3个TextView，分别是个位、十位、百位
    private TextView lianxuTen;
    private TextView lianxuHundred;
    private TextView signBtn;//签到
    private TabGroupsView tabGroupsView;//日历、奖励规则tab栏
    private TextView renshuTenThousand;//签到人数，5个TextView，分别是万位到个位
    private TextView renshuThousand;
    private TextView renshuHundred;
    private TextView renshuTen;
    private TextView renshuOne;
    private LeftRightHideTopTabPager tabPager;
    private IconText topShareBtn;//分享按钮
    private SignCalendarFragment calendarFragment;
    private SignRuleFragment ruleFragment;
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    private int studentid;
    private String key;
    /**
     * Read from the extra, or -1 if it is absent; raised by one after a successful sign-in.
     */
    private int renshuDayNum;
    /**
     * Starts at 0 and is only ever increased, so initLianxuDay must run just once per load.
     */
    private int lianxuDayNum;
    private boolean isSign = false;//今天是否签到
    /**
     * Volatile because it is set on the main thread and cleared on the HTTP callback thread. After
     * a success it stays true, and isSign then blocks further taps.
     */
    private volatile boolean isSigning = false;//签到请求进行中


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // initData runs before initView, yet its UI work is still safe. The Runnable is posted
        // from a background thread onto the main queue, so it runs only after onCreate returns,
        // when initView has already assigned the views.
        initData();
        initView();
        initListener();
    }

    /**
     * 启动界面
     *
     * @param context    上下文对象
     * @param studentid  学生id
     * @param key        key
     * @param renshuDays 人数
     */
    public static void actionStart(Context context, int studentid, String key, int renshuDays) {
        // No null checks here; missing extras fall back to -1 for the ints.
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("studentid", studentid);
        intent.putExtra("key", key);
        intent.putExtra(RENSHU, renshuDays);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        lianxuHundred = (TextView) findViewById(R.id.activity_sign_lianxu_hundred_text);
        lianxuTen = (TextView) findViewById(R.id.activity_sign_lianxu_ten_text);
        lianxuOne = (TextView) findViewById(R.id.activity_sign_lianxu_one_text);
        signBtn = (TextView) findViewById(R.id.activity_sign_sign_btn);
        tabGroupsView = (TabGroupsView) findViewById(R.id.sign_tab_group);
        renshuTenThousand = (TextView) findViewById(R.id.activity_sign_renshu_ten_thousand_text);
        renshuThousand = (TextView) findViewById(R.id.activity_sign_renshu_thousand_text);
        renshuHundred = (TextView) findViewById(R.id.activity_sign_renshu_hundred_text);
        renshuTen = (TextView) findViewById(R.id.activity_sign_renshu_ten_text);
        renshuOne = (TextView) findViewById(R.id.activity_sign_renshu_one_text);
        tabPager = (LeftRightHideTopTabPager) findViewById(R.id.activity_sign_tab_pager);
        topShareBtn = (IconText) findViewById(R.id.activity_sign_top_share_btn);
    }

    @Override
    protected void initData() {
        studentid = getIntent().getIntExtra("studentid", -1);
        key = getIntent().getStringExtra("key");
        renshuDayNum = getIntent().getIntExtra(RENSHU, -1);
        //获取签到数据
        OkHttpHandler.get()
                .url("https://app.sample.example/ApiService")
                .tier("signin")
                .tier("day")
                .tier("student")
                .tier(String.valueOf(studentid))
                .addParam("key", key)
                .build().execute(new SucCallBack() {
            // Do gets the response text as data; parsing happens here, before switching to the UI
            // thread.
            @Override
            public void Do(String data) {
                LogUtil.log("签到数据" + data);
                workSigns = JsonResponseUtil.workSigns(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calendarFragment = SignCalendarFragment.newInstance(workSigns);
                        ruleFragment = new SignRuleFragment();
                        tabPager.initPager(calendarFragment, ruleFragment, getSupportFragmentManager());
                        tabGroupsView.setDataAndShow(tabPager.getContentPager(), "签到日历", "奖励规则");
                        // The calendar tab starts selected.
                        tabGroupsView.activeTab(0);
                        // hadSign may run once for each record dated today; it only sets a flag
                        // and the button's look, so repeats do no harm.
                        for (WorkSign w : workSigns) {
                            if (w.getCreatedate().equals(DateFormat.yearMonthDay(System.currentTimeMillis()))) {
                                hadSign();
                            }
                        }
                        // The streak and the head count are drawn after the today check.
                        initLianxuDay();
                        initRenshuData(renshuDayNum);
                    }
                });
            }
        });
    }

    /***
     * 初始化连续签到天数
     */
    private void initLianxuDay() {
        // Sorts the shared list in place, newest createtime first, so the walk below meets dates
        // in descending order.
        Collections.sort(workSigns, new Comparator<WorkSign>() {
            @Override
            public int compare(WorkSign lhs, WorkSign rhs) {
                return rhs.getCreatetime().compareTo(lhs.getCreatetime());
            }
        });
        //今天已签到则计入连续签到天数
        if (workSigns.size() > 0) {
            if (workSigns.get(0).getCreatedate().equals(DateFormat.yearMonthDay(System.currentTimeMillis()))) {
                lianxuDayNum++;
            }
        }
        //第一步，获取昨天的日期
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // The target date is held as yyyy-MM-dd text and compared with each record's createdate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = sdf.format(calendar.getTime());
        //第二步，判断从昨天起往前连续签到了多少天
        for (int i = 0; i < workSigns.size(); i++) {
            if (workSigns.get(i).getCreatedate().equals(yesterday)) {
                lianxuDayNum++;
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                yesterday = sdf.format(calendar.getTime());
            }
        }
        //将计算得到的数据初始化到TextView上
        initLianxuData(lianxuDayNum);
    }

    @Override
    protected void initListener() {
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already signed shows a toast; a request in flight ignores the tap; otherwise a
                // request is sent.
                if (isSign) {
                    Toast.makeText(SignActivity.this, "今天已签到", Toast.LENGTH_SHORT).show();
                } else if (!isSigning) {
                    isSigning = true;
                    //发起签到请求
                    OkHttpHandler.post()
                            .url("https://app.sample.example/ApiService")
                            .tier("signin")
                            .tier("day")
                            .tier("student")
                            .tier(String.valueOf(studentid))
                            .addParam("key", key)
                            .build().execute(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogUtil.log("签到失败！");
                            isSigning = false;
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response is closed before branching; its body is never read.
                            boolean success = response.isSuccessful();
                            response.close();
                            if (!success) {
                                isSigning = false;
                                return;
                            }
                            //发签到事件
                            EventBus.getDefault().post(BehaviorEvent.DAYSIGN);
                            // The local update runs only for a successful response. A
                            // transport failure only logs.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds a local record for now instead of refetching. Adding
                                    // one to the streak is consistent, because isSign false means
                                    // no record for today was counted earlier.
                                    WorkSign workSign = new WorkSign();
                                    workSign.setCreatetime(System.currentTimeMillis());
                                    workSign.setCreatedate(DateFormat.yearMonthDay(System.currentTimeMillis()));
                                    workSigns.add(workSign);
                                    lianxuDayNum++;
                                    renshuDayNum++;
                                    // Null if the initial load has not finished yet.
                                    if (calendarFragment != null) {
                                        calendarFragment.activeToday();
                                    }
                                    hadSign();
                                    initLianxuData(lianxuDayNum);
                                    initRenshuData(renshuDayNum);
                                }
                            });
                        }
                    });
                }
            }
        });
        topShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<View> views = ShareViewUtil.initSignViewsByArgs(SignActivity.this, workSigns);
                    ShareUtil shareUtil = new ShareUtil();
                    // Passes the streak and the record count multiplied by five.
                    shareUtil.shareDaySign(SignActivity.this, views, lianxuDayNum, workSigns.size() * 5);
                } catch (Exception e) {
                    // Any exception while building the share views is printed and nothing is
                    // shared.
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 签到过后更新数据
     */
    private void hadSign() {
        isSign = true;
        signBtn.setBackground(getResources().getDrawable(R.drawable.sign_btn_gray_bg));
        signBtn.setText(getResources().getString(R.string.had_sign));
    }

    /***
     * 初始化最上面连续签到天数
     */
    private void initLianxuData(int lianxuNum) {
        // Left-pads the count with zeros to three characters. The loop bound reads stringBuilder,
        // whose length stays fixed inside the loop. For example, 7 becomes "007" and 42 becomes
        // "042"; values from 0 to 999 fill the three boxes exactly.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(lianxuNum));
        StringBuilder temp = new StringBuilder();
        if (stringBuilder.length() < 3) {
            for (int i = 0; i < 3 - stringBuilder.length(); i++) {
                temp.append("0");
            }
            stringBuilder = temp.append(stringBuilder);
        }
        char[] nums = stringBuilder.toString().toCharArray();
        setLianxuDataToView(nums[0], nums[1], nums[2]);
    }

    private void setLianxuDataToView(char hundred, char ten, char one) {
        lianxuHundred.setText(String.valueOf(hundred));
        lianxuTen.setText(String.valueOf(ten));
        lianxuOne.setText(String.valueOf(one));
    }

    /***
     * 初始化签到人数
     */
    private void initRenshuData(int renshuNum) {
        // Same padding to five characters, for example 12 becomes "00012"; it expects a value from
        // 0 to 99999.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(renshuNum));
        StringBuilder temp = new StringBuilder();
        if (stringBuilder.length() < 5) {
            for (int i = 0; i < 5 - stringBuilder.length(); i++) {
                temp.append("0");
            }
            stringBuilder = temp.append(stringBuilder);
        }
        char[] nums = stringBuilder.toString().toCharArray();
        setRenshuDataToView(nums[0], nums[1], nums[2], nums[3], nums[4]);
    }

    private void setRenshuDataToView(char tenThousand, char thousand, char hundred, char ten, char one) {
        renshuTenThousand.setText(String.valueOf(tenThousand));
        renshuThousand.setText(String.valueOf(thousand));
        renshuHundred.setText(String.valueOf(hundred));
        renshuTen.setText(String.valueOf(ten));
        renshuOne.setText(String.valueOf(one));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the inherited nowActivity field to this screen, then forwards the result to the
        // share SDK so it can finish its flow.
        nowActivity = this;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onShare(ShareEvent event) {
        // After the base handling, a non-null share event is reported as a SIGNIN_SHARE behavior
        // event.
        super.onShare(event);
        if (event != null) {
            EventBus.getDefault().post(BehaviorEvent.SIGNIN_SHARE);
        }
    }

}
