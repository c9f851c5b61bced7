/*
 * Replaces the LanguageFragment's languageMap with the loaded localisation table and sets the page
 * title from the entry under key 79.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class TitleLoader extends DataLoadTask {

	TitleLoader(LanguageFragment owner) {
		this.owner = owner;
	}

	protected void applyResults(Hashtable all) {
		// The old map is cleared first, so a null result leaves it empty and the title unchanged.
		owner.languageMap.clear();

		if(all != null) {
			owner.languageMap = all;
			LocalizationValue lv = (LocalizationValue) owner.languageMap.get(79);
			TextView title = owner.getTitleView();
			title.setText(lv.getString());
		}

		super.onPostExecute(all);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResults((Hashtable)result);
	}

	final LanguageFragment owner;
}
