/*
 * Loads the option lists for the SettingsFragment from the asset database, off the UI thread, then
 * copies them into the fragment. doInBackground delegates to loadFacts. loadFacts opens the
 * database, fills a FactsData with seven DAO getAll results and closes the database. onPostExecute
 * runs on the UI thread and passes the result to applyFacts. applyFacts replaces the contents of
 * the fragment's seven lists and notifies its seven adapters.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.dao.CalculationTypeDao;
import com.mivonia.ramadandiabetesandme.dao.CityDao;
import com.mivonia.ramadandiabetesandme.dao.HighLatitudeTypeDao;
import com.mivonia.ramadandiabetesandme.dao.LanguageDao;
import com.mivonia.ramadandiabetesandme.dao.LocationRecognitionTypeDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsListDao;
import com.mivonia.ramadandiabetesandme.dao.UomDao;

class FactsLoadTask extends AsyncTask {
    final SettingsFragment fragment;


    FactsLoadTask(final SettingsFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * The varargs are not read. Every DAO shares the one helper opened here, so openDatabase must
     * come before the first getAll and close after the last.
     */
    protected FactsData loadFacts(final Void... voids) {
        final FactsData data = new FactsData(this.fragment);

        /* open database */
        final AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this.fragment.getActivity());
        dbHelper.openDatabase();

        /* load settings */
        final SettingsListDao settingsListDao = new SettingsListDao(dbHelper);
        // Each list has its own try block. A failing query is logged, leaves that FactsData field
        // as the constructor set it, and does not stop the remaining loads.
        try {
            data.settings = settingsListDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load languages */
        final LanguageDao languageDao = new LanguageDao(dbHelper);
        try {
            data.languages = languageDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load calculation templates */
        final CalculationTypeDao calculationTypeDao = new CalculationTypeDao(dbHelper);
        try {
            data.calculationTypes = calculationTypeDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load high latitude types */
        final HighLatitudeTypeDao highLatitudeTypeDao = new HighLatitudeTypeDao(dbHelper);
        try {
            data.highLatitudeTypes = highLatitudeTypeDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load cities */
        final CityDao cityDao = new CityDao(dbHelper);
        try {
            data.cities = cityDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load location tracking types */
        final LocationRecognitionTypeDao locationRecognitionTypeDao = new LocationRecognitionTypeDao(dbHelper);
        try {
            data.locationRecognitionTypes = locationRecognitionTypeDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* load units of measure */
        final UomDao uomDao = new UomDao(dbHelper);
        try {
            data.uoms = uomDao.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The database is closed only once all seven queries have run.
        dbHelper.close();

        return data;
    }


    /* copy the loaded lists into the fragment and refresh its adapters */
    protected void applyFacts(final FactsData data) {
        // The lists are updated in place with clear and addAll, not reassigned. So any adapter or
        // other holder of these list objects sees the new contents. A null source list leaves the
        // matching fragment list empty.
        if (data != null) {
            this.fragment.data.settings.clear();
            if (data.settings != null) {
                this.fragment.data.settings.addAll(data.settings);
            }

            this.fragment.data.languages.clear();
            if (data.languages != null) {
                this.fragment.data.languages.addAll(data.languages);
            }

            this.fragment.data.calculationTypes.clear();
            if (data.calculationTypes != null) {
                this.fragment.data.calculationTypes.addAll(data.calculationTypes);
            }

            this.fragment.data.highLatitudeTypes.clear();
            if (data.highLatitudeTypes != null) {
                this.fragment.data.highLatitudeTypes.addAll(data.highLatitudeTypes);
            }

            this.fragment.data.cities.clear();
            if (data.cities != null) {
                this.fragment.data.cities.addAll(data.cities);
            }

            this.fragment.data.locationRecognitionTypes.clear();
            if (data.locationRecognitionTypes != null) {
                this.fragment.data.locationRecognitionTypes.addAll(data.locationRecognitionTypes);
            }

            this.fragment.data.uoms.clear();
            if (data.uoms != null) {
                this.fragment.data.uoms.addAll(data.uoms);
            }

            /* update display */
            this.fragment.settingsAdapter.notifyDataSetChanged();
            this.fragment.captionAdapter.notifyDataSetChanged();
            this.fragment.calculationAdapter.notifyDataSetChanged();
            this.fragment.locationAdapter.notifyDataSetChanged();
            this.fragment.valueAdapter.notifyDataSetChanged();
            this.fragment.methodAdapter.notifyDataSetChanged();
            this.fragment.sunriseAdapter.notifyDataSetChanged();
        }

        // The result is still handed to AsyncTask's own onPostExecute after the copy.
        super.onPostExecute(data);
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Object doInBackground(final Object... arg0) {
        // This runs on a worker thread. loadFacts ignores the cast parameters.
        return this.loadFacts((Void[]) arg0);
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so applyFacts
        // does not run and the fragment lists stay as they were.
        super.onCancelled();
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final Object object) {
        // This runs on the UI thread, which is why adapter notification can happen inside
        // applyFacts.
        this.applyFacts((FactsData) object);
    }
}
