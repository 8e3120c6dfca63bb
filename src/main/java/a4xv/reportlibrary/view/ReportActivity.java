/*
 * Base screen for a student's subject report. It reads the student and subject passed in by
 * actionStart and requests the report. On the UI thread it parses the result into a book or a
 * course handler, chosen by the subject tree's layer, and passes that to initView, which
 * subclasses override. A loading dialog stays up until the request succeeds or fails. views backs
 * pagerAdapter, shotViews is what onShare hands to ShareUtil, and both start empty in this class.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.bean.ShareEvent;
import a4xv.reportlibrary.bean.StudentBookReportHandler;
import a4xv.reportlibrary.bean.StudentCourseReportHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import privanor.Bean.Res;
import privanor.Bean.Student;
import privanor.Bean.StudentSubject;
import privanor.Interface.BaseActivity;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class ReportActivity extends BaseActivity {
    /**
     * Extra keys shared by actionStart, which writes them, and initData, which reads them back.
     */
    private static final String STUDENT = "student";
    private static final String SUBJECT = "subject";
    private LoadingDialog loadingDialog;
    protected ViewPager pager;
    protected ArrayList<View> views = new ArrayList<>();
    protected ArrayList<View> shotViews = new ArrayList<>();
    protected Student student;   //学生
    protected StudentSubject subject; //学生科目
    private ShareUtil shareUtil = new ShareUtil();
    /**
     * At most one of these is set per load, chosen by layer. Both stay null until a response is
     * parsed, and while they are null onShare shares nothing.
     */
    private StudentBookReportHandler bookHandler;
    private StudentCourseReportHandler courseHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts at creation; the dialog stays up until a response for layer 2 or 3 is
        // parsed or the request fails.
        initData();
    }

    /**
     * 初始化数据 查询报告数据
     */
    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Intent intent = getIntent();
        // Both extras are cast back from Serializable. student.getId() and subject.getTree() are
        // called next, so a launch without these extras fails here, which is why actionStart
        // checks the student first.
        student = (Student) intent.getSerializableExtra(STUDENT);
        subject = (StudentSubject) intent.getSerializableExtra(SUBJECT);
        // The request is built from tier values appended in this order: report, student, the
        // student id, subject and the subject tree's id.
        OkHttpHandler.get()
                .url("http://app.example/ApiService")
                .tier("report")
                .tier("student")
                .tier(student.getId())
                .tier("subject")
                .tier(subject.getTree().getId())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        showLoadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a 2xx response is parsed; anything else is logged and reported as a failure.
                        if (response.isSuccessful()){
                            try {
                                // The body can be read only once, and string() consumes it.
                                String json = response.body().string();
                                JSONObject resultJson = new JSONObject(json);
                                JSONObject resultData = resultJson.getJSONObject("result");
                                // The response is expected to carry result.data. data is taken as
                                // a string and parsed again by Gson into the handler type.
                                String dataString = resultData.getString("data");
                                // Layer 2 yields a book report and layer 3 a course report. Any
                                // other layer builds no view and never calls miss, so the loading
                                // dialog stays shown.
                                if (subject.getTree().getLayer()==2){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            StudentBookReportHandler bookReportHandler = new Gson()
                                                    .fromJson(dataString, StudentBookReportHandler.class);
                                            initView(bookReportHandler);
                                            loadingDialog.miss();
                                            // The handler is kept only after initView returns, and
                                            // onShare reads it later.
                                            bookHandler = bookReportHandler;
                                        }
                                    });
                                }else if (subject.getTree().getLayer()==3){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            StudentCourseReportHandler courseReportHandler = new Gson()
                                                    .fromJson(dataString, StudentCourseReportHandler.class);
                                            initView(courseReportHandler);
                                            loadingDialog.miss();
                                            courseHandler = courseReportHandler;
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showLoadFailed();
                            }
                        }else {
                            LogUtil.log("ReportActivity response error");
                            // The body is closed here because it is never read on this path, which
                            // releases the connection.
                            response.body().close();
                            showLoadFailed();
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread, so it can be called from the OkHttp callback thread.
     */
    private void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toast.makeText(ReportActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 供子类去重写
     */
    protected void initView(Object handler){

    }

    /**
     * Launches aClass with the student and subject as extras. A null student only shows a toast
     * and starts nothing; a null subject is not checked here.
     */
    public static void actionStart(Context context,Class aClass,Student student,StudentSubject subject){
        if (student == null){
            Toast.makeText(context, "数据还没有准备好 请稍后", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(context,aClass);
            intent.putExtra(STUDENT,student);
            intent.putExtra(SUBJECT,subject);
            context.startActivity(intent);
        }

    }

    /**
     * Course reports are used when courseHandler is set. The course name joins the third and
     * fourth underscore-separated parts of the tree path, so a_b_c_d gives cd. A path with fewer
     * than four parts throws, and like any failure here it is caught and only logged.
     */
    @Subscribe
    public void onShare(ShareEvent event){
        try {
            Res res = subject.getTree();
            if (courseHandler != null){
                String treepath = res.getTreepath();
                String[] split = treepath.split("_");
                String courseName = split[2]+split[3];
                shareUtil.shareCourseReport(this,shotViews,
                        courseName,res.getCompletenum(), (int) courseHandler.getRightRate());
            } else if (bookHandler != null){
                // A book report shares the tree content, the number of completed courses and the
                // completed essay count.
                shareUtil.shareBookReport(this,shotViews,
                        res.getContent(),bookHandler.getCompleteCourses().size(),
                        bookHandler.getCompleteEssayNum());
            }
        }catch (Exception e){
            LogUtil.log("分享失败");
        }

    }

    /**
     * Each page is the View at the same index of views. instantiateItem returns that View itself
     * as the page key, so isViewFromObject compares by identity.
     */
    protected PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's View so the same instance can be added back when that position is
            // instantiated again.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(views.get(position), params);
            return views.get(position);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so onShare events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
