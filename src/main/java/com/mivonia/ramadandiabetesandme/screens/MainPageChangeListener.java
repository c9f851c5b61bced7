package com.mivonia.ramadandiabetesandme.screens;

import android.support.v4.view.bz;

/**
 * Forwards page selection to the screen's pageCallback, which onAttach sets.
 */
class MainPageChangeListener extends bz
{
  final MainScreenFragment screen;

  MainPageChangeListener(MainScreenFragment screen)
  {
    super();
    this.screen = screen;
  }

  @Override
  public void a(int position)
  {
    screen.pageCallback.onPageSelected(position);
  }
}
