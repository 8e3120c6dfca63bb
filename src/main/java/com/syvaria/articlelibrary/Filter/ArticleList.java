/*
 * Shows articles in a ListView and opens EssayDetailActivity when an Article row is tapped. The
 * constructor shows a loading dialog, and either initDataAndShow overload hides it once data
 * arrives. One overload replaces the whole list. The other fills it from a search result and
 * updates the page footer. The PageView footer is added unless the hosting activity is exactly
 * RecommendActivity.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.syvaria.articlelibrary.EssayDetailActivity;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.RecommendActivity;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.view.ItemArticleList;
import com.syvaria.articlelibrary.view.PageView;

import java.util.ArrayList;

import privanor.customview.LoadingDialog;

/**
 * 文章列表
 */
public class ArticleList extends ListView
{
    private ArrayList<Article> articles = new ArrayList<>();
    /**
     * The adapter reads the articles field at call time, so assigning a new list and calling
     * notifyDataSetChanged shows that list.
     */
    private BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return articles.size();
        }

        @Override
        public Object getItem(int i)
        {
            return articles.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent)
        {
            // Recycled rows carry their ItemArticleList in the tag, so only a new row builds a
            // view.
            ItemArticleList item = null;
            if(view == null)
            {
                item = new ItemArticleList(getContext(),null);
                view = item;
                view.setTag(item);
            }
            else
            {
                item = (ItemArticleList) view.getTag();
            }
            Article article = articles.get(i);
            if(article != null)
            {
                item.initDataAndShow(article);
            }
            return view;
        }
    };
    private PageView pageView;
    private LoadingDialog loadingDialog;

    public ArticleList(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The context must be an Activity, both here and in the class check below.
        loadingDialog = new LoadingDialog((Activity) context);
        loadingDialog.show();

        this.setBackgroundColor(getResources().getColor(R.color.grace_gray));
        this.setDividerHeight(0);
        initItemListener();
        // Compares exact classes, so a subclass of RecommendActivity still gets the footer.
        if(((Activity)context).getClass() != RecommendActivity.class)
        {
            addFooterView();
        }

        this.setAdapter(adapter);
    }

    public void addHeadView(View view)
    {
        this.addHeaderView(view);
    }

    private void addFooterView()
    {
        // Guards against attaching a second PageView.
        if(getFooterViewsCount() == 0)
        {
            pageView = new PageView(getContext());
            this.addFooterView(pageView);
        }
    }

    /**
     * 用给定的文章列表初始化列表数据
     * @param articles
     */
    public void initDataAndShow(ArrayList<Article> articles)
    {
        if(articles != null)
        {
            // isNoFooter must be set through setNoFooter before this call; the footer is removed
            // only here.
            if(pageView != null && isNoFooter)
            {
                //若不显示footer，则移除掉
                this.removeFooterView(pageView);
            }
            // The caller's list is kept by reference, so the clear() in the search overload would
            // empty that same list.
            this.articles = articles;

            adapter.notifyDataSetChanged();
            loadingDialog.miss();
        }
    }


    /**
     * 用搜索结果刷新列表数据和页码
     * @param searchBean
     */
    public void initDataAndShow(ArticleSearchBean searchBean)
    {
        // An empty result clears the rows, sets the pager to page 0 of 0 and asks the user to use
        // fewer search terms.
        if(ArticleSearchBean.isEmpty(searchBean))
        {
            articles.clear();
            pageView.initPage(0,0);
            Toast.makeText(getContext(),"搜索不到数据，请减少搜索项",Toast.LENGTH_SHORT).show();
        }
        else
        {
            articles.clear();
            articles.addAll(searchBean.getArticles());
            pageView.initPage(searchBean.getNowpage(), searchBean.getAllpage());
        }


        adapter.notifyDataSetChanged();
        loadingDialog.miss();
    }

    private void initItemListener()
    {
        this.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions include header rows, so the item is looked up through the parent;
                // header or footer rows are not Article and are ignored.
                Object item = parent.getItemAtPosition(position);
                if(item instanceof Article)
                {
                    EssayDetailActivity.actionStart(getContext(),(Article) item);
                }
            }
        });
    }


    /****************************************************
     *  通过其他控件来对其进行刷新
     ****************************************************/
    public void refresh(ArrayList<Article> articles)
    {
        // Unlike initDataAndShow, this neither hides the loading dialog nor touches the footer.
        if(articles != null)
        {
            this.articles = articles;
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isNoFooter;
    public void setNoFooter(boolean flag)
    {
        isNoFooter = flag;
    }

}
