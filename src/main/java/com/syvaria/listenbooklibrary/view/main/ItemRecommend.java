/*
 * One titled recommendation section. It shows a heading and a grid of the given books, plus a
 * "more" text and image that both open MainMoreActivity with the same title and the full book
 * list. The constructor inflates, then binds the data, then attaches the listeners.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.MainMoreActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.common.BookGridLayout;

import java.util.ArrayList;

/**
 * 用来展示推荐书籍
 * 它包含一个数据标题如：热门推荐、每日更新、名家精品
 * 它还有该标题下书籍的信息
 */
public class ItemRecommend extends LinearLayout {
    /**
     * This value is passed with the full list to BookGridLayout.initDataAndShow. The more screen
     * always receives the whole list, whatever this value is.
     */
    private static final int DEFAULT_SIZE =  6;
    private ArrayList<Book> books;
    private TextView textView;
    private BookGridLayout gridLayout;
    private TextView moreText;
    private ImageView moreImg;
    private String textString;
    /**
     * One listener serves both "more" views so they behave the same. It reads the fields at click
     * time, so it passes whatever title and books the constructor stored.
     */
    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 根据标题_textString书籍_books 跳转到查看更多界面
            MainMoreActivity.actionStart(getContext(), textString, books);
        }
    };

    public ItemRecommend(Context context, String textString, ArrayList<Book> books) {
        super(context);
        this.textString = textString;
        this.books = books;
        init();
        setDataToView();
        initListener();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_recommend, this);
        textView = (TextView) findViewById(R.id.item_recommend_text_view);
        gridLayout = (BookGridLayout) findViewById(R.id.item_recommend_grid_layout);
        moreText = (TextView) findViewById(R.id.item_recommend_more_text_view);
        moreImg = (ImageView) findViewById(R.id.item_recommend_more_img_view);
    }

    private void setDataToView(){
        // If the title or the books are null, nothing is bound: the heading keeps its layout
        // default and the grid stays unfilled. The "more" listeners are still attached afterwards.
        if(textString != null && books != null){
            textView.setText(textString);
            gridLayout.initDataAndShow(books, DEFAULT_SIZE);
        }
    }

    private void initListener(){
        moreText.setOnClickListener(onClickListener);
        moreImg.setOnClickListener(onClickListener);
    }
}
