/*
 * Handles a click on a prayer row's alarm control: it toggles the row's alarm flag, writes the
 * flag to the database through PrayTimeAlarmDao, starts AlarmService, and then redraws the list.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.content.Intent;

import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme.dao.PrayTimeAlarmDao;
import com.mivonia.ramadandiabetesandme.views.adapters.PrayTimeAdapter;

import java.util.List;

class PrayerTimeListAdapter extends PrayTimeAdapter
{
  final PrayerTimesFragment fragment;

  PrayerTimeListAdapter(PrayerTimesFragment fragment,Context context, int textViewResourceId,
      List objects)
  {
    super(context, textViewResourceId, objects);
    this.fragment = fragment;
  }

  @Override
  protected void onAlarmClick(int position)
  {
    Section s = (Section)fragment.prayerItems.get(position);
    
    // count holds the alarm flag, so 1 becomes 0 and any other value becomes 1.
    if(s.getCount()==1)
      s.setCount(0);
    else
      s.setCount(1);
    AssetDatabaseHelper helper = new AssetDatabaseHelper( fragment.getActivity());
    helper.openDatabase();
    PrayTimeAlarmDao dao = new PrayTimeAlarmDao(helper);  
    try
    {
      dao.setAlarmFlag(s.getSortOrder(), s.getCount());
    }
    catch (Exception e)
    {
      // A failed write is only printed; the row keeps its toggled flag in memory and the service
      // still starts.
      e.printStackTrace();
    }
    helper.close();

    Intent alarmService = new Intent(fragment.getActivity(), AlarmService.class);
    alarmService.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", true);
    fragment.getActivity().startService(alarmService);
    // fragment.adapter is the PrayerTimeListAdapter the fragment created, so the row redraws with
    // its new flag.
    fragment.adapter.notifyDataSetChanged(); 
  }
}
