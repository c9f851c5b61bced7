/*
 * Compares the sunset time on Home with the Maghrib row of the prayer times page. The two may
 * differ by up to three minutes, and the gap is measured across midnight.
 */
package com.mivonia.ramadandiabetesandme;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme.views.activities.MainActivity;
import com.mivonia.ramadandiabetesandme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunsetRuleTest {

	/** Minutes past midnight of the "HH:mm" time at the end of the text. */
	static int minutes(CharSequence text) {
		// Takes the last five characters as "HH:mm"; "Sunset 18:42" gives 18 * 60 + 42 = 1122.
		String time = text.toString().substring(text.length() - 5);
		return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
	}

	@Test
	public void prayerTimesPageAndHomeAgreeOnSunset() throws Exception {
		MainActivity main = NavigationTest.openMain();
		int home = minutes(((TextView) main.findViewById(R.id.txt_sunset)).getText());

		NavigationTest.tap(main, 2);
		// The rows are the first alarm, then Fajr, Sunrise, Dhuhr, Asr, Maghrib and Isha.
		ListView rows = (ListView) main.findViewById(R.id.pray_list);
		// Index 5 counts from the alarm at 0, so it is the Maghrib row.
		int page = minutes(((Section) rows.getAdapter().getItem(5)).getDescription());

		// After today's sunset Home shows tomorrow's, which a day moves by under three minutes.
		int apart = Math.abs(home - page);
		// The shorter way round the clock is used: 1439 and 2 are 1437 apart, but 1440 - 1437 = 3
		// passes.
		assertTrue(home + " " + page, Math.min(apart, 1440 - apart) <= 3);
	}
}
