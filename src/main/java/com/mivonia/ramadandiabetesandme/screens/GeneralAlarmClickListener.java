/*
 * Stores the chosen general alarm adjustment, an Integer read from preAlarmAdapter, under
 * GENERAL_ALARM_ADJUSTMENT. It then sends ALARM_ADJUSTMENT_CHANGED, starts AlarmService with the
 * pre-alarm flag and returns by popping the back stack.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

public class GeneralAlarmClickListener extends ListOptionFragment {

	final SettingsFragment settingsFragment;

	GeneralAlarmClickListener(final SettingsFragment settingsFragment,
			ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The integer is the stored value itself, not an id; the position must follow
		// preAlarmAdapter's order.
		Integer val = settingsFragment.preAlarmAdapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// An update failure is only printed, so the broadcast and the service start follow even
		// when nothing was saved.
		try {
			userLocale.updateSetting(val, "GENERAL_ALARM_ADJUSTMENT");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		Intent intent = new Intent("com.mivonia.ramadanapps.ALARM_ADJUSTMENT_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		// Explicit component intent: only AlarmService receives it, with
		// SHOW_PRE_ALARM_NOTIFICATION set to true.
		Intent scheduleIntent = new Intent(settingsFragment.getActivity(), AlarmService.class);
        scheduleIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
        settingsFragment.getActivity().startService(scheduleIntent);
		fragment.getFragmentManager().popBackStack();
	}
}
