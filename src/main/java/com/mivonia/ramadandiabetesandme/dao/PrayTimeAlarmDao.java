/*
 * Reads alarm rows from MSD_VIEW_PRAY_TIME_ALARM and sets an alarm's flag in the MSD_PRAY_ALARM
 * table. getAll builds one PrayTimeAlarm per view row through readAlarm. setAlarmFlag writes one
 * integer into ALARM_FLAG for the table row whose ID matches.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.PrayTimeAlarm;

import java.util.ArrayList;
import java.util.List;

public class PrayTimeAlarmDao extends BaseDao {

    public PrayTimeAlarmDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    private PrayTimeAlarm readAlarm(Cursor cursor) {
        int columnIndex;
        PrayTimeAlarm alarm = new PrayTimeAlarm();

        columnIndex = cursor.getColumnIndex("ID");
        alarm.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("PRAY_TIME_POINT_ID");
        alarm.setPrayTimePointId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("POSITION");
        alarm.setPosition(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("ALARM_FLAG");
        alarm.setAlarmFlag(cursor.getInt(columnIndex));
        return alarm;
    }

    /**
     * This loop has no try block, so an exception thrown inside readAlarm reaches the caller. An
     * empty view returns an empty list.
     */
    public List getAll() {
        List results = new ArrayList();

        Cursor cursor = queryTable("MSD_VIEW_PRAY_TIME_ALARM", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    results.add(readAlarm(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();

        }

        return results;
    }

    /**
     * synchronized locks this DAO instance, so calls on the same instance run one after another.
     * Both numbers are joined into the SQL text, so setAlarmFlag(3, 1) runs " UPDATE
     * MSD_PRAY_ALARM SET ALARM_FLAG = 1 WHERE ID = 3".
     */
    public synchronized void setAlarmFlag(int id, int value) {
        String sql = "";
        String fetch_table_name = "MSD_PRAY_ALARM";
        String set_cmd = " SET " + "ALARM_FLAG";

        sql += " UPDATE " + fetch_table_name + set_cmd + " = " + value;
        sql += " WHERE " + "ID" + " = " + id;

        mDatabaseHelper.getDatabase().execSQL(sql);

    }

}
