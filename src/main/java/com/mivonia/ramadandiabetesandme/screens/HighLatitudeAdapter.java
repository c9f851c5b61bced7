/*
 * Keeps ArrayAdapter's inflation and view recycling and only swaps the text of the text1 view, in
 * both the drop-down rows and the closed view.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;

import java.util.List;

/**
 * High latitude options, labelled from each HighLatitudeType's string in both the closed view and the
 * drop-down.
 */
class HighLatitudeAdapter extends ArrayAdapter<HighLatitudeType> {
	final SettingsFragment settingsFragment;
	HighLatitudeAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<HighLatitudeType> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * The drop-down row's text1 is cast to CheckedTextView, so the drop-down layout must use one
	 * there; a plain TextView makes the cast throw ClassCastException.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		View result = super.getDropDownView(position, convertView, parent);
		CheckedTextView label = (CheckedTextView) result
				.findViewById(android.R.id.text1);

		if (label != null) {
			label.setText(getItem(position).getString());
		}

		return result;
	}
	
	/**
	 * The closed view casts to plain TextView, so any text1 view works here; a missing text1
	 * leaves the superclass's text.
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
