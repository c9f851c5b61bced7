/*
 * Handles the two alarm broadcasts that AlarmService schedules. DAILY_ALARM restarts AlarmService
 * with pre-alarm notifications turned off, so it recomputes the day's prayer times and reschedules
 * every alarm, including the next DAILY_ALARM. PRAY_ALARM takes the extras that AlarmService
 * packed into the intent, builds a notification from them and posts it at once.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.mivonia.ramadandiabetesandme3.R;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if ((intent == null) || (context == null))
			return;

		// Actions are matched ignoring case. An intent with any other action, or with no action,
		// does nothing.
		if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.mivonia.ramadanapps.alarm.DAILY_ALARM"))
		{
			Intent service = new Intent(context, AlarmService.class);
			service.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", false);
			context.startService(service);
		}
		else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.mivonia.ramadanapps.alarm.PRAY_ALARM"))
		{
			NotificationManager notMan = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A missing row id falls back to 0. The notification id is that id plus 20000, which
			// keeps it apart from AlarmService's pre-alarm notification at id plus 10000, and a
			// later alarm for the same row replaces the earlier notification.
			int prayTimePosition = intent.getIntExtra("pray_time_position", 0);
			// The notification's timestamp is the time AlarmService computed for the alarm, not
			// the moment the broadcast arrives.
			long notificationTime = intent.getLongExtra("notification_time", 0);
			String notificationTiker = intent.getStringExtra("notification_ticker");
			String notificationMessage = intent.getStringExtra("notification_title");
			String notificationContentText = intent.getStringExtra("notification_content_text");

			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

			Notification notification = new NotificationCompat.Builder(context)
					.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
					.setWhen(notificationTime)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setAutoCancel(true)
					.setTicker(notificationTiker)
					.setContentTitle(notificationMessage)
					.setContentText(notificationContentText)
					.setSmallIcon(R.drawable.ic_launcher)
					.setLargeIcon(largeIcon)
					.setContentIntent(PendingIntent.getBroadcast(context, prayTimePosition + 20000, new Intent(context, NotificationReceiver.class).setAction("com.mivonia.ramadanapps.VIEW_PRAY_TIME"), PendingIntent.FLAG_ONE_SHOT))
					.build();

			notMan.notify(prayTimePosition + 20000, notification);
		}
	}
}
