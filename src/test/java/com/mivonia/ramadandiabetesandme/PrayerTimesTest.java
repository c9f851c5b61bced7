/*
 * Runs MainActivity's Home, prayer times and qibla pages and AlarmService against the bundled
 * database. Settings are edited by SQL before the app starts, and results are checked against the
 * real clock. Alarm checks read Robolectric's AlarmManager shadow, pick the scheduled
 * PendingIntents by action and row extra, and compare their trigger times with next(). next()
 * moves a shown HH:mm by the configured adjustment and rolls over to tomorrow once the time has
 * passed. Robolectric records service starts without running them, so runStartedServices replays
 * them in order. The qibla test reads the needle and compass angles back from their finished
 * rotation animations.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.dao.PrayTimeAlarmDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Home, the prayer times page with its alarm switches, the qibla page, and the alarms. The app reads
 * the wall clock (java.util.Date), so times are checked against now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrayerTimesTest {

	/**
	 * Boolean extra on the AlarmService start Intent. True asks for the countdown notifications;
	 * the daily restart sends it as false.
	 */
	static final String PRE_ALARM = "com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION";
	final Application app = RuntimeEnvironment.getApplication();

	/** The app's database, installed as the first run leaves it. */
	AssetDatabaseHelper database() {
		// The caller owns the returned open helper and must close it.
		AssetDatabaseHelper database = new AssetDatabaseHelper(app);
		database.prepareDatabase();
		database.openDatabase();
		return database;
	}

	/** Sets settings columns before the app starts, as Settings stores them. */
	void settings(String sql) {
		AssetDatabaseHelper database = database();
		// sql is pasted into the statement as is, so it must be a comma-separated list of column =
		// value assignments. Only the row with ID 1 changes.
		database.getDatabase().execSQL("UPDATE MSD_SETTINGS SET " + sql + " WHERE ID = 1");
		database.close();
	}

	static int minutesApart(int a, int b) {
		// Distance on a 1440-minute clock. floorMod keeps the difference in 0 to 1439 even when it
		// is negative, then the shorter way round is taken. For example, 23:58 against 00:01 gives
		// floorMod(1438 - 1, 1440) = 1437, and min(1437, 3) = 3.
		int apart = Math.floorMod(a - b, 1440);
		return Math.min(apart, 1440 - apart);
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static String rowTime(ListView rows, int row) {
		return ((Section) rows.getAdapter().getItem(row)).getDescription();
	}

	static void tapAlarm(ListView rows, int row) throws Exception {
		// getChildAt counts the row views on screen, so the row must be laid out, and the child
		// index equals the list position only while the list is unscrolled.
		rows.getChildAt(row).findViewById(R.id.iv_alarm).performClick();
		LaunchTest.runFor(300);
	}

	/** Runs the alarm service for each start the app asked for, as the system would. */
	void runStartedServices() {
		// getNextStartedService removes each Intent, so the loop ends once the queue is empty.
		// Each start runs through create and startCommand with start id 1.
		for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; )
			Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
	}

	List<ScheduledAlarm> alarms(String action) {
		List<ScheduledAlarm> found = new ArrayList<ScheduledAlarm>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getAction().equals("com.mivonia.ramadanapps.alarm." + action))
				found.add(alarm);
		return found;
	}

	static int row(ScheduledAlarm alarm) {
		// pray_time_position is one-based, so position 1 is row 0. A missing extra gives -1.
		return shadowOf(alarm.operation).getSavedIntent().getIntExtra("pray_time_position", 0) - 1;
	}

	/** The prayer rows that have a pending alarm. */
	List<Integer> armedRows() {
		List<Integer> rows = new ArrayList<Integer>();
		for (ScheduledAlarm alarm : alarms("PRAY_ALARM"))
			rows.add(row(alarm));
		// Sorted ascending so that comparing with row-ordered lists does not depend on the order
		// the alarms were scheduled in.
		rows.sort(null);
		return rows;
	}

	/** The next time the clock shows the given "HH:mm" moved by the minutes: today's, or tomorrow's once passed. */
	static long next(String time, int minutes) {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, SunsetRuleTest.minutes(time) / 60);
		// minutes may push MINUTE outside 0 to 59, and lenient Calendar carries it into the hour.
		// For example, 04:05 moved by -10 sets minute -5, which normalizes to 03:55.
		at.set(Calendar.MINUTE, SunsetRuleTest.minutes(time) % 60 + minutes);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// One minute of grace, so a time just reached still counts as today.
		if (at.getTimeInMillis() < System.currentTimeMillis() - 60000)
			at.add(Calendar.DATE, 1);
		return at.getTimeInMillis();
	}

	/** The angle an image is turned to once its rotation has run. */
	static double angle(View view) {
		Animation turn = view.getAnimation();
		Transformation shown = new Transformation();
		// The animation is initialized with a 1x1 size, started at 0 and sampled at 1000 ms. For a
		// rotation, the matrix holds the cosine in MSCALE_X and the sine in MSKEW_Y, so atan2
		// gives the angle: 90 degrees gives atan2(1, 0) = 90. Throws NullPointerException if the
		// view has no animation.
		turn.initialize(1, 1, 1, 1);
		turn.setStartTime(0);
		turn.getTransformation(1000, shown);
		float[] m = new float[9];
		shown.getMatrix().getValues(m);
		return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}

	static double apart(double a, double b) {
		// Signed difference folded into the range -180 to 180. Java % keeps the sign of a - b, and
		// adding 540 makes the value positive. For example, a = 10 and b = 350 give (-340 + 540) %
		// 360 - 180 = 20.
		return ((a - b) % 360 + 540) % 360 - 180;
	}

	@Test
	public void homeShowsTheDayForTheCurrentPlaceAndReloadsWhenItChanges() throws Exception {
		// The 10-minute sunrise adjustment is checked below against row 2 of the prayer times
		// page.
		settings("SUNRISE_TIME_ADJUSTMENT = 10");
		MainActivity main = NavigationTest.openMain();
		TextView title = (TextView) main.findViewById(R.id.txt_title);
		assertEquals("United Kingdom", title.getText().toString());
		// The date is compared in English, with the full weekday and month names of today.
		assertEquals(new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH).format(new Date()), text(main, R.id.txt_date));
		assertEquals("---- mmol/l", text(main, R.id.txt_last_blood_sugar_track));
		int sunrise = SunsetRuleTest.minutes(text(main, R.id.txt_sunrise));
		int sunset = SunsetRuleTest.minutes(text(main, R.id.txt_sunset));

		// The time left counts down to the sunrise or sunset shown, in 24-hour time.
		Matcher left = Pattern.compile("(\\d+) h (\\d+) min until (sunrise|the fast ends)").matcher(text(main, R.id.txt_time_to_next_stage));
		assertTrue(left.matches());
		Calendar now = Calendar.getInstance();
		// Now plus the time left gives the minute of the day being counted down to. It may go past
		// 1440, which minutesApart handles, and must fall within 2 minutes of the sunrise or
		// sunset shown.
		int reached = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + Integer.parseInt(left.group(1)) * 60 + Integer.parseInt(left.group(2));
		assertTrue(minutesApart(reached, left.group(3).equals("sunrise") ? sunrise : sunset) <= 2);

		// Sunrise with its adjustment, as the prayer times page has it (after sunset Home shows tomorrow's).
		NavigationTest.tap(main, 2);
		ListView rows = (ListView) main.findViewById(R.id.pray_list);
		// Home's sunrise must equal the row 2 time plus the 10-minute adjustment, within 2
		// minutes.
		assertTrue(Math.abs(sunrise - SunsetRuleTest.minutes(rowTime(rows, 2)) - 10) <= 2);

		// Another city chosen in Settings: Home, not shown, reloads.
		NavigationTest.tap(main, 4);
		NavigationTest.openSetting(main, "CITY_ID");
		ListView cities = (ListView) main.findViewById(R.id.setting_option_listview);
		// Every row whose text contains the name is clicked, so if several match, the last one
		// clicked is the choice that stands.
		for (int i = 0; i < cities.getAdapter().getCount(); i++)
			if (((TextView) cities.getAdapter().getView(i, null, cities)).getText().toString().contains("Kuala Lumpur"))
				cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
		LaunchTest.runFor(1000);
		// title is the view read before the tabs changed, so this shows Home updating while
		// hidden.
		assertEquals("Malaysia", title.getText().toString());
	}

	@Test
	public void switchingARowsAlarmArmsItAtItsTime() throws Exception {
		settings("GENERAL_ALARM_ADJUSTMENT = -10, SUNRISE_ALARM_ADJUSTMENT = -30");
		MainActivity main = NavigationTest.openMain();
		NavigationTest.tap(main, 2);
		ListView rows = (ListView) main.findViewById(R.id.pray_list);
		// Drains the service starts queued by the app start, so the later checks only see those
		// the taps make.
		runStartedServices();

		// The first row (start of fast) takes its own alarm adjustment, Maghrib the iftar one (0),
		// the others the general one.
		int[] adjust = { -30, -10, -10, -10, -10, 0, -10 };
		tapAlarm(rows, 0);
		tapAlarm(rows, 3);
		tapAlarm(rows, 5);
		List<Integer> on = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++)
			if (shadowOf(((ImageView) rows.getChildAt(i).findViewById(R.id.iv_alarm)).getDrawable()).getCreatedFromResId() == R.drawable.alarm_on)
				on.add(i);
		assertEquals(List.of(0, 3, 5), on);

		// Each tap started the service asking for countdowns; with the flags stored, the service
		// leaves an alarm for each row on, at its next time (a passed one tomorrow's).
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra(PRE_ALARM, false));
		runStartedServices();
		assertEquals(on, armedRows());
		for (ScheduledAlarm alarm : alarms("PRAY_ALARM")) {
			// For row 0 the expected time is its shown time moved by -30 minutes, for example
			// 04:20 becomes 03:50, rolled over to tomorrow if it passed more than a minute ago.
			long expected = next(rowTime(rows, row(alarm)), adjust[row(alarm)]);
			// Allows three minutes either way.
			assertTrue(row(alarm) + " " + new Date(alarm.triggerAtTime), Math.abs(alarm.triggerAtTime - expected) <= 180000);
		}

		// Switched off again: no alarm for that row.
		tapAlarm(rows, 3);
		runStartedServices();
		// Only row 3's alarm is gone after the service runs again; the other two stay armed.
		assertEquals(List.of(0, 5), armedRows());
	}

	@Test
	public void alarmsPostTheirNotificationsAndTheDailyOneRestartsTheService() throws Exception {
		// Maghrib's alarm on, as the prayer times page stores it.
		AssetDatabaseHelper database = database();
		// Position 6, which row() maps to row 5, the Maghrib row that takes adjustment 0 in the
		// table above.
		new PrayTimeAlarmDao(database).setAlarmFlag(6, 1);
		database.close();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// The service is started directly, without MainActivity, with countdowns requested.
		AlarmService service = Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class).putExtra(PRE_ALARM, true)).create().startCommand(0, 1).get();
		// Its work done, the service stops.
		assertTrue(shadowOf(service).isStoppedBySelf());
		ScheduledAlarm maghrib = alarms("PRAY_ALARM").get(0);
		Notification countdown = shadowOf(notifications).getNotification(10006);
		assertEquals("Diabetes in Ramadan", shadowOf(countdown).getContentTitle());
		// The minutes left are derived from the scheduled trigger time and must match the text
		// within 1. The pattern also allows a negative number.
		long minutes = (maghrib.triggerAtTime - System.currentTimeMillis()) / 60000;
		Matcher left = Pattern.compile("Maghrib in (-?\\d+) minutes").matcher(shadowOf(countdown).getContentText());
		assertTrue(left.matches());
		assertTrue(Math.abs(Long.parseLong(left.group(1)) - minutes) <= 1);

		// The alarm goes off.
		maghrib.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification prayer = shadowOf(notifications).getNotification(20006);
		assertEquals("Diabetes in Ramadan", shadowOf(prayer).getContentTitle());
		assertEquals("Time for Maghrib", shadowOf(prayer).getContentText());
		// The notification's when is the alarm's trigger time, not the moment it was posted.
		assertEquals(maghrib.triggerAtTime, prayer.when);

		// The daily alarm restarts the service, without countdowns.
		alarms("DAILY_ALARM").get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(AlarmService.class.getName(), restart.getComponent().getClassName());
		// With a default of true, a missing extra would fail here, so the restart must carry the
		// extra explicitly as false.
		assertFalse(restart.getBooleanExtra(PRE_ALARM, true));
	}

	@Test
	public void theDailyAlarmIsArmedForJustAfterMidnight() throws Exception {
		// Installs the database before the service reads it; nothing else needs to stay open.
		database().close();
		ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class));
		// The phone's zone set so that its clock reads 15:xx (Robolectric puts the zone back after the test).
		int offset = Math.floorMod(15 * 60 - (int) (System.currentTimeMillis() / 60000 % 1440) + 720, 1440) - 720;
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
		service.create().startCommand(0, 1);
		Calendar midnight = Calendar.getInstance();
		assertEquals(15, midnight.get(Calendar.HOUR_OF_DAY));
		// The next day at 00:00:01 local time; Calendar carries date + 1 into the next month or
		// year.
		midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE) + 1, 0, 0, 1);
		// Compared in whole seconds, dropping milliseconds.
		assertEquals(midnight.getTimeInMillis() / 1000, alarms("DAILY_ALARM").get(0).triggerAtTime / 1000);
	}

	@Test
	public void qiblaPointsToTheKaabaAndTurnsWithTheSensorsWhileShown() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Both sensors are added before MainActivity starts, so the qibla page can find them.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetometer = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		MainActivity main = NavigationTest.openMain();
		NavigationTest.tap(main, 2);
		// While the prayer list, not the compass, is shown, no sensor listener is registered.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		main.findViewById(R.id.btn_qibla_compass).performClick();
		LaunchTest.runFor(1000);
		assertEquals("United Kingdom", text(main, R.id.tv_qibla_location));
		View compass = main.findViewById(R.id.qibla_compass);
		View needle = main.findViewById(R.id.qibla_needle);
		// From London the Kaaba lies about 119 degrees east of north.
		assertEquals(119, apart(angle(needle), angle(compass)), 1);
		assertTrue(shadowOf(sensors).hasListener(shadowOf(sensors).getListeners().get(0), accelerometer));
		assertTrue(shadowOf(sensors).hasListener(shadowOf(sensors).getListeners().get(0), magnetometer));

		// The phone lies flat, its top to magnetic north, then to the east: the compass turns back by 90.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.81f }).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] { 0, 20, -40 }).build());
		double north = angle(compass);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] { -20, 0, -40 }).build());
		assertEquals(-90, apart(angle(compass), north), 0.5);
		assertEquals(119, apart(angle(needle), angle(compass)), 1);

		// Back to the prayer times: the sensors are released.
		main.findViewById(R.id.btn_prayer_times).performClick();
		LaunchTest.runFor(500);
		// Leaving the compass page unregisters the listener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		// On another tab too; the compass shown again takes them again.
		main.findViewById(R.id.btn_qibla_compass).performClick();
		LaunchTest.runFor(500);
		NavigationTest.tap(main, 0);
		// Switching tabs while the compass is shown also releases the sensors. Showing it again
		// must register exactly one listener, not a second.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		NavigationTest.tap(main, 2);
		main.findViewById(R.id.btn_qibla_compass).performClick();
		LaunchTest.runFor(500);
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}
}
