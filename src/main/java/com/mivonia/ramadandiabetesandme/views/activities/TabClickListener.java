/*
 * Handles a click on the tab host: it finds the current tab's NavigationFragment by the current
 * tab tag and uses clearBackStack to clear that fragment's child back stack down to its first
 * entry.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.view.View;

import com.mivonia.ramadandiabetesandme.screens.NavigationFragment;

class TabClickListener implements View.OnClickListener {

	final MainActivity activity;

	TabClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		NavigationFragment localNavigationFragment = (NavigationFragment) this.activity.getSupportFragmentManager().findFragmentByTag(this.activity.tabHost.getCurrentTabTag());
		activity.clearBackStack(localNavigationFragment.getChildFragmentManager());
	}

}
