/*
 * Makes its HomeFragment reload on every broadcast received, ignoring the intent; reload() first
 * cancels any unfinished load.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationReceiver extends BroadcastReceiver {

	final HomeFragment owner;
	
	LocationReceiver(HomeFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.reload();
	}
}
