package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.BloodSugarReading;
import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;
import com.mivonia.ramadandiabetesandme.dao.CalculationTypeDao;
import com.mivonia.ramadandiabetesandme.dao.CurrentCityDao;
import com.mivonia.ramadandiabetesandme.dao.HighLatitudeTypeDao;
import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.dao.UomDao;

/** 
* Asynchronous task is used to load data from assets databsets which have 
* all necessary references which use by home fragment controller
* 
*/
class HomeLoadTask extends AsyncTask {
	/**  A reference of reference of database helper class which is use to read from
	 * assets database  */
	private AssetDatabaseHelper database;

	/**
	 * A reference to owner fragment
	 */
	final HomeFragment owner;

	/**
	 * Constructor of asynchronous task to load home page's data
	 * 
	 * @param fragment
	 */
	HomeLoadTask(HomeFragment fragment) {
		this.owner = fragment;
	}

	/** Method to open assets database when async task is running */
	private synchronized void openDatabase() {
		// Runs on the UI thread from onPreExecute. database stays null when owner or owner.getActivity() is
		// null, the same condition under which loadHomeData creates no DAOs.
		database = null;
		if (owner != null && owner.getActivity() != null) {
			database = new AssetDatabaseHelper(owner.getActivity());
			database.openDatabase();
		}
	}

	/** Method is to close assets database when async task is finished */
	private synchronized void closeDatabase() {
		// Nulling the field makes a second call from onCancelled or onPostExecute do nothing.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * Method is use to load data from assets databases asynchronously and
	 * returns holder of data so it can be pass to displayer method
	 * 
	 * @param params
	 * @return
	 */
	protected HomeData loadHomeData(Void[] params) {
		// Each lookup has its own try, so one failure leaves only that field null. updateTimes
		// later skips its work if offsets, coordinates, calculationMethod or asrMethod is null.
		HomeData result = null;
		if (owner != null && owner.getActivity() != null) {
			result = new HomeData(owner);
			SettingsDao settingsDao = new SettingsDao(database);
			try {
				result.offsets = settingsDao.getSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
			CurrentCityDao cityDao = new CurrentCityDao(database);
			try {
				result.coordinates = cityDao.findCurrent();
			} catch (Exception e) {
				e.printStackTrace();
			}
			CalculationTypeDao calculationDao = new CalculationTypeDao(database);
			try {
				result.calculationMethod = calculationDao.findActive();
			} catch (Exception e) {
				e.printStackTrace();
			}
			HighLatitudeTypeDao asrDao = new HighLatitudeTypeDao(database);
			try {
				result.asrMethod = asrDao.findActive();
			} catch (Exception e) {
				e.printStackTrace();
			}
			UomDao uomDao = new UomDao(database);
			try {
				result.ramadanInfo = uomDao.findActive();
			} catch (Exception e) {
				e.printStackTrace();
			}
			BloodSugarTrackerDao bloodSugarDao = new BloodSugarTrackerDao(
					database);
			try {
				// applyHomeData shows element 0 of this list.
				result.bloodSugarReadings = bloodSugarDao.getAllReadings(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LocalizationDao lnDao = new LocalizationDao(database);
			try {
				result.labels = lnDao.findAllAsTable();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Method updates the home fragment with the loaded data and displays it to user
	 * 
	 * @param data
	 *            that is accumulated during execution of doInBackground method
	 */
	protected void applyHomeData(HomeData data) {
		if (data != null) {
			// These copies include nulls and overwrite earlier values; labels and readings below
			// are replaced only when present.
			owner.data.offsets = data.offsets;
			owner.data.calculationMethod = data.calculationMethod;
			owner.data.asrMethod = data.asrMethod;
			owner.data.coordinates = data.coordinates;
			owner.data.ramadanInfo = data.ramadanInfo;
			if (owner.data.coordinates != null)
				owner.titleView.setText(owner.data.coordinates
						.getCountryName());
			if (data.labels != null) {
				owner.data.labels.clear();
				owner.data.labels = data.labels;
			}
			// Called after labels are replaced, since updateTimes returns early on an empty table.
			owner.updateTimes();
			if (data.bloodSugarReadings != null
					&& data.bloodSugarReadings.size() > 0) {
				owner.data.bloodSugarReadings.clear();
				owner.data.bloodSugarReadings = data.bloodSugarReadings;
				owner.showBloodSugar((BloodSugarReading) data.bloodSugarReadings
						.get(0));
			} else
				owner.showBloodSugar(null);
		} else
			owner.showBloodSugar(null);
		// Closed only after the UI update; onCancelled covers the cancelled path.
		closeDatabase();
		super.onPostExecute(data);
	}

	protected Object doInBackground(Object aobj[]) {
		// The cast requires execute(new Void[]{...}), as HomeFragment.reload does.
		return loadHomeData((Void[]) aobj);
	}

	protected void onCancelled() {
		// onPostExecute does not run after a cancel, so the database is closed here.
		closeDatabase();
		super.onCancelled();
	}

	protected void onPostExecute(Object obj) {
		applyHomeData((HomeData) obj);
	}

	protected void onPreExecute() {
		// Opens before doInBackground starts, so the DAOs there get an open helper.
		openDatabase();
		super.onPreExecute();
	}

}
