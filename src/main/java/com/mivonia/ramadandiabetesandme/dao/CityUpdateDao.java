/*
 * Writes the fields of a CityUpdate into the city row of MSD_CITY with one UPDATE statement. The
 * name is bound as a parameter, and the numbers are written straight into the SQL text.
 */
package com.mivonia.ramadandiabetesandme.dao;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CityUpdate;

public class CityUpdateDao extends BaseDao {

    public CityUpdateDao(AssetDatabaseHelper helper){
        super(helper);
    }

    // Overwrites the single stored city row (ID 1).
    public void updateCity(CityUpdate city) {

        // The getters feed the columns as follows: getLabelId to COUNTY_ID, getString to NAME,
        // getRate to LAT, getValue to LONG and getTotal to TIME_ZONE.
        int cityId = city.getLabelId();
        String cityName = city.getString();
        double latitude = city.getRate();
        double longitude = city.getValue();
        double timeZone = city.getTotal();
        StringBuilder sbUpd = new StringBuilder();
        sbUpd.append(" UPDATE ").append("MSD_CITY");
        sbUpd.append(" SET ")
                .append("COUNTY_ID").append(" = ")
                .append(cityId)
                .append(" , ")
                .append("NAME").append(" = ")
                .append("?")
                .append(" , ")
                .append("LAT").append(" = ")
                .append(latitude)
                .append(" , ")
                .append("LONG").append(" = ")
                .append(longitude)
                .append(" , ")
                .append("TIME_ZONE").append(" = ")
                .append(timeZone);
        sbUpd.append(" WHERE ")
                .append("ID = ")
                .append(1);
        // With latitude 21.5, longitude 39.25 and time zone 3.0, the text reads LAT = 21.5 , LONG
        // = 39.25 , TIME_ZONE = 3.0. The name goes in through the ? placeholder, so quotes in it
        // cannot break the statement.
        mDatabaseHelper.getDatabase().execSQL(sbUpd.toString(), new Object[]{cityName});
    }

}
