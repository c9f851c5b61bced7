package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.screens.LanguageFragment;
import com.mivonia.ramadandiabetesandme.screens.SplashFragment;
import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** The inner page LaunchActivity shows under the given page tag, or null. */
	static Fragment page(LaunchActivity activity, int index) {
		Fragment container = activity.e().a(String.valueOf(index));
		return container == null ? null : container.f().a("innerfrag");
	}

	/** Lets the main looper's clock run by steps while the app's background tasks finish. */
	public static void runFor(int millis) throws InterruptedException {
		for (int t = 0; t < millis; t += 100) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Runs the clock in steps until the condition holds, for at most a minute of it. */
	static boolean runUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600 && !condition.call(); i++)
			runFor(100);
		return condition.call();
	}

	/** The texts the language page's list shows, none while that page isn't there. */
	static List<String> shownLanguages(LaunchActivity activity) {
		List<String> shown = new ArrayList<String>();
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
		runFor(500);
		assertTrue(page(activity, 0) instanceof SplashFragment);
		assertTrue(page(activity, 0).isVisible());

		assertTrue(runUntil(() -> !shownLanguages(activity).isEmpty()));
		assertTrue(page(activity, 1) instanceof LanguageFragment);
		assertTrue(page(activity, 1).isVisible());
		assertFalse(activity.isFinishing());

		List<String> names = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT NAME FROM MSD_VIEW_LANGUAGE", null);
		while (cursor.moveToNext()) names.add(cursor.getString(0));
		cursor.close();
		db.close();
		assertTrue(names.size() > 1);
		assertEquals(names, shownLanguages(activity));
	}
}
