package com.mivonia.ramadandiabetesandme.model;

/**
 * Float fields of the same shape as Measurement. Name, value and rate can be set but have no
 * getter here.
 */
public class Ratio {
    private int id;
    private String name;
    private String code;
    private float value;
    private float rate;
    private float total;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
