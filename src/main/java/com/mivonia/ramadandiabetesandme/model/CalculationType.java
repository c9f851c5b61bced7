package com.mivonia.ramadandiabetesandme.model;

/**
 * Filled by CalculationTypeDao from the first row of the active calculation type view, or from
 * each row of MSD_VIEW_CALCULATION_TYPE.
 */
public class CalculationType {
    private int id;
    private int labelId;
    private String string;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getString() {
        return string;
    }
}
