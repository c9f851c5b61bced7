/*
 * Receives lookup results on the lookup thread. Only when both the address and the time zone were
 * resolved does it post a LocationUpdateRunnable to the activity's UI thread to store them;
 * partial or failed results are dropped.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import com.mivonia.ramadandiabetesandme.helpers.LocationCallback;
import com.mivonia.ramadandiabetesandme.helpers.PlaceAddress;

import java.util.TimeZone;

class MainLocationListener implements LocationCallback {

	final MainActivity activity;

	MainLocationListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationResolved(final double latitude, final double longitude, final PlaceAddress address, final TimeZone timeZone) {
		if (address != null && timeZone != null) {
			Runnable runnable = new LocationUpdateRunnable(this, latitude, longitude, address, timeZone);
			activity.runOnUiThread(runnable);
		}
	}

}
