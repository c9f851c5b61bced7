/*
 * Click handler for the reminder page's agree button: it asks the hosting LaunchActivity to show
 * the next page.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

class AgreeClickListener implements View.OnClickListener {
    AgreeClickListener(ReminderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((LaunchActivity) this.owner.getActivity()).showNextPage();
    }

    final ReminderFragment owner;
}
