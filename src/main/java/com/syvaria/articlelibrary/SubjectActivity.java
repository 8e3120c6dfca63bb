/*
 * Shows the issues of one subject column. The Columns from the intent supplies the subject label,
 * which initData adds to Condition before posting OkCondition. setDataToView sets the title and,
 * for two known idents, inserts a matching filter bar. Issue results arrive through onSearchissue
 * and are shown on the UI thread, and tapping an issue opens IssueActivity with that issue and the
 * subject.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.KudouFilterBar;
import com.syvaria.articlelibrary.Filter.PublicFilterBar;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.Columns;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.bean.IssueSearchBean;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.articlelibrary.view.IssueEssayList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SubjectActivity extends ArticleActivity {
    /**
     * Intent extra key shared by actionStart and initData.
     */
    private static final String COLUMNS = "columns";
    private TextView topTitle;
    private IssueEssayList essayList;
    private Columns columns;
    private ArrayList<Issue> issues = new ArrayList<>();
    private AutoLinearLayout filterBarContainer;
    /**
     * The subject label taken from the column. It stays null when the column has none and is then
     * passed as null to IssueActivity.
     */
    private Label subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * 启动
     */
    public static void actionStart(Context context, Columns columns) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra(COLUMNS, columns);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        zuowenbenBtn = (ZuowenbenBtn) findViewById(R.id.zuowenbtn);
        collectFolderBtn = (CollectFolderBtn) findViewById(R.id.collectfolderbtn);
        essayList = (IssueEssayList) findViewById(R.id.activity_label_essay_list);
        filterBarContainer = (AutoLinearLayout) findViewById(R.id.activity_subject_filter_bar_container);
        simpleTopSearch = (SimpleTopSearch) findViewById(R.id.simple_top_search);
        showTopRightBtn();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        columns = (Columns) getIntent().getSerializableExtra(COLUMNS);
        // A column without a subject adds no label and posts no OkCondition, so subject stays
        // null.
        if (columns != null && columns.getSubject() != null) {
            subject = columns.getSubject();
            //添加过滤条件
            Condition.addLabel(subject);
            //条件加载完毕 发送通知
            EventBus.getDefault().post(new OkCondition(this));
        }
    }

    /**
     * 设置数据到view上
     */
    private void setDataToView() {
        if (columns != null) {
            topTitle.setText(columns.getName());
            //设置筛选栏
            if (columns.getIdent().equals("kudou")) {
                filterBarContainer.addView(new KudouFilterBar(this, null), 1);
            } else if (columns.getIdent().equals("public")) {
                filterBarContainer.addView(new PublicFilterBar(this, null), 1);
            }
        }
    }

    @Override
    protected void initListener() {
        //作文本按钮
        zuowenbenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayBookCollectActivity.actionStart(SubjectActivity.this, true, UserData.getStudent());
            }
        });
        essayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (issues != null) {
                    // The tapped row's item is taken from the adapter and cast to Issue, so the
                    // adapter must hold Issue objects.
                    IssueActivity.actionStart(SubjectActivity.this, (Issue) parent.getAdapter().getItem(position), subject);
                }
            }
        });
    }


    @Override
    protected void onSearchissue(IssueSearchBean bean) {
        super.onSearchissue(bean);
        // Copied into a final local so the anonymous Runnable can capture it.
        final IssueSearchBean finalBean = bean;
        // runOnUiThread runs the update at once when already on the main thread and posts it there
        // otherwise, so the list is always touched on the main thread whichever thread calls this
        // hook.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalBean != null) {
                    essayList.initDataAndShow(finalBean);
                }
            }
        });
    }
}
