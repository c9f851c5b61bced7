/*
 * Backs the owning LanguageFragment's languages list, using each Language's id as its row id and
 * showing its code as the row label.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Language;
import com.mivonia.ramadandiabetesandme3.R;

class ItemAdapter extends ArrayAdapter<Language> {
	public ItemAdapter(LanguageFragment languageFragment) {
		super(languageFragment.getActivity(),
			R.layout.settings_options_list_item,
			languageFragment.languages);
		this.owner = languageFragment;
	}

	/**
	 * Scans the whole list and matches by id, not by object identity. It does not stop at a hit,
	 * so with duplicate ids the last match wins, and -1 means none.
	 */
	public int indexOfItem(Language td) {
		int result = -1;
		for (int i = 0; i < this.getCount(); i++) {
			Language temp = this.getItem(i);
			if (temp.getId() == td.getId()) result = i;
		}

		return result;
	}

	@Override
	public long getItemId(int position) {
		return this.getItem(position).getId();
	}

	@Override
	public int getPosition(Language item) {
		return this.indexOfItem(item);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		// The code goes into the standard text1 view only when the row layout has one; otherwise
		// the row is returned as the superclass built it.
		TextView label = (TextView)result.findViewById(android.R.id.text1);
		if(label != null) {
			label.setText(this.getItem(position).getCode());
		}

		return result;
	}

	final LanguageFragment owner;
}
