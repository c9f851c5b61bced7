/*
 * Reads units of measure through BaseDao.queryTable. findActive maps the first row of the active
 * view with fromCursor. getAll maps every row of MSD_VIEW_UOM with readUom. Both mappings read ID,
 * LABEL_ID and STRING by name, and each method closes its own cursor.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Uom;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the active unit of measure, and lists units of measure from MSD_VIEW_UOM as Uom
 * objects holding ID, LABEL_ID and STRING.
 */
public class UomDao extends BaseDao {


    public UomDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns null when the query yields no rows; only the first row is used.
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

    /**
     * Reads the current row without moving the cursor and sets the same three fields as readUom.
     */
    public  Uom fromCursor(Cursor cursor) {
        Uom item = new Uom();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }


    /**
     * Called once per row by getAll; it looks columns up by name, so their order in the view does
     * not matter.
     */
    public Uom readUom(Cursor cursor) {
        Uom uom = new Uom();
        int columnIndex = cursor.getColumnIndex("ID");
        uom.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        uom.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        uom.setString(cursor.getString(columnIndex));
        return uom;
    }

    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_UOM", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readUom(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // An error mid-walk is logged, and the units read so far are returned; an empty
                // view gives an empty list.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }
}
