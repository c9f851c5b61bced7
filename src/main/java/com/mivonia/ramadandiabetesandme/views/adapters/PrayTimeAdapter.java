/*
 * Shows a list of Section items as prayer-time rows, each with a name, a time and an alarm icon,
 * and leaves the response to icon clicks to subclasses through onAlarmClick. Each row view is
 * inflated once, its child views are cached in a PrayTimeViewHolder and an AlarmClickListener is
 * attached to its icon. Every bind then refreshes the text, the icon and the icon's position tag.
 */
package com.mivonia.ramadandiabetesandme.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.List;

public abstract class PrayTimeAdapter extends ArrayAdapter {
	LayoutInflater inflater;

	public PrayTimeAdapter(final Context context, final int resource, final List objects) {
		super(context, resource, objects);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.pray_time_list_item, null);

			PrayTimeViewHolder holder = new PrayTimeViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.pray_name);
			holder.time = (TextView) convertView.findViewById(R.id.pray_time);
			holder.alarmIcon = (ImageView) convertView.findViewById(R.id.iv_alarm);
			holder.alarmIcon.setOnClickListener(new AlarmClickListener(this));
			convertView.setTag(holder);

		}

		PrayTimeViewHolder holder = (PrayTimeViewHolder) convertView.getTag();
		Section item = (Section) getItem(position);

		holder.name.setText(item.getTitle());
		holder.time.setText(item.getDescription());

		// Set again on every bind because a recycled row may now show another position;
		// AlarmClickListener reads this tag.
		holder.alarmIcon.setTag(Integer.valueOf(position));

		// getCount() == 1 means the alarm is on; any other value shows the off icon.
		if (item.getCount() == 1) {
			holder.alarmIcon.setImageResource(R.drawable.alarm_on);
		} else {
			holder.alarmIcon.setImageResource(R.drawable.alarm_off);
		}

		return convertView;
	}

	protected abstract void onAlarmClick(int position);

}
