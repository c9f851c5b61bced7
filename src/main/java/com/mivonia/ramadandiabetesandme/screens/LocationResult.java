/*
 * Holds the settings and current city read by LocationLoadTask. QiblaFragment keeps one as its
 * location state, and its fields stay null until a load fills them.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.model.CurrentCity;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;

class LocationResult {

    final QiblaFragment owner;

    public PrayerTimeSettings settings;
    public CurrentCity location;

    LocationResult(QiblaFragment owner) {
        super();
        this.owner = owner;
    }

}
