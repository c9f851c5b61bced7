/*
 * Carries one settings row from the database to the list screen as five independent fields, each
 * returned exactly as set.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * A row of MSD_VIEW_SETTINGS_LIST: its caption, the current value and its postfix, and the
 * settings column it changes. Section rows leave value and column empty.
 */
public class SettingsListItem {
    /**
     * All five fields stay null or 0 until their setters run, and nothing here checks them.
     */
    private int id;
    private String caption;
    private String value;
    private String column;
    private String postfix;

    public int getId() {
        return id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getColumn() {
        return column;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public String getPostfix() {
        return postfix;
    }
}
