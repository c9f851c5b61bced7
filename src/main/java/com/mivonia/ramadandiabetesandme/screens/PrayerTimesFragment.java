/*
 * Shows today's date and a list of prayer times, each with an alarm flag. onCreateView creates the
 * empty item list and its adapter, registers for reload broadcasts and starts LoadDataTask.
 * recalculatePrayerTimes reads the loaded method, high-latitude mode, offsets, location and row
 * options from dataHolder and runs PrayerTimeCalculator. It then rebuilds prayerItems in place so
 * the adapter, which wraps that same list, shows the new rows.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.DateFormatter;
import com.mivonia.ramadandiabetesandme.model.Section;
import com.mivonia.ramadandiabetesandme.model.PrayTimeAlarmDetail;
import com.mivonia.ramadandiabetesandme.views.adapters.PrayTimeAdapter;
import com.mivonia.ramadandiabetesandme3.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class PrayerTimesFragment extends NavigationFragment
{
  /**
   * Holds the values that showDate and recalculatePrayerTimes read: times, calculation, settings,
   * location, options and extraValues.
   */
  LoadResult dataHolder = new LoadResult(this);

  private ListView prayerList;
  
  private TextView dateView;
  
  PrayTimeAdapter adapter;

  List    prayerItems;
  
  private PrayerTimeCalculator calculator;
  
  /**
   * The hh pattern reads and writes hours 01 to 12 with no am/pm marker.
   */
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.US);
  
  private DataReloadReceiver reloadReceiver;
  
  final void showDate()
  { 
    Date currentTime = new Date();    

    dateView.setText(DateFormatter.formatDate(currentTime, dataHolder.extraValues));
  }
  
  final void recalculatePrayerTimes()
  {
    // Returns early until the method and calculation rows are loaded; settings, location and
    // options are used below without checks.
    if(dataHolder==null || dataHolder.times==null || dataHolder.calculation==null)
      return;
    // A new calculator on each call, so no earlier settings or offsets carry over.
    calculator=new PrayerTimeCalculator();
    // getLatRule() and getMidnightAdjust() return 0 after construction, so the times come back as
    // 24-hour text and Asr uses step 1.
    calculator.setTimeFormat(calculator.getLatRule());
    // Subtracting 1 maps id 1 to methodParams key 0 and calculation id 1 to latRuleMode 0, which
    // skips the high-latitude adjustment.
    calculator.setCalcMethod(dataHolder.times.getId()-1);
    calculator.setAsrJuristic(calculator.getMidnightAdjust());
    calculator.setLatRuleMode(dataHolder.calculation.getId()-1);
    
    int[] offsets = new int[7];
    // Only Maghrib, at index 5, gets an offset, which tuneTimes treats as minutes.
    offsets[5]=dataHolder.settings.getMaghribHour();
    calculator.setMinuteOffsets(offsets);
    
    Date today = new Date();
    
    Calendar cal = Calendar.getInstance();
    cal.setTime(today);
    
    // The location's latitude goes into the parameter named longitude and its longitude into the
    // one named latitude; in the calculator the first feeds the hour-angle formula and the second
    // the shift of one hour per 15 degrees.
    ArrayList times = calculator.computeTimesForDate(cal, dataHolder.location.getLatitude(), dataHolder.location.getLongitude(), dataHolder.location.getTimeZone() );
    // Removing Sunset leaves six strings: Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha.
    times.remove(4);
    // Refills the list object the adapter wraps instead of replacing it, so notifyDataSetChanged
    // shows the new rows.
    prayerItems.clear();
    
    Section firstSection = new Section();
    Date date = null;
    Calendar firstTimeCal = Calendar.getInstance();

    try {
       // The first row is Fajr plus the user's Fajr minutes; for example, 04:30 plus 10 gives
       // 04:40.
       date = timeFormat.parse((String)times.get(0));
    } catch (ParseException e) {
       e.printStackTrace();
    }
    firstTimeCal.setTime(date);
    firstTimeCal.add(Calendar.MINUTE, dataHolder.settings.getFajrMinute() );

    // Option 0 must exist; its id becomes the sort order the alarm DAO receives when the row is
    // toggled, and its priority becomes the alarm flag held in count.
    firstSection.setSortOrder(dataHolder.options.get(0).getId());
    firstSection.setId(dataHolder.options.get(0).getDayNumber());
    firstSection.setTitle(dataHolder.options.get(0).getTitle());
    firstSection.setDescription(timeFormat.format(firstTimeCal.getTime()));
    firstSection.setCount(dataHolder.options.get(0).getPriority());
    prayerItems.add(firstSection);

    // Option i shows time i-1, so option 1 repeats the raw Fajr time and option 6 shows Isha; more
    // than seven options would read past the six times.
    for(int i=1; i<dataHolder.options.size(); i++)
    {
      Section s = new Section();
      s.setSortOrder(dataHolder.options.get(i).getId());
      s.setId(dataHolder.options.get(i).getDayNumber());
      s.setTitle(dataHolder.options.get(i).getTitle());
      s.setDescription((String) times.get(i-1) );
      s.setCount(dataHolder.options.get(i).getPriority());
      prayerItems.add(s);
    }    
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment  
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.ramadan_prayer_time_screen, container,
        false);

    prayerList = (ListView) view.findViewById(R.id.pray_list);
    dateView = (TextView) view.findViewById(R.id.ramadan_date);
    
    // Created before the adapter and LoadDataTask so that both use these objects from the start.
    dataHolder.extraValues = new Hashtable();
    dataHolder.options = new ArrayList<PrayTimeAlarmDetail>();
    prayerItems = new ArrayList();
    
    adapter = new PrayerTimeListAdapter(this,
        getActivity(), R.layout.pray_time_list_item, prayerItems);

    prayerList.setAdapter(adapter);

    reloadReceiver = new DataReloadReceiver(this);
   
    // Reloads on location and settings broadcasts. The receiver is unregistered in onDestroy().
    IntentFilter filter = new IntentFilter("com.mivonia.ramadanapps.LOCATION_CHANGED");
    filter.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
    LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(reloadReceiver,filter);
    
    LoadDataTask dataTask = new LoadDataTask(this);
    dataTask.execute(new Void[0]);

    return view;
  }
  
  @Override
  public void onDestroy()
  {
    LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(reloadReceiver);
    super.onDestroy();
  }

}
