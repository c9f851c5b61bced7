/*
 * Loads every row of MSD_VIEW_ACTIVE_LOCALIZATION_VALUE into a Hashtable keyed by label id, so
 * callers can find a localized string by its label.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

public class LocalizationDao extends BaseDao {


    public LocalizationDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Reads the current row without moving the cursor; all five columns must be present in the
     * view.
     */
    public LocalizationValue fromCursor(Cursor cursor) {
        LocalizationValue item = new LocalizationValue();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setLanguageCode(cursor.getString(cursor.getColumnIndex("LANGUAGE_CODE")));
        item.setLanguageId(cursor.getInt(cursor.getColumnIndex("LANGUAGE_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }

    /**
     * Keys are autoboxed Integer label ids. If two rows share a label id, the later row replaces
     * the earlier one. An error mid-walk is logged, and the table keeps the rows already read; an
     * empty view gives an empty table.
     */
    public Hashtable findAllAsTable() {
        Hashtable hashtable = new Hashtable();

        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_LOCALIZATION_VALUE",null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        LocalizationValue item = fromCursor(cursor);
                        hashtable.put(item.getLabelId(), item);
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            cursor.close();
        }

        return hashtable;
    }
}
