/*
 * Value holder that WheelSetupTask fills in the background and applyWheelData turns into the three
 * wheel adapters.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.model.Uom;

class WheelData {
	final GlucoseTrackingFragment owner;
		
	WheelData(GlucoseTrackingFragment fragment) {
		this.owner = fragment;
	}

	public String[] names;
	public String[] dayNumbers;
	public String[] digits;
	Uom ramadanInfo;
}
