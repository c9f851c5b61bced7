/*
 * Language picker in the launch flow: TitleLoader and ItemListLoader, started in onCreateView,
 * fill the list, and a tap stores the chosen language's id and name as the LANGUAGE_ID and
 * LANGUAGE_CODE settings in the asset database, then asks LaunchActivity to show the next page.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Language;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

import java.util.ArrayList;
import java.util.Hashtable;

public class LanguageFragment extends ListOptionFragment {

	ArrayList languages;
	Hashtable languageMap;
	ItemAdapter adapter;

	public LanguageFragment() {
		super(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View home = super.onCreateView(inflater, container, savedInstanceState);
		languages = new ArrayList();
		languageMap = new Hashtable();
		adapter = new ItemAdapter(this);

		getTitleView().setVisibility(View.VISIBLE);
		setListAdapter(adapter);

		// TitleLoader gets getActivity() as its only argument; ItemListLoader gets an empty Void[].
		new TitleLoader(this).execute(new android.support.v4.app.FragmentActivity[] { getActivity() });
		new ItemListLoader(this).execute(new Void[] {});

		return home;
	}

	@Override
	public void onOptionSelected(ListOptionFragment listOptionFragment,
			AdapterView arg0, View arg1, int position, long id) {
		Language language = adapter.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(getActivity());
		// The database is opened and closed on the UI thread inside the tap handler; if the first
		// update throws, the second is skipped, but the helper is still closed and navigation
		// still happens.
		dbHelper.openDatabase();
		SettingsDao settingsDao = new SettingsDao(dbHelper);
		try {
			settingsDao.updateSetting(language.getId(), "LANGUAGE_ID");
			settingsDao.updateStringSetting(language.getName(), "LANGUAGE_CODE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		((LaunchActivity) getActivity()).showNextPage();
	}
}
