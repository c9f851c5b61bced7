/*
 * Builds one City per row of MSD_VIEW_CITY: getAll opens the view through the inherited
 * queryTable, walks the cursor from the first row to the last, passes each row to readCity, and
 * closes the cursor at the end.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists cities from MSD_VIEW_CITY as City objects.
 */
public class CityDao extends BaseDao {

    public CityDao(AssetDatabaseHelper helper){
        super(helper);
    }

    /**
     * Looks up each column by name on the cursor's current row, so the view can list its columns
     * in any order. LAT, LONG and TIME_ZONE are read as floats, so a fractional value such as 5.5
     * is kept rather than cut to 5.
     */
    public City readCity(Cursor cursor) {
        City city = new City();
        int columnIndex = cursor.getColumnIndex("CITY_NAME");
        city.setCityName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("COUNTRY_NAME");
        city.setCountryName(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("ID");
        city.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LAT");
        city.setLatitude(cursor.getFloat(columnIndex));
        columnIndex = cursor.getColumnIndex("LONG");
        city.setLongitude(cursor.getFloat(columnIndex));
        columnIndex = cursor.getColumnIndex("TIME_ZONE");
        city.setTimeZone(cursor.getFloat(columnIndex));
        return city;
    }

    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_CITY", null);
        if (cursor != null) {
            try {
                // moveToFirst is false on an empty result, so an empty view yields an empty list.
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readCity(cursor));
                    } while (cursor.moveToNext());
                }
            }
            catch (Exception ex) {
                // A read failure is only printed. Rows read before it stay in the list, and the
                // cursor is still closed below.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }

}
