/*
 * Reads the tapped SettingsListItem from settingsAdapter and calls one SettingsFragment method,
 * chosen by an exact, case-sensitive match on the item's column name. These names are the same
 * column names the option listeners write to.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;
import android.widget.AdapterView;

import com.mivonia.ramadandiabetesandme.model.SettingsListItem;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsFragment settingsFragment;

	SettingsItemClickListener(final SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast throws ClassCastException if settingsAdapter returns anything else at this
		// position.
		SettingsListItem item = (SettingsListItem) settingsFragment.settingsAdapter.getItem(position);
		// A null or empty column means the row opens nothing; the null check also keeps equals
		// from being called on null.
		if (item.getColumn() != null && item.getColumn().length() > 0) {
			// The chain stops at the first match, and a column outside this list falls through so
			// the tap does nothing; "city_id" in lower case, for example, matches no branch.
			if (item.getColumn().equals("CALCULATION_TYPE_ID")) {
				settingsFragment.setCaptionListener();
			} else if (item.getColumn().equals("HIGH_LATITUDE_TYPE_ID")) {
				settingsFragment.setCalculationListener();
			} else if (item.getColumn().equals("GENERAL_ALARM_ADJUSTMENT")) {
				settingsFragment.setPreAlarmListener();
			} else if (item.getColumn().equals("SUNRISE_ALARM_ADJUSTMENT")) {
				settingsFragment.setOffsetListener();
			} else if (item.getColumn().equals("SUNSET_ALARM_ADJUSTMENT")) {
				settingsFragment.setAdjustmentListener();
			} else if (item.getColumn().equals("SUNRISE_TIME_ADJUSTMENT")) {
				settingsFragment.setSunriseListener();
			} else if (item.getColumn().equals("SUNSET_TIME_ADJUSTMENT")) {
				settingsFragment.setDayListener();
			} else if (item.getColumn().equals("CITY_ID")) {
				settingsFragment.setValueListener();
			} else if (item.getColumn().equals("LOCATION_RECORGNATION_TYPE_ID")) {
				settingsFragment.setMethodListener();
			} else if (item.getColumn().equals("LANGUAGE_CODE")) {
				// The row keyed by LANGUAGE_CODE, not LANGUAGE_ID, is the one that triggers
				// refreshLocationList.
				settingsFragment.refreshLocationList();
			} else if (item.getColumn().equals("UOM_ID")) {
				settingsFragment.setSunriseAdjustmentListener();
			}
		}
	}

}
