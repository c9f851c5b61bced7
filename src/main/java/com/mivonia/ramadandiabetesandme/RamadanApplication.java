/*
 * Sets the Calligraphy default font to fonts/HalveM_Hindi.ttf, read through the R.attr.fontPath
 * attribute, when the process starts, and opens then closes the asset database in onTerminate.
 */
package com.mivonia.ramadandiabetesandme;

import android.app.Application;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme3.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** 
 * Application class.
 * 
 * Sets the default font on start and opens/closes the asset database on terminate.
 *
 */
public class RamadanApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		CalligraphyConfig.initDefault(
				"fonts/HalveM_Hindi.ttf",
				R.attr.fontPath
		);
	}

	@Override
	public void onTerminate() {
		try {
			AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(getApplicationContext());
			databaseHelper.openDatabase();
			databaseHelper.close();
		} catch (Exception e) {
			// Any exception from opening or closing is only printed, so super.onTerminate() still
			// runs.
			e.printStackTrace();
		}
		super.onTerminate();
	}
}
