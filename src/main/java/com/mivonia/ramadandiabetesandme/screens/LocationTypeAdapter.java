/*
 * Adapter for LocationRecognitionType options that identifies each row by the type's id, both for
 * item ids and for finding a type's position, and labels rows with the type's getString().
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.LocationRecognitionType;

import java.util.List;

class LocationTypeAdapter extends ArrayAdapter<LocationRecognitionType> {
	final SettingsFragment settingsFragment;

	LocationTypeAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<LocationRecognitionType> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * Scans all rows and returns the last index whose id equals c's, or -1; with ids [1,2] and c
	 * of id 2 it returns 1.
	 */
	public int findPosition(LocationRecognitionType c) {
		int position = -1;
		for (int i = 0; i < getCount(); ++i) {
			LocationRecognitionType item = getItem(i);
			if (item.getId() == c.getId()) {
				position = i;
			}
		}
		return position;
	}

	/**
	 * Item ids are the type ids, so the stable-id promise holds as long as those ids are unique.
	 */
	@Override
	public long getItemId(int position) {
		LocationRecognitionType c = getItem(position);
		return c.getId();
	}

	/**
	 * Routes ArrayAdapter's lookup through the id comparison instead of equals.
	 */
	@Override
	public int getPosition(LocationRecognitionType c) {
		int position = findPosition(c);
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Only the text changes; a row without text1 keeps the superclass text.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		TextView label = (TextView) result.findViewById(android.R.id.text1);

		if (label != null) {
			label.setText(getItem(position).getString());
		}

		return result;
	}

}
