/*
 * Receives a resolved position together with its address and time zone.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import java.util.TimeZone;

public interface LocationCallback
{
	void onLocationResolved(double latitude, double longitude, PlaceAddress address, TimeZone timeZone);
}
