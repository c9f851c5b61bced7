/*
 * Computes one day's prayer times as text from a date, two position angles and a timezone offset.
 * computeTimesForDate turns the date into a Julian day, then computeDayTimes runs a fixed
 * pipeline. computeTimes finds each event from the sun's position, and adjustTimes shifts the
 * results to local time and applies the method's minute rules and the high-latitude rule.
 * tuneTimes then adds the per-time minute offsets, and formatTimes renders seven strings. getTimes
 * stores julianDay and the position values in fields that every step reads, so all setters must be
 * called before computeTimesForDate, and two computations must not interleave on one instance.
 */
package com.mivonia.ramadandiabetesandme.screens;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PrayerTimeCalculator
{

  /**
   * Number of computeTimes passes; each pass feeds the previous results back as day-fraction
   * guesses, and the constructor sets 1.
   */
  private int adjustIterations;
  
  /**
   * Key into methodParams, which must be 0 through 7; any other key makes methodParams.get return
   * null, and the array access then throws NullPointerException.
   */
  private int calcMethod;

  /**
   * computeTimes adds 1 to this value to get the Asr shadow step, so 0 gives step 1 and 1 gives
   * step 2.
   */
  private int asrJuristic;

  /**
   * Number of minutes adjustTimes adds to Dhuhr; it is 0 by default.
   */
  private int highLatRule;

  /**
   * formatTimes compares this with rawOutput (3), dhuhrIndex (1) and ishaIndex (2); any other
   * value, such as the default 0, gives 24-hour text.
   */
  private int timeFormat;

  /**
   * A value of 0 (equal to asrIndexAlt) skips adjustHighLats; any other value is passed to
   * nightPortion to choose the fraction of the night.
   */
  private int latRuleMode;
  
  private int rawOutput;
  
  /* some predefined values */
  public int methodKey;

  /**
   * These hold methodParams keys 1 through 7, which the constructor sets.
   */
  private int fajrAdjust;
  private int sunriseAdjust;
  private int dhuhrAdjust;
  private int asrAdjust;
  private int maghribAdjust;
  private int ishaAdjust;
  private int timeZoneIndex;  
  public int midnightAdjust;  

  /**
   * The constructor sets these selectors: asrIndexAlt 0, fajrIndex 1, sunriseIndex 2 and
   * latRuleMinute 3 are compared with latRuleMode, while dhuhrIndex 1 and ishaIndex 2 are compared
   * with timeFormat.
   */
  private int maghribIndex;
  private int asrIndexAlt;
  private int fajrIndex;
  private int sunriseIndex;
  public int latRuleMinute;
  public int latRule;

  private int dhuhrIndex;
  private int ishaIndex;

  private ArrayList prayerNames;

  /**
   * formatTime and formatTime12 return this text for a NaN time, which computeTime produces when
   * its arccos argument falls outside -1..1.
   */
  private String emptyTimeText;

  /**
   * Minutes that tuneTimes adds to each of the seven times, in output order; all are zero until
   * setMinuteOffsets is called.
   */
  private int[] minuteOffsets;

  // Time computation variables

  private double longitude;
  private double latitude;
  private double timezone;
  private double julianDay;
  
  /**
   * Five values per key, read by index: [0] is the Fajr angle. [1] equal to 1 makes Maghrib [2]
   * minutes after sunset; otherwise [2] is its angle. [3] equal to 1 makes Isha [4] minutes after
   * Maghrib; otherwise [4] is its angle.
   */
  private HashMap<Integer, double[]> methodParams;

  /**
   * All selector fields are set before methodParams is filled, because the map keys come from
   * getters such as getFajrAdjust; filling the map first would put every entry under key 0, each
   * overwriting the last.
   */
  public PrayerTimeCalculator()
  {
     setCalcMethod(0);
     setAsrJuristic(0);
     setHighLatRule(0);
     setLatRuleMode(1);
     setTimeFormat(0);
     setMethodKey(0);
     setFajrAdjust(1);
     setSunriseAdjust(2);
     setDhuhrAdjust(3);
     setAsrAdjust(4);
     setMaghribAdjust(5);
     setTimeZoneIndex(6);
     setIshaAdjust(7);
     setMidnightAdjust(0);

     setMaghribIndex(1);
     setAsrIndexAlt(0);
     setFajrIndex(1);
     setSunriseIndex(2);
     setLatRuleMinute(3);
     setLatRule(0);
     setDhuhrIndex(1);
     setIshaIndex(2);
     setRawOutput(3);

    // time names
    prayerNames = new ArrayList();
    prayerNames.add("Fajr");
    prayerNames.add("Sunrise");
    prayerNames.add("Dhuhr");
    prayerNames.add("Asr");
    prayerNames.add("Sunset");
    prayerNames.add("Maghrib");
    prayerNames.add("Isha");

    emptyTimeText = "-----";

    setAdjustIterations(1);
    minuteOffsets = new int[7]; // minute-offsets for
                                                      // all prayers
    for(int i=0; i<minuteOffsets.length; i++){
    	minuteOffsets[i]=0;
    }

    // Calc method parameters
    methodParams = new HashMap<Integer, double[]>();

    // Keys 0 through 7 come, in order, from methodKey, fajrAdjust, sunriseAdjust, dhuhrAdjust,
    // asrAdjust, maghribAdjust, timeZoneIndex and ishaAdjust.
    methodParams.put(getMethodKey(), new double[] { 16, 0, 4, 0, 14 });      

    methodParams.put(getFajrAdjust(), new double[] { 18, 1, 0, 0, 18 });

    methodParams.put(getSunriseAdjust(), new double[] { 15, 1, 0, 0, 15 });

    methodParams.put(getDhuhrAdjust(), new double[] { 18, 1, 0, 0, 17 });

    methodParams.put(getAsrAdjust(), new double[] { 18.5, 1, 0, 1, 90 });

    methodParams.put(getMaghribAdjust(), new double[] { 19.5, 1, 0, 0, 17.5 });

    methodParams.put(getTimeZoneIndex(), new double[] { 17.7, 0, 4.5, 0, 14 });

    methodParams.put(getIshaAdjust(), new double[] { 18, 1, 0, 0, 17 });
  }

  /**
   * range reduce angle in degrees.
   */
  private double fixangle(double a)
  {

    // Example: -30 gives -30 - 360 * floor(-0.083) = 330, and 725 gives 5.
    a = a - (360 * (Math.floor(a / 360.0)));

    a = a < 0 ? (a + 360) : a;

    return a;
  }

  /**
   * range reduce hours to 0..23
   */
  private double fixhour(double a)
  {
    // Example: 25.5 becomes 1.5 and -1 becomes 23, so every result lies between 0 and just under
    // 24.
    a = a - 24.0 * Math.floor(a / 24.0);
    a = a < 0 ? (a + 24) : a;
    return a;
  }

  /**
   * radian to degree
   */
  private double radiansToDegrees(double alpha)
  {
    return ((alpha * 180.0) / Math.PI);
  }

  /**
   * deree to radian
   */
  private double degreesToRadians(double alpha)
  {
    return ((alpha * Math.PI) / 180.0);
  }

  /**
   * degree sin
   */
  private double dsin(double d)
  {
    return (Math.sin(degreesToRadians(d)));
  }

  /**
   * degree cos
   */
  private double dcos(double d)
  {
    return (Math.cos(degreesToRadians(d)));
  }

  /**
   * degree tan
   */
  private double dtan(double d)
  {
    return (Math.tan(degreesToRadians(d)));
  }

  /**
   * degree arcsin
   */
  private double darcsin(double x)
  {
    double val = Math.asin(x);

    return radiansToDegrees(val);
  }

  /**
   * degree arccos
   */
  private double darccos(double x)
  {
    double val = Math.acos(x);
    return radiansToDegrees(val);
  }

  /**
   * degree arctan2
   */
  private double darctan2(double y, double x)
  {
    double val = Math.atan2(y, x);
    return radiansToDegrees(val);
  }

  /**
   * degree arccot
   */
  private double darccot(double x)
  {
    // atan2(1, x) is the angle whose cotangent is x; for example x = 2 gives about 26.57 degrees,
    // and x = 0 gives 90 degrees without dividing by zero.
    double val = Math.atan2(1, x);
    return radiansToDegrees(val);
  }

  /**
   * Gregorian date to the Julian day at 0h. Example for 2000-01-01: the date becomes month 13 of
   * 1999, a = 19, b = -13, and 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
   */
  private double getJulianDate(int year, int month, int day)
  {
    // January and February are counted as months 13 and 14 of the previous year so the 30.6001
    // month term covers them.
    if (month <= 2)
    {
      year -= 1;
      month += 12;
    }
    double a = Math.floor(year / 100.0);
    double b = 2 - a + Math.floor(a / 4.0);
    return Math.floor(365.25 * (year + 4716))
        + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
  }

  /**
   * compute prayer times for the given date and location
   */
  private ArrayList getTimes(int year, int month, int day, double longitude, double latitude,
      double timeZone)
  {
	this.setLongitude(longitude);
	this.setLatitude(latitude);
	this.setTimezone(timeZone);
    
    setJulianDay(getJulianDate(year, month, day));
	// Moves the day start back by one day per 360 degrees of the latitude argument; for example,
	// 36 subtracts 0.1 day.
	double lonDiff = latitude / (15.0 * 24.0);
	setJulianDay(getJulianDay() - lonDiff);

    // The fields stored above are read throughout computeDayTimes, which is why they must be set
    // first.
    return computeDayTimes();
  }
  
  /**
   * compute prayer times at given julian date
   */ 
  private double[] computeTimes(double[] times)
  {	  
	// Turns the hour guesses into day fractions; each compute call adds its fraction to julianDay
	// to find the sun's position.
	double[] t = dayPortion(times);  
    // Fajr uses 180 minus the method angle so that computeTime takes the before-noon branch: 18
    // becomes 162, and sin 162 equals sin 18.
    double fajr = computeTime( 180 - methodParams.get(getCalcMethod())[0], t[0]);
    // 179.167 is above 90, so sunrise falls before midday; 0.833 below puts sunset after midday,
    // and the two angles have the same sine.
    double sunrise = computeTime(179.167, t[1]);
    double dhuhr = computeMidDay(t[2]);
    double asr = computeAsr(1 + asrJuristic, t[3]);
    double sunset = computeTime(00.833, t[4]);
    // Maghrib and Isha are always computed as angles here; adjustTimes replaces them when the
    // method's flags mark them as minute offsets.
    double maghrib = computeTime( methodParams.get(getCalcMethod())[2], t[5]);
    double isha = computeTime(methodParams.get(getCalcMethod())[4], t[6]); 
    
    return new double[] { fajr, sunrise, dhuhr, asr, sunset, maghrib, isha };
  }
  

  /**
   * compute the time at which the sun reaches the given angle
   */
  private double computeTime(double g, double t)
  {
	// Solves cos H = (-sin g - sin d * sin p) / (cos d * cos p), where p is the stored longitude
	// value and H is in degrees, then divides by 15 to get hours.
	double d = sunDeclination(getJulianDay() + t);
	double z = computeMidDay(t);
	double beg = -dsin(g) - dsin(d) * dsin(getLongitude());
	double mid = dcos(d) * dcos(getLongitude());
	// When the ratio falls outside -1..1 the sun never reaches angle g, so Math.acos returns NaN
	// and the time stays NaN until adjustHighLats or the formatters deal with it.
	double v = darccos(beg / mid) / 15.0;

	// Angles above 90 are measured from the far side, so those events fall v hours before midday
	// and all others v hours after.
	return z + (g > 90.0 ? -v : v);
  }

  /**
   * compute prayer times at the current julian day
   */
  private ArrayList computeDayTimes()
  {
	// Rough starting hours for the seven events; only their day fractions are used, as offsets
	// added to julianDay.
	double[] times = new double[] { 5, 6, 12, 13, 18, 18, 18 }; //default times

    for (int i = 1; i <= getAdjustIterations(); i++)
    {
      times = computeTimes(times);
    }

    // Local-time shifting and method rules come before tuneTimes adds the user's minutes, and
    // formatting comes last.
    times = adjustTimes(times);
    times = tuneTimes(times);
    return formatTimes(times);
  }

  /**
   * adjust times in a prayer time array
   */
  private double[] adjustTimes(double[] times)
  {
    for (int i = 0; i < times.length; i++)
    {
      // Shifts by the timezone hours minus one hour per 15 degrees of the latitude value; for
      // example, timezone 3 with a value of 45 adds 0.
      times[i] += getTimezone() - getLatitude() / 15;
    }
    // The cast makes this a floating-point division, so 30 adds half an hour instead of 0.
    times[2] += (double) getHighLatRule() / 60; //Dhuhr
    if ( methodParams.get(getCalcMethod())[1] == 1) // Maghrib
    {
      // When flag [1] is 1, Maghrib becomes sunset plus [2] minutes; for example, 4 adds 4/60
      // hour.
      times[5] = times[4] + methodParams.get(getCalcMethod())[2] / 60;
    }
    if (methodParams.get(getCalcMethod())[3] == 1) // Isha
    {
      // Isha is set from the Maghrib value assigned just above, so it must follow that line; for
      // example, 90 minutes adds 1.5 hours.
      times[6] = times[5] + methodParams.get(getCalcMethod())[4] / 60;
    }

    if (getLatRuleMode() !=  getAsrIndexAlt() )
    {
      times = adjustHighLats(times);
    }

    return times;
  }

  /**
   * convert the times to strings in the selected format
   */
  private ArrayList formatTimes(double[] times)
  {
    ArrayList result = new ArrayList();
    // rawOutput returns the decimal hours unformatted, dhuhrIndex chooses 12-hour text with am/pm,
    // ishaIndex chooses 12-hour text without it, and any other value gives 24-hour text.
    if (getTimeFormat() ==  getRawOutput() )
    {
      for (double time : times) {
        result.add(String.valueOf(time));
      }
    }
    else
    {
      // Exactly seven strings: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
      for (int i = 0; i < 7; i++)
      {
    	  if (getTimeFormat() == getDhuhrIndex())
          {
            result.add(formatTime12(times[i], false));
          }
          else if (getTimeFormat() == getIshaIndex())
          {
            result.add(formatTime12(times[i], true));
          }
          else
          {
            result.add(formatTime(times[i]));
          }
        
      }
    }

    return result;
  }

  /**
   * compute the time of Asr
   */
  private double computeAsr(double step, double t) // Shafii: step=1, Hanafi: step=2
  {
    double d = sunDeclination(getJulianDay() + t);
    // The angle is negated so that computeTime's -sin g turns positive and the after-midday branch
    // is taken. Example: |p - d| = 45 with step 1 gives arccot 2, about 26.57, so g is about
    // -26.57.
    double g = -darccot(step + dtan(Math.abs(getLongitude() - d)));
    return computeTime(g, t);
  }

  /**
   * compute equation of time
   */
  private double equationOfTime(double jd)
  {
    double[] sp = sunPosition(jd);
    return sp[1];
  }

  /**
   * compute difference between two times
   */
  private double timeDiff(double time1, double time2)
  {
    // Measures forward in time: going from 19 to 5 gives fixhour(-14) = 10 hours.
    return fixhour(time2 - time1);
  }

  /**
   * adjust times in a prayer time array for higher latitudes
   */
  private double[] adjustHighLats(double[] times)
  {
    // Night length, measured forward from sunset to the computed sunrise.
    double nightTime = timeDiff(times[4], times[1]); // sunset to sunrise  

    // Adjust Fajr
    double portion = nightPortion( methodParams.get(getCalcMethod())[0], nightTime);
    double diff = timeDiff(times[0], times[1]);
    // Fajr moves to sunrise minus the portion when it is NaN or earlier than that; for example, a
    // 10-hour night with portion 0.5 limits Fajr to 5 hours before sunrise.
    if (Double.isNaN(times[0]) || diff > portion)
      times[0] = times[1] - portion;

    // Adjust Isha
    double isha_angle =  (methodParams.get(getCalcMethod())[3] == 0) ? methodParams.get(getCalcMethod())[4]: 18;  
    portion = nightPortion(isha_angle, nightTime);
    diff = timeDiff(times[4], times[6]);
    // Isha moves to sunset plus the portion when it is NaN or later than that.
    if (Double.isNaN(times[6]) || diff > portion)
      times[6] = times[4] + portion;

    // Adjust Maghrib
    double maghrib_angle =  (methodParams.get(getCalcMethod())[1] == 0) ? methodParams.get(getCalcMethod())[2] : 4;  
    portion = nightPortion(maghrib_angle, nightTime);
    diff = timeDiff(times[4], times[5]);
    if (Double.isNaN(times[5]) || diff > portion)
      times[5] = times[4] + portion;

    return times;
  }

  /**
   * the night portion used for adjusting times in higher latitudes
   */
  private double nightPortion(double angle, double night)
  {
    // TrackerTimePoint 3 takes angle/60 of the night, mode 1 half, and mode 2 about one seventh. Any other
    // mode leaves the portion at 0.
    double portion = 0;
    if ( latRuleMode == latRuleMinute)
      portion = angle / 60.0;
    else if (latRuleMode ==  fajrIndex)
      portion = .5;
    else if ( latRuleMode ==  sunriseIndex)
      portion = 0.14286;

    // Example: mode 3, angle 18 and a 10-hour night give 0.3 * 10 = 3 hours.
    return portion * night;
  }

  /**
   * compute the sun declination and the equation of time
   */
  private double[] sunPosition(double jd)
  {
    // Days counted from Julian day 2451545.0; fixangle keeps g, q and L within 0..360.
    double D = jd - 2451545.0;
    double g = fixangle(357.529 + 0.98560028 * D);
    double q = fixangle(280.459 + 0.98564736 * D);
    double L = fixangle(q + (1.915 * dsin(g)) + (0.020 * dsin(2 * g)));

    double e = 23.439 - (0.00000036 * D);
    // Declination in degrees comes from obliquity e and longitude L; right ascension is converted
    // to hours by dividing by 15, then wrapped to 0..24.
    double d = darcsin(dsin(e) * dsin(L));
    double RA = darctan2((dcos(e) * dsin(L)), (dcos(L))) / 15.0;
    RA = fixhour(RA);
    // Index 0 of the result holds the declination and index 1 this difference in hours.
    double EqT = q / 15.0 - RA;
    double[] sPosition = new double[2];
    sPosition[0] = d;
    sPosition[1] = EqT;

    return sPosition;
  }

  /**
   * compute the declination of the sun
   */
  private double sunDeclination(double jd)
  {
    return sunPosition(jd)[0];
  }

  /**
   * compute mid-day (Dhuhr, Zawal) time
   */
  private double computeMidDay(double t)
  {
    double T = equationOfTime(getJulianDay() + t);
    
    // fixhour absorbs a wrap in the equation of time: 23.8 gives 12 - 23.8 = -11.8, wrapped to
    // 12.2, the same result as -0.2.
    double Z = fixhour(12 - T);  
    
    return Z;
  }

  /**
   * convert double hours to 24h format
   */
  public String formatTime(double time)
  {
    String result;
    if (Double.isNaN(time))
    {
      result = emptyTimeText;
    }
    else
    {
      // Adds half a minute (1/120 hour) so that the floor below rounds to the nearest minute: 5.2
      // becomes 5.20833, giving 05:12.
      time += 0.008333333333333333;

      // A time that rounds past 23:59 wraps around to 00:00.
      time = fixhour(time);

      int hours = (int) Math.floor(time);

      double minutes = Math.floor((time - hours) * 60);

      // minutes is a double, so Math.round is what prints it without a decimal part; each branch
      // zero-pads any hour or minute below 10, for example 05:07.
      if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9))
      {
        result = "0" + hours + ":" + "0" + Math.round(minutes);
      }
      else if ((hours >= 0 && hours <= 9))
      {
        result = "0" + hours + ":" + Math.round(minutes);
      }
      else if ((minutes >= 0 && minutes <= 9))
      {
        result = hours + ":" + "0" + Math.round(minutes);
      }
      else
      {
        result = hours + ":" + Math.round(minutes);
      }
    }

    return result;
  }

  /**
   * convert double hours to 12h format
   */
  public String formatTime12(double time, boolean noSuffix)
  {

    String result;
    if (Double.isNaN(time))
    {
      result = emptyTimeText;
    }
    else
    {
      time += 0.008333333333333333;

      time = fixhour(time);

      int hours = (int) Math.floor(time);

      double minutes = Math.floor((time - hours) * 60.0);

      // The suffix comes from the 24-hour value before conversion, so hour 12 gives pm and hour 0
      // gives am.
      final String suffix = hours >= 12 ? "pm" : "am";     

      // Maps 0 to 12, 13 to 1 and 12 to 12, so the shown hours run from 1 to 12.
      hours = (hours + 12 - 1) % 12 + 1;

      // noSuffix true drops the am/pm text; both branches pad the same way formatTime does.
      if (!noSuffix)
      {
        if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9))
        {
          result = "0" + hours + ":" + "0" + Math.round(minutes) + " " + suffix;
        }
        else if ((hours >= 0 && hours <= 9))
        {
          result = "0" + hours + ":" + Math.round(minutes) + " " + suffix;
        }
        else if ((minutes >= 0 && minutes <= 9))
        {
          result = hours + ":" + "0" + Math.round(minutes) + " " + suffix;
        }
        else
        {
          result = hours + ":" + Math.round(minutes) + " " + suffix;
        }
      }
      else
      {
        if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9))
        {
          result = "0" + hours + ":" + "0" + Math.round(minutes);
        }
        else if ((hours >= 0 && hours <= 9))
        {
          result = "0" + hours + ":" + Math.round(minutes);
        }
        else if ((minutes >= 0 && minutes <= 9))
        {
          result = hours + ":" + "0" + Math.round(minutes);
        }
        else
        {
          result = hours + ":" + Math.round(minutes);
        }
      }

    }

    return result;
  }

  /**
   * add the minute offsets to the prayer times
   */
  private double[] tuneTimes(double[] times)
  {
    for (int i = 0; i < times.length; i++)
    {
      // Offsets are in minutes, so 15 adds 0.25 hour.
      times[i] += minuteOffsets[i] / 60.0;
    }
    return times;
  }

  /**
   * convert one day as time portions
   */
  private double[] dayPortion(double[] times)
  {
	  // Writes into the array it receives and returns that same array, so the caller's hour values
	  // are replaced by day fractions.
	  double[] dayPortion = times;
    for (int i = 0; i < 7; i++)
    	dayPortion[i] = times[i] / 24;

    return dayPortion;
  }

  /**
   * Get current calculation method
   */
  public int getCalcMethod()
  {
    return calcMethod;
  }

  /**
   * Calculate the prayer times for the given date
   * @return calculated times in the form selected by setTimeFormat(int timeFormat)
   */  
  public ArrayList computeTimesForDate(Calendar date, double longitude, double latitude, double timezone) {
	    int year = date.get(Calendar.YEAR);
	    // Calendar.MONTH counts from 0, so January becomes 1, as getJulianDate expects.
	    int month = date.get(Calendar.MONTH)+1;
	    int day = date.get(Calendar.DAY_OF_MONTH);

	    // Only the Calendar's year, month and day are read.
	    return getTimes(year, month, day, longitude, latitude, timezone);

	  }

  /**
   * set the calculating method
   */  
  public void setCalcMethod(int calcMethod)
  {
    this.calcMethod = calcMethod;
  }

  /**
   *	set the offset minutes
   */
  public void setMinuteOffsets(int [] minuteOffsets)
  {
	// Copies into the existing seven-slot array: slots beyond the argument's length keep their old
	// values, and an argument longer than seven throws ArrayIndexOutOfBoundsException.
	for(int i=0; i<minuteOffsets.length; i++){
		this.minuteOffsets[i]=minuteOffsets[i]; 
	}
  }


  /**
   * get the Asr Juristic value
   * 
   */
  public int getAsrJuristic() {
	return asrJuristic;
}
  
  public void setLongitude(double longitude) {
	this.longitude = longitude;
}

