/*
 * Reads languages. findActive maps the first row of MSD_VIEW_ACTIVE_LANGUAGE with fromCursor.
 * getAll maps each row of MSD_VIEW_LANGUAGE with readLanguage. Unlike the other list readers here,
 * getAll has no try/catch, so an exception thrown while reading rows reaches the caller.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the active language, and lists languages from MSD_VIEW_LANGUAGE as Language objects.
 */
public class LanguageDao extends BaseDao {


    public LanguageDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns null when no active language row exists; rows after the first are ignored.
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

    /**
     * Reads ID, NAME and CODE from the current row without moving the cursor.
     */
    public  Language fromCursor(Cursor cursor) {
        Language item = new Language();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        item.setCode(cursor.getString(cursor.getColumnIndex("CODE")));

        return item;
    }


    /**
     * Reads the current row without moving the cursor, looking each column up by name.
     */
    public Language readLanguage(Cursor cursor) {
        Language language = new Language();
        int columnIndex = cursor.getColumnIndex("ID");
        language.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("CODE");
        language.setName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("NAME");
        language.setCode(cursor.getString(columnIndex));
        return language;
    }

    /**
     * An empty view gives an empty list.
     */
    public List getAll() {
        List results = new ArrayList();

        Cursor cursor = queryTable("MSD_VIEW_LANGUAGE", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    results.add(readLanguage(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return results;
    }
}
