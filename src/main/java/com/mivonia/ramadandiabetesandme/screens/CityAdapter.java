/*
 * Adapter for City rows that uses each city's id both as its item id and for position lookup, and
 * shows the city name with its GMT offset.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.City;

import java.util.List;

class CityAdapter extends ArrayAdapter<City> {
	final SettingsFragment settingsFragment;

	CityAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<City> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * Linear scan by id rather than equals, with no early break, so with duplicate ids the last
	 * match wins and -1 means not found; ids [3,7,3] and a city with id 3 give 2.
	 */
	public int findPosition(City c) {
		int position = -1;
		for (int i = 0; i < getCount(); ++i) {
			City item = getItem(i);
			if (item.getId() == c.getId()) {
				position = i;
			}
		}
		return position;
	}

	/**
	 * Item ids come straight from City ids, which is what lets hasStableIds return true.
	 */
	@Override
	public long getItemId(int position) {
		City c = getItem(position);
		return c.getId();
	}

	/**
	 * Replaces ArrayAdapter's equals-based lookup, so a different City object with the same id is
	 * still found.
	 */
	@Override
	public int getPosition(City c) {
		int position = findPosition(c);
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Example: name A with time zone 2.0 shows "A - GMT(2.0)"; %.1f rounds to one decimal and
	 * formats with the default locale, so the decimal separator follows it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		TextView label = (TextView) result.findViewById(android.R.id.text1);

		if (label != null) {
			final City item = getItem(position);
			label.setText(String.format("%s - GMT(%.1f)", item.getCityName(),
					item.getTimeZone()));

		}

		return result;
	}

}
