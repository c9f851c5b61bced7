package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists units of measure from MSD_VIEW_UOM as Category objects holding ID, LABEL_ID and STRING.
 */
public class UomDao2 extends BaseDao {

    public UomDao2(AssetDatabaseHelper helper){
        super(helper);
    }

    public Category readUom(Cursor cursor) {
        Category uom = new Category();
        int columnIndex = cursor.getColumnIndex("ID");
        uom.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        uom.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        uom.setString(cursor.getString(columnIndex));
        return uom;
    }

    /**
     * Returns an empty list when the cursor is null or has no rows, and the rows read so far if
     * one fails.
     */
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
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }

}
