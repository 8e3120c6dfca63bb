/*
 * Numbered chevron badge for a ranked row. setPosition writes the rank as text, and setImgRes
 * swaps the chevron picture.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;

public class RankBlueChevron extends AutoLinearLayout {
    private ImageView imageView;
    private TextView textView;
    public RankBlueChevron(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.rank_blue_chevron,this);
        imageView= (ImageView) findViewById(R.id.rank_blue_chevron_img);
        textView= (TextView) findViewById(R.id.rank_blue_chevron_text);
    }

    /**
     * The number is shown exactly as given, so 4 becomes "4" with no offset added.
     */
    public void setPosition(int position){
        textView.setText(String.valueOf(position));
    }

    /**
     * This method has no check for 0, so res must be a real drawable id when it is called.
     */
    public void setImgRes(int res){
        imageView.setImageDrawable(getResources().getDrawable(res));
    }


}
