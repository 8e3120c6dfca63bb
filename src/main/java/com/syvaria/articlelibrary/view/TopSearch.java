/*
 * Top search bar with a category label, a text field, a clear button, a search button and a
 * chevron icon. Clearing empties the field, the search button opens SearchActivity, and the
 * category label opens a CategoryPopWindow anchored to this bar. The public changeChevron flips
 * the chevron between its down and up images.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.SearchActivity;

import privanor.Util.view.ViewUtil;

public class TopSearch extends LinearLayout {
    private static final int CHEVRON_DOWN = 1;
    private static final int CHEVRON_UP = 2;
    private EditText searchEdit;
    private ImageView cleanBtn,searchBtn;
    private TextView categoryText;
    private ImageView chevron;
    /**
     * Static, so one chevron state is shared by every TopSearch instance and outlives any single
     * bar.
     */
    private static  int mState=CHEVRON_DOWN;
    public TopSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.top_search,this);
        categoryText= (TextView) findViewById(R.id.top_search_category_text);
        searchEdit= (EditText) findViewById(R.id.top_search_edit);
        searchEdit.clearFocus();
        cleanBtn= (ImageView) findViewById(R.id.top_search_clean_btn);
        searchBtn= (ImageView) findViewById(R.id.top_search_btn);
        chevron= (ImageView) findViewById(R.id.top_search_chevron);
        initListener();
    }
    private void initListener() {
        cleanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    searchEdit.setText("");
            }
        });
        categoryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil viewUtil=new ViewUtil(getContext());
                CategoryPopWindow popWindow = new CategoryPopWindow(getContext());
                // The popup receives this bar and is shown with offsets of 30 width-adapted and 5
                // height-adapted units.
                popWindow.setTopSearch(TopSearch.this);
                popWindow.showPopWindow(TopSearch.this,
                        viewUtil.getWidthAdaptation(30),viewUtil.getHeightAdaptation(5));
            }
        });
        searchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the typed text is not handed to SearchActivity.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
    public void changeChevron(){
        // Example: from the initial down state one call sets up and shows the up image, and the
        // next call returns to down.
        if (mState==CHEVRON_DOWN){
            mState=CHEVRON_UP;
            chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_up_img));
        }else if (mState==CHEVRON_UP){
            mState=CHEVRON_DOWN;
            chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_down_img));
        }
    }
}
