/*
 * Base activity for the article library screens that ties them to the global EventBus and to the
 * shared Condition state. It registers on the bus in onCreate and unregisters in onDestroy. On
 * every resume it marks itself as the current activity in Condition. Confirm and page events
 * become a search through handlerCondition, which picks the label or subject query by condition
 * type and passes the result to the onSearchArticle or onSearchissue hooks on the UI thread.
 * Subclasses fill the empty hooks, and some replace handlerCondition to filter locally.
 */
package com.syvaria.articlelibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.IssueSearchBean;
import com.syvaria.articlelibrary.event.DestroyEvent;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.PageEvent;
import com.syvaria.articlelibrary.event.ResumeEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.UserData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

/**
 * 父类Activity
 */

public abstract class ArticleActivity extends FragmentActivity {


     /**
      * Views a subclass is expected to assign; the base class checks them for null before using
      * them.
      */
     protected SimpleTopSearch simpleTopSearch;
     protected CollectFolderBtn collectFolderBtn;
     protected ZuowenbenBtn zuowenbenBtn;
     /**
      * Created in onCreate and shown while a network search is running.
      */
     protected LoadingDialog loadingDialog;


    /**
     * 当在线检索完成时，子类实现并使用
     * @param bean 检索到的数据的bean
     */
    protected void onSearchArticle(ArticleSearchBean bean){

    };


    protected void onSearchissue(IssueSearchBean bean){

    };

    /**
     * 当筛选事件分发下来时，子类实现并根据事件进行响应
     * @param sortEvent 排序事件
     */
    protected void onSort(SortEvent sortEvent){

    };


    /**
     * 当翻页事件分发下来时，子类实现并进行响应
     * @param pageEvent 翻页事件
     */
    protected void onPage(PageEvent pageEvent){

    };


    /**
     * 初始化View的方法，需子类实现
     */
    protected void initView(){

    };


    /**
     * 初始化数据的方法，需子类实现
     */
    protected void initData(){

    };
    /**
     * 初始化事件监听的方法，需子类实现
     */
    protected void initListener(){

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            LogUtil.log("父类");
        // The activity stays on the bus for its whole life, so it also receives events while in
        // the background; the handlers below filter by activity for that reason. The
        // requestWindowFeature call below must come before setContentView, which subclasses call
        // only after this super.onCreate returns.
        EventBus.getDefault().register(this);
        //去掉系统自带的actionbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog = new LoadingDialog(this);
        LogUtil.log("ArticleActivity "+this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the shared Condition and then naming this activity as current means selections
        // made on another screen don't carry over, and page events are acted on only by the
        // activity resumed last.
        Condition.clear();
        Condition.setNowActivity(this);
        EventBus.getDefault().post(new ResumeEvent(this));

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(simpleTopSearch!=null) {
            simpleTopSearch.setCursorVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DestroyEvent is posted before unregistering, so this activity can still receive it
        // itself.
        EventBus.getDefault().post(new DestroyEvent(this));
        EventBus.getDefault().unregister(this);
    }


    /**
     * True while a network search started by handlerCondition is pending; confirm and page events
     * are dropped until the success or failure callback resets it.
     */
    private boolean isOnCondition = false;


    /**
     * 显示左上角、右上角按钮状态
     */
    protected void showTopRightBtn(){
        // Both buttons must have been set by the subclass; otherwise nothing changes.
        if(zuowenbenBtn==null||collectFolderBtn==null){
            return;
        }
        // Teachers see the collect-folder button and every other user type sees the zuowenben
        // button, one hidden whenever the other shows.
        if(UserData.getType(this)== UserData.TYPE.TEACHER){
            zuowenbenBtn.setVisibility(View.GONE);
            collectFolderBtn.setVisibility(View.VISIBLE);
        }else{
            zuowenbenBtn.setVisibility(View.VISIBLE);
            collectFolderBtn.setVisibility(View.GONE);
        }
    }


    /**
     * 在线筛选文章方法
     */
    protected void handlerCondition(final Condition condition) {
        // Set before the request so that a second confirm or page event arriving meanwhile is
        // ignored.
        isOnCondition = true;
        loadingDialog.show();
        // The type label chooses the article query and the type subject chooses the issue query.
        if (condition.getType().equals("label")) {
            DataNetHelper.searchArticle(condition, new DataNetHelper.OnSearchArticleListener() {
                @Override
                public void onResponse(final ArticleSearchBean searchBean) {
                    // The result is applied through runOnUiThread so the subclass hook can update
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSearchArticle(searchBean);
                            loadingDialog.miss();
                            isOnCondition = false;
                        }
                    });
                }

                @Override
                public void onFail() {
                    loadingDialog.miss();
                    isOnCondition = false;
                }
            });
        } else if (condition.getType().equals("subject")) {
            DataNetHelper.searchIssue(condition, new DataNetHelper.OnSearchIssueListener() {
                @Override
                public void onResponse(final IssueSearchBean searchBean) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSearchissue(searchBean);
                            loadingDialog.miss();
                            isOnCondition = false;
                        }
                    });
                }

                @Override
                public void onFail() {
                    loadingDialog.miss();
                    isOnCondition = false;
                }
            });
        }
    }

    /**
     * 确认按钮事件
     */
    @Subscribe
    public void onOkConditionEvent(OkCondition okCondition) {
        if (isOnCondition) {
            return;
        }
        // Every registered activity receives this event, so only the activity named in it
        // proceeds.
        if (okCondition.getActivity() != this) {
            return;
        }
        // buildCondition returns null when nothing has been selected, and then only a hint is
        // shown.
        Condition condition = Condition.buildCondition();
        if (condition != null) {
            handlerCondition(condition);
        } else {
            Toast.makeText(this, "您还没有选择检索项呢", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 翻页事件
     * @param event
     */
    @Subscribe
    public void onPageEvent(PageEvent event) {
        if (isOnCondition) {
            return;
        }
        // Page events carry no activity, so the current activity recorded in onResume decides
        // which activity handles them.
        if (Condition.getNowActivity() != this) {
            return;
        }
        // The subclass hook runs first, then the current selection is rebuilt with the requested
        // page and searched again; with no selection no search is made.
        onPage(event);
        Condition condition = Condition.buildCondition();
        if (condition != null) {
            condition.setPage(event.getPage());
            handlerCondition(condition);
        }
    }

    /**
     * 排序事件事件
     * @param sortEvent
     */
    @Subscribe
    public void onSortEvent(SortEvent sortEvent) {
        // Sort events reach every registered activity without filtering.
        onSort(sortEvent);
    }



}
