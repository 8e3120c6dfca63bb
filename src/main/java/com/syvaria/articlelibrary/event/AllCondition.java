/*
 * Pairs a Label with an Android View in one mutable object, so both can be passed together as a
 * single value, each with a plain getter and setter.
 */
package com.syvaria.articlelibrary.event;

import android.view.View;

import com.syvaria.articlelibrary.bean.Label;

public class AllCondition {
    private Label label;
    private View view;

    public AllCondition(Label label, View view) {
        this.label = label;
        this.view = view;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
