/*
 * Adapts the SettingsFragment's data.settings list into rows of two kinds. An item with a
 * non-empty value or column is type 1: a caption-and-value row that can be clicked. Every other
 * item is a type 0 section header that cannot be clicked. Rows are recycled, with their text views
 * cached in a RowHolder stored in the view's tag.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.model.SettingsListItem;
import com.mivonia.ramadandiabetesandme3.R;

class SettingsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final SettingsFragment fragment;

    SettingsAdapter(SettingsFragment fragment) {
        super();
        this.fragment = fragment;

        this.inflater = (LayoutInflater) this.fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the fragment's list on every call, so changes to that list show once the list view
        // redraws.
        return this.fragment.data.settings.size();
    }

    @Override
    public Object getItem(int i) {
        return this.fragment.data.settings.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item is assumed to be a SettingsListItem, and its id becomes the row id.
        SettingsListItem item = (SettingsListItem) this.getItem(i);
        return item.getId();

    }


    @Override
    public int getItemViewType(int position) {
        SettingsListItem item = (SettingsListItem) this.getItem(position);

        // For example, an item with a null value and an empty column is a header (0), while an
        // item whose value is "5" is a value row (1).
        return ((item.getValue() != null && item.getValue().length() > 0)
                || (item.getColumn() != null && item.getColumn().length() > 0)) ? 1 : 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        final SettingsListItem item = (SettingsListItem) this.getItem(position);

        RowHolder holder = null;

        View result = null;

        // Because view types are declared, the ListView only hands back a recycled row of the same
        // type, so its holder has the text views this item needs.
        if (convertView == null) {
            holder = new RowHolder(this.fragment);
            switch (type) {
                case 0:
                    result = this.inflater.inflate(R.layout.settings_section_list_item, null);
                    holder.titleView = (TextView) result.findViewById(R.id.captionTextView);
                    holder.subtitleView = null;
                    break;
                case 1:
                    result = this.inflater.inflate(R.layout.settings_list_item, null);
                    holder.titleView = (TextView) result.findViewById(R.id.captionTextView);
                    holder.subtitleView = (TextView) result.findViewById(R.id.valueTextView);
                    break;
            }

        } else {
            result = convertView;
            holder = (RowHolder) result.getTag();
        }

        // Cleared first because a recycled row may still show an earlier item's caption.
        holder.titleView.setText("");
        if (item.getCaption() != null && item.getCaption().length() > 0) {
            holder.titleView.setText(item.getCaption());
        }

        if (type == 1) {
            holder.subtitleView.setText("");
            if (item.getValue() != null && item.getValue().length() > 0) {
                String info = item.getValue();
                if (item.getPostfix() != null) {
                    // For example, a value of "15" with a postfix of "min" shows "15 min"; with a
                    // null postfix only the value is shown.
                    info = String.format("%s %s", item.getValue(), item.getPostfix());
                }
                holder.subtitleView.setText(info);
            }

        }

        // The tag is set every time so a newly inflated row carries its holder into later
        // recycling.
        result.setTag(holder);
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only value rows react to clicks; section headers cannot be selected.
        return getItemViewType(position) == 1;
    }
}
