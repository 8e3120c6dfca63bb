/*
 * Lets the user choose a start time, an end time and a minimum number of check-ins per week, then
 * returns them to the calling activity. actionStart starts this screen for a result. initData
 * reads the three extras, and initView creates both pickers before initListener attaches their
 * selection callbacks. A picked date replaces the stored one only if the picker's checks accept
 * it. Complete validates the pair, puts the dates and the selected count into the result with code
 * FinalData.PARTY_TIME, and finishes.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.Util.FinalData;
import privanor.Util.data.DateFormat;
import privanor.customview.RoundCircleContainer;
import privanor.customview.time.MyTimePickerView;

/*
    for Task time setting
 */
public class TaskTimeSettingActivity extends BaseActivity {

    @Bind(R.id.round_circle_container)
    RoundCircleContainer roundCircleContainer;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;

    @Bind(R.id.ll_start_time)
    AutoLinearLayout llStartTime;

    @Bind(R.id.tv_end_time)
    TextView tvEndTime;

    @Bind(R.id.ll_end_time)
    AutoLinearLayout llEndTime;

    @Bind(R.id.tv_complete)
    TextView tvComplete;

    /**
     * These are the options handed to roundCircleContainer: "不限" followed by counts 2 to 7.
     */
    private String[] circleData = {"不限", "2", "3", "4", "5", "6", "7"};
    private MyTimePickerView startTimePickerView; //时间选择器
    private MyTimePickerView endTimePickerView; //时间选择器

    private Date startDate; //开始时间
    private Date endDate; //结束时间

    // 每周最少打卡次数
    private String mindaka = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_time_setting);
        ButterKnife.bind(this);

        initData();
        initView();
        setDataToView();
        initListener();
    }


    /*
        for minni circle and time initial
     */
    public static void actionStart(Context context, Date startTime,Date endTime,String mindaka) {
        Intent intent = new Intent(context, TaskTimeSettingActivity.class);
        intent.putExtra("starttime", startTime);
        intent.putExtra("endtime", endTime);
        intent.putExtra("mindaka",mindaka);

        // The cast requires context to be an Activity, because the result must come back through
        // startActivityForResult.
        Activity activity = (Activity) context;
        // Request code 0. The caller tells the result apart by the result code
        // FinalData.PARTY_TIME.
        activity.startActivityForResult(intent,0);
    }

    @Override
    protected void initData() {
        startDate = (Date)getIntent().getSerializableExtra("starttime");
        endDate = (Date)getIntent().getSerializableExtra("endtime");
        mindaka = getIntent().getStringExtra("mindaka");
    }

    @Override
    protected void initView() {
        // Both pickers must exist before initListener runs, because it attaches listeners to them
        // directly.
        startTimePickerView = new MyTimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        endTimePickerView = new MyTimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
    }

    private void setDataToView() {
        // The texts are filled only when both dates were passed. Otherwise the layout's own text
        // stays.
        if(startDate!=null && endDate!=null) {
            tvStartTime.setText(DateFormat.year2MinByDate(startDate));
            tvEndTime.setText(DateFormat.year2MinByDate(endDate));
        }
        roundCircleContainer.setDataAndShow(mindaka,circleData); //每周打卡次数

    }
    private void setDateToTextView(TextView textView, Date date) {
        if(textView!=null && date!=null) {
            textView.setText(DateFormat.year2MinByDate(date));
        }
    }

    @Override
    protected void initListener() {

        //start time
        llStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePickerView.show();
            }
        });
        startTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //判断是不是在当前时间之后
                if(startTimePickerView.checkIsAfterFromNow_OneMin(date)) {
                    startDate = date;
                    setDateToTextView(tvStartTime, startDate);
                }
            }
        });


        //end time
        llEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimePickerView.show();
            }
        });
        endTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //判断是不是在当前时间之后 && 判断结束时间是不是在 开始时间之后
                if(endTimePickerView.checkIsAfterFromNow_OneMin(date) && endTimePickerView.checkIsEndAfterStart(startDate,date)) {
                    endDate = date;
                    setDateToTextView(tvEndTime, endDate);
                }
            }
        });

        //completion
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here keeps the screen open with nothing sent back.
                if(!endTimePickerView.checkIsDatesRegular(startDate,endDate)) { //不合格不能继续
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("starttime", startDate);
                intent.putExtra("endtime", endDate);
                // Reads the count currently selected in the container, not the value passed in at
                // launch. The local variable shadows the field.
                String mindaka = roundCircleContainer.getMindaka();
                intent.putExtra("mindaka", mindaka);
                // The dates go back as Serializable extras under the same keys used at launch.
                setResult(FinalData.PARTY_TIME, intent);
                finish();
            }
        });
    }
}
