/*
 * Runs at start-up as a raw AsyncTask. doInBackground opens the asset database and reads the
 * settings, and onPostExecute hands the result to MainActivity. The typed helpers loadSettings and
 * applySettings carry the work, and the overrides only cast between them.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;

/**
 * Reads the settings row into MainActivity.settings. With automatic location recognition
 * (getMaghribMinute() == 1) it starts GPS updates and a lookup of the last known fix.
 */
class InitialLoadTask extends AsyncTask {

	final MainActivity activity;

	InitialLoadTask(final MainActivity activity) {
		this.activity = activity;
	}

	protected PrayerTimeSettings loadSettings(final Void... params) {
		// A fresh helper is opened for each run and closed after the read, even when getSettings
		// throws.
		AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(activity);
		databaseHelper.openDatabase();

		// Stays null if the read fails; the UI-thread step treats null as no settings.
		PrayerTimeSettings settings = null;
		try {
			settings = new SettingsDao(databaseHelper).getSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}

		databaseHelper.close();
		return settings;
	}

	/**
	 * Runs on the UI thread; null settings leave location recognition off.
	 */
	protected void applySettings(final PrayerTimeSettings settings) {
		activity.settings = settings;

		if (settings != null && settings.getMaghribMinute() == 1) {
			activity.startLocationUpdates();
			// The last-known-fix lookup runs as a task of its own, started only after location
			// updates begin.
			new LastLocationTask(activity).execute(new Void[0]);
		}

		super.onPostExecute(settings);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// The raw AsyncTask passes Object[]; this cast relies on execute being given a Void array.
		return loadSettings((Void[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		applySettings((PrayerTimeSettings) result);
	}

}
