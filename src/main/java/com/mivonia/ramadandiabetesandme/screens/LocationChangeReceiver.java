/*
 * Handles location-change broadcasts, which QiblaFragment registers through LocalBroadcastManager.
 * Each one starts a LocationLoadTask that reloads the city and redraws the qibla dials.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationChangeReceiver extends BroadcastReceiver {

    final QiblaFragment owner;

    LocationChangeReceiver(QiblaFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new LocationLoadTask(this.owner).execute();
    }
}
