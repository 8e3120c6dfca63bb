/*
 * Inflates a header layout with one title TextView whose text callers set through setText;
 * SimpleEssayListView.addHeader accepts it and inserts it above the article rows.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class SimpleHeaderView extends LinearLayout {
    private TextView title;
    public SimpleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_header_view,this);
        title= (TextView) findViewById(R.id.simple_header_view_title);
    }
    public void setText(String title){
        this.title.setText(title);
    }
}
