/*
 * Reads MSD_VIEW_TRACKER_TIME_POINT into TrackerTimePoint objects, one per row, in cursor order.
 * It passes POSITION as queryTable's second argument, where the other lists here pass null.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.TrackerTimePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists tracker time points from MSD_VIEW_TRACKER_TIME_POINT as TrackerTimePoint objects.
 */
public class TrackerTimePointDao extends BaseDao {

    public TrackerTimePointDao(AssetDatabaseHelper helper){
        super(helper);
    }

    /**
     * POSITION is stored through setLabelId, so the object's label id holds the row's position
     * rather than a separate label column.
     */
    public TrackerTimePoint readTrackerTimePoint(Cursor cursor) {
        TrackerTimePoint trackerTimePoint = new TrackerTimePoint();
        int columnIndex = cursor.getColumnIndex("ID");
        trackerTimePoint.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("POSITION");
        trackerTimePoint.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        trackerTimePoint.setString(cursor.getString(columnIndex));
        return trackerTimePoint;
    }

    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_TRACKER_TIME_POINT", "POSITION");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readTrackerTimePoint(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // A read failure is printed, and the rows collected so far are returned. The
                // cursor is still closed after the catch.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }

}
