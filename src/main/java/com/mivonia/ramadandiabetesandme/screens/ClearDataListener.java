/*
 * Forwards a click on the clear button to the report fragment's clearData, which starts a
 * ClearDataTask.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class ClearDataListener implements View.OnClickListener {

	final ReportFragment fragment;

	ClearDataListener(ReportFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.clearData();
	}

}
