/*
 * Handles a choice in the sunset adjustment list. It reads the chosen Integer from the host's
 * adjustmentAdapter and stores it as the SUNSET_ALARM_ADJUSTMENT setting. It then sends a local
 * broadcast, starts AlarmService with the pre-alarm extra set, and pops the back stack to leave
 * the list.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.dao.SettingsDao;

public class SunsetAdjustmentHandler extends ListOptionFragment {
    final SettingsFragment host;

    SunsetAdjustmentHandler(final SettingsFragment host, final ListAdapter adapter) {
        super(adapter);

        this.host = host;
    }


    @Override
    public void onOptionSelected(final ListOptionFragment fragment, final AdapterView parent, final View view,
            final int position, final long id) {
        // position indexes host.adjustmentAdapter, so that adapter must hold the same Integer
        // items, in the same order, as the list shown.
        final Integer adjustment = (Integer) this.host.adjustmentAdapter.getItem(position);

        /* save sunset alarm adjustment */
        final AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(this.host.getActivity());
        dbHelper.openDatabase();

        final SettingsDao dao = new SettingsDao(dbHelper);
        // An exception from the update is only printed. The broadcast, the service start and the
        // pop below still run.
        try {
            dao.updateSetting(adjustment.intValue(), "SUNSET_ALARM_ADJUSTMENT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        dbHelper.close();

        // The local broadcast stays within this app's process.
        android.support.v4.content.LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(new Intent("com.mivonia.ramadanapps.ALARM_ADJUSTMENT_CHANGED").addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS"));

        final Intent intent = new Intent(this.host.getActivity(), AlarmService.class);
        intent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
        this.host.getActivity().startService(intent);

        // The back stack is popped through the fragment passed to the callback.
        fragment.getFragmentManager().popBackStack();
    }
}
