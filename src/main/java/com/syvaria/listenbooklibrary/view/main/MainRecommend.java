/*
 * Vertical list of recommendation sections. initDataAndShow adds one ItemRecommend per map entry,
 * using the key as the heading and the value as that section's books.
 */
package com.syvaria.listenbooklibrary.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 1.显示推荐的标题，图片，文字信息
 * 2.将得到的信息加到ItemRecommend上进行初始化
 * 3.将所有Item添加到MainRecommend上
 */
public class MainRecommend extends LinearLayout {

    public MainRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 通过map初始化数据并展示
     * @param map map中的key为标题，value为该标题下的书籍数据
     */
    public void initDataAndShow(Map<String, ArrayList<Book>> map) {
        Set<Map.Entry<String, ArrayList<Book>>> set = map.entrySet();
        // Sections appear in the map's iteration order, so a LinkedHashMap keeps insertion order
        // and a HashMap does not. Each call appends to any sections already present.
        for(Map.Entry entry : set){
            ItemRecommend itemRecommend = new ItemRecommend(getContext(), (String) entry.getKey(), (ArrayList<Book>) entry.getValue());
            addView(itemRecommend);
        }
    }
}
