/*
 * Forwards each page selection from the ViewPager to the MainScreenFragment's pageCallback field,
 * passing the position unchanged.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
  final MainScreenFragment screen;

  MainPageChangeListener(MainScreenFragment screen)
  {
    super();
    this.screen = screen;
  }

  @Override
  public void onPageSelected(int position)
  {
    screen.pageCallback.onPageSelected(position);
  }
}
