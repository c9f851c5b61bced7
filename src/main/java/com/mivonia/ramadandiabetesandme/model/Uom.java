/*
 * Holds one unit of measure, with id, label id and text, as filled by UomDao.fromCursor or readUom
 * from the ID, LABEL_ID and STRING columns.
 */
package com.mivonia.ramadandiabetesandme.model;

public class Uom {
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

    public String getString() {
        return string;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}
