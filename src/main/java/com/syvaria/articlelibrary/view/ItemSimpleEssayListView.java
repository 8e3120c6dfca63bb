/*
 * Shows a compact article row for the related and recommended sections, with the title, the date
 * and at most two labels. Tapping the row opens EssayDetailActivity with the row's article. The
 * constructor runs four steps in order: inflate, look up the views, fill them and set the click
 * listener. A null article leaves the row unfilled, but the listener is still set and passes that
 * null on when tapped.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.EssayDetailActivity;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 相关文章和推荐模块的item
 */

public class ItemSimpleEssayListView extends LinearLayout {
    
    private TextView title;
    private AutoLinearLayout labelContainer;
    private TextView date;
    private Article article;
    
    public ItemSimpleEssayListView(Context context, Article article) {
        super(context);
        this.article = article;
        LayoutInflater.from(context).inflate(R.layout.item_list_simple_essay, this);
        initView();
        setDataToView();
        initListener();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.item_simple_title);
        labelContainer = (AutoLinearLayout) findViewById(R.id.item_simple_label_linear);
        date = (TextView) findViewById(R.id.item_simple_date);
    }
    
    private void setDataToView(){
        if (article != null) {
            title.setText(article.getTitle());
            date.setText(article.getDate());
            initLabelDataAndShow();
        }
    }

    /**
     * 初始化lable数据
     */
    private void initLabelDataAndShow(){
        // Labels are stored as a JSON array string, and a null value skips parsing entirely. With
        // ["x","y","z"], the loop adds x and y, then stops at index 2.
        String list = article.getLabels();
        try {
            if (list != null) {
                JSONArray jsonArray = new JSONArray(article.getLabels());
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (i == 2) {
                        //最多两个标签
                        break;
                    }
                    EssayItemLable label = new EssayItemLable(getContext(),jsonArray.getString(i));
                    labelContainer.addView(label);
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed. Any labels already added stay, and the title and
            // date are unaffected.
            e.printStackTrace();
        }
    }
    
    private void initListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayDetailActivity.actionStart(getContext(),article);
            }
        });
    }
}
