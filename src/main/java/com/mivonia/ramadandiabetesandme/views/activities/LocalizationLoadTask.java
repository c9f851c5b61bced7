/*
 * Relies on DataLoadTask for the background load of the label table and adds only the UI-thread
 * step, which maps each tab index to a label id.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.widget.TabWidget;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.Hashtable;

/**
 * Loads the localization table and puts the tab titles, labels 10 to 14 in tab order (home,
 * glucose, ramadan, facts, settings), on MainActivity's tab indicators.
 */
class LocalizationLoadTask extends DataLoadTask {

	final MainActivity activity;

	LocalizationLoadTask(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null result keeps the titles the tabs have.
	 */
	protected void applyTitles(final Hashtable labels) {
		if (labels != null) {
			TabWidget tabs = activity.tabHost.getTabWidget();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				// Tab i uses label 10 + i, e.g. the third tab (i = 2) gets label 12. The int is
				// boxed to an Integer, so the table must use Integer keys.
				LocalizationValue title = (LocalizationValue) labels.get(10 + i);
				((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).setText(title.getString());
			}
		}

		// Passes the result on to DataLoadTask's own onPostExecute after the titles are set.
		super.onPostExecute(labels);
	}

	@Override
	protected void onPostExecute(final Object result) {
		applyTitles((Hashtable) result);
	}

}
