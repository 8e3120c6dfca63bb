/*
 * A sample-data holder for a poster module title and its image URL list, written through setters
 * only.
 */
package privanor.Bean.task;

import java.util.ArrayList;

/**
 * 功能：海报模块(示例数据用)
 */
public class PostModule {
    private String title;
    private ArrayList<String> urls;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }
}
