/*
 * Shows or hides a radio image in a header row to mark it as the chosen entry, keeping that
 * visibility and a boolean flag in step through active() and inActive(); setActive by itself
 * changes only the flag and leaves the image as it is.
 */
package com.syvaria.invitelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvaria.invitelibrary.R;

public class InviteClassListHeader extends LinearLayout {
    private ImageView radio;
    private boolean isActive;

    public InviteClassListHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.invite_class_list_hearder, this);
        initView();
    }

    private void initView() {
        radio = (ImageView) findViewById(R.id.invite_class_list_header_radio);
    }

    public void inActive(){
        radio.setVisibility(INVISIBLE);
        setActive(false);
    }

    public void active(){
        radio.setVisibility(VISIBLE);
        setActive(true);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
