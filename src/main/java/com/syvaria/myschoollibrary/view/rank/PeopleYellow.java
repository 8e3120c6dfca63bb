package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;

/**
 * People icon with a count next to it. The icon is yellow until setImgViewRes changes it.
 */
public class PeopleYellow extends SuperPeopleYellow {

    public PeopleYellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.people_yellow,this);
        peopleImg=(ImageView)findViewById(R.id.people_yellow_img);
        peopleNumText=(TextView)findViewById(R.id.people_yellow_text);
    }

}
