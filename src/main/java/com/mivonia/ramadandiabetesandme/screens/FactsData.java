/*
 * Bundles every list the settings screen needs, so they can be loaded together off the UI thread
 * and handed over in one step. The fields are package-private and are written directly, not
 * through setters.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.model.Uom;
import com.mivonia.ramadandiabetesandme.model.LocationRecognitionType;
import com.mivonia.ramadandiabetesandme.model.CalculationType;
import com.mivonia.ramadandiabetesandme.model.City;
import com.mivonia.ramadandiabetesandme.model.Language;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;
import com.mivonia.ramadandiabetesandme.model.SettingsListItem;

import java.util.List;

/**
 * The settings screen's lists: the rows of the settings list, the options of each setting, and the
 * fixed numeric choices. FactsLoadTask fills one instance in the background and copies it into the
 * fragment's own.
 */
class FactsData {

    FactsData(SettingsFragment fragment) {
        owner = fragment;
    }

    List<SettingsListItem> settings;
    List<Language> languages;
    List<CalculationType> calculationTypes;
    List<HighLatitudeType> highLatitudeTypes;
    List<City> cities;
    List<LocationRecognitionType> locationRecognitionTypes;
    List<Uom> uoms;
    List<Integer> preAlarmOptions;
    List<Integer> offsetOptions;
    List<Integer> adjustmentOptions;
    List<Integer> sunriseAdjustments;
    List<Integer> dayAdjustments;
    /**
     * The fragment the lists are for, fixed at construction; the lists themselves start null and
     * are filled later.
     */
    final SettingsFragment owner;
}
