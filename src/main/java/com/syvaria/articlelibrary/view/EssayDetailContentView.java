/*
 * Shows one article's details: title, author, school, date, body text split into indented
 * paragraphs, and up to four labels, with two buttons that open RecommendActivity. The view shows
 * nothing of the article until setDataAndShow supplies one. The shared click listener reads the
 * stored article and does nothing while it is null.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.RecommendActivity;
import com.syvaria.articlelibrary.bean.Article;

/** 文章有关的详情
 */
public class EssayDetailContentView extends LinearLayout {

    /**
     * Highest number of labels shown; the label loop stops when its index reaches this value.
     */
    private static final int DEFULT_SIZE = 4;


    private TextView title;
    private TextView author;
    private TextView grade;
    private TextView pulishTime;
    private TextView contentText;
    private AutoLinearLayout labelContainer;
    private RatingBar ratingBar;
    private TextView topShowAnother;
    private TextView bottomShowAnother;
    private AutoLinearLayout underlineContainer;

    private Article article;

    public EssayDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.essay_detail_essay_content,this);
        initView();
        initListener();
    }

    private void initView(){
        title = (TextView) findViewById(R.id.essay_detail_essay_content_essay_title);
        author = (TextView) findViewById(R.id.essay_detail_essay_content_essay_author);
        grade = (TextView) findViewById(R.id.essay_detail_essay_content_essay_grade);
        pulishTime = (TextView) findViewById(R.id.essay_detail_essay_content_essay_publish_time);
        contentText = (TextView) findViewById(R.id.essay_detail_essay_content_text);
        labelContainer = (AutoLinearLayout) findViewById(R.id.essay_detail_content_label_container);
        ratingBar = (RatingBar) findViewById(R.id.essay_detail_essay_content_rating_bar);
        topShowAnother = (TextView) findViewById(R.id.essay_detail_essay_content_show_another_top_btn);
        bottomShowAnother = (TextView) findViewById(R.id.essay_detail_essay_content_show_another_bottom_btn);
        underlineContainer = (AutoLinearLayout) findViewById(R.id.essay_detail_content_text_linear_layout);
    }


    /**
     * A null article is ignored and the view is left as it was. Labels are appended to whatever
     * the container already holds, so each call adds another set.
     */
    public void setDataAndShow(Article article){
        if (article != null){
            this.article = article;
            String ssTitle = article.getTitle();
            String sAuthor = article.getAuthor();
            String sSchool = article.getSchool();
            String sPulishTime = article.getDate();
            String sLabels = article.getLabels();
            String sContent = article.getContent();
            title.setText(ssTitle);
            author.setText("作者："+sAuthor);
            grade.setText("学校："+sSchool);
            pulishTime.setText("时间："+sPulishTime);
            String[] contents = sContent.split("。 ");
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<contents.length;i++){
                String content;
                if (i==contents.length-1){
                    content = "　　" + contents[i];
                } else {
                    content = "　　" + contents[i] + "。\n";
                }
                sb.append(content);
            }
            contentText.setText(sb);
            if (sLabels != null){
                String[] labels = sLabels.split(",");
                // For the labels "a,b,c,d,e", only a to d become chips.
                for (int i=0;i< labels.length && i!= DEFULT_SIZE;i++){
                    labelContainer.addView(new EssayDetailContentLabel(getContext(),labels[i]));
                }
            }
        }
    }

    private void initListener(){

        // One listener serves both buttons and passes the article ident to RecommendActivity.
        OnClickListener moreListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    RecommendActivity.actionStart(getContext(),article.getIdent());
                }
            }
        };

        topShowAnother.setOnClickListener(moreListener);

        bottomShowAnother.setOnClickListener(moreListener);

    }
}
