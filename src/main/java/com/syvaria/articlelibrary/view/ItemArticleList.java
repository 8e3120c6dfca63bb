/*
 * Shows one article as a list row: its type, title, read and collect counts, content, date and up
 * to four short labels. Tapping the row opens EssayDetailActivity for whichever article the row
 * holds at that moment. The three-argument constructor fills the row straight away. The
 * two-argument one only inflates the layout and sets the click listener, leaving the data to
 * initDataAndShow, which can also be called again on a reused row.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.EssayDetailActivity;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;

/**
 * 文章在列表中展示的Item
 */

public class ItemArticleList extends LinearLayout {

    TextView type;
    TextView title;
    TextView readNumber;
    TextView content;
    TextView publishTime;
    TextView collectNumber;
    AutoLinearLayout labelLinear;

    private Article article;
    /**
     * This is the cap on how many labels one row shows.
     */
    private static final int DEFAULT_SIZE = 4;

    public ItemArticleList(Context context, AttributeSet attrs, Article article) {
        super(context, attrs);
        this.article = article;
        init();
        setDataToView();
    }

    /**
     * The click listener reads the article field when tapped, so this call also changes which
     * article a tap opens.
     */
    public void initDataAndShow(Article article){
        this.article = article;
        setDataToView();
    }
    
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_article_essay_list, this);
        initView();
        initListener();
    }

    public ItemArticleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void initView(){
        type = (TextView) findViewById(R.id.item_top_left);
        title = (TextView) findViewById(R.id.item_title);
        readNumber = (TextView) findViewById(R.id.item_read_number);
        content = (TextView) findViewById(R.id.item_content);
        publishTime = (TextView) findViewById(R.id.item_publish_time);
        collectNumber = (TextView) findViewById(R.id.item_collect_number);
        labelLinear = (AutoLinearLayout) findViewById(R.id.item_label_linear);
    }

    private void setDataToView(){
        if (article != null) {
            type.setText(article.getSchooltype());
            title.setText(article.getTitle());
            readNumber.setText(String.valueOf(article.getReadnum()));
            content.setText(article.getContent());
            publishTime.setText(article.getDate());
            collectNumber.setText(String.valueOf(article.getCollectnum()));
            //需要先判断列表之前的Item是否被复用，如果复用则Item中的标签必须全部删除
            if (labelLinear.getChildCount() > 0) {
                labelLinear.removeAllViews();
            }
            // labels is a comma-separated string. For example, "a,bbbbbb,1000字" splits into three
            // parts. "a" is kept because it has at most four characters, "1000字" is kept as one of
            // the listed word-count labels, and "bbbbbb" is dropped.
            if (article.getLabels() != null) {
                String [] labels = article.getLabels().split(",");
                //标签如果超过四个字则不在list中展示这个标签（字数标签除外）
                for(int i =0;i < labels.length; i++){
                    if (labels[i].length()<=4){
                        labelLinear.addView(new EssayItemLable(getContext(),labels[i]));
                    }else if (labels[i].equals("1200字以上") || labels[i].equals("1200字") || labels[i].equals("1000字")){
                        labelLinear.addView(new EssayItemLable(getContext(),labels[i]));
                    }
                    // The count is checked after each label, so the loop stops right after the
                    // fourth label is added. Because old children were removed above, the count
                    // covers only this article's labels.
                    if (labelLinear.getChildCount() == DEFAULT_SIZE) {
                        break;
                    }
                }
            }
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
