/*
 * Builds one PrayTimeAlarmDetail per row of MSD_VIEW_PRAY_TIME_ALARM. getAll opens the view
 * through queryTable, calls readAlarmDetail for each row from first to last, and then closes the
 * cursor.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.PrayTimeAlarmDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the same view as PrayTimeAlarmDao, but also takes STRING and returns PrayTimeAlarmDetail
 * objects.
 */
public class PrayTimeAlarmDetailDao extends BaseDao {

    public PrayTimeAlarmDetailDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * The view's columns land in setters with other names: PRAY_TIME_POINT_ID goes to setOrdinal,
     * POSITION to setDayNumber, STRING to setTitle and ALARM_FLAG to setPriority. Callers must
     * read those properties to get the view's values.
     */
    private PrayTimeAlarmDetail readAlarmDetail(Cursor cursor) {
        int columnIndex;
        PrayTimeAlarmDetail alarmDetail = new PrayTimeAlarmDetail();

        columnIndex = cursor.getColumnIndex("ID");
        alarmDetail.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("PRAY_TIME_POINT_ID");
        alarmDetail.setOrdinal(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("POSITION");
        alarmDetail.setDayNumber(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        alarmDetail.setTitle(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("ALARM_FLAG");
        alarmDetail.setPriority(cursor.getInt(columnIndex));
        return alarmDetail;
    }

    public List getAll() {
        List results = new ArrayList();

        Cursor cursor = queryTable("MSD_VIEW_PRAY_TIME_ALARM", null);

        if (cursor != null) {
            // An empty view leaves moveToFirst false, and an empty list is returned. No exception
            // is caught here.
            if (cursor.moveToFirst()) {
                do {
                    results.add(readAlarmDetail(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return results;
    }

}
