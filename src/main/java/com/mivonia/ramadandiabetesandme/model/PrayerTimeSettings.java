package com.mivonia.ramadandiabetesandme.model;

/**
 * Plain holder for a set of prayer-time settings: id, label id, a text string, and hour/minute
 * pairs for begin, end, fajr, maghrib and isha. Each time is kept as two separate ints rather than
 * one value, and the setters store whatever they are given.
 */
public class PrayerTimeSettings {
    private int id;
    private int labelId;
    private String string;
    /**
     * Begin time as hour and minute. Nothing limits the hour to 0 to 23 or the minute to 0 to 59,
     * so callers must pass valid values.
     */
    private int beginHour;
    private int beginMinute;
    /**
     * End time, split the same way as begin.
     */
    private int endHour;
    private int endMinute;
    /**
     * Fajr time as separate hour and minute values.
     */
    private int fajrHour;
    private int fajrMinute;
    /**
     * Maghrib time as separate hour and minute values.
     */
    private int maghribHour;
    private int maghribMinute;
    /**
     * Isha time as separate hour and minute values.
     */
    private int ishaHour;
    private int ishaMinute;

    public int getEndHour() {
        return endHour;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public int getFajrHour() {
        return fajrHour;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public int getFajrMinute() {
        return fajrMinute;
    }

    public void setBeginMinute(int beginMinute) {
        this.beginMinute = beginMinute;
    }

    public int getMaghribHour() {
        return maghribHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getMaghribMinute() {
        return maghribMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setFajrHour(int fajrHour) {
        this.fajrHour = fajrHour;
    }

    public void setFajrMinute(int fajrMinute) {
        this.fajrMinute = fajrMinute;
    }

    public void setMaghribHour(int maghribHour) {
        this.maghribHour = maghribHour;
    }

    public void setMaghribMinute(int maghribMinute) {
        this.maghribMinute = maghribMinute;
    }

    public void setIshaHour(int ishaHour) {
        this.ishaHour = ishaHour;
    }

    public void setIshaMinute(int ishaMinute) {
        this.ishaMinute = ishaMinute;
    }
}
