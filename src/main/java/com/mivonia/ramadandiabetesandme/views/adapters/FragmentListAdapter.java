package com.mivonia.ramadandiabetesandme.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.v;

import java.util.List;

/**
 * Serves fragments from a caller-supplied list, kept by reference, so later changes to that list
 * show through.
 */
public class FragmentListAdapter extends v {

	private List fragments;

	public FragmentListAdapter(n fragmentManager, List fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	// Fragment shown at the given page.
	@Override
	public Fragment a(final int position) {
		// Every element must be a Fragment. A null list throws here, while b() reports zero.
		return (Fragment) fragments.get(position);
	}

	// Number of pages.
	@Override
	public int b() {
		int size = 0;

		if (fragments != null) {
			size = fragments.size();
		}

		return size;
	}
}
