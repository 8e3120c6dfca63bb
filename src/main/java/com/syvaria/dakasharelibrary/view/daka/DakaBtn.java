/*
 * Shows a sign-in button for one student work day and keeps it in step with the student's sign
 * records on the server. initDakaDataAndShowState must be called first: it stores the ids, key and
 * user, fetches the sign list and reveals the button with a label chosen by showDakaBtnState. A
 * tap on a work day that is today and not yet signed goes through postDaka and then
 * getDakaDataAndActionStart, which refetches the signs and opens DakaActivity as a first sign-in.
 * Other taps open DakaActivity directly. Every network callback returns to the UI thread through
 * runOnUiThread, which requires the view's context to be an Activity.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvaria.dakasharelibrary.DakaActivity;
import com.syvaria.dakasharelibrary.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Bean.StudentWorkDay;
import privanor.Bean.User;
import privanor.Bean.WorkSign;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class DakaBtn extends LinearLayout {



    /**
     * workid, dayid, studentid, key and user are zero or null until initDakaDataAndShowState runs,
     * and clicks before that use those defaults.
     */
    private StudentWorkDay studentWorkDay;
    private Button daka;
    private int workid;
    private int dayid;
    private int studentid;
    private String key;
    private User user;
    private int dayExecerciseNum;
    private int dayNum;
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    private ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();
    private LoadingDialog loadingDialog;



    public DakaBtn(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.daka_btn, this);
        daka = (Button)findViewById(R.id.daka_btn_daka);
        // The button stays hidden until the first fetch answers, so a tap cannot arrive before the
        // state is known.
        daka.setVisibility(GONE);
        initListener();
        // Casting the context to Activity makes inflating this view from a non-Activity context
        // throw.
        loadingDialog = new LoadingDialog((Activity)getContext());
    }

    /**
     * 用户打卡的状态和相关数据
     */
    public void initDakaDataAndShowState(StudentWorkDay studentWorkDay, int workid, int dayid, int studentid, String key, User user) {
        loadingShow();
        this.studentWorkDay = studentWorkDay;
        this.workid = workid;
        this.dayid = dayid;
        this.studentid = studentid;
        this.key = key;
        this.user = user;

        OkHttpHandler.get().url("https://app.example/ApiService").tier("signin").tier("work").tier("student").tier(String.valueOf(studentid)).addParam("key", key).build().execute(new SucCallBack() {
            @Override
            public void Do(final String data) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the response cannot be parsed into a list, the plain "sign in" label
                        // is shown without checking the date or existing signs.
                        ArrayList<WorkSign> datas = JsonResponseUtil.workSigns(data);
                        if (datas != null) {
                            // The list is cleared and refilled rather than replaced, so the same
                            // ArrayList object later goes to DakaActivity.
                            if (workSigns != null && workSigns.size() > 0) {
                                workSigns.clear();
                            }
                            workSigns.addAll(datas);
                            dayNum = JsonResponseUtil.dayNum(data);
                            dayExecerciseNum = JsonResponseUtil.dayExerciseNum(data);
                            showDakaBtnState();
                        } else {
                            showDakaBtn();
                            daka.setText("打卡");
                            daka.setBackground(getResources().getDrawable(R.drawable.daka_bg_adaptation));
                        }
                        loadingMiss();
                    }
                });
            }
        });
    }

    /**
     * Chooses the label: a work day that is today shows "signed" or "sign in" depending on isDaka.
     * Any other day shows "sign-in details".
     */
    private void showDakaBtnState() {
        showDakaBtn();
        if(isToday()) {
            if(isDaka()) {
                yidakaTextAndBg();
            } else {
                dakaTextAndBg();
            }
        } else {
            daka.setText("打卡详情");
            daka.setBackground(getResources().getDrawable(R.drawable.daka_bg_adaptation));
        }
    }

    private void yidakaTextAndBg() {
        daka.setText("已打卡");
        daka.setBackground(getResources().getDrawable(R.drawable.daka_bg_adaptation_yi));
    }
    private void dakaTextAndBg() {
        daka.setText("打卡");
        daka.setBackground(getResources().getDrawable(R.drawable.daka_bg_adaptation));
    }
    private void weidakaTextAndBg() {
        daka.setText("未打卡");
        daka.setBackground(getResources().getDrawable(R.drawable.daka_bg_adaptation_wei));
    }

    private void showDakaBtn() {
        daka.setVisibility(VISIBLE);
    }

    /**
     * The same three cases as showDakaBtnState decide the action, so the label and the tap result
     * agree while workSigns is unchanged.
     */
    private void initListener() {
        daka.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isToday()) {
                    if(isDaka()) {
                        LogUtil.log("今天打卡过");
                        actionStart(false,true);
                    } else {
                        LogUtil.log("今天打卡");
                        postDaka();
                    }
                } else {
                    LogUtil.log("非今天");
                    actionStart(false,false);
                }
            }
        });
    }

    /**
     * Posts to .../student/{studentid}/work/{workid}/day/{dayid} with the key as a parameter. The
     * loading dialog stays up until one of the callbacks dismisses it.
     */
    private void postDaka() {
        loadingShow();
        OkHttpHandler.post().url("https://app.example/ApiService")
                .tier("signin")
                .tier("work")
                .tier("student")
                .tier(String.valueOf(studentid))
                .tier("work")
                .tier(String.valueOf(workid))
                .tier("day")
                .tier(String.valueOf(dayid))
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(),"数据获取失败 请稍候重试一次",Toast.LENGTH_SHORT).show();
                                loadingMiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A successful status counts as done and refetches the sign list; any other
                        // status is handled as a failure.
                        boolean ok = response.isSuccessful();
                        // Only the status is used, so the body is closed at once. response.code()
                        // stays readable after close.
                        response.close();
                        if (!ok) {
                            // Routing a bad status through onFailure gives the user the same toast
                            // and dismisses the loading dialog.
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        getDakaDataAndActionStart();
                    }
                });
    }

    /**
     * Refetches the signs so DakaActivity receives a list that includes the new sign. If parsing
     * fails, the activity is not opened but the dialog is still dismissed.
     */
    private void getDakaDataAndActionStart() {
        OkHttpHandler.get().url("https://app.example/ApiService").tier("signin").tier("work").tier("student").tier(String.valueOf(studentid)).addParam("key", key).build().execute(new SucCallBack() {
            @Override
            public void Do(final String data) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<WorkSign> datas = JsonResponseUtil.workSigns(data);
                        if (datas != null) {
                            if (workSigns != null && workSigns.size() > 0) {
                                workSigns.clear();
                            }
                            workSigns.addAll(datas);
                            dayNum = JsonResponseUtil.dayNum(data);
                            dayExecerciseNum = JsonResponseUtil.dayExerciseNum(data);
                            actionStart(true,true);
                        }
                        loadingMiss();
                    }
                });
            }
        });
    }


    /**
     * Each record's key uses this view's studentid rather than one from the record, so the match
     * rests on workid and dayid alone. For example, workid 3, dayid 5 and studentid 9 give
     * "3_5_9", and any sign with workid 3 and dayid 5 also gives "3_5_9".
     */
    private boolean isDaka() {
        String work_day_student = workid + "_" + dayid + "_" + studentid;
        ArrayList<String> workSignKeys = new ArrayList<String>();
        for(WorkSign workSign : workSigns) {
            workSignKeys.add(workSign.getWorkid() + "_" + workSign.getDayid() + "_" + studentid);
        }

        for(int i=0;i<workSignKeys.size();i++) {
            if(workSignKeys.get(i).equals(work_day_student)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares calendar days as yyyy-MM-dd strings in the device's default time zone. With no
     * studentWorkDay, the result is false.
     */
    private boolean isToday() {
        if(studentWorkDay != null) {
            Date today = new Date();
            Date work = new Date(studentWorkDay.getSubmittime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String todayStr = sdf.format(today);
            String workStr = sdf.format(work);
            if(todayStr.equals(workStr)) {
                return true;
            }
        }
        return false;
    }



    /**
     * isFirst is true only after a fresh sign-in. Without a user, which initDakaDataAndShowState
     * supplies, only a toast is shown.
     */
    private void actionStart(boolean isFirst,boolean isToday) {
        if(user != null)
            DakaActivity.actionStart(getContext(),studentWorkDay, key,workSigns,dayNum,dayExecerciseNum,user.getRealname(),isFirst,isToday);
        else {
            Toast.makeText(getContext(),"数据还没有准备好 请稍后",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The loading dialog methods check for null, so a missing dialog is skipped rather than
     * causing an error.
     */
    private void loadingShow() {
        if(loadingDialog != null)
            loadingDialog.show();
    }
    private void loadingMiss() {
        if(loadingDialog != null)
            loadingDialog.miss();
    }




}
