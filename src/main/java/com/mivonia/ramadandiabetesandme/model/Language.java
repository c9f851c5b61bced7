package com.mivonia.ramadandiabetesandme.model;

/**
 * Filled by LanguageDao from the first row of MSD_VIEW_ACTIVE_LANGUAGE, or from each row of
 * MSD_VIEW_LANGUAGE.
 */
public class Language {
    private int id;
    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
