/*
 * Handles a HighLatitudeType pick from calculationAdapter and saves its id as
 * HIGH_LATITUDE_TYPE_ID. It then sends the same CALCULATION_CHANGED broadcast as the calculation
 * type listener, starts AlarmService with the pre-alarm flag and pops the back stack.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;

public class HighLatitudeClickListener extends ListOptionFragment {
	
	final SettingsFragment settingsFragment;
	
	HighLatitudeClickListener(final SettingsFragment settingsFragment, ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// calculationAdapter is the adapter read here, so it must hold the high latitude types in
		// the order shown.
		HighLatitudeType val = settingsFragment.calculationAdapter.getItem(position);		
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(settingsFragment.getActivity());	
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);		
		// A failed write is printed and ignored; every later step still runs.
		try {
			userLocale.updateSetting(val.getId(),"HIGH_LATITUDE_TYPE_ID");			
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		// Reuses CALCULATION_CHANGED, so receivers of that action react to a high latitude change
		// just as they do to a calculation type change.
		Intent intent = new Intent("com.mivonia.ramadanapps.CALCULATION_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		Intent scheduleIntent = new Intent(settingsFragment.getActivity(), AlarmService.class);
        scheduleIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
        settingsFragment.getActivity().startService(scheduleIntent);
		fragment.getFragmentManager().popBackStack();
	}
}
