package com.mivonia.ramadandiabetesandme.screens;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.DateFormatter;
import com.mivonia.ramadandiabetesandme.model.BloodSugarReading;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme3.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Home Fragment Activity Controller class for home view page. Responsible to
 * show home customized view of home page
 * 
 * 
 */
public class HomeFragment extends NavigationFragment {

	/** Format of time for sunrise and sunset label */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm", Locale.US);
	/** A text view of country name */
	TextView titleView;
	/** A text view of sunrise */
	private TextView sunriseView;
	/** A text view of sunset */
	private TextView sunsetView;
	/** A text view of current date */
	private TextView dateView;
	/** A text view for left time to next state */
	private TextView timeToNextView;
	/** A text view of last glucose value */
	private TextView lastSugarView;
	/** A refernce to location changed receiver listener */
	private LocationReceiver locationReceiver;
	/** A refernce to asynchronization load task */
	private AsyncTask loadTask;
	/** A refrence to prayer time calculator */
	PrayerTimeCalculator calculator = new PrayerTimeCalculator();
	/** A refrence to Accumulated data object */
	HomeData data = new HomeData(this);
	/** Home handler */
	private Handler handler = new Handler();
	/**
	 * A refrence to runnable object to update time of next state after 60000
	 * milliseconds
	 */
	private Runnable refreshTask = new RefreshRunnable(this);
	/** A list of time values calculated for today date */
	private ArrayList todayTimes;
	/** A list of time values calculated for tomorrow date */
	private ArrayList nextDayTimes;

	/** Method to re-load home data asynchronously */
	final synchronized void reload() {
		// Cancels an unfinished load first, so at most one HomeLoadTask per fragment is running.
		// The empty Void[] matches the cast in doInBackground.
		this.cancelLoad();
		loadTask = new HomeLoadTask(this).execute(new Void[] {});
	}

	/** Method to cancel the currently running load asynchronous task. */
	private synchronized void cancelLoad() {
		// A cancelled task skips onPostExecute and closes its database in onCancelled.
		if (loadTask != null)
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
				loadTask.cancel(true);

		loadTask = null;
	}

	/**
	 * Method is used to schedule the next refresh of the times after 60000
	 * milliseconds
	 */
	private void scheduleRefresh() {
		// Every updateTimes call that passes its null checks posts one more run, keeping a
		// 60-second refresh going.
		handler.postDelayed(refreshTask, 60000);
	}

	/** Method to cancel the refresh thread */
	private void cancelRefresh() {
		// Removes every pending run of refreshTask.
		handler.removeCallbacks(refreshTask);
	}

	/**
	 * Method to compute prayer times and Ramadan state mode for display
	 */
	final void updateTimes() {
		// Returning here schedules no refresh, so the next pass comes only from a completed load.
		if (data.offsets == null || data.coordinates == null
				|| data.calculationMethod == null || data.asrMethod == null
				|| data.labels.size() == 0)
			return;
		LocalizationValue value = null;
		// Label keys 41, 61, 8 and 9 must exist or getString() below throws.
		value =  (LocalizationValue) data.labels.get(41);
		LocalizationValue nextValue = value;
		value = (LocalizationValue) data.labels.get(61);
		LocalizationValue sunsetTitle = value;
		value = (LocalizationValue) data.labels.get(8);
		LocalizationValue timeLeftBeforeStart = value;
		value = (LocalizationValue) data.labels.get(9);
		LocalizationValue timeLeftAfterStart = value;
		double lati = data.coordinates.getLatitude();
		double longi = data.coordinates.getLongitude();
		double timezone = data.coordinates.getTimeZone();
		// Stored ids are 1-based and the calculator takes 0-based indexes: id 3 becomes 2.
		int calcMethod = this.data.calculationMethod.getId() - 1;
		int asrMethod = this.data.asrMethod.getId() - 1;
		// Both offsets are added as minutes below (Calendar field 12 is MINUTE), whatever the
		// getter name says.
		int fajrOffset = data.offsets.getFajrMinute();
		int maghribOffset = this.data.offsets.getMaghribHour();
		Date today = new Date();
		Calendar todayDate = Calendar.getInstance();
		todayDate.setTime(today);
		Calendar tomDate = Calendar.getInstance();
		// clear() then set(YEAR, MONTH, DAY_OF_MONTH) gives local midnight today. Adding one
		// DAY_OF_MONTH rolls over months and years, e.g. 31 Dec to 1 Jan.
		tomDate.clear();
		tomDate.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
				todayDate.get(Calendar.DAY_OF_MONTH));
		tomDate.add(Calendar.DAY_OF_MONTH, 1);
		calculator.setTimeFormat(calculator.getLatRule());
		calculator.setCalcMethod(calcMethod);
		calculator.setAsrJuristic(calculator.getMidnightAdjust());
		calculator.setLatRuleMode(asrMethod);
		todayTimes = calculator.computeTimesForDate(todayDate, lati, longi,
				timezone);
		nextDayTimes = calculator.computeTimesForDate(tomDate, lati, longi,
				timezone);
		for(int i=0;i<todayTimes.size();i++)
			System.out.println("todayPrayTimes:"+todayTimes.get(i));

