/*
 * Loads every localization entry from the bundled asset database on the AsyncTask background
 * thread and returns it as the task's result, a Hashtable, for a subclass to use when the task
 * finishes. The first parameter is the database context. A missing activity or a failed query
 * gives null.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;

import java.util.Hashtable;

public abstract class DataLoadTask extends AsyncTask {

	protected Hashtable queryData(final android.support.v4.app.FragmentActivity... activities) {
		Hashtable $result = null;

		if (activities != null && activities.length > 0 && activities[0] != null) {

			AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(activities[0]);
			databaseHelper.openDatabase();

			LocalizationDao dao = new LocalizationDao(databaseHelper);

			try {
				$result = dao.findAllAsTable();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached even when the query throws, because the catch only logs, so the database is
			// closed on both paths.
			databaseHelper.close();
		}

		return $result;
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// params must be created as a FragmentActivity array; a plain Object array makes this cast
		// throw ClassCastException.
		return queryData((android.support.v4.app.FragmentActivity[]) params);
	}

}
