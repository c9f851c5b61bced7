/*
 * Loads every row of MSD_VIEW_LOCATION_RECORGNATION_TYPE through the inherited queryTable, passing
 * null as its second argument. Each row is converted by readLocationRecognitionType, and the
 * results keep the order in which the cursor returns them.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.LocationRecognitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists location recognition types as LocationRecognitionType objects holding ID, LABEL_ID and
 * STRING.
 */
public class LocationRecognitionTypeDao extends BaseDao {

    public LocationRecognitionTypeDao(AssetDatabaseHelper helper){
        super(helper);
    }

    /**
     * Columns are found by name on each call, so the view may order them freely. The cursor must
     * already sit on a row, and getAll calls this only after moveToFirst or moveToNext has
     * returned true.
     */
    public LocationRecognitionType readLocationRecognitionType(Cursor cursor) {
        LocationRecognitionType locationRecognitionType = new LocationRecognitionType();
        int columnIndex = cursor.getColumnIndex("ID");
        locationRecognitionType.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        locationRecognitionType.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        locationRecognitionType.setString(cursor.getString(columnIndex));
        return locationRecognitionType;
    }

    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_LOCATION_RECORGNATION_TYPE", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readLocationRecognitionType(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // Any exception while reading is printed and swallowed, so the list keeps the rows
                // read so far. The cursor is closed in either case.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }

}
