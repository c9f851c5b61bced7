/*
 * Drives LaunchActivity under Robolectric through its first run: splash, language list, reminder,
 * disclaimer and settings review, then the hand-off to MainActivity and AlarmService. It also
 * covers a second start and leaving during the splash. Pages are found by the numeric tag of their
 * container fragment and then by the child tagged innerfrag. Each check therefore polls with
 * runUntil, while runFor advances the paused main looper and sleeps real time so background work
 * can finish. NavigationTest and PdfReportTest reuse these static helpers and their timing loops.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.screens.LanguageFragment;
import com.mivonia.ramadandiabetesandme.screens.SplashFragment;
import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** The inner page LaunchActivity shows under the given page tag, or null. */
	static Fragment page(LaunchActivity activity, int index) {
		// Containers are tagged "0", "1" and so on in page order. A missing container and a
		// container whose child page is not committed yet both give null.
		Fragment container = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
		return container == null ? null : container.getChildFragmentManager().findFragmentByTag("innerfrag");
	}

	/** Lets the main looper's clock run by steps while the app's background tasks finish. */
	public static void runFor(int millis) throws InterruptedException {
		// Each step sleeps 20 ms of real time so other threads can progress, then moves the looper
		// clock 100 ms and runs whatever came due. For example, millis 500 gives five steps, and
		// 50 still gives one step. Zero or a negative value gives none.
		for (int t = 0; t < millis; t += 100) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Runs the clock in steps until the condition holds, for at most a minute of it. */
	static boolean runUntil(Callable<Boolean> condition) throws Exception {
		// At most 600 checks between 100 ms steps, about 60 s of looper time. The last call
		// decides the result, so a condition that turns true after the final step still passes,
		// and one that never holds returns false instead of throwing.
		for (int i = 0; i < 600 && !condition.call(); i++)
			runFor(100);
		return condition.call();
	}

	/** The texts the language page's list shows, none while that page isn't there. */
	static List<String> shownLanguages(LaunchActivity activity) {
		List<String> shown = new ArrayList<String>();
		// page is looked up afresh on each call, so the texts belong to the page present now. Any
		// other fragment under tag 1, or none, gives an empty list.
		if (page(activity, 1) instanceof LanguageFragment) {
			ListView list = (ListView) page(activity, 1).getView().findViewById(R.id.setting_option_listview);
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return shown;
	}

	@Test
	public void firstRunShowsSplashThenLanguages() throws Exception {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Half a second in, the splash must still be the visible page under tag 0.
		runFor(500);
		assertTrue(page(activity, 0) instanceof SplashFragment);
		assertTrue(page(activity, 0).isVisible());

		// The wait ends only once the language page exists and its adapter has at least one row.
		assertTrue(runUntil(() -> !shownLanguages(activity).isEmpty()));
		assertTrue(page(activity, 1) instanceof LanguageFragment);
		assertTrue(page(activity, 1).isVisible());
		assertFalse(activity.isFinishing());

		List<String> names = new ArrayList<String>();
		// The installed database file is opened read-only to compare its language view with the
		// shown list. List equals is order-sensitive, so the rows must appear in query order.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT NAME FROM MSD_VIEW_LANGUAGE", null);
		while (cursor.moveToNext()) names.add(cursor.getString(0));
		cursor.close();
		db.close();
		assertTrue(names.size() > 1);
		assertEquals(names, shownLanguages(activity));
	}

	@Test
	public void leavingDuringTheSplashOpensNothingLater() throws Exception {
		ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
		runFor(500);
		// The activity is torn down mid-splash. After three more seconds of looper time no
		// activity may have been started, so the pending move to the next screen must be
		// cancelled.
		launch.pause().stop().destroy();
		runFor(3000);
		assertNull(Shadows.shadowOf(launch.get()).getNextStartedActivity());
	}

	/** The text of the given button on the page tagged with the index, empty until it has one. */
	static String buttonText(LaunchActivity activity, int index, int button) {
		// Gives an empty string while the page or its view is absent, so polling with equals never
		// throws before the page is up. A view id that is not a Button throws ClassCastException.
		return page(activity, index) == null || page(activity, index).getView() == null ? ""
				: ((Button) page(activity, index).getView().findViewById(button)).getText().toString();
	}

	@Test
	public void firstRunInMalayEndsOnTheMainScreen() throws Exception {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Waiting for one particular language text, not just any row, makes sure the whole list
		// has loaded before a row is picked.
		assertTrue(runUntil(() -> shownLanguages(activity).contains("Bahasa Melayu")));
		// The app's default font, from the assets, reaches the text the pages show.
		TextView title = ((LanguageFragment) page(activity, 1)).getTitleView();
		assertSame(TypefaceUtils.load(activity.getAssets(), "fonts/HalveM_Hindi.ttf"), title.getTypeface());

		ListView list = (ListView) page(activity, 1).getView().findViewById(R.id.setting_option_listview);
		int malay = shownLanguages(activity).indexOf("Bahasa Melayu");
		// performItemClick takes the row view, the position and the id; the position is passed as
		// the id too.
		list.performItemClick(list.getAdapter().getView(malay, null, list), malay, malay);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT LANGUAGE_ID, LANGUAGE_CODE FROM MSD_SETTINGS", null);
		// Only the first settings row is read. Choosing Malay must store LANGUAGE_ID 2 and code ms
		// there.
		assertTrue(cursor.moveToFirst());
		assertEquals(2, cursor.getInt(0));
		assertEquals("ms", cursor.getString(1));
		cursor.close();
		db.close();

		// The reminder, in Malay, and its agree button.
		assertTrue(runUntil(() -> buttonText(activity, 2, R.id.agree_button).equals("Saya setuju")));
		assertFalse(((TextView) page(activity, 2).getView().findViewById(R.id.reminder_textview)).getText().toString().isEmpty());
		page(activity, 2).getView().findViewById(R.id.agree_button).performClick();

		// The Malay disclaimer; its myapp: link goes on, as the web view hands it to its client.
		String disclaimer = "html/disclaimer_ms.html";
		// The disclaimer is ready once the web view's last loaded URL is the asset URL of the
		// Malay file. The page's root view is cast to WebView, so it must be the web view itself.
		assertTrue(runUntil(() -> page(activity, 3) != null && page(activity, 3).getView() != null
				&& ("file:///android_asset/" + disclaimer).equals(Shadows.shadowOf((WebView) page(activity, 3).getView()).getLastLoadedUrl())));
		// Pulls the first myapp: link from the raw asset text, stopping before the closing quote.
		// Horizon 0 scans the whole stream, and the result is null if there is no match.
		String link = new Scanner(activity.getAssets().open(disclaimer), "UTF-8").findWithinHorizon("myapp:[^\"]*", 0);
		WebView web = (WebView) page(activity, 3).getView();
		// A true return from shouldOverrideUrlLoading means the app's client handles the URL
		// instead of the web view loading it.
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));

		// The settings review; OK ends the first run.
		assertTrue(runUntil(() -> buttonText(activity, 4, R.id.okButton).equals("OK")));
		page(activity, 4).getView().findViewById(R.id.okButton).performClick();
		// Pressing OK must both finish the launcher and start AlarmService.
		assertTrue(activity.isFinishing());
		assertEquals(AlarmService.class.getName(), Shadows.shadowOf(activity).getNextStartedService().getComponent().getClassName());
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		// MainActivity is built from the exact Intent LaunchActivity started, as the system would
		// deliver it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		List<String> titles = Arrays.asList("Utama", "Glukosa", "Ramadan", "Fakta", "Tetapan");
		// The tabs must show the Malay titles, in tab order.
		assertTrue(runUntil(() -> titles.equals(NavigationTest.tabTitles(main))));

		// A second start: the splash, then the main screen.
		LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Application state, including the stored settings, carries over within the test. This
		// second start still shows the splash first and then finishes on its own, moving to
		// MainActivity.
		assertTrue(page(second, 0) instanceof SplashFragment);
		assertTrue(runUntil(() -> second.isFinishing()));
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}
}
