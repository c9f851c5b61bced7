/*
 * Prepares the asset database off the UI thread. After a two-second delay it hands the outcome to
 * SplashExitRunnable, which either shows the error and closes the activity or moves on to the next
 * page.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

class SetupTask extends AsyncTask<Void, Void, String> {
	SetupTask(SplashFragment owner) {
		this.owner = owner;
	}

	protected String runSetup(Void... params) {
		// An empty string means success. A failure yields the exception message, or "Unknown
		// Error" when the exception has none.
		String result = new String();

        try {
			AssetDatabaseHelper ad = new AssetDatabaseHelper(owner.getActivity());
			ad.prepareDatabase();
		} catch (Exception e) {
			result = new String("Unknown Error");
			if(e != null) {
				if(e.getMessage() != null) result = new String(e.getMessage());
			}
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	protected void handleResult(String result) {
		super.onPostExecute(result);

		final String toastText = new String(result);
		android.os.Handler handler = new android.os.Handler();
		// The outcome is shown 2000 ms after setup finishes, on the handler of the thread running
		// this method.
		handler.postDelayed(new SplashExitRunnable(this, toastText), 2000);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected String doInBackground(Void... params) {
		return this.runSetup(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	final SplashFragment owner;
}
