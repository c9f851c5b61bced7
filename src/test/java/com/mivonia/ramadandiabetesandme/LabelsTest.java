/*
 * Checks, for every language row in the bundled database, that each label id the app reads
 * resolves to a non-empty string tagged with that language's name. It also checks that the format
 * labels accept the arguments the app passes and that each help page exists as an HTML asset. The
 * database is prepared and opened once. Then, for each language, the LANGUAGE_ID setting is
 * rewritten before the label table is reloaded, so the settings write must come before the lookup.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivonia.ramadandiabetesandme.dao.LanguageDao;
import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.helpers.DateFormatter;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme.model.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelsTest {

	/** Every label id the code reads from the localization table, the tab titles included. */
	static final int[] READ = { 1, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28, 29, 30, 31, 32,
			34, 35, 36, 37, 38, 39, 41, 46, 47, 48, 49, 50, 51, 52, 61, 78, 79, 83, 84, 85, 86, 87, 88, 89,
			90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 104 };

	static final String[] PAGES = { "disclaimer_", "Introduction_", "Risks_", "Preparation_",
			"Questions_to_ask_your_doctor_", "During_ramadan_" };

	/**
	 * Throws NullPointerException if the id is absent and ClassCastException if the table holds
	 * another type. It is only called after the READ loop has asserted that the id is present; ids
	 * 8, 9, 21, 22, 83 and 92 are all in READ.
	 */
	static String text(Hashtable labels, int id) {
		return ((LocalizationValue) labels.get(id)).getString();
	}

	@Test
	public void everyLanguageHasEveryLabelAndPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AssetDatabaseHelper helper = new AssetDatabaseHelper(context);
		helper.prepareDatabase();
		helper.openDatabase();
		List languages = new LanguageDao(helper).getAll();
		// Requires at least two languages, so the loop really changes the LANGUAGE_ID setting at
		// least once instead of only reading one language.
		assertTrue(languages.size() >= 2);
		for (Object item : languages) {
			Language language = (Language) item;
			// Switch the settings row as LanguageClickListener does; the view follows it.
			new SettingsDao(helper).updateSetting(language.getId(), "LANGUAGE_ID");
			Hashtable labels = new LocalizationDao(helper).findAllAsTable();
			for (int id : READ) {
				LocalizationValue value = (LocalizationValue) labels.get(id);
				assertNotNull(language.getName() + " lacks label " + id, value);
				assertEquals(language.getName(), value.getLanguageCode());
				assertFalse(value.getString().isEmpty());
			}
			// The formats take what the code passes: hours then minutes, a name, a name then minutes.
			assertTrue(String.format(text(labels, 8), 3L, 41L).matches("(?s).*3.*41.*"));
			assertTrue(String.format(text(labels, 9), 3L, 41L).matches("(?s).*3.*41.*"));
			assertTrue(String.format(text(labels, 21), "X").contains("X"));
			assertTrue(String.format(text(labels, 22), "X", 35L).matches("(?s).*X.*35.*"));
			// GregorianCalendar months count from zero, so month 2 is March. The formatted date
			// must hold labels 83 and 92 as well as the day and year digits.
			String date = DateFormatter.formatDate(new GregorianCalendar(2026, 2, 1).getTime(), labels);
			assertTrue(date, date.contains(text(labels, 83)) && date.contains(text(labels, 92))
					&& date.contains("1") && date.contains("2026"));
			for (String page : PAGES) {
				// AssetManager.open throws IOException when the file is missing, which fails the
				// test. The stream is closed at once because only its existence matters. Names are
				// a page prefix followed by the language name, for example disclaimer_ plus the
				// name.
				context.getAssets().open("html/" + page + language.getName() + ".html").close();
			}
		}
		helper.close();
	}
}
