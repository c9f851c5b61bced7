/*
 * Handles a Language pick from locationAdapter. It writes both language settings in one database
 * session, sends LANGUAGE_CHANGED and pops the back stack. Unlike the alarm-related listeners, it
 * does not start AlarmService.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Language;

/**
 * Stores the chosen language both as LANGUAGE_ID and as the string LANGUAGE_CODE, the latter taken
 * from the Language's name.
 */
public class LanguageClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;

	LanguageClickListener(final SettingsFragment settingsFragment,
			ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The row position is read from locationAdapter, which must list languages in the
		// displayed order.
		Language val = settingsFragment.locationAdapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// Both writes share one try, so if the LANGUAGE_ID write throws, LANGUAGE_CODE is not
		// written; the broadcast and the pop still happen.
		try {
			userLocale.updateSetting(val.getId(), "LANGUAGE_ID");
			userLocale.updateStringSetting(val.getName(),"LANGUAGE_CODE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		// Local broadcast, delivered only inside the app; a filter must accept the APP_SETTINGS
		// category as well as the action.
		Intent intent = new Intent("com.mivonia.ramadanapps.LANGUAGE_CHANGED");
		intent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		fragment.getFragmentManager().popBackStack();
	}
}
