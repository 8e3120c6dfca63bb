/*
 * Shows the article list for one column. A Columns arrives through the intent, and initData adds
 * its label to the shared Condition and posts OkCondition. setDataToView then fills the title and
 * the grade filter bar. Results come back through onSearchArticle, which keeps the bean so that
 * later SortEvents can reorder its articles and refresh the list.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.SchoolFilterBar;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Columns;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;

import org.greenrobot.eventbus.EventBus;

public class SchoolActivity extends ArticleActivity {
    private TextView topTitle;
    private ArticleList articleList;
    private SchoolFilterBar filterBar;
    private Columns columns;
    private ArticleSearchBean bean;
    private ZuowenbenBtn zuowenbenBtn;
    /**
     * Intent extra key that actionStart writes the Columns under and initData reads it back from,
     * so both must use this constant.
     */
    private static final String COLUMS = "colums";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        initView();
        initData();
        // Runs after initView because it writes into topTitle and filterBar, and after initData
        // because it reads columns.
        setDataToView();
        initListener();
    }

    /**
     * Opens this screen only when the column's label has results. A label whose getResnum is 0
     * shows a short toast instead, and no activity starts. A null columns, or one with no label,
     * still launches, but initData then adds no filter.
     */
    public static void actionStart(Context context, Columns columns) {
        if (columns != null && columns.getLabel() != null && columns.getLabel().getResnum().intValue() == 0) {
            Toast.makeText(context,"更新中 敬请期待",Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SchoolActivity.class);
            intent.putExtra(COLUMS, columns);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.school_name);
        articleList = (ArticleList) findViewById(R.id.school_article_list);
        simpleTopSearch = (SimpleTopSearch) findViewById(R.id.simple_top_search);
        zuowenbenBtn = (ZuowenbenBtn) findViewById(R.id.zuowenbtn);
        collectFolderBtn = (CollectFolderBtn) findViewById(R.id.collectfolderbtn);
        showTopRightBtn();
        filterBar = (SchoolFilterBar) findViewById(R.id.activity_label_topic_filter_bar);
        // Teachers get the essay-book button hidden with INVISIBLE, which keeps its space in the
        // layout, so the other top controls do not shift.
        if (UserData.getType(this) == UserData.TYPE.TEACHER) {
            zuowenbenBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        columns = (Columns) getIntent().getSerializableExtra(COLUMS);
        // Without a label, no condition is added and no OkCondition is posted from this screen.
        if (columns != null && columns.getLabel() != null) {
            //添加过滤条件
            Condition.addLabel(columns.getLabel());
            //条件加载完毕 发送通知
            EventBus.getDefault().post(new OkCondition(this));
        }
    }

    private void setDataToView() {
        if (columns != null) {
            topTitle.setText(columns.getName());
            // The filter bar gets the column ident with "_grade" appended, so an ident of "abc"
            // becomes "abc_grade".
            filterBar.setDataToView(columns.getIdent() + "_grade");
        }
    }

    @Override
    protected void initListener() {
        zuowenbenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayBookCollectActivity.actionStart(SchoolActivity.this, true, UserData.getStudent());
            }
        });
    }

    @Override
    protected void onSearchArticle(ArticleSearchBean bean) {
        if (bean != null) {
            // Kept so onSort can reorder these articles later. A null bean is ignored, and the
            // list keeps what it last showed.
            this.bean = bean;
            articleList.initDataAndShow(bean);
        }
    }

    @Override
    protected void onSort(SortEvent event) {
        super.onSort(event);
        // A sort chosen before any result arrives only reaches super.onSort, since there is
        // nothing to reorder yet.
        if (bean == null) {
            return;
        }
        // Each case sorts bean.getArticles() with the matching SortCollection helper and passes
        // that same list to refresh. A value not listed here leaves the list as it is.
        switch (event) {
            case RECENT:
                SortCollection.time_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case COLLECT_DESC:
                SortCollection.collect_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case READNUM_DESC:
                SortCollection.readnum_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case READNUM_ASC:
                SortCollection.readnum_asc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
        }
    }
}
