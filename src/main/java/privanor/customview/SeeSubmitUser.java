/*
 * One student row in a submission-status list, built by init() for one of three task types. Each
 * type inflates its own layout into this view, binds the shared TextView, photo and rank fields,
 * then fills them from the WorkDayStudent and shows or hides the rank and status parts by submit
 * state. The fields are null until init() has run, and a type's init*View method must run before
 * its matching DataAndShow method, an order init() keeps.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

import privanor.Bean.WorkDayStudent;

/**
 * @describe: 查看提交状态去的提交用户
 */
public class SeeSubmitUser extends LinearLayout {
    /**
     * Type codes accepted by init(); any other value inflates nothing and leaves the row empty.
     */
    private static final int ESSAY = 1;
    private static final int SCRIPT = 2;
    private static final int EXE = 3;
    TextView position, studentName, level, weiTiJiao, yiTiJiao, correctRate, spendTime;
    AutoLinearLayout positionLinear;
    ClassStudentPhotoView photo;
    /**
     * One-based rank shown in the position text.
     */
    int positionNum;//用户排名
    WorkDayStudent workDayStudent;

    public SeeSubmitUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run once after construction; nothing is inflated before it.
     */
    public void init(int type, WorkDayStudent workDayStudent, int position) {
        this.workDayStudent = workDayStudent;
        // The caller's zero-based index becomes the rank, so index 0 shows as 1.
        this.positionNum = position + 1;
        switch (type) {
            case ESSAY:
                initEssayView();
                initEssayDataAndShow();
                break;
            case SCRIPT:
                initScriptView();
                initScriptDataAndShow();
                break;
            case EXE:
                initExeView();
                initExeDataAndShow();
                break;
        }
    }

    /**
     * The essay layout has no correct-rate or spend-time views, so those fields stay unset on this
     * path; it has a yiTiJiao submitted label instead.
     */
    private void initEssayView() {
        LayoutInflater.from(getContext()).inflate(R.layout.see_submit_user_essay, this);
        position = (TextView) findViewById(R.id.item_see_essay_submit_and_unsubmit_position);
        photo = (ClassStudentPhotoView) findViewById(R.id.item_see_essay_submit_and_unsubmit_photo);
        studentName = (TextView) findViewById(R.id.item_see_essay_submit_and_unsubmit_student_name);
        level = (TextView) findViewById(R.id.item_see_essay_submit_and_unsubmit_level);
        weiTiJiao = (TextView) findViewById(R.id.item_see_essay_submit_and_unsubmit_weitijiao);
        yiTiJiao = (TextView) findViewById(R.id.item_see_essay_submit_and_unsubmit_yitijiao);
        positionLinear = (AutoLinearLayout) findViewById(R.id.essay_position_linear);
    }

    private void initEssayDataAndShow() {
        position.setText(String.valueOf(positionNum));
        // The essay row reads the name from the student itself, while the script and exe rows read
        // it from the student's user.
        photo.show(workDayStudent.getStudent());
        studentName.setText(workDayStudent.getStudent().getRealname());
        level.setText(String.valueOf(workDayStudent.getStudent().getLevel()));
        // State 0 hides the rank but keeps its space with INVISIBLE while its wrapper is GONE, and
        // shows the not-submitted label. States other than 0, 1 and 2 leave visibility as the
        // layout declares it.
        if (workDayStudent.getSubmitstate() == 0) {//未提交状态
            position.setVisibility(View.INVISIBLE);
            positionLinear.setVisibility(GONE);
            weiTiJiao.setVisibility(VISIBLE);
            yiTiJiao.setVisibility(GONE);
        } else if (workDayStudent.getSubmitstate() == 1) {//已提交状态
            position.setVisibility(View.VISIBLE);
            positionLinear.setVisibility(VISIBLE);
            weiTiJiao.setVisibility(GONE);
            yiTiJiao.setVisibility(VISIBLE);
        } else if (workDayStudent.getSubmitstate() == 2) {//已经批改状态
            position.setVisibility(View.VISIBLE);
            positionLinear.setVisibility(VISIBLE);
            weiTiJiao.setVisibility(GONE);
            yiTiJiao.setVisibility(VISIBLE);
            yiTiJiao.setText("已批改");
        }
    }

