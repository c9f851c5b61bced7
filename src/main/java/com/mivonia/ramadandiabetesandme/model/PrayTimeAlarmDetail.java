/*
 * Holds one alarm detail's title, day number and priority, all read back through getters, plus an
 * ordinal that is only stored.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * Plain holder. Ordinal can be set but has no getter here, and dayNumber and priority are kept as
 * given.
 */
public class PrayTimeAlarmDetail {

    private int id;
    private int ordinal;
    /**
     * It is 0 until setDayNumber is called; no range is enforced.
     */
    private int dayNumber;
    private String title;
    /**
     * A plain int, so any ordering meaning is left to callers.
     */
    private int priority;

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getTitle() {
        return title;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