public void setAsrJuristic(int asrJuristic) {
	this.asrJuristic = asrJuristic;
}

public void setLatitude(double latitude) {
	this.latitude = latitude;
}

public void setHighLatRule(int highLatRule) {
	this.highLatRule = highLatRule;
}

public void setTimezone(double timezone) {
	this.timezone = timezone;
}

public void setLatRuleMode(int latRuleMode) {
	this.latRuleMode = latRuleMode;
}

public void setTimeFormat(int timeFormat) {
	this.timeFormat = timeFormat;
}

public void setJulianDay(double julianDay) {
	this.julianDay = julianDay;
}


public int getHighLatRule() {
	return highLatRule;
}

public int getLatRuleMode() {
	return latRuleMode;
}

public int getTimeFormat() {
	return timeFormat;
}

  public double getLongitude() {
	return longitude;
}

public double getLatitude() {
	return latitude;
}

public double getTimezone() {
	return timezone;
}

public double getJulianDay() {
	return julianDay;
}

public int getMethodKey() {
	return methodKey;
}



public int getFajrAdjust() {
	return fajrAdjust;
}

public int getSunriseAdjust() {
	return sunriseAdjust;
}

public int getDhuhrAdjust() {
	return dhuhrAdjust;
}

public int getAsrAdjust() {
	return asrAdjust;
}

