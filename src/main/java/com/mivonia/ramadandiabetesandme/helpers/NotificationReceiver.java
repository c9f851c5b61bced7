/*
 * Receives the VIEW_PRAY_TIME content intents from prayer notifications, and onReceive takes no
 * action.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
	}
}
