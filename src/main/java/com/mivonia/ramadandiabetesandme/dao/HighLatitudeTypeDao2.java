package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists high latitude types from MSD_VIEW_HIGH_LATITUDE_TYPE as Setting objects holding ID,
 * LABEL_ID and STRING.
 */
public class HighLatitudeTypeDao2 extends BaseDao {

    public HighLatitudeTypeDao2(AssetDatabaseHelper helper){
        super(helper);
    }

    public Setting readHighLatitudeType(Cursor cursor) {
        Setting setting = new Setting();
        int columnIndex = cursor.getColumnIndex("ID");
        setting.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        setting.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        setting.setString(cursor.getString(columnIndex));
        return setting;
    }

    /**
     * Returns an empty list when the cursor is null or has no rows, and the rows read so far if
     * one fails.
     */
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
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }

}