public int getMaghribAdjust() {
	return maghribAdjust;
}


public int getIshaAdjust() {
	return ishaAdjust;
}

public int getMidnightAdjust() {
	return midnightAdjust;
}

public int getAsrIndexAlt() {
	return asrIndexAlt;
}

public int getLatRule() {
	return latRule;
}


public int getDhuhrIndex() {
	return dhuhrIndex;
}

public int getIshaIndex() {
	return ishaIndex;
}

private void setFajrAdjust(int fajrAdjust) {
	this.fajrAdjust = fajrAdjust;
}

private void setSunriseAdjust(int sunriseAdjust) {
	this.sunriseAdjust = sunriseAdjust;
}

private void setDhuhrAdjust(int dhuhrAdjust) {
	this.dhuhrAdjust = dhuhrAdjust;
}

private void setAsrAdjust(int asrAdjust) {
	this.asrAdjust = asrAdjust;
}

private void setMaghribAdjust(int maghribAdjust) {
	this.maghribAdjust = maghribAdjust;
}


private void setIshaAdjust(int ishaAdjust) {
	this.ishaAdjust = ishaAdjust;
}

private void setTimeZoneIndex(int timeZoneIndex) {
	this.timeZoneIndex = timeZoneIndex;
}

private void setMidnightAdjust(int midnightAdjust) {
	this.midnightAdjust = midnightAdjust;
}

