package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.model.Category;
import com.mivonia.ramadandiabetesandme.model.Choice;
import com.mivonia.ramadandiabetesandme.model.Option;
import com.mivonia.ramadandiabetesandme.model.Ratio;
import com.mivonia.ramadandiabetesandme.model.Region;
import com.mivonia.ramadandiabetesandme.model.Setting;
import com.mivonia.ramadandiabetesandme.model.Unit;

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

    List<Unit> settings;
    List<Region> languages;
    List<Option> calculationTypes;
    List<Setting> highLatitudeTypes;
    List<Ratio> cities;
    List<Choice> locationRecognitionTypes;
    List<Category> uoms;
    List<Integer> preAlarmOptions;
    List<Integer> offsetOptions;
    List<Integer> adjustmentOptions;
    List<Integer> sunriseAdjustments;
    List<Integer> dayAdjustments;
    final SettingsFragment owner;
}
