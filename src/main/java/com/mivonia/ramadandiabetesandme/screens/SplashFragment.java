package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivonia.ramadandiabetesandme3.R;

/**
 * Shows a splash screen while the setup task runs, then waits two seconds before moving on.
 */
public class SplashFragment extends NavigationFragment {
	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedBundle) {
		// SetupTask prepares the database. After two seconds it either moves on or closes on
		// error.
		View result = inflater.inflate(R.layout.fragment_splash,null);
		(new SetupTask(this)).execute();

		return result;
	}
}
