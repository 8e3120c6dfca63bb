/*
 * A vertical list of up to five ItemArticleList rows for related articles, with an optional header
 * placed above them.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.bean.Article;

import java.util.ArrayList;

public class EssayRelativeListView extends LinearLayout {

    private ArrayList<Article> essayRelatives = new ArrayList<Article>();

    public EssayRelativeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Null essays leave the existing rows untouched. Rows are appended without clearing, so each
     * call adds more. A header is inserted at index 0, after the rows, so it ends up above them.
     */
    public void initDataAndShow(ArrayList<Article> essays,SimpleHeaderView headerView){
        if (essays != null){
            essayRelatives = essays;
            show();
        }
        if (headerView!=null) {
            addView(headerView, 0);
        }
    }

    private void show(){
        // At most five rows are added: from eight articles, only the first five are shown.
        for (int i=0;i<essayRelatives.size() && i!=5;i++){
            addView(new ItemArticleList(getContext(),null,essayRelatives.get(i)));
        }
    }

}
