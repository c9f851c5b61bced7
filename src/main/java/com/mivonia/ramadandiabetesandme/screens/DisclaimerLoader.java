package com.mivonia.ramadandiabetesandme.screens;

import android.graphics.Color;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class DisclaimerLoader extends DataLoadTask {
	DisclaimerLoader (PrivacyAgreementFragment owner) {
		this.owner = owner;
	}

	/**
	 * Picks the disclaimer page by the language code of key 1. For example, code "en" loads
	 * disclaimer_en.html from the assets html folder.
	 */
	protected void showDisclaimer(Hashtable all) {
		/* Clear localisation data */
		owner.texts.clear();

		if(all != null) {
			/* Copy localisations */
			owner.texts = all;

			/* Read the language code from the LocalizationValue object */
			LocalizationValue disclaimerText = (LocalizationValue) all.get(1);
			String languageCode = disclaimerText.getLanguageCode();
			
			// The client is set before loadUrl so that "myapp:" links in the page are caught.
			DisclaimerWebViewClient disclaimerWebClient = new DisclaimerWebViewClient(this);
			owner.webView.setWebViewClient(disclaimerWebClient);
			owner.webView.setBackgroundColor(Color.TRANSPARENT); // transparent background

			/* Use a software layer for the web view */
			owner.useSoftwareLayer();

			/* Load the correct internal HTML file */
			String disclaimerFileName = "file:///android_asset/html/disclaimer_" + languageCode + ".html";
			owner.webView.loadUrl(disclaimerFileName);
		}

		super.onPostExecute(all);
	}

	@Override
	protected void onPostExecute(Object result) {
		showDisclaimer((Hashtable)result);
	}

	final PrivacyAgreementFragment owner;
}
