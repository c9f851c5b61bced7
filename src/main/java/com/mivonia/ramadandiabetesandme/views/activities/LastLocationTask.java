/*
 * Finds the device's last known location on a background thread and then, on the UI thread, passes
 * it to MainActivity.startLocationLookup. It asks the activity's LocationManager for the best
 * enabled provider under default criteria. If that provider has no cached fix, it retries with
 * coarse accuracy. No lookup starts when the manager, a provider or a fix is missing.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.location.Criteria;
import android.location.Location;
import android.os.AsyncTask;

class LastLocationTask extends AsyncTask {

	final MainActivity activity;

	LastLocationTask(final MainActivity activity) {
		this.activity = activity;
	}

	protected Location loadLastLocation(final Void... params) {
		Criteria localCriteria = new Criteria();
		Location localLocation = null;

		if (activity.locationManager != null) {
			String provider = activity.locationManager.getBestProvider(localCriteria, true);
			if (provider != null) {
				localLocation = activity.locationManager.getLastKnownLocation(provider);

				// Fall back to a coarse provider when the best one has no fix.
				if (localLocation == null) {
					localCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
					provider = activity.locationManager.getBestProvider(localCriteria, true);
					if (provider != null) {
						localLocation = activity.locationManager.getLastKnownLocation(provider);
					}
				}
			}
		}

		return localLocation;
	}

	protected void deliverLocation(final Location location) {
		if (location != null) {
			activity.startLocationLookup(location.getLatitude(), location.getLongitude());
		}

		super.onPostExecute(location);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// params must be created as a Void array, such as new Void[0]; a plain Object array would
		// make this cast throw ClassCastException.
		return loadLastLocation((Void[]) params);		
	}

	@Override
	protected void onPostExecute(final Object result) {
		deliverLocation((Location) result);
	}

}
