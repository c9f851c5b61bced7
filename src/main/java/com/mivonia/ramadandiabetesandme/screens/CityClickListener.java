/*
 * Handles a city pick from valueAdapter. In one database session it saves the city's id as CITY_ID
 * and sets LOCATION_RECORGNATION_TYPE_ID to 2. It then sends the location and recognition change
 * broadcasts, starts AlarmService with the pre-alarm flag and pops the back stack.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.City;

public class CityClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;

	CityClickListener(final SettingsFragment settingsFragment,
			ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The position is read against valueAdapter, so that adapter must list cities in the order
		// the user saw.
		City val = settingsFragment.valueAdapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// Both updates share one try: if the first throws, the second is skipped, but the close,
		// the broadcasts, the service start and the pop still run.
		try {
			userLocale.updateSetting(val.getId(), "CITY_ID");
			// Writes the literal 2 alongside the city, so the recognition type setting changes
			// whenever a city is picked here.
			userLocale.updateSetting(2, "LOCATION_RECORGNATION_TYPE_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		Intent intent = new Intent();
		intent.setAction("com.mivonia.ramadanapps.LOCATION_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		// The recognition type changed too, so it gets its own broadcast; a filter for
		// LOCATION_CHANGED alone does not match this action.
		Intent recognitionIntent = new Intent();
		recognitionIntent.setAction("com.mivonia.ramadanapps.LOCATION_RECORGNATION_CHANGED");
		recognitionIntent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(recognitionIntent);
		// AlarmService is started after both broadcasts have been sent and before the back stack
		// is popped.
		Intent scheduleIntent = new Intent(settingsFragment.getActivity(),
				AlarmService.class);
		scheduleIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION",
				true);
		settingsFragment.getActivity().startService(scheduleIntent);
		fragment.getFragmentManager().popBackStack();
	}
}
