package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;
import android.widget.AdapterView;

import com.mivonia.ramadandiabetesandme.model.Unit;

/**
 * Routes a tap on a settings row to the matching option list by the row's symbol key.
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsFragment settingsFragment;

	SettingsItemClickListener(final SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Unit unit = (Unit) settingsFragment.settingsAdapter.getItem(position);
		// Rows with a null or empty symbol, and symbols not listed below, do nothing.
		if (unit.getSymbol() != null && unit.getSymbol().length() > 0) {
			// These keys must match the setting names the click listeners write, character for
			// character.
			if (unit.getSymbol().equals("CALCULATION_TYPE_ID")) {
				settingsFragment.setCaptionListener();
			} else if (unit.getSymbol().equals("HIGH_LATITUDE_TYPE_ID")) {
				settingsFragment.setCalculationListener();
			} else if (unit.getSymbol().equals("GENERAL_ALARM_ADJUSTMENT")) {
				settingsFragment.setPreAlarmListener();
			} else if (unit.getSymbol().equals("SUNRISE_ALARM_ADJUSTMENT")) {
				settingsFragment.setOffsetListener();
			} else if (unit.getSymbol().equals("SUNSET_ALARM_ADJUSTMENT")) {
				settingsFragment.setAdjustmentListener();
			} else if (unit.getSymbol().equals("SUNRISE_TIME_ADJUSTMENT")) {
				settingsFragment.setSunriseListener();
			} else if (unit.getSymbol().equals("SUNSET_TIME_ADJUSTMENT")) {
				settingsFragment.setDayListener();
			} else if (unit.getSymbol().equals("CITY_ID")) {
				settingsFragment.setValueListener();
			} else if (unit.getSymbol().equals("LOCATION_RECORGNATION_TYPE_ID")) {
				settingsFragment.setMethodListener();
			} else if (unit.getSymbol().equals("LANGUAGE_CODE")) {
				// LANGUAGE_CODE, not LANGUAGE_ID, opens the language list, though both are written
				// on selection.
				settingsFragment.refreshLocationList();
			} else if (unit.getSymbol().equals("UOM_ID")) {
				settingsFragment.setSunriseAdjustmentListener();
			}
		}
	}

}
