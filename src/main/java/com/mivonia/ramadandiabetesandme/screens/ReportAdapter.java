/*
 * Backs the report ListView with the fragment's rows list and draws each ReportRow as a date
 * section or a reading item. Views are recycled per type. A new view inflates its type's layout
 * and keeps a RowViewHolder in its tag. A reused view reads that holder back.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme3.R;

class ReportAdapter extends BaseAdapter {

	final ReportFragment fragment;
	private LayoutInflater inflater;

	/**
	 * These must match the values refreshRows passes to setType. getViewTypeCount returns 2, so
	 * the two types must be 0 and 1.
	 */
	static final int ITEM = 1;
	static final int SECTION = 0;

	ReportAdapter(ReportFragment fragment){
		super();
		this.fragment = fragment;
		this.inflater =
			(LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public int getCount() {
		return fragment.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return ((ReportRow)getItem(position)).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Only reading items can be selected; date headers cannot.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		RowViewHolder holder;
		ReportRow row = (ReportRow) getItem(position);


		// A recycled convertView comes from the same view type, since the list recycles by
		// getItemViewType, so its holder has the fields this type needs.
		if (convertView == null) {
			holder = new RowViewHolder(fragment);

			switch (type) {
				case ITEM:
					convertView = inflater.inflate(R.layout.report_item_list, null);

					holder.captionView = (TextView) convertView.findViewById(R.id.captionTextView);
					holder.valueView = (TextView) convertView.findViewById(R.id.valueTextView);
					break;

				case SECTION:
					convertView = inflater.inflate(R.layout.report_section_list, null);

					holder.captionView = (TextView)convertView.findViewById(R.id.captionTextView);
					holder.valueView = null;
					break;
			}

			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}

		holder.captionView.setText(row.getTitle());

		// Section holders have no valueView, so only items set a value.
		if (type == ITEM){
			holder.valueView.setText(row.getValue());
		}

		return convertView;
	}

}
