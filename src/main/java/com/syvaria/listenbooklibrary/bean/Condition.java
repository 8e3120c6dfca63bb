/*
 * Collects a book search's category, keyword and per-kind selections. Only setters and the live
 * map are exposed, so callers fill the map in place before it is serialised.
 */
package com.syvaria.listenbooklibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 书籍检索条件，以 Gson 转成 json 传给服务器；map 中为 Kind.key -> 选中的值列表
 */
public class Condition {

    private String category;
    private String keyword;
    /**
     * Created when the object is built, so getMap never returns null and callers add entries
     * straight to it.
     */
    private Map<String, Object> map = new HashMap<>();

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
