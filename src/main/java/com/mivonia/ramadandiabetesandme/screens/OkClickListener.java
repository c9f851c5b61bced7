/*
 * Click handler for OkButtonFragment's OK button: it asks the hosting LaunchActivity to show the
 * next page.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

class OkClickListener implements View.OnClickListener {
    OkClickListener(OkButtonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((LaunchActivity) owner.getActivity()).showNextPage();
    }

    final OkButtonFragment owner;
}
