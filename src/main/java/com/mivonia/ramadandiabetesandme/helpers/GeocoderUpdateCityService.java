/*
 * A started Service that returns no binder and whose onStart takes no action on its intent.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GeocoderUpdateCityService extends Service
{
	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
	}
}
