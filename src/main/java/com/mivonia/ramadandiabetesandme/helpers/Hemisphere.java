/*
 * Four fixed instances serve as constants. The private constructor allows no others, and
 * Coordinate compares them by identity.
 */
package com.mivonia.ramadandiabetesandme.helpers;

public class Hemisphere
{
    public final static Hemisphere NORTH = new Hemisphere();
    public final static Hemisphere WEST = new Hemisphere();
    public final static Hemisphere EAST = new Hemisphere();
    public final static Hemisphere SOUTH = new Hemisphere();

    private Hemisphere()
    {
    }
}
