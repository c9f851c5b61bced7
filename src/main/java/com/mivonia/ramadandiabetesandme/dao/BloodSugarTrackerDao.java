/*
 * Stores and reads blood sugar readings through the helper's database. insert turns a
 * BloodSugarEntry into an INSERT statement whose date is formatted with DATE_FORMAT. readTracker
 * maps one view row back into a BloodSugarReading, and both getDatesWithReadings and
 * getAllReadings call it for every row they walk. Dates are kept as fixed-width yyyy-MM-dd text,
 * so text order matches calendar order, which the ORDER BY DATE clauses rely on. deleteAll, insert
 * and exists are synchronized on the DAO instance; the read methods are not.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.BloodSugarReading;
import com.mivonia.ramadandiabetesandme.model.BloodSugarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Writes blood sugar readings to MSD_BLOOD_SUGAR_TRACKER, and reads them from
 * MSD_VIEW_BLOOD_SUGAR_TRACKER, either grouped by day or as one flat list sorted by date and
 * position.
 */
public class BloodSugarTrackerDao extends BaseDao {

    /**
     * Shared by insert and readTracker, so dates are written and parsed with the same four-digit
     * year, two-digit month and two-digit day text. The fixed locale keeps the text independent of
     * the device locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public BloodSugarTrackerDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    public synchronized void deleteAll() {
        StringBuilder sb = new StringBuilder();

        // Has no WHERE clause, so it removes every row of the tracker table; the view-based reads
        // then return nothing.
        sb.append(" DELETE FROM ").append("MSD_BLOOD_SUGAR_TRACKER");
        mDatabaseHelper.getDatabase().execSQL(sb.toString());
    }

    public synchronized void insert(BloodSugarEntry item) {
        int typeId = item.getTypeId();
        // The formatted date is wrapped in single quotes so it goes into the SQL text as a string
        // literal.
        String date = "'" + DATE_FORMAT.format(item.getDate()) + "'";
        double value = item.getValue();
        int period = item.getPeriod();

        StringBuilder sb = new StringBuilder();

        // Values are positional in table column order: NULL first, then type id, date, value and
        // period. Any change to the table's column order or count breaks this statement.
        sb.append(" INSERT INTO MSD_BLOOD_SUGAR_TRACKER VALUES")
                .append(" (  NULL  , ").append(typeId).append(" , ").append(date).append(" , ").append(value).append(" , ").append(period)
                .append(" ) ");

        mDatabaseHelper.getDatabase().execSQL(sb.toString());
    }

    public synchronized boolean exists(String[] columns, String[] values) {

        Cursor cursor;
        boolean exists = false;

        // Each value is a String, so each one is bound as a ? argument. queryByColumns returns
        // null when columns and values differ in length, and in that case exists returns false.
        cursor =  queryByColumns("MSD_BLOOD_SUGAR_TRACKER", columns, values);
        if (cursor != null) {
            // Any matching row counts as existing, and the cursor is closed whether or not a row
            // was found.
            if (cursor.moveToFirst()) {
                exists = true;
            }
            cursor.close();
        }
        return exists;
    }


    /**
     * Reads only the cursor's current row and does not move the cursor. Columns are looked up by
     * name, so the cursor must carry all seven columns, as the tracker view rows do. If DATE fails
     * to parse, the error is logged and setDate is skipped.
     */
    public BloodSugarReading readTracker(Cursor cursor) {
        BloodSugarReading bloodSugarTracker = new BloodSugarReading();
        int columnIndex = cursor.getColumnIndex("BLOOD_SUGAR_VALUE");
        // The stored value is read as a float.
        bloodSugarTracker.setAmount(cursor.getFloat(columnIndex));
        columnIndex = cursor.getColumnIndex("DATE");
        try {
            Date d = DATE_FORMAT.parse(cursor.getString(columnIndex));
            bloodSugarTracker.setDate(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        columnIndex = cursor.getColumnIndex("ID");
        bloodSugarTracker.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("POSITION");
        bloodSugarTracker.setKind(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        bloodSugarTracker.setTitle(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("TRACKER_TIME_POINT_ID");
        bloodSugarTracker.setGroupId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("UOM_TYPE_STRING");
        bloodSugarTracker.setNotes(cursor.getString(columnIndex));
        return bloodSugarTracker;
    }

    // Groups all readings by their date string; readings of one day are ordered by position.
    public Hashtable getDatesWithReadings() {
        // Keys are yyyy-MM-dd date strings and values are lists of readings. A Hashtable keeps no
        // key order, so callers that need days in order must sort the keys themselves.
        Hashtable datesWithReadings = new Hashtable();
        StringBuilder distinctSb = new StringBuilder();
        StringBuilder readingSb = new StringBuilder();
        // The first query yields each distinct date once, in ascending text order, which is also
        // calendar order.
        StringBuilder sb = distinctSb.append(" SELECT DATE")
                .append(" FROM MSD_VIEW_BLOOD_SUGAR_TRACKER")
                .append(" GROUP BY DATE")
                .append(" ORDER BY DATE");
        // The second query runs once for each date, with that date bound to the ?, and returns
        // that day's rows ordered by POSITION.
        sb = readingSb.append(" SELECT * ");
        sb.append(" FROM MSD_VIEW_BLOOD_SUGAR_TRACKER");
        sb.append(" WHERE DATE = ? ");
        sb.append(" ORDER BY POSITION");

        Cursor cursor = mDatabaseHelper.getDatabase().rawQuery(distinctSb.toString(), null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String date = cursor.getString(0);
                        // Issues one extra query per distinct date, so N dates cost N+1 queries in
                        // total.
                        Cursor reading_cursor = mDatabaseHelper.getDatabase().rawQuery(readingSb.toString(), new String[]{date});
                        if (reading_cursor != null) {
                            try {
                                if (reading_cursor.moveToFirst()) {
                                    do {
                                        // The list is created on a date's first row, so a date
                                        // gets a key only when at least one of its rows is read.
                                        if (!datesWithReadings.containsKey(date)) {
                                            datesWithReadings.put(date, new ArrayList());
                                        }
                                        ((List)datesWithReadings.get(date)).add(readTracker(reading_cursor));
                                    } while (reading_cursor.moveToNext());
                                }
                            }
                            catch (Exception ex) {
                                // An error inside one day's loop is logged. Readings already added
                                // for that day stay, and the walk goes on to the next date.
                                ex.printStackTrace();
                            }
                            reading_cursor.close();
                        }
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // An error in the outer loop ends the walk over dates but keeps everything
                // collected so far.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return datesWithReadings;
    }

    public List getAllReadings(boolean isSortedAscending){
        List results = new ArrayList();
        StringBuilder sb = new StringBuilder();
        // Builds an ORDER BY such as "DATE ASC , POSITION ASC" or "DATE DESC , POSITION DESC";
        // both keys always share one direction.
        sb.append("DATE");
        if (isSortedAscending)
            sb.append(" ASC ");
        else
            sb.append(" DESC ");
        sb.append(" , ");
        sb.append("POSITION");
        if (isSortedAscending)
            sb.append(" ASC ");
        else
            sb.append(" DESC ");
        // An empty view gives an empty list. An error mid-walk is logged, and the readings
        // collected so far are returned.
        Cursor cursor = queryTable("MSD_VIEW_BLOOD_SUGAR_TRACKER", sb.toString());
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readTracker(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }
}
