/*
 * Reads and writes the single settings row of MSD_SETTINGS, the one with ID 1. getSettings selects
 * that row and passes the cursor to readSettings, which copies every column into a
 * PrayerTimeSettings. updateSetting and updateStringSetting each change one named column of that
 * row. The first writes an integer into the SQL text, and the second binds a string.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;

public class SettingsDao extends BaseDao {

    public SettingsDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns null when no row has ID 1, or when reading that row throws, because settings is
     * assigned only after readSettings returns.
     */
    public PrayerTimeSettings getSettings() {
        PrayerTimeSettings settings = null;
        String tableName = "MSD_SETTINGS";
        StringBuilder sb = new StringBuilder();

        sb = sb.append(" SELECT * FROM ").append(tableName);
        sb.append(" WHERE ").append("ID =  1 ");
        Cursor cursor = mDatabaseHelper.getDatabase().rawQuery(sb.toString(), null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    settings = readSettings(cursor);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            cursor.close();
        }
        return settings;
    }

    /**
     * Each column goes to the setter written beside it, whatever the names suggest. For example,
     * CITY_ID goes to setIshaHour and UOM_ID goes to setIshaMinute, so code that needs the city id
     * must read the property that setIshaHour fills. LANGUAGE_CODE is the only column read as a
     * string.
     */
    public PrayerTimeSettings readSettings(Cursor cursor) {
        PrayerTimeSettings settings = new PrayerTimeSettings();

        int columnIndex;
        columnIndex = cursor.getColumnIndex("ID");
        settings.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("CALCULATION_TYPE_ID");
        settings.setBeginMinute(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("CITY_ID");
        settings.setIshaHour(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("GENERAL_ALARM_ADJUSTMENT");
        settings.setEndHour(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("HIGH_LATITUDE_TYPE_ID");
        settings.setBeginHour(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LANGUAGE_CODE");
        settings.setString(cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("LANGUAGE_ID");
        settings.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LOCATION_RECORGNATION_TYPE_ID");
        settings.setMaghribMinute(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("SUNRISE_ALARM_ADJUSTMENT");
        settings.setEndMinute(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("SUNRISE_TIME_ADJUSTMENT");
        settings.setFajrMinute(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("SUNSET_ALARM_ADJUSTMENT");
        settings.setFajrHour(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("SUNSET_TIME_ADJUSTMENT");
        settings.setMaghribHour(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("UOM_ID");
        settings.setIshaMinute(cursor.getInt(columnIndex));

        return settings;
    }

    // index is the name of the settings column to update
    public void updateSetting(int value, String index) {
        // SQL cannot bind a column name as a parameter, so the name is joined into the text
        // together with the value. For example, updateSetting(2, "UOM_ID") runs " UPDATE
        // MSD_SETTINGS SET UOM_ID = 2 WHERE ID = 1".
        String sql = "";
        String fetch_table_name = "MSD_SETTINGS";
        String set_cmd = " SET " + index;

        sql += " UPDATE " + fetch_table_name + set_cmd + " = " + value;
        sql += " WHERE " + "ID" + " = " + 1;

        mDatabaseHelper.getDatabase().execSQL(sql);

    }

    public void updateStringSetting(String value, String index) {
        String sql = "";
        String fetch_table_name = "MSD_SETTINGS";
        String set_cmd = " SET " + index;

        // The value is bound through ?, so text containing quotes is stored as given. The column
        // name is still joined into the SQL, as in updateSetting.
        sql += " UPDATE " + fetch_table_name + set_cmd + " = " + "?";
        sql += " WHERE " + "ID" + " = " + 1;

        mDatabaseHelper.getDatabase().execSQL(sql, new Object[]{value});

    }

}
