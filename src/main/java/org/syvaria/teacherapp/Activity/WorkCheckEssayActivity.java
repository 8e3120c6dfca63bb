/*
 * Lets a teacher grade one student's essay: view its image, draw over it, write a comment, set a
 * star rating and submit. actionStart passes the title, requirement, image URL and three ids as
 * extras, which onCreate reads back before filling the views. Drawing and commenting happen in
 * other activities. The bitmap is handed over through the static essayBitmap, and results return
 * through onActivityResult under PAINT or COMMENT. Submitting validates the input and uploads
 * every pager image. Once all uploads report complete, the ResourceEvent handler posts the grade,
 * comment and URLs, then opens the essay overview on success.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.ResourceEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.ResourceUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;
import privanor.Util.view.LogUtil;
import privanor.customview.ChevronUpDown;
import privanor.customview.IconText;
import privanor.customview.ImgPager;
import privanor.customview.LoadingDialog;

public class WorkCheckEssayActivity extends BaseActivity {
    /**
     * Assigned in the pen-icon handler; the paint screen is opened only when it is non-null.
     */
    public static Bitmap essayBitmap;           //临时，交给Paint界面之用

    @Bind(R.id.work_check_essay_confirmbtn)
    TextView essayConfirmBtn;

    @Bind(R.id.work_check_essay_pager)
    ImgPager essayPager;

    @Bind(R.id.work_check_essay_score)
    EditText essayScore;

    @Bind(R.id.work_check_essay_ratingbar)
    RatingBar essayRatingBar;

    @Bind(R.id.work_check_essay_pen_icon)
    IconText workCheckEssayPenIcon;///:批改画笔按钮

    @Bind(R.id.work_check_essay_comment_linear)
    LinearLayout essayCommentLinear;///:评语按钮

    @Bind(R.id.work_check_essay_comment_number_textview)
    TextView commentNumberTextview;     //评语字数

    @Bind(R.id.chevron_up_down)
    ChevronUpDown chevronUpDown;

    private LoadingDialog loadingDialog;

    private String essayTitle;
    private String requirement;
    private String imgUrl;      //原图
    private int workId;         //作业ID
    private int essayId;        //作文ID
    private int studentId;      //学生ID

    /**
     * Stays null until the comment screen returns a result, so check() blocks submission until a
     * comment exists.
     */
    private String commentStart;        //评语
    /**
     * Holds a JSON array string of target URLs, not a single address. It is set on confirm and
     * sent as postilurl.
     */
    private String uploadUrl;           //上传的批注图片地址

    /**
     * Request codes compared in onActivityResult; results under any other code are ignored.
     */
    public static final int PAINT = 1;
    public static final int COMMENT = 2;   //comment is "评论"  意义

    public static void actionStart(Context context, String essayTitle, String requirement, String imgUrl, int workId, int essayId, int studentId){
        Intent intent = new Intent(context,WorkCheckEssayActivity.class);
        intent.putExtra("essayTitle",essayTitle);
        intent.putExtra("requirement",requirement);
        intent.putExtra("imgUrl",imgUrl);
        intent.putExtra("workId",workId);
        intent.putExtra("essayId",essayId);
        intent.putExtra("studentId",studentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_check_essay);

        // Adjust-resize lets the layout shrink above the soft keyboard instead of being covered by
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ButterKnife.bind(this);

        // Order matters: the loading dialog is created first, the extras must be read before
        // setDataToView uses them, and listeners come last.
        initView();
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    //返回批注图片路径，内容。
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as the user backing out, leave the current image and comment
        // untouched.
        switch (requestCode){
            case PAINT:
                if(resultCode == RESULT_OK){
                    //获取生成的图片的PngFile
                    File file = (File) data.getSerializableExtra("pngfile");
                    essayPager.replaceBitmap(file);
                }
                break;
            case COMMENT:
                if(resultCode == RESULT_OK){
                    commentStart = data.getStringExtra("comment");
                    // The count shown is the comment's character length, e.g. a 12-character
                    // comment shows "12".
                    commentNumberTextview.setText("" + commentStart.length());
                }
                break;
        }
    }

    @Override
    protected void initData() {
        essayTitle = getIntent().getStringExtra("essayTitle");
        requirement = getIntent().getStringExtra("requirement");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // Missing id extras fall back to -1, and that value then goes into the request path
        // unchanged.
        workId = getIntent().getIntExtra("workId",-1);
        essayId = getIntent().getIntExtra("essayId",-1);
        studentId = getIntent().getIntExtra("studentId",-1);
    }

    private void setDataToView(){
        //网络加载原图
        if(imgUrl != null){
            essayPager.show(imgUrl);
        }
        chevronUpDown.initData(essayTitle,requirement);
    }

    @Override
    protected void initListener() {
        //分数不可获得焦点，只能通过评分设置
        essayScore.setFocusable(false);

        //评分 与 分数同步，分数为评分的两倍
        essayRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingCount) {
                // Example: three stars produce the score text "6". In this class this listener is
                // the only writer of the score field.
                essayScore.setText("" + ratingCount * 2);
            }
        });

        //跳转进入评语界面
        essayCommentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current comment, possibly null, so the comment screen can start from
                // it. The edited text is read back in onActivityResult's COMMENT branch.
                WorkEssayCheckCommentActivity.actionStart(WorkCheckEssayActivity.this,commentStart);
            }
        });

        //创建批改图片
        workCheckEssayPenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    chevronUpDown.shrink();

                    //本地涂画图片，从已经有的图片的Bitmap截图
                    essayBitmap = essayPager.getBitmap();
                    // A null bitmap means the image is not ready, so the user gets a toast instead
                    // of the paint screen.
                    if (essayBitmap != null){
                        WorkEssayPaintActivity.actionStart(WorkCheckEssayActivity.this);
                    }else {
                        Toast.makeText(WorkCheckEssayActivity.this,"图片还没有完全初始化完成",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //上传网络，提交批改结果
        essayConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check()){
                    ArrayList<String> paths = new ArrayList<>();
                    //获取所有图片的path
                    for(int i = 0; i < essayPager.getAdapter().getCount(); i++){
                        String path = essayPager.getFilePath(i);
                        paths.add(path);
                    }

                    // Computed before the upload starts because onUpload sends this value once
                    // every file is done.
                    uploadUrl = getUploadUrl(paths);
                    if(uploadUrl != null){
                        loadingDialog.show();
                        // Progress comes back as ResourceEvent posts tagged UPLOAD_ESSAY_CORRECT,
                        // which onUpload filters for.
                        ResourceUtil.startUploadByPaths(paths,null,ResourceEvent.UPLOAD_ESSAY_CORRECT);
                    }else {
                        Toast.makeText(WorkCheckEssayActivity.this,"上传图片失败 请重试",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //步骤：上传图片，获取原始图片地址及涂画图片地址，提交后台
    //上传涂画图片
    //提交图片地址,分数,评语

    private boolean check(){

        // Returns false after a toast for the first rule that fails, checking the comment before
        // the score.
        String comment = commentStart;                                  //评语
        String score = essayScore.getText().toString();                 //分数

        // A comment is required; the score has to be non-empty digits.
        if (TextUtils.isEmpty(comment)){
            Toast.makeText(this,"请输入评语",Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(score) || !TextUtils.isDigitsOnly(score)){
            Toast.makeText(this,"请输入数字",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds a JSON array of target URLs by appending each path's last "/"-separated segment to a
     * fixed host prefix. For example, ["/a/b/x.png"] gives a one-element array whose URL ends in
     * "/x.png". A null list, or any exception while building, returns null.
     */
    private String getUploadUrl(ArrayList<String> paths){
        String pathsJson = null;
        try{
            if(paths != null){
                ArrayList<String> uploadUrls = new ArrayList<>();
                for (String path : paths){
                    String[] temp = path.split("/");
                    String uploadUrl = "http://v.teacher-service.example/"+temp[temp.length-1];
                    uploadUrls.add(uploadUrl);
                }
                // Gson serialises the list as a JSON string array; onUpload sends this string as
                // postilurl.
                pathsJson = new Gson().toJson(uploadUrls);
            }
        }catch (Exception e){
            LogUtil.log("获取上传URL失败");
        }

        return pathsJson;
    }



    @Subscribe
    public void onUpload(ResourceEvent resourceEvent){
        //所有图片上传完成后提交批改结果
        if(resourceEvent.getType() == ResourceEvent.UPLOAD_ESSAY_CORRECT && (resourceEvent.getResDownloadCompleteNumber() == resourceEvent.getResourceSizeNumber())){

            //网络上传数据
            final String comment = commentStart;                                  //评语
            // Read again at upload completion, so the values sent are those on screen when the
            // last file finishes.
            final String score = essayScore.getText().toString();                 //分数

            // The path segments carry workId, essayId and studentId from the Intent. Parameter and
            // segment names such as "eassy" and "sorce" are sent exactly as written.
            RequestBuilder requestBuilder =  OkHttpHandler.post().url("https://app.teacher-service.example/ApiService").
                    tier("work").tier(workId).
                    tier("eassy").tier(essayId).
                    tier("student").tier(studentId).
                    tier("remarkeassy").
                    addParam("key", DataFactory.getInstance().getKey()).
                    addParam("sorce",score).
                    addParam("remark", comment).
                    addParam("imgurl",imgUrl);
            if(uploadUrl != null){
                requestBuilder.addParam("postilurl",uploadUrl);
            }

            // UI work is wrapped in runOnUiThread so it runs on the main thread, whichever thread
            // delivers the callback.
            requestBuilder.build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WorkCheckEssayActivity.this, "批改作文失败", Toast.LENGTH_SHORT).show();
                            loadingDialog.miss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a successful status code counts as success.
                    final boolean success = response.isSuccessful();
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.miss();
                            if (!success) {
                                Toast.makeText(WorkCheckEssayActivity.this, "批改作文失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            WorkOverviewActivity.change = true;
                            Toast.makeText(WorkCheckEssayActivity.this, "批改作文成功", Toast.LENGTH_SHORT).show();
                            // The overview receives the score as an int and the JSON URL string.
                            // This screen then finishes, so back does not return to the graded
                            // form.
                            WorkEssayOverViewActivity.actionStart(WorkCheckEssayActivity.this,essayTitle,requirement,imgUrl,Integer.parseInt(score),comment,uploadUrl);
                            finish();
                        }
                    });
                }
            });
        }
    }
}
