/*
 * Reads high latitude types through BaseDao.queryTable. findActive maps the first row of the
 * active view with fromCursor. getAll maps every row of MSD_VIEW_HIGH_LATITUDE_TYPE with
 * readHighLatitudeType. Both mappings read ID, LABEL_ID and STRING by name, and each method closes
 * its own cursor.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the active high latitude type, and lists high latitude types from
 * MSD_VIEW_HIGH_LATITUDE_TYPE as HighLatitudeType objects holding ID, LABEL_ID and STRING.
 */
public class HighLatitudeTypeDao extends BaseDao {

    public HighLatitudeTypeDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns null when the active view is empty; only the first row is used.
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
     * Reads the current row without moving the cursor and sets the same fields as
     * readHighLatitudeType.
     */
    public  HighLatitudeType fromCursor(Cursor cursor) {
        HighLatitudeType item = new HighLatitudeType();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }


    /**
     * Called once per row by getAll. It looks up indexes by name on every call, so the view's
     * column order does not matter.
     */
    public HighLatitudeType readHighLatitudeType(Cursor cursor) {
        HighLatitudeType highLatitudeType = new HighLatitudeType();
        int columnIndex = cursor.getColumnIndex("ID");
        highLatitudeType.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        highLatitudeType.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        highLatitudeType.setString(cursor.getString(columnIndex));
        return highLatitudeType;
    }

    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_HIGH_LATITUDE_TYPE", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readHighLatitudeType(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // An error mid-walk is logged and the rows read so far are returned; an empty view
                // yields an empty list.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }
}