    /**
     * The script and exe rows bind the same set of views from different layouts, with correct rate
     * and spend time in place of a submitted label.
     */
    private void initScriptView() {
        LayoutInflater.from(getContext()).inflate(R.layout.see_submit_user_script, this);
        position = (TextView) findViewById(R.id.item_exe_dub_student_position);
        photo = (ClassStudentPhotoView) findViewById(R.id.item_exe_dub_student_photo);
        studentName = (TextView) findViewById(R.id.item_exe_dub_student_name);
        level = (TextView) findViewById(R.id.item_exe_dub_student_level);
        weiTiJiao = (TextView) findViewById(R.id.item_exe_dub_student_weitijiao);
        correctRate = (TextView) findViewById(R.id.item_exe_dub_student_correctrate);
        spendTime = (TextView) findViewById(R.id.item_exe_dub_student_spendtime);
        positionLinear = (AutoLinearLayout) findViewById(R.id.script_position_linear);
    }

    private void initScriptDataAndShow() {
        position.setText(String.valueOf(positionNum));
        photo.show(workDayStudent.getStudent());
        studentName.setText(workDayStudent.getStudent().getUser().getRealname());
        level.setText(String.valueOf(workDayStudent.getStudent().getLevel()));
        // Only states 0 and 1 are handled here; any other state leaves the layout's own visibility
        // and texts.
        if (workDayStudent.getSubmitstate() == 0) {//未提交状态
            position.setVisibility(View.INVISIBLE);
            positionLinear.setVisibility(GONE);
            weiTiJiao.setVisibility(VISIBLE);
            spendTime.setVisibility(GONE);
            correctRate.setVisibility(GONE);
        } else if (workDayStudent.getSubmitstate() == 1) {//已提交状态

            position.setVisibility(View.VISIBLE);
            positionLinear.setVisibility(VISIBLE);
            weiTiJiao.setVisibility(GONE);
            spendTime.setVisibility(VISIBLE);
            correctRate.setVisibility(VISIBLE);
            // Spend time is divided by 1000 before the 秒 suffix is added; accuracy is shown as
            // given with a % sign.
            spendTime.setText("用时" + String.valueOf(workDayStudent.getSpendtime() / 1000) + "秒");
            correctRate.setText("正确率" + workDayStudent.getAccuracy() + "%");
        }
    }

    /**
     * Binds the exe layout's views under the same fields the script path uses.
     */
    private void initExeView() {
        LayoutInflater.from(getContext()).inflate(R.layout.see_submit_user_exe, this);
        position = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_position);
        photo = (ClassStudentPhotoView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_photo);
        studentName = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_studentname);
        level = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_level);
        weiTiJiao = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_weitijiao);
        correctRate = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_correctrate);
        spendTime = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_spendtime);
        positionLinear = (AutoLinearLayout) findViewById(R.id.exe_position_linear);
    }

    /**
     * Same steps as initScriptDataAndShow, run against the exe layout's views.
     */
    private void initExeDataAndShow() {
        position.setText(String.valueOf(positionNum));
        photo.show(workDayStudent.getStudent());
        studentName.setText(workDayStudent.getStudent().getUser().getRealname());
        level.setText(String.valueOf(workDayStudent.getStudent().getLevel()));
        if (workDayStudent.getSubmitstate() == 0) {//未提交状态
            position.setVisibility(View.INVISIBLE);
            positionLinear.setVisibility(GONE);
            weiTiJiao.setVisibility(VISIBLE);
            spendTime.setVisibility(GONE);
            correctRate.setVisibility(GONE);
        } else if (workDayStudent.getSubmitstate() == 1) {//已提交状态

            position.setVisibility(View.VISIBLE);
            positionLinear.setVisibility(VISIBLE);
            weiTiJiao.setVisibility(GONE);
            spendTime.setVisibility(VISIBLE);
            correctRate.setVisibility(VISIBLE);
            spendTime.setText("用时" + String.valueOf(workDayStudent.getSpendtime() / 1000) + "秒");
            correctRate.setText("正确率" + workDayStudent.getAccuracy() + "%");
        }
    }
}
