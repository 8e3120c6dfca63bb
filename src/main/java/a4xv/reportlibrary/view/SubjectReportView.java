/*
 * Loads and shows one student's progress report for one subject. show stores the subject id,
 * student id and key, and initData then sends an asynchronous GET built from them. On a successful
 * response, the result.data part of the JSON is parsed with Gson into a StudentBookReportHandler
 * and posted back to the UI thread. There setDataToView writes each count with its unit suffix. A
 * failed or unsuccessful request only logs or closes the response, so the previous text stays in
 * place.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentBookReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

public class SubjectReportView extends FrameLayout {

    TextView subjectReportName;
    TextView subjectModelBookname;
    TextView subjectModelAllnum;
    TextView subjectArrangeNum;//已安排天数
    TextView subjectModelCompletenum;
    TextView subjectExerciseAllnum;
    TextView subjectExerciseCompletenum;
    TextView subjectExerciseRightNum;
    TextView subjectEssayAllnum;
    TextView subjectEssayCompletenum;
    TextView subjectDubNum;

    /**
     * Request parameters kept from the last show call; initData reads them, so they must be set
     * before it runs.
     */
    private int subjectId;
    private int studentId;
    private String key;

    public SubjectReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.subject_report_view, this);
        initView();
    }

    private void initView() {
        subjectReportName = (TextView) findViewById(R.id.subject_report_name);
        subjectModelBookname = (TextView) findViewById(R.id.subject_model_bookname);
        subjectModelAllnum = (TextView) findViewById(R.id.subject_model_allnum);
        subjectArrangeNum = (TextView) findViewById(R.id.subject_arrange_num);
        subjectModelCompletenum = (TextView) findViewById(R.id.subject_model_completenum);
        subjectExerciseAllnum = (TextView) findViewById(R.id.subject_exercise_allnum);
        subjectExerciseCompletenum = (TextView) findViewById(R.id.subject_exercise_completenum);
        subjectExerciseRightNum = (TextView) findViewById(R.id.subject_exercise_right_num);
        subjectEssayAllnum = (TextView) findViewById(R.id.subject_essay_allnum);
        subjectEssayCompletenum = (TextView) findViewById(R.id.subject_essay_completenum);
        subjectDubNum = (TextView) findViewById(R.id.subject_dub_num);
    }

    /**
     * Each call starts a new request and none are cancelled, so when calls overlap, whichever
     * response arrives last decides what is shown.
     */
    public void show(int subjectId, int studentId, String key) {
        this.subjectId = subjectId;
        this.studentId = studentId;
        this.key = key;

        initData();

    }

    /**
     * The URL is assembled through OkHttpHandler from the stored studentId and subjectId plus the
     * key parameter.
     */
    private void initData() {
        OkHttpHandler.get()
                .url("http://api.example/ApiService")
                .tier("report")
                .tier("student")
                .tier(studentId)
                .tier("subject")
                .tier(subjectId)
                .addParam("key", key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("获取作业报告数据错误");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it; the else branch does
                            // not read the body, so it closes it itself.
                            String json = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String dataString = jsonObject.getJSONObject("result").getString("data");
                                final StudentBookReportHandler handler = new Gson().fromJson(dataString, StudentBookReportHandler.class);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setDataToView(handler);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            response.body().close();
                        }
                    }
                });
    }

    /**
     * Guards against Gson returning null, which it does for an empty data string. Day, dub, essay
     * and exercise counts each get their own unit suffix, while the subject and book names are
     * shown as they are.
     */
    private void setDataToView(StudentBookReportHandler handler) {
        if (handler != null) {
            subjectModelAllnum.setText(handler.getAllDayNum() + "个");
            subjectArrangeNum.setText(handler.getArrangeDayNum() + "个");
            subjectModelCompletenum.setText(handler.getCompleteDayNum() + "个");
            subjectDubNum.setText(handler.getDubnum() + "个");
            subjectEssayAllnum.setText(handler.getAllEssayNum() + "篇");
            subjectEssayCompletenum.setText(handler.getCompleteEssayNum() + "篇");
            subjectExerciseAllnum.setText(handler.getAllExerciseNum() + "道");
            subjectExerciseCompletenum.setText(handler.getCompleteExerciseNum() + "道");
            subjectExerciseRightNum.setText(handler.getRightExerciseNum() + "道");
            subjectReportName.setText(handler.getSubjectName());
            subjectModelBookname.setText(handler.getBookName());
        }
    }

}
