package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

/**
 * An entry of the main page grid. type is "subject", "school" or "label"; label and subject hold
 * the node the entry opens.
 */
public class Columns implements Serializable {
    private String ident;
    private String name;
    private String type;
    private Label label;
    private Label subject;

    public String getIdent() {
        return ident;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Label getLabel() {
        return label;
    }

    public Label getSubject() {
        return subject;
    }
}
