/*
 * Holds what the home screen shows; HomeLoadTask fills a fresh instance in the background and
 * applyHomeData copies its fields into the fragment's own instance.
 */
package com.mivonia.ramadandiabetesandme.screens;

import java.util.Hashtable;
import java.util.List;

class HomeData {

	HomeData(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	public com.mivonia.ramadandiabetesandme.model.CalculationType calculationMethod;
	public com.mivonia.ramadandiabetesandme.model.CurrentCity coordinates;
	public List bloodSugarReadings;
	public com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings offsets;
	public com.mivonia.ramadandiabetesandme.model.HighLatitudeType asrMethod;
	public com.mivonia.ramadandiabetesandme.model.Uom ramadanInfo;
	/**
	 * Integer keys mapped to LocalizationValue entries; updateTimes returns early while it is
	 * empty.
	 */
	Hashtable labels;
	final HomeFragment owner;
	
}
