package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;

/**
 * The people count of a ranking list row. The adapters set the icon on every bind.
 */
public class ItemPeopleYellow extends SuperPeopleYellow {

    public ItemPeopleYellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_people_yellow,this);
        peopleImg=(ImageView)findViewById(R.id.item_people_yellow_img);
        peopleNumText=(TextView)findViewById(R.id.item_people_yellow_text);
    }

}
