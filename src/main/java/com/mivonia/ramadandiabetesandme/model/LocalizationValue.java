/*
 * Holds one localized string row as read by LocalizationDao.fromCursor.
 * LocalizationDao.findAllAsTable keys its table by getLabelId, and getString returns the text.
 */
package com.mivonia.ramadandiabetesandme.model;

public class LocalizationValue {
    private int id;
    private int languageId;
    private String languageCode;
    /**
     * Serves as the lookup key in LocalizationDao.findAllAsTable, so within the active view a
     * later row with the same value replaces an earlier one.
     */
    private int labelId;
    private String string;

    public String getLanguageCode() {
        return languageCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getString() {
        return string;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}
