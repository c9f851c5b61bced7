/*
 * Robolectric tests of the blood sugar tab. They cover saving a reading from the wheels, the
 * refusal of a second save for the same time point and day, and loads that outlive the screen.
 * They also cover the report, which lists, sends as a PDF and clears readings. query and turn
 * drive the database and the wheels directly, and ascii85 reverses the PDF's image encoding so the
 * pixels can be inflated.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Native graphics mode gives bitmaps real pixel data, which the PDF image check inflates and
 * measures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlucoseTest {

	static List<String> query(MainActivity main, String sql) {
		List<String> rows = new ArrayList<String>();
		// Opens and closes its own connection on each call and returns column 0 of every row as a
		// string; the report test also uses it for an INSERT.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("msd_ra.sqlite3").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) rows.add(cursor.getString(0));
		cursor.close();
		db.close();
		return rows;
	}

	/** Drags the wheel up by the given number of items, as a finger does, and gives the item it then shows. */
	static String turn(View wheel, int items) {
		long t = SystemClock.uptimeMillis();
		// Three items fill the wheel's height, so one item is a third of it; the extra pixel
		// pushes the drag just past the boundary, and starting at the bottom edge leaves room to
		// drag up.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() - 1f, dy = items * wheel.getHeight() / 3f + 1;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		// The up event comes 1.5 s after the move at the same point, so the release carries no
		// speed and the wheel rests on the dragged item.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - dy, 0));
		// Child 1 is the middle of the three visible items, the selected one.
		return ((TextView) ((ViewGroup) wheel).getChildAt(1)).getText().toString();
	}

	static String saveAndReadMessage(View page) {
		page.findViewById(R.id.btnSave).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is read after the positive button is clicked, from the same dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return Shadows.shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void trackingSavesOneReadingPerTimePointADay() throws Exception {
		MainActivity main = NavigationTest.openMain();
		NavigationTest.tap(main, 1);
		LaunchTest.runFor(1000);
		View page = NavigationTest.page(main).getView();
		assertEquals("Record your blood sugar", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Save", ((TextView) page.findViewById(R.id.btnSave)).getText().toString());
		assertEquals("mmol/l", ((TextView) page.findViewById(R.id.txtUnit)).getText().toString());

		// The time point wheel turns through the database's time points, one item at a time.
		View time = page.findViewById(R.id.wheelTimePoint);
		List<String> shown = new ArrayList<String>(Arrays.asList(turn(time, 0)));
		// Turns one item at a time until an item repeats, which happens only once the wheel stops
		// at its end, so the wheel must not wrap around.
		for (String item = turn(time, 1); !item.equals(shown.get(shown.size() - 1)); item = turn(time, 1))
			shown.add(item);
		assertEquals(query(main, "SELECT STRING FROM MSD_VIEW_TRACKER_TIME_POINT ORDER BY POSITION"), shown);
		// mmol/l has 50 whole values, then one digit.
		View whole = page.findViewById(R.id.wheelBloodSugarValue1), digit = page.findViewById(R.id.wheelBloodSugarValue2);
		// 60 is more than the 50 values, so the wheel stops at its last one, 50.
		assertEquals("50.", turn(whole, 60));
		assertEquals("9", turn(digit, 12));

		// Moves five items back toward the start; the saved row below shows this lands on time
		// point id 2.
		turn(time, -5);
		// From 50, 44 items down gives 06 (50 - 44 = 6); the digit then goes from 9 down 5 to 4,
		// so 6.4 is saved.
		assertEquals("06.", turn(whole, -44));
		assertEquals("4", turn(digit, -5));
		assertEquals("Your reading has been saved.", saveAndReadMessage(page));
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
		List<String> saved = Arrays.asList("2|" + today + "|6.4|1");
		// Joins time point, date, value and unit with '|' so one string compares a whole row.
		String all = "SELECT TRACKER_TIME_POINT_ID || '|' || DATE || '|' || BLOOD_SUGAR_VALUE || '|' || UOM_ID FROM MSD_BLOOD_SUGAR_TRACKER";
		assertEquals(saved, query(main, all));

		// The same time point again today: nothing more is stored.
		turn(whole, 3);
		// Only the value changed, so the time point and day are the same and the save is refused.
		assertEquals("You have already saved a reading for this time today.", saveAndReadMessage(page));
		assertEquals(saved, query(main, all));
	}

	@Test
	public void saveWaitsForThePagesLoadsWhichMayOutliveTheScreen() throws Exception {
		NavigationTest.openMain();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		LaunchTest.runFor(1000);
		// The tracking page's loads are held back: Save waits for them.
		List<Runnable> held = new ArrayList<Runnable>();
		// Every AsyncTask started from here is queued in held instead of run.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		NavigationTest.tap(screen.get(), 1);
		// Save stays disabled while the page's loads are pending.
		assertFalse(NavigationTest.page(screen.get()).getView().findViewById(R.id.btnSave).isEnabled());
		// The screen is closed before they run; they end with nothing to show.
		screen.pause().stop().destroy();
		// The held loads run only after destroy and must finish without error; runFor then lets
		// their UI-thread steps run too.
		for (Runnable load : held)
			load.run();
		LaunchTest.runFor(500);
	}

	/** The bytes of an ASCII85 text that ends with its end mark "~>". */
	static byte[] ascii85(String text) {
		assertTrue(text.endsWith("~>"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Whitespace is dropped and each z expands to five '!' digits, which decode to four zero
		// bytes.
		String digits = text.substring(0, text.length() - 2).replaceAll("\\s", "").replace("z", "!!!!!");
		for (int i = 0; i < digits.length(); i += 5) {
			// A short last group is padded with 'u', the largest digit, so cutting the result
			// gives back the encoded bytes.
			String group = (digits.substring(i) + "uuuu").substring(0, 5);
			long value = 0;
			for (char c : group.toCharArray()) value = value * 85 + (c - '!');
			// A full group gives 4 bytes and a last group of k digits gives k - 1, e.g. 3 digits
			// give 2 bytes, matching the encoder's count + 1 digits.
			for (int b = 0; b < Math.min(4, digits.length() - i - 1); b++) out.write((int) (value >> (24 - 8 * b)));
		}
		return out.toByteArray();
	}

	@Test
	public void reportListsSendsAndClearsReadings() throws Exception {
		MainActivity main = NavigationTest.openMain();
		// Three readings over two days in unit 1, inserted out of time point order.
		query(main, "INSERT INTO MSD_BLOOD_SUGAR_TRACKER VALUES (NULL, 3, '2026-03-01', 6.5, 1), (NULL, 1, '2026-03-01', 5, 1), (NULL, 5, '2026-03-02', 7.25, 1)");
		NavigationTest.tap(main, 1);
		main.findViewById(R.id.reportingRadioButton).performClick();
		LaunchTest.runFor(1000);

		// Grouped by date, each day's readings by time point.
		ListView list = (ListView) main.findViewById(R.id.reportListView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Disabled rows are date headers and show only their caption; enabled rows add the
			// value.
			rows.add(((TextView) row.findViewById(R.id.captionTextView)).getText() + (list.getAdapter().isEnabled(i) ? " " + ((TextView) row.findViewById(R.id.valueTextView)).getText() : ""));
		}
		String first = "Sunday, 1 March 2026|Before suhoor 5.00 mmol/l|Midday 6.50 mmol/l", second = "Monday, 2 March 2026|After iftar 7.25 mmol/l";
		String shown = String.join("|", rows);
		// The two days may appear in either order, but within a day the readings follow time point
		// order.
		assertTrue(shown, shown.equals(first + "|" + second) || shown.equals(second + "|" + first));

		// Send: the email chooser with the localized subject and body and the PDF attached.
		main.findViewById(R.id.sendEmail).performClick();
		// Polls up to 100 times, 100 ms apart, for the chooser to be started.
		for (int i = 0; i < 100 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++)
			LaunchTest.runFor(100);
		Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Diabetes in Ramadan", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("My blood sugar readings are attached.", email.getStringExtra(Intent.EXTRA_TEXT));
		// Read as ISO-8859-1 so each byte is one char and the /Length values count chars.
		String pdf = new String(Files.readAllBytes(new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()), "ISO-8859-1");
		assertTrue(pdf.startsWith("%PDF-"));
		// Each date, time point and value is an image whose data decodes whole: ASCII85, then deflate.
		Matcher image = Pattern.compile("/Width (\\d+)\n /Height (\\d+)\n.*?/Length (\\d+)\n>>\nstream\n", Pattern.DOTALL).matcher(pdf);
		int images = 0;
		for (; image.find(); images++) {
			Inflater inflater = new Inflater();
			// The regex captures each image dictionary's width, height and stream length; end() is
			// where the stream data starts.
			inflater.setInput(ascii85(pdf.substring(image.end(), image.end() + Integer.parseInt(image.group(3)))));
			// Three bytes per pixel; inflate must fill exactly that and reach the end of the
			// deflate data.
			byte[] pixels = new byte[Integer.parseInt(image.group(1)) * Integer.parseInt(image.group(2)) * 3];
			assertEquals(pixels.length, inflater.inflate(pixels));
			assertTrue(inflater.finished());
		}
		// Two dates plus a time point image and a value image for each of three readings; all
		// differ, so none is shared.
		assertEquals(2 + 3 * 2, images);

		// Clear: no reading is left, the list empties and Home shows none.
		main.findViewById(R.id.clearData).performClick();
		LaunchTest.runFor(1000);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(Arrays.asList("0"), query(main, "SELECT COUNT(*) FROM MSD_BLOOD_SUGAR_TRACKER"));
		NavigationTest.tap(main, 0);
		LaunchTest.runFor(1000);
		// With no reading left, Home shows dashes in place of a value.
		assertEquals("---- mmol/l", ((TextView) main.findViewById(R.id.txt_last_blood_sugar_track)).getText().toString());
	}
}
