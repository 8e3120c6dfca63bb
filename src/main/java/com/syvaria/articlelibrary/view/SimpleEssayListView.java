/*
 * Vertical list that adds one ItemSimpleEssayListView per article, up to ten, and can take a
 * header inserted above the rows.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.bean.Article;

import java.util.ArrayList;

public class SimpleEssayListView extends LinearLayout {
    private ArrayList<Article> essays=new ArrayList<>();
    public SimpleEssayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }
    public void initDataAndShow(ArrayList<Article> essays){
        // A null list is ignored; rows are only ever added, so a second call appends below the
        // existing ones.
        if (essays!=null){
            this.essays=essays;
            show();
        }
    }
    public void addHeader(SimpleHeaderView headerView){
        if (headerView!=null){
            addView(headerView,0);
        }
    }
    private void show(){
        for (int i=0;i<essays.size();i++){
            // Stops at ten rows: with 15 articles only indexes 0 to 9 are shown.
            if (i==10){
                break;
            }
            addView(new ItemSimpleEssayListView(getContext(),essays.get(i)));
        }
    }
}
