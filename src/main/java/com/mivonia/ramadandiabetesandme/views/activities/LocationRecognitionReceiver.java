/*
 * Holds the activity it updates. Each broadcast replaces activity.settings with a fresh read from
 * a newly opened database helper, then toggles location updates to match.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

/**
 * On each LOCATION_RECORGNATION_CHANGED broadcast re-reads the settings, then starts GPS updates
 * when recognition is automatic and stops them otherwise.
 */
class LocationRecognitionReceiver extends BroadcastReceiver {

	final MainActivity activity;

	LocationRecognitionReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(activity);
		databaseHelper.openDatabase();
		try {
			// If the read throws, the assignment is skipped, so the previous settings stay in
			// place and decide the branch below.
			activity.settings = new SettingsDao(databaseHelper).getSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseHelper.close();

		// Null settings count as not automatic, so updates are stopped.
		if (activity.settings != null && activity.settings.getMaghribMinute() == 1) {
			activity.startLocationUpdates();
		} else {
			activity.stopLocationUpdates();
		}
	}

}
