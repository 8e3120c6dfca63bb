package com.syvaria.listenbooklibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 听书频道；type 为 "category" 时打开该频道的书籍列表，"web" 为网页
 */
public class Channel implements Serializable {

    private String name;
    private String category; // 轮播图分类
    private String icon;
    private String type;
    private ArrayList<Kind> kinds; // 频道内的筛选项

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    /**
     * Never null, so a channel without filters just shows the sort entry.
     */
    public ArrayList<Kind> getKinds() {
        return kinds == null ? new ArrayList<Kind>() : kinds;
    }
}
