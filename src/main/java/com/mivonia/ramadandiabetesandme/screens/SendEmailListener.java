/*
 * Forwards a send button click to the report fragment's sendEmail, which starts a SendEmailTask.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class SendEmailListener implements View.OnClickListener {

	final ReportFragment fragment;

	SendEmailListener(ReportFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.sendEmail();
	}

}
