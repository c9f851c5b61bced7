/*
 * Loads the current city from MSD_VIEW_CURRENT_CITY into a CurrentCity. It takes only the first
 * row and returns null when the view has no rows.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CurrentCity;

public class CurrentCityDao extends BaseDao {

    public CurrentCityDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    public CurrentCity findCurrent() {
        CurrentCity currentCity = null;
        // A null order leaves it to SQLite which row comes first when the view holds more than
        // one.
        Cursor cursor = queryTable("MSD_VIEW_CURRENT_CITY",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                currentCity = fromCursor(cursor);
            }
            cursor.close();
        }
        return currentCity;
    }

    /**
     * Reads the current row without moving the cursor. LAT, LONG and TIME_ZONE are read as floats,
     * so fractional values are kept.
     */
    public  CurrentCity fromCursor(Cursor cursor) {
        CurrentCity item = new CurrentCity();

        // CITY_NAME, COUNTRY_NAME, ID, LAT, LONG, TIME_ZONE

        item.setCityName(cursor.getString(cursor.getColumnIndex("CITY_NAME")));
        item.setCountryName(cursor.getString(cursor.getColumnIndex("COUNTRY_NAME")));
        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLatitude(cursor.getFloat(cursor.getColumnIndex("LAT")));
        item.setLongitude(cursor.getFloat(cursor.getColumnIndex("LONG")));
        item.setTimeZone(cursor.getFloat(cursor.getColumnIndex("TIME_ZONE")));

        return item;
    }
}
