/*
 * Reads what the prayer-times screen needs from the asset database off the main thread, then
 * publishes it into the PrayerTimesFragment's dataHolder on the main thread. doInBackground fills
 * a LoadResult with the settings, the current city, the active calculation and high-latitude
 * types, the localization table and the alarm details. onPostExecute copies these over and asks
 * the fragment to redraw the date and recompute prayer times.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.dao.CalculationTypeDao;
import com.mivonia.ramadandiabetesandme.dao.CurrentCityDao;
import com.mivonia.ramadandiabetesandme.dao.HighLatitudeTypeDao;
import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;
import com.mivonia.ramadandiabetesandme.dao.PrayTimeAlarmDetailDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

class LoadDataTask extends AsyncTask<Void, Void, LoadResult> {

    final PrayerTimesFragment owner;

    LoadDataTask(PrayerTimesFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    protected LoadResult doInBackground(Void... params) {

        // The result stays null when the fragment has no activity, and onPostExecute then skips
        // every update.
        LoadResult result = null;
        // Read once, so a detach after the check below cannot take it away.
        android.app.Activity activity = owner.getActivity();

        if (activity != null) {

            result = new LoadResult(this.owner);
            final AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(activity);
            // One database connection serves all six lookups and is closed once after the last of
            // them.
            assetDatabaseHelper.openDatabase();
            SettingsDao adapter;

            adapter = new SettingsDao(assetDatabaseHelper);

            // Each lookup has its own try block, so a failure leaves only that field null and the
            // lookups after it still run.
            try {
                result.settings = adapter.getSettings();
            } catch (Exception err) {
                err.printStackTrace();
            }


            CurrentCityDao locationAdapter;
            locationAdapter = new CurrentCityDao(assetDatabaseHelper);
            try {
                result.location = locationAdapter.findCurrent();
            } catch (Exception err) {
                err.printStackTrace();
            }


            CalculationTypeDao captionAdapter;
            captionAdapter = new CalculationTypeDao(assetDatabaseHelper);
            try {
                result.times = captionAdapter.findActive();
            } catch (Exception err) {
                err.printStackTrace();
            }

            HighLatitudeTypeDao typeAdapter;

            typeAdapter = new HighLatitudeTypeDao(assetDatabaseHelper);
            try {
                result.calculation = typeAdapter.findActive();
            } catch (Exception err) {
                err.printStackTrace();
            }

            LocalizationDao valueAdapter;
            valueAdapter = new LocalizationDao(assetDatabaseHelper);
            try {
                result.extraValues = valueAdapter.findAllAsTable();
            } catch (Exception err) {
                err.printStackTrace();
            }


            PrayTimeAlarmDetailDao optionDao;

            optionDao = new PrayTimeAlarmDetailDao(assetDatabaseHelper);
            try {
                result.options = optionDao.getAll();
            } catch (Exception err) {
                err.printStackTrace();
            }

            assetDatabaseHelper.close();
        }

        return result;


    }

    @Override
    protected void onPostExecute(LoadResult result) {

        // This runs on the main thread, so the fragment's shared dataHolder is only written from
        // there and never while the fragment reads it.
        if (result != null) {
            // Plain fields are replaced outright, so a lookup that failed in the background sets
            // its dataHolder field to null instead of keeping the earlier value.
            owner.dataHolder.settings = result.settings;
            owner.dataHolder.times = result.times;
            owner.dataHolder.calculation = result.calculation;
            owner.dataHolder.location = result.location;
            // The table and the list are cleared and refilled in place rather than replaced, so
            // anything holding a reference to them sees the new contents. A null result leaves
            // them empty.
            owner.dataHolder.extraValues.clear();
            if (result.extraValues != null) {
                owner.dataHolder.extraValues.putAll(result.extraValues);
            }
            owner.dataHolder.options.clear();
            if (result.options != null) {
                owner.dataHolder.options.addAll(result.options);
            }

            // Both calls come after every field is copied because they redraw from dataHolder.
            owner.showDate();
            owner.recalculatePrayerTimes();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
