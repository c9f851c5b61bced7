/*
 * Loads the localized labels for the two segment buttons of the GlucoseMainFragment. onPostExecute
 * casts the result to a Hashtable, and showSummary writes the texts when the table is not null.
 */
package com.mivonia.ramadandiabetesandme.screens;

import java.util.Hashtable;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

class GlucoseSummaryLoader extends DataLoadTask {
    final GlucoseMainFragment fragment;


    GlucoseSummaryLoader(final GlucoseMainFragment fragment) {
        this.fragment = fragment;
    }


    protected void showSummary(final Hashtable summary) {
        if (summary != null) {
            /* retrieve translations */
            final LocalizationValue glucose = (LocalizationValue) summary.get(28);
            final LocalizationValue reporting = (LocalizationValue) summary.get(29);

            this.fragment.glucoseButton.setText(glucose.getString());
            this.fragment.reportingButton.setText(reporting.getString());
        }

        // The result, even when null, is passed on to DataLoadTask's onPostExecute.
        super.onPostExecute(summary);
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final Object summary) {
        this.showSummary((Hashtable) summary);
    }
}
