package com.syvaria.myschoollibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;

import privanor.customview.SuperLevel;

/**
 * Yellow badge with a student's score (account points); init(int) comes from SuperLevel.
 */
public class AccountYellow extends SuperLevel {

    public AccountYellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.account_yellow,this);
        levelNumText=(TextView)findViewById(R.id.account_yellow_text);
    }

}
