/*
 * Holds one alarm row: the prayer time point it belongs to, its position and its on/off flag.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * One row of MSD_VIEW_PRAY_TIME_ALARM; an alarm flag of 1 means the alarm is on.
 */
public class PrayTimeAlarm {
    private int id;
    private int prayTimePointId;
    /**
     * Stored as given; nothing here keeps positions unique or in range.
     */
    private int position;
    private int alarmFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrayTimePointId(int prayTimePointId) {
        this.prayTimePointId = prayTimePointId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }
}
