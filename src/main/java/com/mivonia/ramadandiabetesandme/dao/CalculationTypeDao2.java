package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists calculation types from MSD_VIEW_CALCULATION_TYPE as Option objects holding ID, LABEL_ID
 * and STRING.
 */
public class CalculationTypeDao2 extends BaseDao {

    public CalculationTypeDao2(AssetDatabaseHelper helper){
        super(helper);
    }

    public Option readCalculationType(Cursor cursor) {
        Option calculationType = new Option();
        int columnIndex = cursor.getColumnIndex("ID");
        calculationType.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        calculationType.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        calculationType.setString(cursor.getString(columnIndex));
        return calculationType;
    }

    /**
     * Returns an empty list when the cursor is null or has no rows. If a row fails to read, the
     * rows read before it are still returned.
     */
    public List getAll() {
        List results = new ArrayList();
        Cursor cursor = queryTable("MSD_VIEW_CALCULATION_TYPE", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        results.add(readCalculationType(cursor));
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
