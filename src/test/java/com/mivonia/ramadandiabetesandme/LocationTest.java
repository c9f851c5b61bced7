/*
 * Starts a local HTTP geocoding server on a free port and points the geocoder.base.url system
 * property at it. Before MainActivity starts, location recognition is switched in the database.
 * Each test feeds a GPS fix through Robolectric's LocationManager shadow, waits for MainActivity's
 * lookup to store the current city, and reads the city back through CurrentCityDao and the Home
 * title. setUp must finish the settings write before the activity is built. tearDown puts the
 * property back so later tests see the earlier value.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.dao.CurrentCityDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.CurrentCity;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import geoservice.GeoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Automatic location: a GPS fix goes through the lookup thread to the stand-in geocoding server and
 * becomes the current city that Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	private HttpServer server;
	/**
	 * Read when the instance is created, before setUp overwrites the property, so tearDown can
	 * restore it. Null means the property was unset.
	 */
	private final String baseUrl = System.getProperty("geocoder.base.url");
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; the real port is then read back from the
		// server's address.
		server = GeoServer.start(0);
		System.setProperty("geocoder.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
		// The database as the splash page leaves it, with location recognition set to automatic.
		AssetDatabaseHelper database = new AssetDatabaseHelper(RuntimeEnvironment.getApplication());
		database.prepareDatabase();
		database.openDatabase();
		new SettingsDao(database).updateSetting(1, "LOCATION_RECORGNATION_TYPE_ID");
		database.close();

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Blocks until Home shows a title, so each test starts from a loaded page.
		waitFor(() -> homeTitle().length() > 0);
	}

	@After
	public void tearDown() {
		if (baseUrl != null) {
			System.setProperty("geocoder.base.url", baseUrl);
		} else {
			System.clearProperty("geocoder.base.url");
		}
		server.stop(0);
	}

	@Test
	public void fixNearAPlaceMakesItTheCurrentCityOnHome() throws Exception {
		// Without this check the wait below would pass at once if Home already showed the city.
		assertFalse(homeTitle().contains("Kuala Lumpur"));

		deliverFix(3.15, 101.70);
		waitFor(() -> homeTitle().contains("Kuala Lumpur"));

		CurrentCity city = currentCity();
		assertEquals("Kuala Lumpur", city.getCityName());
		// Latitude and longitude must match the fix within 1e-4, and the stored time zone must be
		// exactly 8.0.
		assertEquals(3.15, city.getLatitude(), 1e-4);
		assertEquals(101.70, city.getLongitude(), 1e-4);
		assertEquals(8.0, city.getTimeZone(), 0);
	}

	@Test
	public void placeNamesOutsideAsciiArriveWhole() throws Exception {
		String shown = homeTitle();
		deliverFix(34.03, -5.00);
		// Waits for any change of title rather than a fixed text, then checks the stored name. Its
		// non-ASCII è must survive the HTTP answer and the database.
		waitFor(() -> !homeTitle().equals(shown));
		assertEquals("F\u00e8s", currentCity().getCityName());
	}

	@Test
	public void failedLookupChangesNothing() throws Exception {
		String shown = homeTitle();
		CurrentCity before = currentCity();

		// Mid-Atlantic: the server answers ZERO_RESULTS to both requests.
		deliverFix(0, -30);
		// No success state can be awaited, so MainActivity's private locationThread is read by
		// reflection and joined. join returns after 20 s even if the thread is still running, and
		// a null field would throw NullPointerException.
		Field lookup = MainActivity.class.getDeclaredField("locationThread");
		lookup.setAccessible(true);
		((Thread) lookup.get(activity)).join(20000);
		// Runs whatever the lookup posted to the main thread before the city is compared.
		shadowOf(Looper.getMainLooper()).idle();

		CurrentCity after = currentCity();
		assertEquals(before.getCityName(), after.getCityName());
		assertEquals(before.getLatitude(), after.getLatitude(), 0);
		assertEquals(before.getTimeZone(), after.getTimeZone(), 0);
		assertEquals(shown, homeTitle());
	}

	/** Once MainActivity has asked for GPS updates, a fix arrives there. */
	private void deliverFix(double latitude, double longitude) throws InterruptedException {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// The fix is only simulated once the activity itself is registered as a GPS listener; a
		// fix sent earlier would reach no one.
		waitFor(() -> shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// Runs the main-looper work the fix triggered, which includes starting the lookup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The place Home shows, empty until the page has loaded. */
	private String homeTitle() {
		TextView title = (TextView) activity.findViewById(R.id.txt_title);
		// findViewById gives null before the Home layout exists. That is turned into an empty
		// string so polling conditions never throw.
		return title == null ? "" : title.getText().toString();
	}

	private CurrentCity currentCity() {
		// Opens a fresh connection on each call, without prepareDatabase, to read the file the app
		// writes. The connection is closed before the city is returned.
		AssetDatabaseHelper database = new AssetDatabaseHelper(activity);
		database.openDatabase();
		CurrentCity city = new CurrentCityDao(database).findCurrent();
		database.close();
		return city;
	}

	/** Runs the main thread's work until the condition holds; background tasks and the lookup run meanwhile. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of idling plus a 50 ms sleep, about 20 s of real time. The final
		// assert fails the test if the condition still does not hold.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
