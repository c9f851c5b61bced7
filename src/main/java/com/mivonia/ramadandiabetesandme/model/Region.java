package com.mivonia.ramadandiabetesandme.model;

/**
 * Plain holder for an id, name and code, all readable and writable.
 */
public class Region {
    private int id;
    private String name;
    private String code;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
