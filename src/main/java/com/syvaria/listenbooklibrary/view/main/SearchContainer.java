/*
 * Search bar with two states: a collapsed bar, and an expanded edit bar shown with a hide view.
 * Tapping the collapsed bar expands it and shows the keyboard. Tapping the hide view or calling
 * hideEdit collapses it again, and each of these paths switches all three views together. The
 * keyboard search action and the search button both run search(). search() sends non-blank text as
 * the keyword through DataNetHelper and, on success, opens SearchActivity on the UI thread with
 * the text and the results.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.SearchActivity;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.util.DataNetHelper;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;
import privanor.customview.SoftKeyBord;

/**
 * 自定义SearchContainer 来进行搜索框的隐藏与显示
 */
public class SearchContainer extends LinearLayout {

    private LinearLayout llNormalContainer;         //非激活状态布局
    private AutoLinearLayout llPressContainer;      //按下搜索后激活的布局
    private EditText editText;
    private View clickHideView;                     // 激活状态下点击后恢复未激活状态的布局
    private TextView tvSearch;                      //搜索按钮
    /**
     * One Condition is reused for every search; only its keyword is set here, and each search
     * overwrites the previous keyword.
     */
    private Condition condition = new Condition();  //查询条件
    private String searchString;

    public SearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_container, this);
        llNormalContainer = (LinearLayout) findViewById(R.id.search_container_linear);
        editText = (EditText) findViewById(R.id.search_container_edit_text);
        clickHideView = findViewById(R.id.search_container_click_hide_view);
        llPressContainer = (AutoLinearLayout) findViewById(R.id.search_container_edit_linear);
        // The bar starts collapsed. Only the edit bar is hidden here, so the hide view's starting
        // visibility comes from the layout.
        llPressContainer.setVisibility(GONE);
        tvSearch = (TextView) findViewById(R.id.search_container_edit_tv_search);
    }

    private void initListener() {
        llNormalContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The edit bar is made visible before focus and the keyboard are requested, so the
                // keyboard opens on a field that is shown.
                llPressContainer.setVisibility(VISIBLE);
                llNormalContainer.setVisibility(GONE);
                editText.setFocusable(true);                //让editText获取焦点
                SoftKeyBord.showSoftKeyBord(editText);      //显示键盘
                clickHideView.setVisibility(VISIBLE);
            }
        });
        //对输入的内容进行搜索_键盘的搜索事件响应
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This matches both the soft keyboard's search action and the hardware search key.
                // The event is null for soft-keyboard actions, hence the null check. Returning
                // false lets the default editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    search();
                }
                return false;
            }
        });
        //当处于搜索栏显示状态时，点击非搜索框时，搜索栏回归之前的状态
        clickHideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SoftKeyBord.hideSoftKeyBord(editText);      //隐藏键盘
                llPressContainer.setVisibility(GONE);
                llNormalContainer.setVisibility(VISIBLE);
                clickHideView.setVisibility(GONE);
            }
        });
        //对输入的内容进行搜索_点击搜索按钮
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                search();
            }
        });
    }

    private void search() {
        searchString = editText.getText().toString();
        // The trim test rejects whitespace-only input: typing "   " shows a toast and sends no
        // request.
        if(searchString == null || searchString.trim().length() == 0){
            ToastUtil.toast(getContext(), "请输入搜索内容");
            return;
        }
        condition.setKeyword(searchString);
        // The result comes back through a callback, and the UI work is posted with runOnUiThread.
        // The cast requires this view's context to be an Activity.
        DataNetHelper.searchCondition(condition, new DataNetHelper.BooksLisener() {
            @Override
            public void onSuccess(final ArrayList<Book> books) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // searchString is read when the callback runs, so if a newer search has
                        // started by then, it holds the newer text.
                        SearchActivity.actionStart(getContext(), searchString, books);
                    }
                });
            }
        });
    }

    /**
     * 缩回搜索框并隐藏键盘
     */
    public void hideEdit() {
        // Collapses back to the normal bar only when the edit bar is showing; the keyboard is
        // hidden in either case.
        if(llPressContainer.getVisibility() == VISIBLE) {
            llNormalContainer.setVisibility(VISIBLE);
            llPressContainer.setVisibility(GONE);
            clickHideView.setVisibility(GONE);
        }
        SoftKeyBord.hideSoftKeyBord(editText);
    }
}
