/*
 * Sets the text of the main screen's two tab buttons from the Hashtable the load task produces,
 * once loading finishes.
 */
package com.mivonia.ramadandiabetesandme.screens;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Hashtable;

class PrayerTimesLoadTask extends DataLoadTask
{
  final MainScreenFragment screen;

  PrayerTimesLoadTask(MainScreenFragment screen)
  {
    super();
    this.screen = screen;
  }

  protected void showPrayerTimes(Hashtable result)
  {
    if (result != null)
    {

      // Keys 38 and 39 must hold LocalizationValue entries; a null result leaves the labels
      // unchanged.
      LocalizationValue prayTitle = (LocalizationValue) result.get(38);
      LocalizationValue qiblaTitle = (LocalizationValue) result.get(39);
      screen.prayerTimesButton.setText(prayTitle.getString());
      
      screen.qiblaButton.setText(qiblaTitle.getString());
    }
    super.onPostExecute(result);
  }

  @Override
  protected void onPostExecute(Object rawResult)
  {    
    // The cast throws ClassCastException if the task produced anything other than a Hashtable or
    // null.
    Hashtable result = (Hashtable) rawResult;
    showPrayerTimes(result);
  }
}
