package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.bean.Label;

/**
 * Posted when a single condition label is selected.
 */
public class NormalCondition {
    private Label label;

    public NormalCondition(Label label) {
        this.label = label;
    }

    public Label getLabel() {
        return label;
    }
}
