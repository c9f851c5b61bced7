/*
 * Gives each DAO a shared database helper and builds the SELECT queries the DAOs run against its
 * database. queryTable returns every row of a table or view. queryByColumns turns parallel column
 * and value arrays into an equality filter joined with " and ". queryWhere assembles the WHERE
 * clause and its bound arguments. Callers receive the Cursor and must close it themselves.
 */
package com.mivonia.ramadandiabetesandme.dao;

import android.database.Cursor;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao {
    protected AssetDatabaseHelper mDatabaseHelper;

    /**
     * Rejects a null helper at construction, so later queries never dereference a missing helper.
     */
    public BaseDao(AssetDatabaseHelper helper) {
        if (helper == null) {
            throw new NullPointerException("DatabaseHelper can't be null");
        }
        this.mDatabaseHelper = helper;
    }

    protected Cursor queryTable(String tableName, String orderBy) {
        // The selection "1" is always true, so every row is returned; a null orderBy leaves the
        // row order to SQLite.
        return mDatabaseHelper.getDatabase().query(tableName, new String[]{"*"}, "1", null, null, null, orderBy);
    }

    protected Cursor queryByColumns(String tableName, String[] columns, Object[] values) {
        // Makes one " = " operator per value. For example, columns {"A","B"} with values {"x", 3}
        // give the clause A = ? and B = 3 with args {"x"}.
        String[] operators = new String[values.length];
        for (int i = 0; i < operators.length; i++) {
            operators[i] = " = ";
        }
        return queryWhere(tableName, columns, values, " and ", operators);
    }

    // Builds "column operator value" conditions joined by joinWith; returns null when the arrays differ in length.
    protected Cursor queryWhere(String tableName, String[] columns, Object[] values, String joinWith, String[] operators) {
        Cursor cursor = null;
        StringBuilder sb;
        sb = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (columns.length == values.length) {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sb.append(joinWith);
                }
                if (values[i] instanceof String) {
                    // string values are bound as arguments; " like " matches anywhere in the text
                    sb.append(columns[i]).append(operators[i]).append("?");
                    if (" like ".equals(operators[i])) {
                        args.add("%" + values[i] + "%");
                    } else {
                        args.add((String) values[i]);
                    }
                } else {
                    // Values that are not strings, such as numbers, are written into the SQL text
                    // through their string form and add no bound argument.
                    sb.append(columns[i]).append(operators[i]).append(values[i]);
                }
            }
            // args holds only the string values, in the same order as their ? placeholders, so
            // placeholders and arguments stay aligned.
            cursor = mDatabaseHelper.getDatabase().query(tableName, new String[]{"*"}, sb.toString(), args.toArray(new String[0]), null, null, null);
        }
        return cursor;
    }

}
