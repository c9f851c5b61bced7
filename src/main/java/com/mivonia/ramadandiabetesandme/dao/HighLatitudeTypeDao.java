package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;

public class HighLatitudeTypeDao extends BaseDao {

    public HighLatitudeTypeDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns the first row of the active high-latitude view, or null when it is empty. The cursor
     * is closed either way.
     */
    public HighLatitudeType findActive() {
        HighLatitudeType highLatitudeType = null;
        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_HIGH_LATITUDE_TYPE",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                highLatitudeType =  fromCursor(cursor);
            }
            cursor.close();
        }
        return highLatitudeType;
    }

    /**
     * Column names must match the view; getColumnIndex returns -1 for a missing one.
     */
    public  HighLatitudeType fromCursor(Cursor cursor) {
        HighLatitudeType item = new HighLatitudeType();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }
}
