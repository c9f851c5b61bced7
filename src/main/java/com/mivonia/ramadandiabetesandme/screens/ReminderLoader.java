/*
 * Fills the reminder page's text and agree-button label from the localisation table returned by
 * DataLoadTask, and keeps that table in the fragment's texts field.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class ReminderLoader extends DataLoadTask {
	ReminderLoader(ReminderFragment owner) {
		this.owner = owner;
	}
	
	protected void showTexts(Hashtable all) {
		/* Clear localisation data */
		owner.texts.clear();
		
		if(all != null) {
			/* Copy localisations */
			owner.texts = all;
			
			// Two fixed keys select the entries; each is cast to LocalizationValue and its string
			// is shown.
			LocalizationValue reminderText = (LocalizationValue)all.get(78);
            LocalizationValue agreeText = (LocalizationValue)all.get(102);

            owner.reminderText.setText(reminderText.getString());
            owner.agreeButton.setText(agreeText.getString());
		}
		
		super.onPostExecute(all);
	}

    @Override
    protected void onPostExecute(Object result) {
        showTexts((Hashtable)result);
    }

	final ReminderFragment owner;
}
