/*
 * Lists Language objects, using each one's id as the item id and as the key for position lookup,
 * so a selection can be found again from a Language that is not the same object.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Language;

import java.util.List;

/**
 * Language list adapter; rows show each Language's code and are identified by its id.
 */
class LanguageAdapter extends ArrayAdapter<Language> {
	final SettingsFragment settingsFragment;

	LanguageAdapter(final SettingsFragment settingsFragment, Context c,
			int resID, List<Language> list) {
		super(c, resID, list);
		this.settingsFragment = settingsFragment;
	}
	
	/**
	 * Compares ids and keeps scanning to the end, so the last row with a matching id is returned;
	 * -1 when none match, as with an empty adapter.
	 */
	public int findPosition(Language c) {
		int position = -1;
		for(int i = 0; i<getCount(); ++i) {
			Language item = getItem(i);
			if (item.getId() == c.getId()) {
				position = i;
			}
		}
		return position;
	}

	/**
	 * Backs hasStableIds: ids stay tied to languages even if the list order changes.
	 */
	@Override
	public long getItemId(int position) {
		Language c = getItem(position);		
		return c.getId();
	}
	
	/**
	 * ArrayAdapter's own getPosition uses equals; this version uses the id match instead.
	 */
	@Override
	public int getPosition(Language c) {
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
            label.setText(getItem(position).getCode());
        }
        
        return result;
    }

}
