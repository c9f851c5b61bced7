/*
 * Carries the values that LoadDataTask reads in the background over to onPostExecute. A field
 * stays null when its lookup failed or was never reached. extraValues is copied into the
 * fragment's own table rather than kept.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.model.CalculationType;
import com.mivonia.ramadandiabetesandme.model.CurrentCity;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;
import com.mivonia.ramadandiabetesandme.model.PrayTimeAlarmDetail;

import java.util.Hashtable;
import java.util.List;

class LoadResult {

    public PrayerTimeSettings settings;
    public CurrentCity location;
    public CalculationType times;
    public HighLatitudeType calculation;
    public List<PrayTimeAlarmDetail> options;
    Hashtable extraValues;

    final PrayerTimesFragment owner;

    LoadResult(PrayerTimesFragment owner) {
        super();
        this.owner = owner;
    }
}
