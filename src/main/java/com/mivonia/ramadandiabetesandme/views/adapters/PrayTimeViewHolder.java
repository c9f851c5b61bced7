/*
 * Holds one prayer-time row's name, time and alarm views so getView can skip findViewById when the
 * row is reused.
 */
package com.mivonia.ramadandiabetesandme.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class PrayTimeViewHolder {
	public TextView name;
	public TextView time;
	public ImageView alarmIcon;	
}
