/*
 * Holds one tracker time point: its id, the label it comes from and that label's text, of which
 * only the text is read back.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * Id and label holder; only string has a getter here.
 */
public class TrackerTimePoint {
    private int id;
    private int labelId;
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}
