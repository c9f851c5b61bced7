package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CalculationType;

public class CalculationTypeDao extends BaseDao {


    public CalculationTypeDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns the first row of the active calculation type view. Returns null when the view is
     * empty or no cursor comes back, and the cursor is always closed.
     */
    public CalculationType findActive() {
        CalculationType calculationType = null;
        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_CALCULATION_TYPE",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                calculationType =  fromCursor(cursor);
            }
            cursor.close();
        }
        return calculationType;
    }

    /**
     * Column names must match the view; getColumnIndex returns -1 for a missing column.
     */
    public  CalculationType fromCursor(Cursor cursor) {
        CalculationType item = new CalculationType();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }
}
