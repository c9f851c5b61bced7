/*
 * Fills the blood sugar table, has the Glucose tab's report view email a report, and inspects the
 * PDF written to external storage. The file is read as Latin-1 text so that byte offsets equal
 * string indices. The checks cover the cross-reference table against the object offsets, the page
 * count, and the header text on each page. They also check that every drawn image sits at a
 * non-negative position, including when a date would fall near the page foot. NATIVE graphics mode
 * makes Robolectric's canvas really draw.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.BloodSugarEntry;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfReportTest {

	static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so the number of pieces minus one is the exact
		// count even when the text ends with the part. For example, "a,b," split on "," gives
		// three pieces, so the count is 2. Pattern.quote makes the part match literally.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	/** Opens the report, sends it and gives the PDF written for the email. */
	static String sendReport(MainActivity main) throws Exception {
		// Tab 1 is the Glucose page; the radio button switches it to the report list. The list is
		// then polled for up to 100 steps of 100 ms until it has rows.
		NavigationTest.tap(main, 1);
		main.findViewById(R.id.reportingRadioButton).performClick();
		ListView report = (ListView) main.findViewById(R.id.reportListView);
		for (int i = 0; i < 100 && report.getAdapter().getCount() == 0; i++) {
			LaunchTest.runFor(100);
		}
		main.findViewById(R.id.sendEmail).performClick();
		// The email chooser opens once the file is written.
		for (int i = 0; i < 100 && Shadows.shadowOf(main).peekNextStartedActivity() == null; i++) {
			LaunchTest.runFor(100);
		}
		// ISO-8859-1 maps each byte to one char, so the byte offsets in the xref table index the
		// string directly.
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "msd_report_attachment.pdf").toPath()), "ISO-8859-1");
	}

	@Test
	public void longReportIsSentAsAPdfOfSeveralPagesWhoseXrefPointsAtItsObjects() throws Exception {
		MainActivity main = NavigationTest.openMain();
		// Ten days of three readings make a report longer than one page.
		AssetDatabaseHelper helper = new AssetDatabaseHelper(main);
		helper.openDatabase();
		for (int day = 0; day < 10; day++) {
			for (int point = 1; point <= 3; point++) {
				BloodSugarEntry entry = new BloodSugarEntry();
				entry.setTypeId(point);
				// day * 86400000L steps back one day per loop in long arithmetic. That gives ten
				// distinct dates, each with type ids 1 to 3.
				entry.setDate(new Date(System.currentTimeMillis() - day * 86400000L));
				entry.setValue(5 + point);
				entry.setPeriod(1);
				new BloodSugarTrackerDao(helper).insert(entry);
			}
		}
		helper.close();

		String pdf = sendReport(main);
		// The $ anchors at the end, so the file must end with startxref, the offset and %%EOF,
		// each followed by a newline.
		Matcher start = Pattern.compile("startxref\n(\\d+)\n%%EOF\n$").matcher(pdf);
		assertTrue(start.find());
		// From the xref offset on, each in-use entry is a ten-digit byte offset, generation 00000
		// and n; free entries marked f do not match. Objects are expected to be numbered 1, 2, 3
		// in entry order, so the k-th entry must point at text that starts with "k 0 obj".
		Matcher entry = Pattern.compile("(\\d{10}) 00000 n \n").matcher(pdf.substring(Integer.parseInt(start.group(1))));
		int objects = 0;
		while (entry.find()) {
			assertTrue(pdf.startsWith(++objects + " 0 obj\n", Integer.parseInt(entry.group(1))));
		}
		// In a PDF trailer, /Size counts every xref entry, including the free object 0, hence
		// objects + 1.
		assertTrue(pdf.contains("/Size " + (objects + 1) + "\n"));

		// Each page has the header as text; each date, time point and value is an image drawn on it.
		int pages = count(pdf, "/Type /Page\n");
		assertTrue(pages >= 2);
		assertEquals(pages, count(pdf, "(Ramadan Diabetes and me) Tj"));
		// Ten days with three readings each give 10 date images plus a time-point image and a
		// value image for each of the 30 readings: 10 + 60 = 70.
		assertEquals(10 + 3 * 10 * 2, count(pdf, " Do Q\n"));
	}

	@Test
	public void aDateNearThePageFootStartsTheNextPageAndAnUnreadableDateStillSends() throws Exception {
		MainActivity main = NavigationTest.openMain();
		// Eleven days of one reading: the eleventh date would start just above the first page's foot.
		// One date is stored in a form the report can't read, and gets an empty header.
		StringBuilder rows = new StringBuilder("INSERT INTO MSD_BLOOD_SUGAR_TRACKER VALUES (NULL, 1, '2026/03/11', 6, 1)");
		for (int day = 1; day <= 10; day++) {
			rows.append(String.format(", (NULL, 1, '2026-03-%02d', 6, 1)", day));
		}
		GlucoseTest.query(main, rows.toString());

		String pdf = sendReport(main);
		// Captures the last operand before the PDF cm operator, the vertical offset of each
		// image's placement matrix. Every one must be non-negative, so no image is placed below
		// the page origin.
		Matcher placed = Pattern.compile(" (-?\\d+) cm ").matcher(pdf);
		int images = 0;
		for (; placed.find(); images++) {
			assertTrue(placed.group(), Integer.parseInt(placed.group(1)) >= 0);
		}
		// 11 * 3 = 33 placements means every row, including the one with the unreadable date, drew
		// its three images.
		assertEquals(11 * 3, images);
		// Exactly two pages: the eleventh date moves whole onto the second page.
		assertEquals(2, count(pdf, "/Type /Page\n"));
	}
}
