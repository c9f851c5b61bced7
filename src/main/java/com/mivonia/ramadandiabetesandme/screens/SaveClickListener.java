/*
 * Forwards a save button click to the tracking fragment's saveReading, which runs on the UI
 * thread.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final GlucoseTrackingFragment fragment;

	SaveClickListener(GlucoseTrackingFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.saveReading();
	}
}
