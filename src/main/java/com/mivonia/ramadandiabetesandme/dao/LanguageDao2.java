package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists languages from MSD_VIEW_LANGUAGE as Region objects.
 */
public class LanguageDao2 extends BaseDao {

    public LanguageDao2(AssetDatabaseHelper helper){
        super(helper);
    }

    /**
     * CODE is kept as name and NAME as code.
     */
    public Region readLanguage(Cursor cursor) {
        Region language = new Region();
        int columnIndex = cursor.getColumnIndex("ID");
        language.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("CODE");
        language.setName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("NAME");
        language.setCode(cursor.getString(columnIndex));
        return language;
    }

    /**
     * There is no catch here, so a read error reaches the caller.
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
