/*
 * Passes a click on a row's alarm icon to the adapter, using the position that getView stored in
 * the icon's tag.
 */
package com.mivonia.ramadandiabetesandme.views.adapters;

import android.view.View;

class AlarmClickListener implements View.OnClickListener {

	final PrayTimeAdapter adapter;

	AlarmClickListener(final PrayTimeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		this.adapter.onAlarmClick(((Integer) v.getTag()).intValue());
	}

}
