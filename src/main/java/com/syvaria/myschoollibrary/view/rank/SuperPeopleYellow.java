/*
 * A row that shows a count as text next to an image. Both views live in protected fields that
 * nothing here assigns, so they must hold views before init or setImgViewRes is called.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public class SuperPeopleYellow extends AutoLinearLayout {

    protected TextView peopleNumText;

    protected ImageView peopleImg;

    public SuperPeopleYellow(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void init(int num){
        peopleNumText.setText(String.valueOf(num));
    }

    public void setImgViewRes(int res){
        peopleImg.setImageDrawable(getResources().getDrawable(res));
    }

}
