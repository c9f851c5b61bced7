package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Language;

public class LanguageDao extends BaseDao {


    public LanguageDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns the first row of MSD_VIEW_ACTIVE_LANGUAGE, or null when it is empty. The cursor is
     * closed either way.
     */
    public Language findActive() {
        Language language = null;
        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_LANGUAGE",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                language =  fromCursor(cursor);
            }
            cursor.close();
        }
        return language;
    }

    public  Language fromCursor(Cursor cursor) {
        Language item = new Language();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        item.setCode(cursor.getString(cursor.getColumnIndex("CODE")));

        return item;
    }
}
