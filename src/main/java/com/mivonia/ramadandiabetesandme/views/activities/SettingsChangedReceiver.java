/*
 * Reloads localization whenever a broadcast it is registered for arrives, which MainActivity sets
 * up for LANGUAGE_CHANGED, by starting a new LocalizationLoadTask for the activity.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsChangedReceiver extends BroadcastReceiver {

	final MainActivity activity;

	SettingsChangedReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		new LocalizationLoadTask(this.activity).execute(new android.support.v4.app.FragmentActivity[] { this.activity });
	}

}
