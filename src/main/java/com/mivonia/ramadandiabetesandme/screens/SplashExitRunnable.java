package com.mivonia.ramadandiabetesandme.screens;

import android.widget.Toast;

import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

class SplashExitRunnable implements Runnable {
	SplashExitRunnable(SetupTask owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		// The user has left the splash page in the meantime.
		if(owner.owner.getActivity() == null) return;
		boolean hasMessage = (message != null);
		if(hasMessage) hasMessage = (message.length() > 0);
		if(hasMessage) {
			//show error message
			Toast toast = Toast.makeText(owner.owner.getActivity(),
				message,
				Toast.LENGTH_LONG);
			toast.show();

			//close the activity
			owner.owner.getActivity().finish();
		}
		else {
			//show next page
			((LaunchActivity) owner.owner.getActivity()).showNextPage();
		}
	}

	final SetupTask owner;
	private final String message;
}
