package com.mivonia.ramadandiabetesandme.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves fragments from a caller-supplied list, kept by reference, so later changes to that list
 * show through.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

	private List fragments;

	public FragmentListAdapter(FragmentManager fragmentManager, List fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	// Fragment shown at the given page.
	@Override
	public Fragment getItem(final int position) {
		// Every element must be a Fragment. A null list throws here, while getCount() reports zero.
		return (Fragment) fragments.get(position);
	}

	// Number of pages.
	@Override
	public int getCount() {
		int size = 0;

		if (fragments != null) {
			size = fragments.size();
		}

		return size;
	}
}
