/*
 * Base screen that shows the options of one ListAdapter in a list, with the title hidden. A tap on
 * a row goes to the subclass's onOptionSelected together with this fragment, so the handler can
 * act on the choice and close the screen.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme3.R;

public abstract class ListOptionFragment extends NavigationFragment implements AdapterView.OnItemClickListener {
    private ListAdapter adapter;
    private TextView titleView;
    private ListView listView;

    public ListOptionFragment(ListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public TextView getTitleView() {
        return titleView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter given to the constructor is attached here, so it only shows once the view
        // exists.
        View result = inflater.inflate(R.layout.fragment_settings_detail, container, false);
        titleView = (TextView) result.findViewById(R.id.title_text_view);
        titleView.setVisibility(View.GONE);
        listView = (ListView) result.findViewById(R.id.setting_option_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return result;
    }

    /**
     * Call this only after onCreateView, because listView is assigned there.
     */
    public void setListAdapter(ListAdapter adapter) {

        this.adapter = adapter;
        listView.setAdapter(adapter);

    }


    /**
     * The fragment itself comes first so handlers can reach its fragment manager, as
     * SunriseAdjustmentFragment does to pop the back stack.
     */
    public abstract void onOptionSelected(ListOptionFragment fragment, android.widget.AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        onOptionSelected(this, parent, view, position, id);
    }
}
