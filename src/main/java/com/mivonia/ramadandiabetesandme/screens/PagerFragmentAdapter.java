package com.mivonia.ramadandiabetesandme.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages are served from the mutable fragments list, which callers fill through getFragments.
 * getCount() follows its size.
 */
public abstract class PagerFragmentAdapter extends FragmentPagerAdapter
{
  ArrayList fragments = new ArrayList();

  public PagerFragmentAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }

  @Override
  public Fragment getItem(int position)
  {
    return (Fragment) fragments.get(position);
  }

  @Override
  public int getCount()
  {
    return fragments.size();
  }

  public ArrayList getFragments()
  {
    return fragments;
  }

}
