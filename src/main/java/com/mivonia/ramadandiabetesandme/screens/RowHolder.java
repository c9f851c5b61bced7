/*
 * Holds the two text views of one list row and the SettingsFragment that owns it.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.widget.TextView;

class RowHolder {
    public TextView titleView;
    public TextView subtitleView;
    final SettingsFragment owner;


    RowHolder(final SettingsFragment fragment) {
        super();

        this.owner = fragment;
    }
}
