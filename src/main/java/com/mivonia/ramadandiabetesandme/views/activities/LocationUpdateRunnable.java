/*
 * Stores a resolved location in the asset database on the UI thread, where MainLocationListener
 * posts it, and notifies the app when location tracking is on. It writes city record 1 with the
 * coordinates, district and UTC offset, and points the CITY_ID setting at that record. It then
 * closes the database and broadcasts LOCATION_CHANGED when getMaghribMinute() is 1.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.content.Intent;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.helpers.PlaceAddress;
import com.mivonia.ramadandiabetesandme.model.CityUpdate;
import com.mivonia.ramadandiabetesandme.dao.CityUpdateDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;

import java.util.TimeZone;

class LocationUpdateRunnable implements Runnable {

	final MainLocationListener listener;
	private final double latitude;
	private final double longitude;
	private final PlaceAddress address;
	private final TimeZone timeZone;

	LocationUpdateRunnable(final MainLocationListener listener, final double latitude, final double longitude, final PlaceAddress address, final TimeZone timeZone) {
		this.listener = listener;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.timeZone = timeZone;
	}

	@Override
	public void run() {

		// The fixed id 1 means every update overwrites the same city row. address and timeZone are
		// non-null because MainLocationListener posts only when both are.
		CityUpdate city = new CityUpdate();
		city.setId(1);
		city.setLabelId(1);
		city.setRate(latitude);
		city.setValue(longitude);
		city.setString(address.getDistrict());
		// Raw offset in hours, without daylight saving: 10800000 ms / 1000 / 3600 = 3.0, and a
		// half-hour zone gives a value such as 5.5.
		city.setTotal(timeZone.getRawOffset() / 1000.0 / 3600.0);

		AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(this.listener.activity);
		databaseHelper.openDatabase();

		CityUpdateDao cityUpdateDao = new CityUpdateDao(databaseHelper);
		SettingsDao settingsDao = new SettingsDao(databaseHelper);
		// Each write has its own try, so a failed city update still lets the setting update and
		// the close run.
		try {
			cityUpdateDao.updateCity(city);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			settingsDao.updateSetting(city.getId(), "CITY_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		databaseHelper.close();

		if (this.listener.activity.settings != null && this.listener.activity.settings.getMaghribMinute() == 1) {
			Intent localIntent = new Intent();
			localIntent.setAction("com.mivonia.ramadanapps.LOCATION_CHANGED");
			localIntent.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
			android.support.v4.content.LocalBroadcastManager.getInstance(this.listener.activity).sendBroadcast(localIntent);
		}

	}

}
