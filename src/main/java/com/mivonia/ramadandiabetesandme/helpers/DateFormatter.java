/*
 * Builds a date string from a localized template. Key 104 supplies a pattern whose EEE, MMM, dd
 * and yyyy tokens are replaced by the localized weekday and month names and the plain day and year
 * numbers. Any failure, such as a missing key, returns an empty string.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class DateFormatter
{
	public static String formatDate(Date date, Hashtable localizValues)
	{
		Calendar calendar = Calendar.getInstance();
		
		String dateStr = "";
		
		try
		{
			calendar.setTime(date);
			
			// Sunday to Saturday map to keys 83 to 89, and January to December map to keys 90 to
			// 101. A Wednesday in March uses 86 and 92.
			int weekDay = 83 + (calendar.get(Calendar.DAY_OF_WEEK)-1);
			int month = 90 + calendar.get(Calendar.MONTH);
			
			String weekDayName = ((LocalizationValue)localizValues.get(weekDay)).getString();
			String monthName = ((LocalizationValue)localizValues.get(month)).getString();
			
			String dateFormat = ((LocalizationValue)localizValues.get(104)).getString();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int year = calendar.get(Calendar.YEAR);
			
			dateFormat = dateFormat.replace("EEE", weekDayName);
			dateFormat = dateFormat.replace("MMM", monthName);
			// The day is not zero-padded, so the 5th is written as 5.
			dateFormat = dateFormat.replace("dd", String.valueOf(day));
			dateFormat = dateFormat.replace("yyyy", String.valueOf(year));
			
			dateStr = dateFormat;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return dateStr;
	}
}
