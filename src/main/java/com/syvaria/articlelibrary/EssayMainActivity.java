/*
 * Builds the essay home screen from three network loads and one local month list, and offers two
 * launchers, for students and teachers, that refuse to open it until label data and login values
 * are ready. onCreate runs initView, initData, setDataToView and initListener in that order.
 * initView shows the loading dialog and hides the three network sections, and initData reads the
 * intent, sets up UserData and starts the three requests. Each response is posted to the UI
 * thread, where it reveals its section, fills its view and sets its flag. loadDialogMiss closes
 * the dialog only after the column, label and article flags are all set.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.Columns;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.util.DataMockHelper;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.articlelibrary.view.MainTopGridView;
import com.syvaria.articlelibrary.view.SimpleEssayListView;
import com.syvaria.articlelibrary.view.TypeGridView;
import com.syvaria.articlelibrary.view.TypeMonth;

import java.util.ArrayList;

import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class EssayMainActivity extends ArticleActivity{
    private MainTopGridView topGridView;

    private TypeGridView typeGridView;

    private TypeMonth typeMonth;

    private SimpleEssayListView essayListView;
    private AutoLinearLayout scrollToTopBtn;

    private ScrollView scrollView;

    /**
     * Each list starts empty and is later replaced, not filled, by its response; typeMonths is
     * instead assigned synchronously from DataMockHelper in initData.
     */
    private ArrayList<Columns> topTypes = new ArrayList<Columns>();
    private ArrayList<Label> labelDatas = new ArrayList<Label>();
    private ArrayList<com.syvaria.articlelibrary.bean.TypeMonth> typeMonths = new ArrayList<com.syvaria.articlelibrary.bean.TypeMonth>();
    private ArrayList<Article> essays = new ArrayList<Article>();

    private AutoLinearLayout topGridLinear;
    private AutoLinearLayout typeGridLinear;
    private AutoLinearLayout essayListLinear;
    private TextView recentText;
    private TextView topTitle;


    /**
     * Written only inside runOnUiThread callbacks, so they are set and checked on the main thread.
     * They start false and are never reset, so the dialog closes when the last of the three
     * responses arrives, whatever their order.
     */
    private boolean topLoad;
    private boolean typeLoad;
    private boolean essayLoad;

    private User user;
    /**
     * Read from the intent in initData; only one of student and teacher is put there, depending on
     * which actionStart overload launched the screen.
     */
    private String key;
    private Schooluser teacher;
    private Student student;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView so that any Fresco views in the layout can
        // be inflated.
        Fresco.initialize(this);
        LogUtil.log("子类");
        setContentView(R.layout.activity_essay_main);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * 启动作文主页（学生）
     */
    public static void actionStart(Context context,User user,String key,Student student){
        // While labels are not ready the screen is not opened: a toast is shown and
        // LabelData.initData is started, so the caller has to call actionStart again later.
        if (!LabelData.isReady()){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
            LabelData.initData();
        }else if (user==null||key==null||student==null){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(context,EssayMainActivity.class);
            // These extra keys must match the ones initData reads.
            intent.putExtra("user",user);
            intent.putExtra("key",key);
            intent.putExtra("student",student);
            context.startActivity(intent);
        }

    }
    /**
     * 启动作文主页（教师）
     */
    public static void actionStart(Context context,User user,String key,Schooluser teacher){
        if (!LabelData.isReady()){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
            LabelData.initData();
        }else if (user==null||key==null||teacher==null){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(context,EssayMainActivity.class);
            intent.putExtra("user",user);
            intent.putExtra("key",key);
            // The teacher goes under "schooluser", the key initData reads it from; "student" is
            // left out, so it reads back as null.
            intent.putExtra("schooluser",teacher);
            context.startActivity(intent);
        }

    }

    @Override
    protected void initView(){
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before any request starts and is closed only by loadDialogMiss.
        loadingDialog.show();
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        topGridView = (MainTopGridView) findViewById(R.id.activity_essay_main_top_grid_view);
        typeGridView = (TypeGridView) findViewById(R.id.type_grid_view);
        typeMonth = (TypeMonth) findViewById(R.id.type_month);
        essayListView = (SimpleEssayListView) findViewById(R.id.simple_essay_list_view);
        scrollToTopBtn = (AutoLinearLayout) findViewById(R.id.activity_main_scroll_to_top_btn);
        scrollView = (ScrollView) findViewById(R.id.activity_essay_main_scroll_view);
        topGridLinear = (AutoLinearLayout) findViewById(R.id.activity_essay_main_top_grid_linear);
        typeGridLinear = (AutoLinearLayout) findViewById(R.id.activity_essay_main_type_grid_linear);
        essayListLinear = (AutoLinearLayout) findViewById(R.id.activity_essay_main_essay_list_linear);
        recentText = (TextView) findViewById(R.id.activity_essay_main_recent_text_view);
        // Each network section stays hidden until its own response arrives, so a slow request
        // hides only its own section.
        topGridLinear.setVisibility(View.GONE);
        typeGridLinear.setVisibility(View.GONE);
        essayListLinear.setVisibility(View.GONE);
        // These are assigned to fields the class does not declare itself, so they come from
        // ArticleActivity.
        zuowenbenBtn = (ZuowenbenBtn) findViewById(R.id.zuowenbtn);
        collectFolderBtn = (CollectFolderBtn) findViewById(R.id.collectfolderbtn);
        simpleTopSearch = (SimpleTopSearch) findViewById(R.id.simple_top_search);
        showTopRightBtn();
    }

    @Override
    protected void initData(){
        user = (User) getIntent().getSerializableExtra("user");
        key = getIntent().getStringExtra("key");
        student = (Student) getIntent().getSerializableExtra("student");
        teacher = (Schooluser) getIntent().getSerializableExtra("schooluser");
        // The UserData.init overload is chosen by the type UserData reports for this context, not
        // by which extra is present; with a teacher type, the teacher extra is used even if the
        // screen was started through the student overload.
        if (UserData.getType(this)==UserData.TYPE.TEACHER){
            UserData.init(key,user,teacher);
        }else {
            UserData.init(key,user,student);
        }
        // The three requests start together with no ordering between them. Each listener touches
        // views only inside runOnUiThread.
        DataNetHelper.getMainColumns(new DataNetHelper.OnColumnsListener() {
            @Override
            public void onResponse(final ArrayList<Columns> columns) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topGridLinear.setVisibility(View.VISIBLE);
                        topTypes = columns;
                        topGridView.initDataAndShow(topTypes);
                        topLoad = true;
                        loadDialogMiss();
                    }
                });
            }
        });

        DataNetHelper.getLabels(new DataNetHelper.OnLabelListener() {
            @Override
            public void onResponse(final ArrayList<Label> labels) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        typeGridLinear.setVisibility(View.VISIBLE);
                        labelDatas = labels;
                        typeGridView.initDataAndShow(labelDatas);
                        typeLoad = true;
                        loadDialogMiss();
                    }
                });
            }
        });

        DataNetHelper.getArticles(new DataNetHelper.OnArticleListener() {
            @Override
            public void onResponse(final ArrayList<Article> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        essayListLinear.setVisibility(View.VISIBLE);
                        essays = data;
                        essayListView.initDataAndShow(essays);
                        essayLoad = true;
                        loadDialogMiss();
                    }
                });
            }
        });
        // The month data is loaded synchronously, so setDataToView can show it right after
        // initData returns.
        typeMonths = DataMockHelper.getTypeMonth();
    }

    private void setDataToView(){
        topTitle.setText("裤兜作文");
        typeMonth.initDataAndShow(typeMonths);
    }

    @Override
    protected void initListener(){
        zuowenbenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the student read from the intent.
                EssayBookCollectActivity.actionStart(EssayMainActivity.this,true,student);
            }
        });
        scrollToTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0,0);
            }
        });

        recentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // essays starts as an empty list, so before the article response arrives this
                // opens RecentArticleActivity with no items. The toast appears only if the
                // response handed over a null list.
                if (essays!=null){
                    RecentArticleActivity.actionStart(EssayMainActivity.this,essays);
                }else {
                    Toast.makeText(EssayMainActivity.this,"数据获取错误",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 三部分数据都加载完成后关闭加载框
    private void loadDialogMiss(){
        if (topLoad&&typeLoad&&essayLoad){
            loadingDialog.miss();
        }
    }
}
