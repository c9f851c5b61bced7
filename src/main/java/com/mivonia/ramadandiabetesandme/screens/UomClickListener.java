/*
 * Stores the Uom picked from sunriseAdapter as UOM_ID and pops the back stack. It sends no
 * broadcast and starts no service, so no receiver is told of this change here.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Uom;

public class UomClickListener extends ListOptionFragment {
	final SettingsFragment settingsFragment;

	UomClickListener(final SettingsFragment settingsFragment,
			ListAdapter listAdapter) {
		super(listAdapter);
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onOptionSelected(ListOptionFragment fragment,
			AdapterView<?> parent, View view, int position, long id) {
		// The cast throws ClassCastException if sunriseAdapter holds another type at this
		// position; the position must also follow that adapter's order.
		Uom val = (Uom) settingsFragment.sunriseAdapter
				.getItem(position);
		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(
				settingsFragment.getActivity());
		dbHelper.openDatabase();
		SettingsDao userLocale = new SettingsDao(dbHelper);
		// A failed write is only printed; the database is still closed and the back stack still
		// pops.
		try {
			userLocale.updateSetting(val.getId(),"UOM_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
		fragment.getFragmentManager().popBackStack();
	}
}
