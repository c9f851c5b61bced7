/*
 * Option screen for the sunrise time adjustment. The tapped value is written to the settings
 * table, then a local broadcast announces the change. The alarm service is started with the
 * pre-alarm flag, and finally the screen closes.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.dao.SettingsDao;
import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

public class SunriseAdjustmentFragment extends ListOptionFragment {
    final SettingsFragment fragment;


    SunriseAdjustmentFragment(SettingsFragment settingsFragment, ListAdapter adapter) {
        super(adapter);
        this.fragment = settingsFragment;
    }

    @Override
    public void onOptionSelected(ListOptionFragment option, android.widget.AdapterView<?> parent, View view, int position, long id) {

        // Reading by position matches this list because setSunriseListener passes in that same
        // adapter. For example, position 0 is -20 and position 40 is 20.
        Integer adjustment = (Integer) fragment.sunriseAdjustmentAdapter.getItem(position);
        final AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(fragment.getActivity());
        assetDatabaseHelper.openDatabase();
        SettingsDao adapter;

        adapter = new SettingsDao(assetDatabaseHelper);
        // A failed write is only logged; the broadcast and the service start still run.
        try {
            adapter.updateSetting(adjustment.intValue(), "SUNRISE_TIME_ADJUSTMENT");
        } catch (Exception err) {
            err.printStackTrace();
        }

        assetDatabaseHelper.close();

        Intent alarmService = new Intent("com.mivonia.ramadanapps.TIME_ADJUSTMENT_CHANGED");
        alarmService.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");

        // Sent on the local broadcast manager, so only receivers registered with it inside the app
        // get the change.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(alarmService);

        Intent alarmIntent = new Intent(fragment.getActivity(), AlarmService.class);
        alarmIntent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
        fragment.getActivity().startService(alarmIntent);


        // Pops through the fragment passed in, returning to the settings list.
        option.getFragmentManager().popBackStack();
    }
}
