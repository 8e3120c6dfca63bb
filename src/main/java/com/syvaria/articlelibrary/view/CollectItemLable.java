/*
 * Inflates item_collect_label into this LinearLayout and shows the given string in its text view;
 * it can only be built in code, because its one constructor takes no AttributeSet.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class CollectItemLable extends LinearLayout{

	private TextView label;
	
	public CollectItemLable(Context context, String labelString) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_collect_label, this);
		
		label = (TextView) findViewById(R.id.item_lable_text);
		label.setText(labelString);
	}

}
