/*
 * Handles a pick from the calculation type list. It reads the chosen CalculationType from the
 * settings fragment's captionAdapter and stores its id under CALCULATION_TYPE_ID, then sends a
 * change broadcast, starts AlarmService and pops the back stack. The database is opened and closed
 * within this one call, so no connection outlives it.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CalculationType;

public class CalculationTypeClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;
	CalculationTypeClickListener(final SettingsFragment settingsFragment, ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The position is looked up in captionAdapter, not in the parent view's adapter, so both
		// must hold the items in the same order.
		CalculationType val = settingsFragment.captionAdapter.getItem(position);		
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(settingsFragment.getActivity());	
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);		
		// A failed update is only printed; close, the broadcast, the service start and the pop all
		// still run.
		try {
			userLocale.updateSetting(val.getId(),"CALCULATION_TYPE_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	 	// Local broadcast, delivered only inside the app process; an intent filter must accept
	 	// both this action and the APP_SETTINGS category to receive it.
	 	Intent intent = new Intent("com.mivonia.ramadanapps.CALCULATION_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);		
		// Explicit intent, so only AlarmService gets it, with SHOW_PRE_ALARM_NOTIFICATION set to
		// true.
		Intent scheduleIntent = new Intent(settingsFragment.getActivity(), AlarmService.class);
        scheduleIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
        settingsFragment.getActivity().startService(scheduleIntent);		
		// Popping the back stack leaves the option list once the change has been handled.
		fragment.getFragmentManager().popBackStack();
	}
}
