/*
 * Shows one issue's articles page by page, with a filter bar for that issue and subject, and
 * re-sorts the current page on sort events. initData reads the issue and subject from the intent,
 * sets the title, requests page 1 by the issue's ident and inserts an IssueFilterBar. Each
 * response replaces essays with the page it holds and redraws the list. Page events reload through
 * initArticleData only when this activity is the one Condition reports as current. Sort events
 * reorder essays in place and then refresh the list.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.IssueFilterBar;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.PageEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class IssueActivity extends ArticleActivity{
    private TextView topTitle;
    private ArticleList articleList;
    private ImageView houseBtn;
    private AutoLinearLayout container;
    private Label subject;
    private Issue issue;
    /**
     * Holds only the most recently loaded page; onSort sorts this list.
     */
    private ArrayList<Article> essays = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        initView();
        initData();
        initListener();
    }

    public static void actionStart(Context context,Issue issue,Label subject){
        Intent intent = new Intent(context,IssueActivity.class);
        intent.putExtra("issue",issue);
        intent.putExtra("subject",subject);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        articleList = (ArticleList) findViewById(R.id.activity_issue_essay_list);
        zuowenbenBtn = (ZuowenbenBtn) findViewById(R.id.zuowenbtn);
        collectFolderBtn = (CollectFolderBtn) findViewById(R.id.collectfolderbtn);
        houseBtn = (ImageView) findViewById(R.id.activity_issue_house_img);
        container = (AutoLinearLayout) findViewById(R.id.activity_issue_container);
        simpleTopSearch = (SimpleTopSearch) findViewById(R.id.simple_top_search);
        showTopRightBtn();
    }

    @Override
    protected void initData() {
        issue = (Issue) getIntent().getSerializableExtra("issue");
        subject = (Label) getIntent().getSerializableExtra("subject");
        // If either extra is missing, the title stays unset and nothing is requested or added,
        // because both are needed for the request and the filter bar.
        if (issue!=null&&subject!=null){
            // \\s removes every whitespace character, so "Spring  Issue 3" becomes "SpringIssue3".
            topTitle.setText(issue.getTitle().replaceAll("\\s",""));
            initArticleData(1);
            IssueFilterBar issueFilterBar = new IssueFilterBar(this,null);
            issueFilterBar.init(issue,subject);
            // Index 1 places the filter bar directly after the container's first child.
            container.addView(issueFilterBar,1);
        }
    }

    /**
     * page goes straight into the request: initData asks for 1, and page events pass their own
     * number.
     */
    private void initArticleData(int page){
        DataNetHelper.getArticlesByIssueId(new DataNetHelper.OnSearchArticleListener() {
            @Override
            public void onFail() {

            }

            @Override
            public void onResponse(final ArticleSearchBean searchBean) {
                IssueActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // essays is replaced before the list is drawn, so a later sort works on
                        // the page now shown.
                        essays = searchBean.getArticles();
                        articleList.initDataAndShow(searchBean);
                    }
                });
            }
        },issue.getIdent(),page);
    }

    @Override
    protected void initListener() {
        zuowenbenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayBookCollectActivity.actionStart(IssueActivity.this,true, UserData.getStudent());
            }
        });

        houseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new main screen on top of this one; this activity is not finished.
                Intent intent = new Intent(IssueActivity.this,EssayMainActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onSort(SortEvent event) {
        // The base handler runs first. Then the page held in essays is sorted in place and handed
        // back to the list. Other sort values leave the list as it is.
        super.onSort(event);
        switch (event){
            case READNUM_DESC:
                SortCollection.readnum_desc(essays);
                articleList.refresh(essays);
                break;
            case READNUM_ASC:
                SortCollection.readnum_asc(essays);
                articleList.refresh(essays);
                break;
            case COLLECT_DESC:
                SortCollection.collect_desc(essays);
                articleList.refresh(essays);
                break;
            case COLLECT_ASC:
                SortCollection.collect_asc(essays);
                articleList.refresh(essays);
                break;
            default:
                break;

        }
    }

    @Override
    @Subscribe
    public void onPageEvent(PageEvent event) {

        // EventBus delivers a page event to every registered subscriber, so this check stops other
        // article screens' paging from reloading this one.
        if (Condition.getNowActivity()==this){
            initArticleData(event.getPage());
        }
    }
}
