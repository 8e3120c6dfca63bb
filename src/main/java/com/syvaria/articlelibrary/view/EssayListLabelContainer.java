/*
 * A row of label chips whose content is replaced on each call, from either an array or a
 * comma-separated string. Both overloads skip labels longer than five characters and stop once
 * four chips are shown.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EssayListLabelContainer extends LinearLayout {
    public EssayListLabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAndShow(String[] labels){
        if (getChildCount() > 0){
            removeAllViews();
        }
        for ( int i=0;i<labels.length;i++){
            // For ["abcdef","a","b","c","d","e"], "abcdef" is skipped for length, a to d are
            // added, and the loop breaks at four, so "e" is never reached.
            if (labels[i].length()<=5) {
                addView(new EssayGongItemLable(getContext(), labels[i]));
            }
            if (getChildCount() == 4){
                break;
            }
        }
    }

    /**
     * @param labels 以逗号分隔的标签
     */
    public void setDataAndShow(String labels){
        if (getChildCount() > 0){
            removeAllViews();
        }
        // An empty string splits into one empty label. Its length 0 passes the check, so it
        // becomes an empty chip.
        String[] labs = labels.split(",");
        for (int i=0;i<labs.length;i++){
            if (labs[i].length()<=5) {
                addView(new EssayGongItemLable(getContext(), labs[i]));
            }
            if (getChildCount() == 4){
                break;
            }
        }
    }
}
