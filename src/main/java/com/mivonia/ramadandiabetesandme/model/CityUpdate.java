/*
 * Carries an id, a label id with its text, and three numbers. Each is stored and returned exactly
 * as set, with no validation.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * Holds value, rate and total as separate fields. Total is stored as given and is not worked out
 * from value and rate here.
 */
public class CityUpdate {
    private int id;
    private int labelId;
    /**
     * The text kept with labelId; it is null until setString is called.
     */
    private String string;
    private double value;
    private double rate;
    /**
     * It is 0.0 until setTotal is called, whatever value and rate hold.
     */
    private double total;

    public int getId() {
        return id;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getString() {
        return string;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getValue() {
        return value;
    }

    public double getRate() {
        return rate;
    }

    public double getTotal() {
        return total;
    }
}
