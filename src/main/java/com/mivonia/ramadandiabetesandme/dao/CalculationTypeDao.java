/*
 * Reads calculation types through BaseDao.queryTable. findActive maps the first row of the active
 * view with fromCursor. getAll maps every row of MSD_VIEW_CALCULATION_TYPE with
 * readCalculationType. Both mappings read the same three columns by name, and each method closes
 * its own cursor.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CalculationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the active calculation type, and lists calculation types from MSD_VIEW_CALCULATION_TYPE
 * as CalculationType objects holding ID, LABEL_ID and STRING.
 */
public class CalculationTypeDao extends BaseDao {


    public CalculationTypeDao(AssetDatabaseHelper helper) {
        super(helper);
    }

    /**
     * Returns null when the active view has no rows; rows after the first are ignored.
     */
    public CalculationType findActive() {
        CalculationType calculationType = null;
        Cursor cursor = queryTable("MSD_VIEW_ACTIVE_CALCULATION_TYPE",null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                calculationType =  fromCursor(cursor);
            }
            cursor.close();
        }
        return calculationType;
    }

    /**
     * Reads the cursor's current row without moving it and sets the same three fields as
     * readCalculationType.
     */
    public  CalculationType fromCursor(Cursor cursor) {
        CalculationType item = new CalculationType();

        item.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        item.setLabelId(cursor.getInt(cursor.getColumnIndex("LABEL_ID")));
        item.setString(cursor.getString(cursor.getColumnIndex("STRING")));

        return item;
    }


    /**
     * Used by getAll for each row. It looks up column indexes by name on every call, so column
     * order in the view does not matter.
     */
    public CalculationType readCalculationType(Cursor cursor) {
        CalculationType calculationType = new CalculationType();
        int columnIndex = cursor.getColumnIndex("ID");
        calculationType.setId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("LABEL_ID");
        calculationType.setLabelId(cursor.getInt(columnIndex));
        columnIndex = cursor.getColumnIndex("STRING");
        calculationType.setString(cursor.getString(columnIndex));
        return calculationType;
    }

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
                // An error while walking rows is logged, and the rows read so far are still
                // returned; an empty view gives an empty list.
                ex.printStackTrace();
            }
            cursor.close();
        }
        return results;
    }
}
