/*
 * Loads the settings and the current city for QiblaFragment from the asset database off the main
 * thread. On the main thread it then stores them in the fragment's location holder and shows the
 * country name. It also recomputes the qibla bearing and redraws both dials at azimuth 0.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.dao.CurrentCityDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

class LocationLoadTask extends AsyncTask<Void, Void, LocationResult> {

    final QiblaFragment owner;

    LocationLoadTask(QiblaFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    protected LocationResult doInBackground(Void... params) {

        LocationResult result = null;
        // Read once, so a detach after the check below cannot take it away.
        android.app.Activity activity = this.owner.getActivity();

        if (activity != null) {

            result = new LocationResult(this.owner);
            final AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(activity.getApplicationContext());
            assetDatabaseHelper.openDatabase();
            SettingsDao winner;

            winner = new SettingsDao(assetDatabaseHelper);

            // Each lookup is caught on its own, so a failed settings read still lets the city
            // load. A failed lookup leaves its field null.
            try {
                result.settings = winner.getSettings();
            } catch (Exception err) {
                err.printStackTrace();
            }


            CurrentCityDao locationWinner;
            locationWinner = new CurrentCityDao(assetDatabaseHelper);
            try {
                result.location = locationWinner.findCurrent();
            } catch (Exception err) {
                err.printStackTrace();
            }


            assetDatabaseHelper.close();
        }

        return result;


    }

    @Override
    protected void onPostExecute(LocationResult result) {

        if (result != null) {
            this.owner.location.settings = result.settings;
            this.owner.location.location = result.location;

            // Without a city the label keeps its old text. updateQiblaBearing, rotateCompass and
            // rotateNeedle also leave their state unchanged, since each checks for a city first.
            if (this.owner.location.location != null) {
                this.owner.locationText.setText(this.owner.location.location.getCountryName());
            }

            // The bearing is refreshed before the dials are drawn because rotateNeedle adds the
            // stored qiblaBearing to its angle.
            this.owner.updateQiblaBearing();
            this.owner.rotateCompass(0);
            this.owner.rotateNeedle(0);

        }
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
