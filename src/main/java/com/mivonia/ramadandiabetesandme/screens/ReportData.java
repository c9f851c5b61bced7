package com.mivonia.ramadandiabetesandme.screens;

import java.util.Hashtable;

/**
 * sections maps date strings to lists of BloodSugarReading. labels maps integer keys to LocalizationValue.
 */
class ReportData {

	final ReportFragment owner;
	Hashtable sections;
	Hashtable labels;

	ReportData(ReportFragment owner){
		this.owner = owner;
	}

}
