/*
 * Fetches every row of MSD_VIEW_SETTINGS_LIST through the inherited queryTable, passing null as
 * its second argument. Each row is read into a SettingsListItem that holds its caption, value and
 * postfix labels and its SETTINGS_COLUMN text.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.SettingsListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists settings entries from MSD_VIEW_SETTINGS_LIST as SettingsListItem objects.
 */
public class SettingsListDao extends BaseDao {

    public SettingsListDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Reads the row at the cursor's current position, looking each column up by name. Only ID is
     * read as an integer; the four other columns are read as strings.
     */
    public SettingsListItem readSettingsListItem(Cursor cursor) {
        SettingsListItem item = new SettingsListItem();
        int columnIndex = cursor.getColumnIndex("ID");
        item.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("CAPTION_LABEL");
        item.setCaption(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("VALUE_LABEL");
        item.setValue(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("POSTFIX_LABEL");
        item.setPostfix(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("SETTINGS_COLUMN");
        item.setColumn(cursor.getString(columnIndex));
        return item;
    }

    public List getAll() {
        List results = new ArrayList();

        Cursor cursor = queryTable("MSD_VIEW_SETTINGS_LIST", null);

        if (cursor != null) {
            // With no rows, moveToFirst is false and the empty list is returned. There is no try
            // block, so a read error reaches the caller.
            if (cursor.moveToFirst()) {
                do {
                    results.add(readSettingsListItem(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return results;
    }

}
