/*
 * A top search box with clear and search buttons. The search button and the keyboard's search
 * action both call search, which trims the text and, if it is not empty, acts on it. Inside
 * SearchActivity it resets Condition to the new keyword and posts OkCondition; on any other screen
 * it starts SearchActivity with the keyword. The cursor appears once the field is tapped, and
 * showKeyword and setCursorVisible let the host fill the field and control the cursor.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.SearchActivity;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.OkCondition;

import org.greenrobot.eventbus.EventBus;

public class SimpleTopSearch extends LinearLayout {
    private EditText searchEdit;
    private ImageView cleanBtn,searchBtn;

    public SimpleTopSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_top_search,this);
        initView();
        initListener();
    }

    private void initView() {
        searchEdit = (EditText) findViewById(R.id.top_search_edit);
        // Drops any focus the inflated field may hold.
        searchEdit.clearFocus();
        cleanBtn = (ImageView) findViewById(R.id.top_search_clean_btn);
        searchBtn = (ImageView) findViewById(R.id.top_search_btn);
    }


    private void initListener() {

        cleanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        searchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is made visible only on an explicit tap; setCursorVisible lets the
                // host hide it again.
                searchEdit.setCursorVisible(true);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware search key starts the search; any
                // other action is ignored here.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling still runs after search.
                return false;
            }
        });
    }

    private void search(){
        // Trimming means input made only of spaces counts as empty and shows the toast.
        String kw = searchEdit.getText().toString().trim();
        if (kw==null ||
                kw.equals("")){
            Toast.makeText(getContext(),"请输入搜索关键字",Toast.LENGTH_SHORT).show();
        }else{
            if (getContext() instanceof SearchActivity){
                // Inside SearchActivity the shared Condition is cleared first so earlier filters
                // do not carry over; then the keyword is set and OkCondition is posted through its
                // single-argument constructor.
                Condition.clear();
                Condition.setNowKeyword(kw);
                EventBus.getDefault().post(new OkCondition((Activity)getContext()));
            }else {
                // On other screens a new SearchActivity is started with the keyword, and Condition
                // is not touched here.
                SearchActivity.actionStart(getContext(),kw);
            }
        }
    }

    public void showKeyword(String keyword) {
        // A null keyword is ignored and the field keeps its text.
        if (searchEdit!=null && keyword!=null)searchEdit.setText(keyword);
    }

    public void setCursorVisible(boolean flag) {
        if (flag){
            searchEdit.setCursorVisible(true);
        }else {
            searchEdit.setCursorVisible(false);
        }
    }
}
