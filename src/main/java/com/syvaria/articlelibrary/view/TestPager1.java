/*
 * Inflates the test_pager1 layout into itself; having only a Context constructor, it is built in
 * code, not declared in XML.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;

public class TestPager1 extends LinearLayout{
    public TestPager1(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.test_pager1,this);
    }
}
