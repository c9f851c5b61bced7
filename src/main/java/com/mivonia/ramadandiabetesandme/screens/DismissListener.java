/*
 * Dialog button listener whose only action is to dismiss the dialog it was clicked in, whichever
 * button was pressed.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final GlucoseTrackingFragment owner;
	
	DismissListener(GlucoseTrackingFragment fragment) {
		this.owner = fragment;
	}
		
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
};
