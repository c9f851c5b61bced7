/*
 * Exercises MainActivity's tab host. Each tab keeps its own stack of child fragments, and tapping
 * the current tab goes back to its first page. Back presses walk that stack and then finish the
 * activity, and settings changes reach pages in hidden tabs. openMain marks the first run done in
 * the launch preferences, runs LaunchActivity until it finishes, and builds MainActivity from the
 * Intent it started, so every test begins on Home. LaunchTest, PdfReportTest and PrayerTimesTest
 * reuse these static helpers, and all waiting goes through LaunchTest's looper loops.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme.model.SettingsListItem;
import com.mivonia.ramadandiabetesandme.screens.HomeFragment;
import com.mivonia.ramadandiabetesandme.screens.ListOptionFragment;
import com.mivonia.ramadandiabetesandme.screens.PrayerTimesFragment;
import com.mivonia.ramadandiabetesandme.screens.SettingsFragment;
import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/** Starts the app from its launcher as after the first run and opens the main screen it moves on to. */
	static MainActivity openMain() throws Exception {
		// commit writes synchronously, so LaunchActivity already reads is_first_time as false when
		// it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("launch_preferences", Context.MODE_PRIVATE)
				.edit().putBoolean("is_first_time", false).commit();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Three seconds of looper time covers the splash. getNextStartedActivity removes the
		// Intent from the shadow's queue while handing it to the new MainActivity.
		LaunchTest.runFor(3000);
		assertTrue(launch.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(launch).getNextStartedActivity()).setup().get();
		LaunchTest.runFor(1000);
		return main;
	}

	/** Taps the tab at the given position, as the user does. */
	static void tap(MainActivity main, int tab) throws Exception {
		// The click goes through the tab view's own listener, like a touch. The 500 ms of looper
		// time that follows lets the fragment transaction run.
		main.tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
		LaunchTest.runFor(500);
	}

	/** The page the current tab shows. */
	static Fragment page(MainActivity main) {
		// Each tab's container fragment carries the tab's tag, and the page it shows is its child
		// tagged innerfrag. Throws NullPointerException while the container is not there yet.
		return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getChildFragmentManager().findFragmentByTag("innerfrag");
	}

	/** The titles the tabs show, in tab order. */
	static List<String> tabTitles(MainActivity main) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < main.tabHost.getTabWidget().getTabCount(); i++)
			titles.add(((TextView) main.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.title)).getText().toString());
		return titles;
	}

	/** Taps the settings row that opens the choice of the given setting, once the list has loaded. */
	static void openSetting(MainActivity main, String column) throws Exception {
		ListView list = (ListView) page(main).getView().findViewById(R.id.settingsListView);
		// The result of the poll is ignored. If the list never fills, the loop finds no row and
		// the AssertionError below names the column.
		LaunchTest.runUntil(() -> list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by their SettingsListItem column, such as CITY_ID or LANGUAGE_CODE,
			// not by their display text, so the lookup works in any language.
			if (column.equals(((SettingsListItem) list.getAdapter().getItem(i)).getColumn())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				LaunchTest.runFor(500);
				return;
			}
		}
		throw new AssertionError("no row for " + column);
	}

	static List<String> times(ListAdapter adapter) {
		List<String> times = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			times.add(((Section) adapter.getItem(i)).getDescription());
		return times;
	}

	@Test
	public void tabsKeepTheirPagesAndReselectingReturnsToTheFirst() throws Exception {
		MainActivity main = openMain();
		assertTrue(page(main) instanceof HomeFragment);

		tap(main, 4);
		// Kept so that identity can be checked later: reselecting the tab must return this same
		// instance, not a new page.
		SettingsFragment settings = (SettingsFragment) page(main);
		openSetting(main, "CITY_ID");
		assertTrue(page(main) instanceof ListOptionFragment);
		assertTrue(page(main).isVisible());

		// Another tab and back: the settings tab still shows its child page.
		tap(main, 0);
		assertTrue(page(main) instanceof HomeFragment);
		assertTrue(page(main).isVisible());
		tap(main, 4);
		assertTrue(page(main) instanceof ListOptionFragment);
		assertTrue(page(main).isVisible());

		// The current tab again: back to its first page.
		tap(main, 4);
		assertSame(settings, page(main));
		assertTrue(settings.isVisible());
		// After reselecting, the child back stack holds a single entry, so the list-option page
		// was popped rather than covered.
		assertEquals(1, main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getChildFragmentManager().getBackStackEntryCount());

		// Back goes to the tab's first page, then leaves the app.
		openSetting(main, "CITY_ID");
		// The first back press pops the child page and the activity stays. The second has nothing
		// left to pop and finishes the activity.
		main.onBackPressed();
		LaunchTest.runFor(500);
		assertSame(settings, page(main));
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void choosingACityReloadsThePrayerTimesPage() throws Exception {
		MainActivity main = openMain();
		tap(main, 2);
		PrayerTimesFragment prayer = null;
		// Searches all child fragments of the Ramadan tab, and the last PrayerTimesFragment met
		// wins. If there is none, prayer stays null and the next line fails.
		for (Object fragment : main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getChildFragmentManager().getFragments())
			if (fragment instanceof PrayerTimesFragment)
				prayer = (PrayerTimesFragment) fragment;
		// This adapter reference is re-read after the city change, which shows whether the data of
		// the same adapter changed while its tab was hidden.
		ListAdapter shown = ((ListView) prayer.getView().findViewById(R.id.pray_list)).getAdapter();
		List<String> before = times(shown);
		assertFalse(before.isEmpty());

		tap(main, 4);
		openSetting(main, "CITY_ID");
		ListView cities = (ListView) page(main).getView().findViewById(R.id.setting_option_listview);
		// The last row is at count minus one.
		int last = cities.getAdapter().getCount() - 1;
		cities.performItemClick(cities.getAdapter().getView(last, null, cities), last, last);
		LaunchTest.runFor(1000);

		// The prayer times page, in a tab not shown, got the broadcast and reloaded its list.
		assertTrue(page(main) instanceof SettingsFragment);
		assertNotEquals(before, times(shown));
		// Different times but the same number of rows: the same prayers were reloaded for another
		// place.
		assertEquals(before.size(), times(shown).size());
	}

	@Test
	public void tabTitlesFollowTheLanguageChosenInSettings() throws Exception {
		MainActivity main = openMain();
		assertEquals(Arrays.asList("Home", "Glucose", "Ramadan", "Facts", "Settings"), tabTitles(main));

		tap(main, 4);
		openSetting(main, "LANGUAGE_CODE");
		ListView languages = (ListView) page(main).getView().findViewById(R.id.setting_option_listview);
		// Position 1 is the second language in the list, which the expected titles below take to
		// be Malay.
		languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);
		List<String> malay = Arrays.asList("Utama", "Glukosa", "Ramadan", "Fakta", "Tetapan");
		assertTrue(LaunchTest.runUntil(() -> malay.equals(tabTitles(main))));
	}
}
