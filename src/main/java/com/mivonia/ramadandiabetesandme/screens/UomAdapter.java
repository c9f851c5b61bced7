/*
 * Keeps ArrayAdapter's inflation and recycling for Uom rows and only replaces the label text.
 * Unlike the City and Language adapters, it keeps ArrayAdapter's default item ids and equals-based
 * position lookup.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Uom;

import java.util.List;

/**
 * Unit of measure adapter that labels both the closed view and the drop-down rows with each
 * Uom's string.
 */
class UomAdapter extends ArrayAdapter<Uom> {
	final SettingsFragment settingsFragment;

	UomAdapter(SettingsFragment settingsFragment, Context c, int resID,
                      List<Uom> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * The drop-down text1 is cast to CheckedTextView, so the drop-down resource must provide one;
	 * a plain TextView there throws ClassCastException.
	 */
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		View result = super.getDropDownView(position, convertView, parent);
		CheckedTextView label = (CheckedTextView) result
				.findViewById(android.R.id.text1);

		if (label != null) {
			label.setText(getItem(position).getString());
		}

		return result;
	}

	/**
	 * The closed view accepts any TextView as text1; when none exists the superclass text stays.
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