		for(int i=0;i<nextDayTimes.size();i++)
			System.out.println("nextDayPrayerTimes:"+nextDayTimes.get(i));
		Calendar fajrDate = Calendar.getInstance();
		Calendar sunset = Calendar.getInstance();
		Calendar tomorrowFajr = Calendar.getInstance();
		Calendar tomorrowSunset = Calendar.getInstance();
		Date fajeo = null;
		Date sunseto = null;
		Date tomorrowFajro = null;
		Date tomorrowSunseto = null;
		boolean flag = false;
		try {
			// Entries 1 and 5 of each list are read as the fajr and sunset times and must match
			// "HH:mm"; any parse failure skips the display update below.
			fajeo = timeFormat.parse((String) todayTimes.get(1));
			sunseto = timeFormat.parse((String) todayTimes.get(5));
			tomorrowFajro = timeFormat
					.parse((String) nextDayTimes.get(1));
			tomorrowSunseto = timeFormat
					.parse((String) nextDayTimes.get(5));
		} catch (ParseException e) {
			e.printStackTrace();
			flag = true;
		}
		if (!flag) {
			// The parsed Date holds only hour and minute on 1 Jan 1970; set() moves it to today's
			// date and keeps the time, e.g. 04:12 becomes today at 04:12.
			fajrDate.setTime(fajeo);
			fajrDate.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
					todayDate.get(Calendar.DAY_OF_MONTH));
			fajrDate.add(Calendar.MINUTE, fajrOffset);
			Date fajr = fajrDate.getTime();
			sunset.setTime(sunseto);
			sunset.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
					todayDate.get(Calendar.DAY_OF_MONTH));
			sunset.add(Calendar.MINUTE, maghribOffset);
			// Going by the code, fajrTom is today's sunset, sunsetTom is tomorrow's fajr and
			// fajrTomTom is tomorrow's sunset, each with its offset.
			Date fajrTom = sunset.getTime();
			tomorrowFajr.setTime(tomorrowFajro);
			tomorrowFajr.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
					todayDate.get(Calendar.DAY_OF_MONTH));
			tomorrowFajr.add(Calendar.DAY_OF_MONTH, 1);
			tomorrowFajr.add(Calendar.MINUTE, fajrOffset);
			Date sunsetTom = tomorrowFajr.getTime();
			tomorrowSunset.setTime(tomorrowSunseto);
			tomorrowSunset.set(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH),
					todayDate.get(Calendar.DAY_OF_MONTH));
			tomorrowSunset.add(Calendar.DAY_OF_MONTH, 1);
			tomorrowSunset.add(Calendar.MINUTE, maghribOffset);
			Date fajrTomTom = tomorrowSunset.getTime();
			dateView.setText(DateFormatter.formatDate(today,
					data.labels));
			String changeText = "";
			String sunriseText = "";
			String sunsetText = "";
			long diff;
			// Three states: before today's fajr, count down to it; before today's sunset, count
			// down to that; otherwise count to tomorrow's fajr and show tomorrow's times.
			// Comparisons use the offset times.
			if (today.before(fajrDate.getTime())) {
				diff = fajrDate.getTimeInMillis() - todayDate.getTimeInMillis();
				changeText = timeLeftBeforeStart.getString();
				sunriseText = String.format("%s %s", new Object[] {
						nextValue.getString(), timeFormat.format(fajr) });
				sunsetText = String.format("%s %s", new Object[] {
						sunsetTitle.getString(),
						timeFormat.format(fajrTom) });
			} else if (today.before(sunset.getTime())) {
				diff = sunset.getTimeInMillis() - todayDate.getTimeInMillis();
				changeText = timeLeftAfterStart.getString();
				sunriseText = String.format("%s %s", new Object[] {
						nextValue.getString(), timeFormat.format(fajr) });
				sunsetText = String.format("%s %s", new Object[] {
						sunsetTitle.getString(),
						timeFormat.format(fajrTom) });
			} else {
				diff = tomorrowFajr.getTimeInMillis()
						- todayDate.getTimeInMillis();
				changeText = timeLeftBeforeStart.getString();
				sunriseText = String.format("%s %s", new Object[] {
						nextValue.getString(), timeFormat.format(sunsetTom) });
				sunsetText = String.format("%s %s", new Object[] {
						sunsetTitle.getString(),
						timeFormat.format(fajrTomTom) });
			}
			long remainingHours = 0L;
			long remainingMinutes = 0L;
			// A zero or negative difference leaves both parts at 0.
			if (diff > 0L) {
				remainingHours = TimeUnit.MILLISECONDS.toHours(diff);
				diff -= TimeUnit.MILLISECONDS.convert(remainingHours,
						TimeUnit.HOURS);
				remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
			}
			// changeText is a label used as a format string and takes hours then minutes as longs.
			timeToNextView.setText(String.format(changeText,
					new Object[] { Long.valueOf(remainingHours),
							Long.valueOf(remainingMinutes) }));
			sunriseView.setText(sunriseText);
			sunsetView.setText(sunsetText);
		}
		scheduleRefresh();
	}

	/**
	 * Method to display new Updated blood sugar value
	 * 
	 * @param lastBloodSugar
	 */
	void showBloodSugar(BloodSugarReading lastBloodSugar) {
		// If both reading and unit are missing, the view keeps its text. %.2f follows the default
		// locale, e.g. 5.5 may show as 5,50.
		if (lastBloodSugar != null)
			lastSugarView.setText(String.format("%s, %.2f %s", new Object[] {
					lastBloodSugar.getTitle(),
					Float.valueOf(lastBloodSugar.getAmount()),
					lastBloodSugar.getNotes() }));
		else if (data != null && data.ramadanInfo != null)
			lastSugarView.setText(String
					.format("---- %s", new Object[] { data.ramadanInfo
							.getString() }));
	}

	/**
	 * Method forms our home view, it loads data asynchronously and display to
	 * user
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View V = inflater.inflate(R.layout.fragment_home, null);

		titleView = (TextView) V.findViewById(R.id.txt_title);
		sunriseView = (TextView) V.findViewById(R.id.txt_sunrise);
		sunsetView = (TextView) V.findViewById(R.id.txt_sunset);
		dateView = (TextView) V.findViewById(R.id.txt_date);
		timeToNextView = (TextView) V.findViewById(R.id.txt_time_to_next_stage);
		lastSugarView = (TextView) V
				.findViewById(R.id.txt_last_blood_sugar_track);
		// Empty containers, so updateTimes returns at once here and applyHomeData can call clear()
		// on them.
		data.labels = new Hashtable();
		data.bloodSugarReadings = new ArrayList();
		updateTimes();

		// Each matching broadcast calls reload(); onDestroy() unregisters this same instance.
		locationReceiver = new LocationReceiver(this);
		IntentFilter myFilter = new IntentFilter(
				"com.mivonia.ramadanapps.LOCATION_CHANGED");
		myFilter.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, myFilter);
		reload();
		return V;
	}

	/**
	 * Method to release/clean component resources.
	 */
	@Override
	public void onDestroy() {
		// Stops the receiver, the timer and the load before super.onDestroy(), the three sources of reload
		// and updateTimes calls.
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(locationReceiver);
		cancelRefresh();
		cancelLoad();
		super.onDestroy();
	}

}
