package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Choice;

import java.util.List;

/**
 * Adapter for location recognition choices, keyed by choice id so stable ids and position lookups
 * hold across reloads.
 */
class LocationTypeAdapter extends ArrayAdapter<Choice> {
	final SettingsFragment settingsFragment;

	LocationTypeAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<Choice> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * Returns the last position whose id matches, or -1 if none does.
	 */
	public int findPosition(Choice c) {
		int position = -1;
		for (int i = 0; i < getCount(); ++i) {
			Choice item = getItem(i);
			if (item.getId() == c.getId()) {
				position = i;
			}
		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		Choice c = getItem(position);
		return c.getId();
	}

	@Override
	public int getPosition(Choice c) {
		int position = findPosition(c);
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		TextView label = (TextView) result.findViewById(android.R.id.text1);

		if (label != null) {
			// If the row has no text1 view, it is returned as built.
			label.setText(getItem(position).getString());
		}

		return result;
	}

}