private void setMaghribIndex(int maghribIndex) {
	this.maghribIndex = maghribIndex;
}

private void setAsrIndexAlt(int asrIndexAlt) {
	this.asrIndexAlt = asrIndexAlt;
}

private void setFajrIndex(int fajrIndex) {
	this.fajrIndex = fajrIndex;
}

private void setSunriseIndex(int sunriseIndex) {
	this.sunriseIndex = sunriseIndex;
}

private void setLatRuleMinute(int latRuleMinute) {
	this.latRuleMinute = latRuleMinute;
}

private void setLatRule(int latRule) {
	this.latRule = latRule;
}


private void setDhuhrIndex(int dhuhrIndex) {
	this.dhuhrIndex = dhuhrIndex;
}

private void setRawOutput(int rawOutput) {
	this.rawOutput = rawOutput;
}

private void setIshaIndex(int ishaIndex) {
	this.ishaIndex = ishaIndex;
}

private int getTimeZoneIndex() {
	return timeZoneIndex;
}

private int getRawOutput() {
	return rawOutput;
}

private void setAdjustIterations(int adjustIterations) {
	this.adjustIterations = adjustIterations;
}

private int getAdjustIterations() {
	return adjustIterations;
}

private void setMethodKey(int methodKey) {
	this.methodKey = methodKey;
}

}
