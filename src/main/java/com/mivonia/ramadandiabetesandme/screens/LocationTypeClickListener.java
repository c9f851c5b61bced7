/*
 * Stores the LocationRecognitionType picked from methodAdapter as LOCATION_RECORGNATION_TYPE_ID,
 * broadcasts LOCATION_RECORGNATION_CHANGED and pops the back stack. It does not start
 * AlarmService.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.LocationRecognitionType;

public class LocationTypeClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;

	LocationTypeClickListener(final SettingsFragment settingsFragment,
			ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The cast throws ClassCastException if methodAdapter holds another type, and the position
		// must follow its order.
		LocationRecognitionType val = (LocationRecognitionType) settingsFragment.methodAdapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// A failed write is only printed; close, broadcast and pop still run.
		try {
			userLocale.updateSetting(val.getId(), "LOCATION_RECORGNATION_TYPE_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		// CityClickListener sends this same action when it writes this setting, so receivers see
		// both paths as the same change.
		Intent intent = new Intent("com.mivonia.ramadanapps.LOCATION_RECORGNATION_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		fragment.getFragmentManager().popBackStack();
	}
}
