/*
 * Compound view that inflates the rank_num layout and shows one integer rank in its text view,
 * which is updated through init.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;

/**
 * Rank position of the own row (school, teacher or student) in a ranking.
 */
public class RankNum extends AutoLinearLayout {
    private TextView numText;

    public RankNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rank_num,this);
        numText=(TextView)findViewById(R.id.rank_num_text);
    }

    /**
     * Writes the number as decimal text, e.g. 12 shows "12"; numText is bound in the constructor,
     * so this can be called right after construction.
     */
    public void init(int num){
        numText.setText(String.valueOf(num));
    }

}
