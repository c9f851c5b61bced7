/*
 * Holds one selectable location recognition option: its id and the text shown for it.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * Id and label holder; labelId can be set but has no getter here.
 */
public class LocationRecognitionType {
    private int id;
    private int labelId;
    /**
     * Null until setString is called.
     */
    private String string;

    public int getId() {
        return id;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getString() {
        return string;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

}
