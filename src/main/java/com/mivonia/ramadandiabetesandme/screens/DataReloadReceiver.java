/*
 * Receives a broadcast and, for any intent, starts a fresh LoadDataTask that reloads the
 * PrayerTimesFragment's data from the database.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.content.Intent;

class DataReloadReceiver extends android.content.BroadcastReceiver {

    final PrayerTimesFragment owner;

    DataReloadReceiver(PrayerTimesFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new LoadDataTask(owner).execute();
    }
}
