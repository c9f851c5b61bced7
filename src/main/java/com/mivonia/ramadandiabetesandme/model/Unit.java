package com.mivonia.ramadandiabetesandme.model;

/**
 * Plain holder with every field readable and writable. No field is checked, so any of them may be
 * null or empty.
 */
public class Unit {
    private int id;
    private String name;
    private String code;
    private String symbol;
    private String description;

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

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
