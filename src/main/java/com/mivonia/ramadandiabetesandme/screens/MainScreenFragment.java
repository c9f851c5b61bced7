/*
 * Hosts a two-page ViewPager, prayer times first and Qibla second, which a segmented radio group
 * switches between. onCreateView binds the views and starts PrayerTimesLoadTask to label the
 * buttons. It also gives the pager a MainPageChangeListener, which forwards selections through
 * pageCallback; onAttach points that field at this fragment. The fragment's own onPageSelected is
 * empty, so swiping between pages does not change the checked button.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivonia.ramadandiabetesandme.views.adapters.FragmentListAdapter;
import com.mivonia.ramadandiabetesandme.views.pager.PageChangeCallback;
import com.mivonia.ramadandiabetesandme.widget.SegmentedGroup;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.ArrayList;
import java.util.List;

public class MainScreenFragment extends NavigationFragment implements
    RadioGroup.OnCheckedChangeListener, PageChangeCallback
{
  private ViewPager viewPager;

  /**
   * The order of this list fixes the indexes used in onCheckedChanged: 0 is prayer times and 1 is
   * Qibla.
   */
  private List createPages()
  {
    List fragments = new ArrayList();
    fragments.add(new PrayerTimesFragment());
    fragments.add(new QiblaFragment());
    return fragments;
  }

  RadioButton prayerTimesButton;
  RadioButton qiblaButton;
  PageChangeCallback pageCallback;

  private ViewPager.SimpleOnPageChangeListener createPageCallback()
  {

    return new MainPageChangeListener(this);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.ramadan_main_screen, null);

    SegmentedGroup segmented = (SegmentedGroup) v
        .findViewById(R.id.ramadan_segmented);
    prayerTimesButton = (RadioButton) v
        .findViewById(R.id.btn_prayer_times);
    qiblaButton = (RadioButton) v
        .findViewById(R.id.btn_qibla_compass);
    viewPager = (ViewPager) v.findViewById(R.id.viewpager_fragment);

    // The button fields must be assigned before the task starts, because the task sets their text
    // when it finishes.
    PrayerTimesLoadTask labelsLoadTask = new PrayerTimesLoadTask(this);
    labelsLoadTask.execute(new FragmentActivity[] { getActivity() });

    List fragments = createPages();

    FragmentListAdapter adapter = new FragmentListAdapter(getFragmentManager(),
        fragments);
    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(createPageCallback());
    viewPager.setCurrentItem(0);

    segmented.setOnCheckedChangeListener(this);

    return v;
  }

  @Override
  public void onAttach(Activity activity)
  {

    try
    {
      // onAttach runs before onCreateView, so the pager listener built there always finds this
      // callback already set.
      pageCallback = this;
    }
    catch (Exception e)
    {
      new RuntimeException("Must implement PageChangeListener");
    }

    super.onAttach(activity);
  }

  @Override
  public void onPageSelected(int position)
  {

  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Any id not listed here leaves the current page unchanged.
    switch (checkedId)
    {
    case R.id.btn_prayer_times:
      viewPager.setCurrentItem(0);
      break;
    case R.id.btn_qibla_compass:
      viewPager.setCurrentItem(1);
      break;
    }

  }

}
