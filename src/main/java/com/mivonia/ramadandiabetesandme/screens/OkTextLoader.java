/*
 * Sets the OK button label from the localisation table produced by DataLoadTask, and keeps that
 * table in the fragment's texts field.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class OkTextLoader extends DataLoadTask {
    OkTextLoader(OkButtonFragment owner) {
        this.owner = owner;
    }

    protected void showText(Hashtable all) {
        /* Clear localisation data */
        owner.texts.clear();

        if(all != null) {
            /* Copy localisations */
            owner.texts = all;

            // The entry under key 25 is cast to LocalizationValue, and its string becomes the
            // button text.
            LocalizationValue oKText = (LocalizationValue)all.get(25);

            owner.okButton.setText(oKText.getString());
        }

        super.onPostExecute(all);
    }

    @Override
    protected void onPostExecute(Object result) {
        showText((Hashtable)result);
    }

    final OkButtonFragment owner;
}
