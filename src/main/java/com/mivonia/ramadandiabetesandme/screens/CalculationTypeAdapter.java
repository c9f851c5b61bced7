/*
 * Adapter for CalculationType rows that keeps ArrayAdapter's row inflation and view recycling but
 * replaces each row's text with the item's getString() value.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.CalculationType;

import java.util.List;

class CalculationTypeAdapter extends ArrayAdapter<CalculationType> {
	final SettingsFragment settingsFragment;
	CalculationTypeAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<CalculationType> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}

	/**
	 * The superclass inflates or reuses the row first, then only the text1 label is rewritten; if
	 * the row has no text1 view, the text the superclass set stays as it is.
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
