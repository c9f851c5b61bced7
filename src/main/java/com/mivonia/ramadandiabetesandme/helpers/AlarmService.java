/*
 * Rebuilds the whole set of prayer alarms each time it is started. It first schedules its own next
 * run through a DAILY_ALARM at one second past the coming midnight. It then reads the settings,
 * current city, calculation and high-latitude types, localization strings and per-prayer alarm
 * rows from the asset database, and computes today's and tomorrow's prayer times. For each row
 * whose alarm flag is 1, it sets an RTC_WAKEUP alarm that broadcasts PRAY_ALARM to AlarmReceiver,
 * with the notification texts as extras. Row 0 is shifted by minutes from settings, while later
 * rows fire at the computed time. When requested, it also posts an immediate notification giving
 * the minutes left.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mivonia.ramadandiabetesandme.model.CalculationType;
import com.mivonia.ramadandiabetesandme.model.CurrentCity;
import com.mivonia.ramadandiabetesandme.model.HighLatitudeType;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme.model.PrayTimeAlarm;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;
import com.mivonia.ramadandiabetesandme.dao.CalculationTypeDao;
import com.mivonia.ramadandiabetesandme.dao.CurrentCityDao;
import com.mivonia.ramadandiabetesandme.dao.HighLatitudeTypeDao;
import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;
import com.mivonia.ramadandiabetesandme.dao.PrayTimeAlarmDao;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.screens.PrayerTimeCalculator;
import com.mivonia.ramadandiabetesandme3.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AlarmService extends Service
{
	private static final SimpleDateFormat dateTimeFormat;
	/**
	 * timeFormat parses the calculator's HH:mm strings. Each parsed Date falls on the epoch day in
	 * the default time zone, which is why the date fields are overwritten after every parse.
	 */
	private static final SimpleDateFormat timeFormat;

	static
	{
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		// Binding is not supported, so the service is used only through start requests.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * The default onStartCommand forwards each start here, so all of the work below runs
	 * synchronously on the main thread.
	 */
	@Override
	public void onStart(Intent intent, int startId)
	{
		Context context = getApplicationContext();

		if (context == null || intent == null)
		{
			// stopSelf with startId stops the service only if no later start request has arrived
			// in the meantime.
			stopSelf(startId);
			return;
		}

		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notMan = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

		boolean showPreAlarmNotification = intent.getBooleanExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", false);

		// Clears every notification this app has posted, including earlier pre-alarm and prayer
		// notifications, before any new ones are built.
		notMan.cancelAll();

		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());
		// The next run is at one second past the coming midnight: a start at 14:20 schedules
		// 00:00:01 on the following day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 1);
		calendar.add(Calendar.DATE, 1);

		// Cancelling and then setting with the same request code 0 and action keeps at most one
		// daily alarm pending. This happens before the database reads, so the next run is
		// scheduled even if those reads fail.
		am.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.DAILY_ALARM"), PendingIntent.FLAG_CANCEL_CURRENT));
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT));

		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(context);

		// The file must already exist in the databases directory, because openDatabase only opens
		// it and prints the error if it cannot.
		dbHelper.openDatabase();

		SettingsDao settingsDao = new SettingsDao(dbHelper);
		PrayerTimeSettings settings = null;

		// Each lookup has its own try, so a failure is printed and leaves only that value null.
		// The null check below decides whether to go on.
		try
		{
			settings = settingsDao.getSettings();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		CurrentCityDao currentCityDao = new CurrentCityDao(dbHelper);
		CurrentCity currentCity = null;

		try
		{
			currentCity = currentCityDao.findCurrent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		CalculationTypeDao calcTypeDao = new CalculationTypeDao(dbHelper);
		CalculationType calcType = null;

		try
		{
			calcType = calcTypeDao.findActive();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		HighLatitudeTypeDao highLatDao = new HighLatitudeTypeDao(dbHelper);
		HighLatitudeType highLatType = null;

		try
		{
			highLatType = highLatDao.findActive();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		LocalizationDao localizDao = new LocalizationDao(dbHelper);
		Hashtable localizValues = null;

		try
		{
			localizValues = localizDao.findAllAsTable();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		PrayTimeAlarmDao prayTimeDao = new PrayTimeAlarmDao(dbHelper);
		java.util.List prayTimes = null;

		try
		{
			prayTimes = prayTimeDao.getAll();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Everything needed is now in memory, so the connection is closed before the time
		// calculations start.
		dbHelper.close();

		// If any lookup failed, no prayer alarms are rescheduled on this run, but the daily alarm
		// set above still starts another attempt.
		if (settings == null || currentCity == null || calcType == null || highLatType == null || localizValues == null || prayTimes == null)
		{
			stopSelf(startId);
			return;
		}

		Date currentDate = new Date();
		ArrayList<String> todayPrayerTimes = null;
		ArrayList<String> tomorrowPrayerTimes = null;
		Calendar notificationTime = Calendar.getInstance();
		// today holds the moment of this run, not midnight, so every difference taken against it
		// measures time from now.
		Calendar today = Calendar.getInstance();
		Calendar tomorrow = null;
		PrayerTimeCalculator prayTimeCalculator = null;

		//Prepare array of prayer times for today

		today.setTime(currentDate);

		prayTimeCalculator = new PrayerTimeCalculator();
		int[] offsets = new int[] {settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getMaghribHour()+0+settings.getFajrHour(), settings.getEndHour()+0};

		prayTimeCalculator.setTimeFormat(prayTimeCalculator.latRule);
		prayTimeCalculator.setCalcMethod(calcType.getId()-1);
		prayTimeCalculator.setAsrJuristic(prayTimeCalculator.midnightAdjust);
		prayTimeCalculator.setLatRuleMode(highLatType.getId()-1);
		prayTimeCalculator.setMinuteOffsets(offsets);
		todayPrayerTimes = prayTimeCalculator.computeTimesForDate(today, currentCity.getLatitude(), currentCity.getLongitude(), currentCity.getTimeZone());
		// Removing index 4 shifts the later times down by one, so alarm row i reads index i-1. Row
		// 4 reads index 3, and row 5 reads what was index 5.
		todayPrayerTimes.remove(4);

		//Prepare array of prayer times for tomorrow

		tomorrow = Calendar.getInstance();
		tomorrow.setTime(currentDate);
		// Tomorrow's times are computed for their own date, because prayer times change from day
		// to day and today's list cannot simply be moved forward by 24 hours.
		tomorrow.add(Calendar.DATE, 1);

		PrayerTimeCalculator tomorrowCalculator = new PrayerTimeCalculator();
		offsets = new int[] {settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getEndHour()+0, settings.getMaghribHour()+0+settings.getFajrHour(), settings.getEndHour()+0};

		tomorrowCalculator.setTimeFormat(prayTimeCalculator.latRule);
		tomorrowCalculator.setCalcMethod(calcType.getId()-1);
		tomorrowCalculator.setAsrJuristic(prayTimeCalculator.midnightAdjust);
		tomorrowCalculator.setLatRuleMode(highLatType.getId()-1);
		tomorrowCalculator.setMinuteOffsets(offsets);
		tomorrowPrayerTimes = tomorrowCalculator.computeTimesForDate(tomorrow, currentCity.getLatitude(), currentCity.getLongitude(), currentCity.getTimeZone());
		tomorrowPrayerTimes.remove(4);

		//Prepare fajr prayer alarm

		PrayTimeAlarm fajrAlarm = (PrayTimeAlarm)prayTimes.get(0);
		// Row 0 is handled on its own because its time is shifted by minutes from settings. The
		// alarm list must hold at least one row for the get above.
		long fajrAlarmTime = 0;

		// Any pending alarm for this row is cancelled first, so a flag that has been turned off
		// also removes an alarm set on an earlier run.
		am.cancel(PendingIntent.getBroadcast(context, fajrAlarm.getId(), new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.PRAY_ALARM"), PendingIntent.FLAG_CANCEL_CURRENT));

		if (fajrAlarm.getAlarmFlag() == 1)
		{
			Date fajrTime = null;
			Date tomorrowFajrTime = null;

			try
			{
				// Both days are parsed up front, because which one is used is known only after
				// comparing against the current time.
				fajrTime = timeFormat.parse(todayPrayerTimes.get(0));
				tomorrowFajrTime = timeFormat.parse(tomorrowPrayerTimes.get(0));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}

			notificationTime.setTime(fajrTime);
			// Only the year, month and day are replaced, so the parsed hour and minute stay: 05:12
			// becomes 05:12 today.
			notificationTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
			// Alarm time is the fajr time minus getEndHour minutes, plus getFajrMinute, plus
			// getEndMinute. Example: 04:30 with 10, 0 and -5 gives 04:15.
			notificationTime.add(Calendar.MINUTE, -settings.getEndHour());
			notificationTime.add(Calendar.MINUTE, settings.getFajrMinute());
			notificationTime.add(Calendar.MINUTE, settings.getEndMinute());

			fajrAlarmTime = notificationTime.getTimeInMillis();

			long timeTillFajr = fajrAlarmTime - today.getTimeInMillis();//Difference between the notification time and the current time
			// toMinutes truncates toward zero. An alarm up to 59 seconds in the past therefore
			// gives 0 and stays on today, while -60000 ms gives -1 and switches to tomorrow.
			long minutesTillFajr = TimeUnit.MILLISECONDS.toMinutes(timeTillFajr);

			if (minutesTillFajr < 0)
			{
				// Tomorrow's time gets the same settings adjustment, so both days are shifted in
				// the same way.
				notificationTime.setTime(tomorrowFajrTime);
				notificationTime.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
				notificationTime.add(Calendar.MINUTE, -settings.getEndHour());
				notificationTime.add(Calendar.MINUTE, settings.getFajrMinute());
				notificationTime.add(Calendar.MINUTE, settings.getEndMinute());

				fajrAlarmTime = notificationTime.getTimeInMillis();

				timeTillFajr = fajrAlarmTime - today.getTimeInMillis();//Difference between the notification time and the current time
				minutesTillFajr = TimeUnit.MILLISECONDS.toMinutes(timeTillFajr);
			}

			NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);
			// Keys 21, 22 and 36 supply the content format, the time-left format and the title.
			// Key 6 supplies this row's prayer name.
			String notificationContentFormat = ((LocalizationValue)localizValues.get(21)).getString();
			String notificationTimeLeftFormat = ((LocalizationValue)localizValues.get(22)).getString();
			String notificationTitle = ((LocalizationValue)localizValues.get(36)).getString();
			String prayName = ((LocalizationValue)localizValues.get(6)).getString();

			Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

			Intent notifIntent = new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.PRAY_ALARM");

			notifIntent.putExtra("pray_time_position", fajrAlarm.getId());
			notifIntent.putExtra("notification_time", fajrAlarmTime);
			notifIntent.putExtra("notification_ticker", notificationTitle);
			notifIntent.putExtra("notification_title", notificationTitle);
			// The stored content text is formatted with the prayer name alone. The time-left text
			// below also takes the minute count.
			notifIntent.putExtra("notification_content_text", String.format(notificationContentFormat, prayName));

			// The request code is the row id, which matches the cancel above. FLAG_UPDATE_CURRENT
			// replaces the extras of any existing pending intent with this run's values.
			am.set(AlarmManager.RTC_WAKEUP, fajrAlarmTime, PendingIntent.getBroadcast(context, fajrAlarm.getId(), notifIntent, PendingIntent.FLAG_UPDATE_CURRENT));

			// Posted right away with this run's time as its timestamp. Its id is the row id plus
			// 10000, which keeps it separate from the plus-20000 id that AlarmReceiver uses when
			// the alarm fires.
			if(showPreAlarmNotification)
			{
				Notification notification = notifBuilder
						.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
						.setWhen(currentDate.getTime())
						.setPriority(NotificationCompat.PRIORITY_DEFAULT)
						.setAutoCancel(true)
						.setTicker(notificationTitle)
						.setContentTitle(notificationTitle)
						.setContentText(String.format(notificationTimeLeftFormat, prayName, minutesTillFajr))
						.setSmallIcon(R.drawable.ic_launcher)
						.setLargeIcon(largeIcon)
						.setContentIntent(PendingIntent.getBroadcast(context, fajrAlarm.getId() + 10000, new Intent(context, NotificationReceiver.class).setAction("com.mivonia.ramadanapps.VIEW_PRAY_TIME"), PendingIntent.FLAG_ONE_SHOT))
						.build();

				notMan.notify(fajrAlarm.getId() + 10000, notification);
			}
		}

		//Prepare alarms for other prayers

		for(int i = 1; i < prayTimes.size(); i++)
		{
			// Rows from 1 onward fire at the computed time itself, without the settings adjustment
			// applied to row 0.
			PrayTimeAlarm prayTime = (PrayTimeAlarm)prayTimes.get(i);
			long alarmTime = 0;

			// As for row 0, cancelling first means a row whose flag is off loses any alarm
			// scheduled earlier.
			am.cancel(PendingIntent.getBroadcast(context, prayTime.getId(), new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.PRAY_ALARM"), PendingIntent.FLAG_CANCEL_CURRENT));

			if(prayTime.getAlarmFlag() == 1)
			{
				Date prayTimeObj = null;
				Date tomorrowPrayTimeObj = null;

				try
				{
					prayTimeObj = timeFormat.parse(todayPrayerTimes.get(i-1));
					tomorrowPrayTimeObj = timeFormat.parse(tomorrowPrayerTimes.get(i-1));
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				notificationTime.setTime(prayTimeObj);
				notificationTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));

				alarmTime = notificationTime.getTimeInMillis();

				long timeTillPrayTime = alarmTime - today.getTimeInMillis();//Difference between the notification time and the current time
				long minutesTillPrayTime = TimeUnit.MILLISECONDS.toMinutes(timeTillPrayTime);

				// A negative value means today's time has passed. At 20:00, for example, a prayer
				// computed for 13:05 moves to tomorrow's computed time for that prayer.
				if (minutesTillPrayTime < 0)
				{
					notificationTime.setTime(tomorrowPrayTimeObj);
					notificationTime.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));

					alarmTime = notificationTime.getTimeInMillis();

					timeTillPrayTime = alarmTime - today.getTimeInMillis();//Difference between the notification time and the current time
					minutesTillPrayTime = TimeUnit.MILLISECONDS.toMinutes(timeTillPrayTime);
				}

				NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);
				String notificationContentFormat = ((LocalizationValue)localizValues.get(21)).getString();
				String notificationTimeLeftFormat = ((LocalizationValue)localizValues.get(22)).getString();
				String notificationTitle = ((LocalizationValue)localizValues.get(36)).getString();
				// Names for rows 1 onward come from consecutive keys starting at 15: row 1 uses 15
				// and row 5 uses 19.
				String prayName = ((LocalizationValue)localizValues.get(15+i-1)).getString();

				Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

				Intent notifIntent = new Intent(context, AlarmReceiver.class).setAction("com.mivonia.ramadanapps.alarm.PRAY_ALARM");

				notifIntent.putExtra("pray_time_position", prayTime.getId());
				notifIntent.putExtra("notification_time", alarmTime);
				notifIntent.putExtra("notification_ticker", notificationTitle);
				notifIntent.putExtra("notification_title", notificationTitle);
				notifIntent.putExtra("notification_content_text", String.format(notificationContentFormat, prayName));

				// This uses the same request-code scheme as row 0, so the row id ties the alarm to
				// the cancel above.
				am.set(AlarmManager.RTC_WAKEUP, alarmTime, PendingIntent.getBroadcast(context, prayTime.getId(), notifIntent, PendingIntent.FLAG_UPDATE_CURRENT));

				if(showPreAlarmNotification)
				{
					Notification notification = notifBuilder
							.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
							.setWhen(currentDate.getTime())
							.setPriority(NotificationCompat.PRIORITY_DEFAULT)
							.setAutoCancel(true)
							.setTicker(notificationTitle)
							.setContentTitle(notificationTitle)
							.setContentText(String.format(notificationTimeLeftFormat, prayName, minutesTillPrayTime))
							.setSmallIcon(R.drawable.ic_launcher)
							.setLargeIcon(largeIcon)
							.setContentIntent(PendingIntent.getBroadcast(context, prayTime.getId() + 10000, new Intent(context, NotificationReceiver.class).setAction("com.mivonia.ramadanapps.VIEW_PRAY_TIME"), PendingIntent.FLAG_ONE_SHOT))
							.build();

					notMan.notify(prayTime.getId() + 10000, notification);
				}
			}
		}

		// The work is done; the service stops until its next start.
		stopSelf(startId);
	}
}
