package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stands in for the support library's NotificationCompat.Builder (obfuscated build): hands on to
 * the platform's Notification.Builder.
 */
public class ak {

	private final Notification.Builder builder;

	public ak(Context context) {
		builder = new Notification.Builder(context);
	}

	public ak a(long when) {
		builder.setWhen(when);
		return this;
	}

	public ak a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	public ak a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	public ak a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	public ak a(Bitmap icon) {
		builder.setLargeIcon(icon);
		return this;
	}

	public ak a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	public Notification a() {
		return builder.build();
	}

	public ak b(int defaults) {
		builder.setDefaults(defaults);
		return this;
	}

	public ak b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	public ak c(int priority) {
		builder.setPriority(priority);
		return this;
	}

	public ak c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}
}
