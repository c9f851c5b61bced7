package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Stands in for the support library's LocalBroadcastManager under its obfuscated name: hands every
 * call on to android.support.v4.content.LocalBroadcastManager, so both names share one receiver
 * list.
 */
public class c {

	private final LocalBroadcastManager manager;

	private c(LocalBroadcastManager manager) {
		this.manager = manager;
	}

	public static c a(Context context) {
		return new c(LocalBroadcastManager.getInstance(context));
	}

	public void a(BroadcastReceiver receiver, IntentFilter filter) {
		manager.registerReceiver(receiver, filter);
	}

	public void a(BroadcastReceiver receiver) {
		manager.unregisterReceiver(receiver);
	}

	public void a(Intent intent) {
		manager.sendBroadcast(intent);
	}
}
