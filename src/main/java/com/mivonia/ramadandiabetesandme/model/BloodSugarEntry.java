/*
 * Holds one reading for BloodSugarTrackerDao.insert, which reads typeId, date, value and period
 * into the INSERT in that order. insert formats the date, so date must be set before insert is
 * called.
 */
package com.mivonia.ramadandiabetesandme.model;

import java.util.Date;

public class BloodSugarEntry {
    private int typeId;
    /**
     * Only the calendar day is stored, because insert formats this value as yyyy-MM-dd.
     */
    private Date date;
    private double value;
    private int period;

    public int getTypeId() {
        return typeId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getValue() {
        return value;
    }

    public int getPeriod() {
        return period;
    }
}
