/*
 * Wraps an ExercisePager with a title bar, a timer and a submit button, and turns the pager's
 * collected answers into a WorkEvent posted on the default EventBus. setModel has to be called
 * before setDataAndShow, because initTypeView runs at the end of setDataAndShow and reads model.
 * In SUBMIT mode it picks the counting-up Chronometer, and in CORRECT mode the WRONG_TIME
 * countdown. The submit button checks the pager's completeness first. When items are unanswered,
 * it shows how many remain and moves the pager to the first of them. clearResource releases the
 * score view and the pager's bus registrations.
 */
package msgapp.exerciselibrary;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.msi.exerciselibrary.R;

import java.util.ArrayList;

import msgapp.exerciselibrary.View.Other.ExerciseAccount;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.WorkSubmitBean;
import privanor.Event.WorkEvent;
import privanor.Interface.IUIhandler;
import privanor.Util.view.LogUtil;
import privanor.customview.Anticlockwise;

public class ExerciseDoingView extends FrameLayout{
    private ExercisePager exercisePager;
    private ImageView showIndicatorBtn;
    private TextView  submitBtn;

    /**
     * Holds SUBMIT or CORRECT. With any other value, initTypeView and the submit button do
     * nothing.
     */
    private int model;

    private Chronometer chronometer;

    private Anticlockwise chronometerWrong;
    /**
     * Countdown length handed to Anticlockwise.initTime in CORRECT mode.
     */
    private static final long WRONG_TIME = 300L;

    private int dayId;
    private int workId;
    private ExerciseAccount account;
    private TextView topTitle;
    /**
     * Set when the view is constructed, not when a timer starts. So spendTime and the CORRECT
     * event's elapsed time include any delay before setDataAndShow.
     */
    private long startTime = System.currentTimeMillis();
    private long spendTime;
    private int accuracy;


    public static final int SUBMIT = 1;
    public static final int CORRECT = 2;

