/*
 * Handles an Integer picked from dayAdjustmentAdapter and saves it as SUNSET_TIME_ADJUSTMENT. It
 * then sends TIME_ADJUSTMENT_CHANGED, starts AlarmService with the pre-alarm flag and pops the
 * back stack, all within the one selection call.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

public class SunsetTimeAdjustmentClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;

	SunsetTimeAdjustmentClickListener(
			final SettingsFragment settingsFragment, ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is the stored value itself, so picking a row holding -5 stores -5; the
		// position must follow dayAdjustmentAdapter's order.
		Integer val = settingsFragment.dayAdjustmentAdapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// If the update throws, the error is printed and the remaining steps still run, including
		// the service start.
		try {
			userLocale.updateSetting(val, "SUNSET_TIME_ADJUSTMENT");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		Intent intent = new Intent(
				"com.mivonia.ramadanapps.TIME_ADJUSTMENT_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		// Explicit intent: only AlarmService gets it, with SHOW_PRE_ALARM_NOTIFICATION set to
		// true.
		Intent scheduleIntent = new Intent(settingsFragment.getActivity(),
				AlarmService.class);
		scheduleIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION",
				true);
		settingsFragment.getActivity().startService(scheduleIntent);
		fragment.getFragmentManager().popBackStack();
	}
}
