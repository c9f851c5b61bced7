package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Uom;

public class UomDao extends BaseDao {


    public UomDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns the first row of the active view, or null when it is empty or no cursor comes back.
     * The cursor is closed either way.
     */
    public Uom findActive() {
        Uom uom = null;
        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_UOM;",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uom =  fromCursor(cursor);
            }
            cursor.close();
        }
        return uom;
    }

    public  Uom fromCursor(Cursor cursor) {
        Uom item = new Uom();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }
}
