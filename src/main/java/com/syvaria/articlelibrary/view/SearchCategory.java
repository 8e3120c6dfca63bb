/*
 * Header with three CategoryItem rows looked up from the inflated layout; initDataAndShow sends
 * each entry of a category map to one of these rows, chosen by its key.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchCategory extends LinearLayout {
    private CategoryItem gradeItem;
    private CategoryItem typeItem;
    private CategoryItem wordItem;


    public SearchCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_categorys,this);
        gradeItem=(CategoryItem)findViewById(R.id.category_grade);
        typeItem=(CategoryItem)findViewById(R.id.category_type);
        wordItem=(CategoryItem)findViewById(R.id.category_word);
    }


    /**
     * A null map is ignored. Each entry goes to the item of its key (the keys CategoryPopWindow
     * uses); any other key goes to gradeItem.
     */
    public void initDataAndShow(HashMap<String,ArrayList<Category>> data){
        if(data!=null){
            for(String s:data.keySet()){
                  // Keys are compared by exact string equality; a HashMap gives no fixed order,
                  // and if two unmatched keys arrive, both are passed to gradeItem one after the
                  // other.
                  CategoryItem item = s.equals("文章题材") ? typeItem : s.equals("文章字数") ? wordItem : gradeItem;
                  item.initDataAndShow(s,data.get(s));
            }
        }

    }

}
