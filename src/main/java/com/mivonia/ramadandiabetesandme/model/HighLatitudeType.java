package com.mivonia.ramadandiabetesandme.model;

/**
 * Filled by HighLatitudeTypeDao from the first row of its active view, or from each row of
 * MSD_VIEW_HIGH_LATITUDE_TYPE.
 */
public class HighLatitudeType {
    private int id;
    private int labelId;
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

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getString() {
        return string;
    }
}
