package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.BloodSugarEntry;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BloodSugarTrackerDao extends BaseDao {

    /**
     * Dates are written as day-only yyyy-MM-dd text. The English locale keeps the digits in ASCII
     * form.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public BloodSugarTrackerDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Removes every tracked entry. It is synchronized on this instance like insert and exists.
     */
    public synchronized void deleteAll() {
        StringBuilder sb = new StringBuilder();

        sb.append(" DELETE FROM ").append("MSD_BLOOD_SUGAR_TRACKER");
        mDatabaseHelper.getDatabase().execSQL(sb.toString());
    }

    public synchronized void insert(BloodSugarEntry item) {
        int typeId = item.getTypeId();
        String date = "'" + DATE_FORMAT.format(item.getDate()) + "'";
        double value = item.getValue();
        int period = item.getPeriod();

        StringBuilder sb = new StringBuilder();

        // The first column gets NULL and the rest follow the table's column order, so any schema
        // change must keep that order.
        sb.append(" INSERT INTO MSD_BLOOD_SUGAR_TRACKER VALUES")
                .append(" (  NULL  , ").append(typeId).append(" , ").append(date).append(" , ").append(value).append(" , ").append(period)
                .append(" ) ");

        mDatabaseHelper.getDatabase().execSQL(sb.toString());
    }

    /**
     * Returns true when at least one row matches every column = value pair. Returns false when
     * none match or when the arrays differ in length.
     */
    public synchronized boolean exists(String[] columns, String[] values) {

        Cursor cursor;
        boolean exists = false;

        cursor =  queryByColumns("MSD_BLOOD_SUGAR_TRACKER", columns, values);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                exists = true;
            }
            cursor.close();
        }
        return exists;
    }

}
