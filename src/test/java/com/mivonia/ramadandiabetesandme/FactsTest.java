/*
 * A Robolectric test of the Facts tab. It switches the stored language before the tab first opens,
 * then checks the seven labels the tab shows. It also checks that each of the five topics opens
 * the matching localized HTML page and that Back returns to the same tab fragment.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.screens.FactsDetailFragment;
import com.mivonia.ramadandiabetesandme.screens.FactsFragment;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactsTest {

	@Test
	public void eachTopicOpensItsPageInTheActiveLanguageAndBackReturns() throws Exception {
		MainActivity main = NavigationTest.openMain();
		// The second language the database offers is active before the Facts tab first opens.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// The language code written here, "ms", becomes the suffix of the HTML file names checked
		// below.
		db.execSQL("UPDATE MSD_SETTINGS SET LANGUAGE_ID = ?, LANGUAGE_CODE = ? WHERE ID = 1", new Object[]{ 2, "ms" });
		List<String> labels = new ArrayList<String>();
		// Labels 46 to 52, in id order, are expected on the views in the order the views array
		// lists them.
		Cursor cursor = db.rawQuery("SELECT STRING FROM MSD_VIEW_ACTIVE_LOCALIZATION_VALUE WHERE LABEL_ID BETWEEN 46 AND 52 ORDER BY LABEL_ID", null);
		while (cursor.moveToNext()) labels.add(cursor.getString(0));
		cursor.close();
		db.close();

		// Index 3 is the Facts tab, the fourth tab.
		NavigationTest.tap(main, 3);
		Fragment facts = NavigationTest.page(main);
		assertTrue(facts instanceof FactsFragment);
		int[] views = { R.id.txt_title, R.id.txt_subtitle, R.id.introduction_textview, R.id.risk_textview,
				R.id.preparation_textview, R.id.question_to_ask_textview, R.id.managing_your_diabets_textview };
		// Waits until the title has text, which means the tab's labels have loaded.
		LaunchTest.runUntil(() -> ((TextView) facts.getView().findViewById(R.id.txt_title)).length() > 0);
		List<String> shown = new ArrayList<String>();
		for (int id : views)
			shown.add(((TextView) facts.getView().findViewById(id)).getText().toString());
		assertEquals(labels, shown);

		String[] pages = { "Introduction_", "Risks_", "Preparation_", "Questions_to_ask_your_doctor_", "During_ramadan_" };
		for (int i = 0; i < pages.length; i++) {
			// The first two views are the titles; views[i + 2] are the five topic links, paired
			// with pages[i].
			facts.getView().findViewById(views[i + 2]).performClick();
			LaunchTest.runFor(500);
			Fragment detail = NavigationTest.page(main);
			assertTrue(detail instanceof FactsDetailFragment);
			assertTrue(detail.isVisible());
			WebView web = (WebView) detail.getView().findViewById(R.id.content_web_view);
			assertEquals("file:///android_asset/html/" + pages[i] + "ms.html", Shadows.shadowOf(web).getLastLoadedUrl());
			// Opening the asset throws if the file is absent, so this also checks that the page
			// ships with the app.
			main.getAssets().open("html/" + pages[i] + "ms.html").close();

			main.onBackPressed();
			LaunchTest.runFor(500);
			// assertSame shows that Back restores the earlier fragment instance rather than
			// building a new one.
			assertSame(facts, NavigationTest.page(main));
			assertTrue(facts.isVisible());
		}
	}
}
