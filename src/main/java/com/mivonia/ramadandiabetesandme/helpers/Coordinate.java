/*
 * Splits a decimal angle into whole degrees, whole minutes and fractional seconds, and rebuilds
 * the decimal with the sign taken from a Hemisphere.
 */
package com.mivonia.ramadandiabetesandme.helpers;

public class Coordinate
{
    private int degrees;
    private int minutes;
    private double seconds;
   
    public Coordinate(double decimal)
    {
        // Example: 51.5125 gives 51 degrees. The rest times 60 is 30.75, giving 30 minutes, and
        // 0.75 times 60 gives 45 seconds.
        double floor = Math.floor(decimal);
        degrees = Double.valueOf(floor).intValue();
       
        double minutesAndSeconds = (decimal-floor)*60;
        floor = Math.floor(minutesAndSeconds);
        minutes = Double.valueOf(floor).intValue();
       
        seconds = (minutesAndSeconds-floor)*60;
    }
   
    public double toDecimal(Hemisphere hemisphere)
    {
        double decimal = degrees + (minutes/60.0) + (seconds/3600.0);
       
        if(hemisphere == Hemisphere.SOUTH || hemisphere == Hemisphere.WEST)
            decimal *= -1;
       
        return decimal;
    }
   
    @Override
    public String toString()
    {
        return degrees + "\u00B0" + minutes + "'" + seconds + "''";
    }
}
