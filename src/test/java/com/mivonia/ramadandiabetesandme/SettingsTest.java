/*
 * Drives the settings tab of MainActivity under Robolectric and checks each choice against the
 * MSD_SETTINGS row in the app's SQLite file. The tests open Main, tap tab 4 and settle. They then
 * open a setting's options page, tap an option with choose and compare the list and the stored
 * row. choose settles again, so every step starts and ends on a loaded settings list. stored reads
 * the row straight from the database file, and shownValue renders the list's own row view. The
 * second test diffs the row before and after each choice to prove that no other column moved.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.SettingsListItem;
import com.mivonia.ramadandiabetesandme.screens.SettingsFragment;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The settings row as stored, column by column. */
	static Map<String, String> stored(Context context) {
		Map<String, String> row = new HashMap<String, String>();
		// Opens the database file read-only on a connection of its own, so the test sees what the
		// app has written, apart from anything any screen shows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT * FROM MSD_SETTINGS WHERE ID = 1", null);
		// Only the row with ID 1 is read; every column comes back through getString, so numeric
		// ids arrive as text such as "2".
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getColumnCount(); i++)
			row.put(cursor.getColumnName(i), cursor.getString(i));
		cursor.close();
		db.close();
		return row;
	}

	/** Runs the clock until the settings list is back and loaded. */
	static void settle(MainActivity main) throws Exception {
		// Both conditions must hold at once: the page must be SettingsFragment, and its adapter
		// must have rows. The assertion fails if runUntil reports false.
		assertTrue(LaunchTest.runUntil(() -> NavigationTest.page(main) instanceof SettingsFragment
				&& ((ListView) NavigationTest.page(main).getView().findViewById(R.id.settingsListView)).getAdapter().getCount() > 0));
	}

	/** The value the settings list shows on the row of the given column. */
	static String shownValue(MainActivity main, String column) {
		ListView list = (ListView) NavigationTest.page(main).getView().findViewById(R.id.settingsListView);
		// Rows are matched by the SettingsListItem column, not by position, so the list's order
		// can change without breaking the lookup.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (column.equals(((SettingsListItem) list.getAdapter().getItem(i)).getColumn()))
				return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.valueTextView)).getText().toString();
		// A column that has no row in the list fails the test.
		throw new AssertionError("no row for " + column);
	}

	/**
	 * Reads the text of a TextView on whichever page is shown now.
	 */
	static String text(MainActivity main, int id) {
		return ((TextView) NavigationTest.page(main).getView().findViewById(id)).getText().toString();
	}

	/** Taps the option at the given position on the options page shown; returns its label. */
	static String choose(MainActivity main, int position) throws Exception {
		ListView options = (ListView) NavigationTest.page(main).getView().findViewById(R.id.setting_option_listview);
		// The option row's root view must itself be a TextView, since it is cast directly to read
		// the label.
		String label = ((TextView) options.getAdapter().getView(position, null, options)).getText().toString();
		// The position also serves as the item id. The click sends the app back to the settings
		// list, which settle then waits for.
		options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
		settle(main);
		return label;
	}

	@Test
	public void choosingTheUnitStoresItAndHomeAndTrackingShowIt() throws Exception {
		MainActivity main = NavigationTest.openMain();
		NavigationTest.tap(main, 4);
		settle(main);
		NavigationTest.openSetting(main, "UOM_ID");
		// Position 1 is the second option. The assertion below expects it to store UOM_ID 2, and
		// its label is kept to check the other screens.
		String unit = choose(main, 1);

		assertEquals("2", stored(main).get("UOM_ID"));
		assertEquals(unit, shownValue(main, "UOM_ID"));

		// Home's last reading and tracking's unit, loaded in the background when their tabs show.
		NavigationTest.tap(main, 0);
		// Home's last reading must end in a space and the chosen unit label. Waiting covers its
		// background load.
		assertTrue(LaunchTest.runUntil(() -> text(main, R.id.txt_last_blood_sugar_track).endsWith(" " + unit)));
		NavigationTest.tap(main, 1);
		assertTrue(LaunchTest.runUntil(() -> text(main, R.id.txtUnit).equals(unit)));
	}

	@Test
	public void eachRowOpensItsOwnOptionsAndTheChoiceLandsInItsColumn() throws Exception {
		// Row's column, the options page it opens, the option tapped, other columns the choice sets
		// (recognition goes back from automatic to the chosen city).
		String[][] routes = {
				{ "CALCULATION_TYPE_ID", "CalculationTypeClickListener", "0" },
				{ "HIGH_LATITUDE_TYPE_ID", "HighLatitudeClickListener", "0" },
				{ "SUNRISE_TIME_ADJUSTMENT", "SunriseAdjustmentFragment", "0" },
				{ "SUNSET_TIME_ADJUSTMENT", "SunsetTimeAdjustmentClickListener", "0" },
				{ "GENERAL_ALARM_ADJUSTMENT", "GeneralAlarmClickListener", "0" },
				{ "SUNRISE_ALARM_ADJUSTMENT", "SunriseAdjustmentHandler", "0" },
				{ "SUNSET_ALARM_ADJUSTMENT", "SunsetAdjustmentHandler", "0" },
				{ "LOCATION_RECORGNATION_TYPE_ID", "LocationTypeClickListener", "0" },
				{ "CITY_ID", "CityClickListener", "0", "LOCATION_RECORGNATION_TYPE_ID" },
				{ "UOM_ID", "UomClickListener", "1" },
				{ "LANGUAGE_CODE", "LanguageClickListener", "1", "LANGUAGE_ID" } };
		MainActivity main = NavigationTest.openMain();
		NavigationTest.tap(main, 4);
		settle(main);
		// Each route starts on the loaded settings list, because choose settles back there.
		for (String[] route : routes) {
			Map<String, String> before = stored(main);
			String shown = shownValue(main, route[0]);
			NavigationTest.openSetting(main, route[0]);
			// Checks that tapping the row opened the expected page class, named by its simple
			// name.
			assertEquals(route[1], NavigationTest.page(main).getClass().getSimpleName());
			choose(main, Integer.parseInt(route[2]));

			Map<String, String> after = stored(main);
			Set<String> changed = new HashSet<String>();
			// Collects every column whose stored text differs from the snapshot taken before the
			// tap.
			for (String column : after.keySet())
				if (!after.get(column).equals(before.get(column)))
					changed.add(column);
			Set<String> expected = new HashSet<String>(Arrays.asList(route[0]));
			// Columns past the third entry are extra ones the choice may set. For CITY_ID the
			// expected set is {CITY_ID, LOCATION_RECORGNATION_TYPE_ID}; for a three-entry route
			// subList(3, 3) is empty, so only the column itself may change.
			expected.addAll(Arrays.asList(route).subList(3, route.length));
			assertEquals(route[0], expected, changed);
			// The list must show a new value, so the option tapped must differ from the one
			// already set.
			assertNotEquals(route[0], shown, shownValue(main, route[0]));
		}
	}
}
