/*
 * Carries one blood sugar reading between code that fills it through setters and code that reads
 * back its title, amount and notes; nothing here checks or converts any value.
 */
package com.mivonia.ramadandiabetesandme.model;

import java.util.Date;

/**
 * Plain holder. Title, amount and notes are readable, while id, groupId, kind and date can only be
 * set here.
 */
public class BloodSugarReading {
    private int id;
    private int groupId;
    private int kind;
    private String title;
    private Date date;
    /**
     * Stored as a float exactly as given, and no unit is kept beside it.
     */
    private float amount;
    private String notes;

    public String getTitle() {
        return title;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getAmount() {
        return amount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getNotes() {
        return notes;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
