/*
 * Caches a recycled row's text views; valueView stays null for section rows.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.widget.TextView;

class RowViewHolder {

	final ReportFragment fragment;

	RowViewHolder(ReportFragment fragment){
		this.fragment = fragment;
	}

	public TextView captionView;
	public TextView valueView;
}
