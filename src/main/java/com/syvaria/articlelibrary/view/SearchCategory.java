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
     * A null map is ignored. Every entry goes to gradeItem, one call per key in HashMap order,
     * which is not defined. typeItem and wordItem receive nothing here.
     */
    public void initDataAndShow(HashMap<String,ArrayList<Category>> data){
        if(data!=null){
            for(String s:data.keySet()){
                  gradeItem.initDataAndShow(s,data.get(s));
            }
        }

    }

}
