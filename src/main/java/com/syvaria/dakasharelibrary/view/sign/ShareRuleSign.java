/*
 * Inflates a fixed sign-in rules layout and binds no data, so the rules shown live entirely in
 * that layout.
 */
package com.syvaria.dakasharelibrary.view.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.dakasharelibrary.R;

public class ShareRuleSign extends LinearLayout {

    public ShareRuleSign(Context context) {
        super(context);
        LayoutInflater.from(context).inflate( R.layout.share_rule_sign,this);
    }
}