    public ExerciseDoingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_doing,this);
        initView();
        initListener();
    }

    private void initView() {
        exercisePager = (ExercisePager) findViewById(R.id.exercise_doing_pager);
        showIndicatorBtn = (ImageView) findViewById(R.id.exercise_submit_btn);
        chronometer = (Chronometer) findViewById(R.id.execrises_chronometer);
        chronometerWrong = (Anticlockwise) findViewById(R.id.execrises_chronometer_wrong);
        topTitle = (TextView) findViewById(R.id.exercise_topbar_tittle);
        submitBtn = (TextView) findViewById(R.id.execrise_pager_submitbtn);
        account = (ExerciseAccount) findViewById(R.id.exericise_doing_score_count);
    }

    /**
     * In SUBMIT mode the chronometer is shown and started. In CORRECT mode the countdown is reset
     * to WRONG_TIME and restarted. Title and button text follow the mode.
     */
    private void initTypeView(){
        if(model == SUBMIT){
            chronometer.setVisibility(VISIBLE);
            chronometerWrong.setVisibility(GONE);
            topTitle.setText("作业");
            submitBtn.setText("提交作业");
            chronometer.start();
        }else if(model == CORRECT){
            chronometer.setVisibility(GONE);
            chronometerWrong.setVisibility(VISIBLE);
            chronometerWrong.initTime(WRONG_TIME);
            chronometerWrong.reStart();
            topTitle.setText("错题大闯关");
            submitBtn.setText("提交错题");
        }
    }

    private void initListener(){
        showIndicatorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                exercisePager.toggleIndicator();
            }
        });

        submitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When every item is answered, this path records the milliseconds since
                // construction, computes accuracy and posts a SUBMIT_WORK event. The context is
                // cast to both IUIhandler and Activity, so the host must be both.
                if(model == SUBMIT){
                    if(exercisePager.isComplete()){
                        spendTime = System.currentTimeMillis() - startTime;
                        ArrayList<WorkSubmitBean> datas = exercisePager.getWorkSubmitBeans();
                        accuracy = getAccuracy(datas);
                        WorkEvent workEvent = new WorkEvent(WorkEvent.SUBMIT_WORK,(IUIhandler)getContext(),workId,dayId,spendTime,accuracy);
                        workEvent.loading((Activity) getContext());
                        workEvent.setData(datas);
                        EventBus.getDefault().post(workEvent);
                    }else{
                        Toast.makeText(getContext(),"您还有"+getUnCompleteNum()+"道题目没有完成哦",Toast.LENGTH_LONG).show();
                        exercisePager.toUncompletePager();
                    }
                }else if(model == CORRECT){
                    if(exercisePager.isComplete()){
                        submitWork();
                    }else{
                        Toast.makeText(getContext(),"您还有"+getUnCompleteNum()+"道题目没有完成哦",Toast.LENGTH_LONG).show();
                        exercisePager.toUncompletePager();
                    }
                }
            }
        });

        chronometerWrong.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                // The countdown is GONE in SUBMIT mode, so reaching zero has an effect only in
                // CORRECT mode.
                if(chronometerWrong.getVisibility() == VISIBLE){
                    // Submits when every item is answered or at least one answer exists, and
                    // otherwise finishes the hosting Activity. The toast below is shown in both
                    // cases.
                    if(exercisePager.isComplete() || exercisePager.getWorkSubmitBeans().size() > 0){
                        submitWork();
                    }else{
                        ((Activity)getContext()).finish();
                    }
                    Toast.makeText(getContext(),"时间到",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts a CORRECT_WORK event carrying the pager's answers, both ids, the elapsed milliseconds
     * since construction and accuracy 0. Both callers reach it in CORRECT mode: the submit
     * button's CORRECT branch and the countdown, which is visible only in that mode.
     */
    private void submitWork(){
        /**
         * 保存作业信息
         */
        WorkEvent workEvent = null;
        if(model == CORRECT){
            workEvent = new WorkEvent(WorkEvent.CORRECT_WORK,(IUIhandler)getContext(),workId,dayId,System.currentTimeMillis() - startTime,0);
        }
        workEvent.setData(exercisePager.getWorkSubmitBeans());
        EventBus.getDefault().post(workEvent);
    }

    /**
     * Overload for fresh work with no earlier answers, so the score view is left as it is.
     */
    public void setDataAndShow(String json,int workId,int dayId){
        this.workId = workId;
        this.dayId = dayId;
        exercisePager.setDataAndShow(json);
        initTypeView();
    }

    /**
     * Restores earlier answers: the pager attaches them to items by ident and workId. The score
     * then gives 2 points per bean with state 1.
     */
    public void setDataAndShow(String json,int workId,int dayId,ArrayList<WorkSubmitBean> workSubmitBeen){
        this.workId = workId;
        this.dayId = dayId;
        exercisePager.setDataAndShow(json,workId,workSubmitBeen);
        initTypeView();
        initScoreAccount(workSubmitBeen);

    }

    /**
     * A null list gives score 0. For example, 3 beans with state 1 give setScore(6).
     */
    private void initScoreAccount(ArrayList<WorkSubmitBean> workSubmitBeen) {
        int rightCount = 0;
        // Any exception from counting or from setScore is swallowed, and the score view keeps its
        // previous value.
        try {
            if(workSubmitBeen != null){
                for(WorkSubmitBean workSubmitBean:workSubmitBeen){
                    if(workSubmitBean.getState() == 1){
                        rightCount++;
                    }
                }
            }
            account.setScore(rightCount * 2);
        } catch (Exception e) {

        }
    }

    public boolean isComplete(){
        return exercisePager.isComplete();
    }

    /**
     * Stamps this view's workId and dayId onto each bean the pager returns, then returns that same
     * list.
     */
    public ArrayList<WorkSubmitBean> getWorkSubmitBeans(){
        ArrayList<WorkSubmitBean> beens = exercisePager.getWorkSubmitBeans();
        for(WorkSubmitBean been:beens){
            been.setWorkid(workId);
            been.setDayid(dayId);
        }
        return beens;
    }

    public int getUnCompleteNum(){
        return exercisePager.getUncompleteNum();
    }

    public void toUncompletePager(){
        exercisePager.toUncompletePager();
    }
    /**
     * Both calls share one try, so a failing unRegister skips the pager cleanup and is only
     * logged.
     */
    public void clearResource(){
        try {
            account.unRegister();
            exercisePager.clearResource();
        } catch (Exception e) {
            LogUtil.log("题库资源清理失败");
        }
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }


    /**
     * Percentage of beans with state 1, truncated. For example, 7 right out of 9 gives 77.7, cast
     * to 77. rightNum is a float so the division is not integer division.
     */
    private static int getAccuracy(ArrayList<WorkSubmitBean> workSubmitBeans){
        float rightNum = 0;
        for(WorkSubmitBean workSubmitBean:workSubmitBeans){
            if(workSubmitBean.getState() == 1){
                rightNum++;
            }
        }
        return (int) ((rightNum / workSubmitBeans.size()) * 100);
    }

    public long getSpendTime(){
        return spendTime;
    }

    public int getAccuracy(){
        return accuracy;
    }

    public ExercisePager getExercisePager(){
        return exercisePager;
    }
}
