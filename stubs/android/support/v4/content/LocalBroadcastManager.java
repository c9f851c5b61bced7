package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stands in for the support library's LocalBroadcastManager: one receiver list per application. A
 * broadcast goes, on the main thread, to each receiver whose filter matches it and that is still
 * registered then.
 */
public class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private final ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	public static synchronized LocalBroadcastManager getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application)
			instance = new LocalBroadcastManager(application);
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (receivers) {
			receivers.add(receiver);
			filters.add(filter);
		}
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		synchronized (receivers) {
			for (int i = receivers.size() - 1; i >= 0; i--) {
				if (receivers.get(i) == receiver) {
					receivers.remove(i);
					filters.remove(i);
				}
			}
		}
	}

	public void sendBroadcast(final Intent intent) {
		final ArrayList<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
		synchronized (receivers) {
			for (int i = 0; i < receivers.size(); i++) {
				if (filters.get(i).match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
						intent.getCategories(), "LocalBroadcastManager") >= 0)
					matched.add(receivers.get(i));
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BroadcastReceiver receiver : matched) {
					boolean registered;
					synchronized (receivers) {
						registered = receivers.contains(receiver);
					}
					if (registered)
						receiver.onReceive(context, intent);
				}
			}
		});
	}
}
