/*
 * Header row for one filter group: it inflates its layout into itself, finds the text view once in
 * the constructor, and init both shows the title and keeps it for getsTitle.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class FilterContainerTitle extends LinearLayout {

    private String sTitle;
    private TextView textView;

    public FilterContainerTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.filter_container_title,this);
        initView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.filter_container_title_text);
    }

    public void init(String title){
        sTitle=title;
        // init only works after construction, since textView is set by initView.
        textView.setText(title);
    }

    public String getsTitle() {
        return sTitle;
    }
}
