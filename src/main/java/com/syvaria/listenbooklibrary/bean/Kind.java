/*
 * Describes one filter group of a channel: its condition key, its display name, its list of values
 * and whether several values may be picked.
 */
package com.syvaria.listenbooklibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 频道的一个筛选大项，key 为检索条件里的键，items 为可选的值
 */
public class Kind implements Serializable {

    private String key;
    private String name;
    private ArrayList<String> items;
    private boolean multiple; // 是否可多选

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getItems() {
        // A missing list yields a new empty list on each call, so adding to that result does not
        // change the kind.
        return items == null ? new ArrayList<String>() : items;
    }

    public boolean isMultiple() {
        return multiple;
    }
}
