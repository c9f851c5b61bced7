/*
 * Applies a loaded label table to a GlucoseTrackingFragment, replacing its labels and setting the
 * title and save button texts from entries 30 and 32.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class LabelsLoadTask extends DataLoadTask {
	final GlucoseTrackingFragment owner;
	
	LabelsLoadTask(GlucoseTrackingFragment fragment) {
		owner = fragment;
	}

	protected void applyLabels(Hashtable data) {
		if (data != null) {
			owner.labels.clear();
			owner.labels = data;
			LocalizationValue value = null;
			value = (LocalizationValue) data.get(30);			
			LocalizationValue titleoption = value;
			value = (LocalizationValue) data.get(32);			
			LocalizationValue saveoption = value;
			// Entries 30 and 32 must both be present, or getString() is called on null.
			owner.saveButton.setText(saveoption.getString());
			owner.titleView.setText(titleoption.getString());
			// WheelSetupTask enables the same button only when labels are non-empty, so saving
			// waits for whichever task finishes last.
			owner.saveButton.setEnabled(owner.bloodSugarAdapter1 != null);
		}
		super.onPostExecute(data);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyLabels(((Hashtable) result));
	}

}
