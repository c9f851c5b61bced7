/*
 * Shows a reminder text and an agree button; tapping the button moves the hosting LaunchActivity
 * to the next page. Both labels stay unset until ReminderLoader fetches the localisation table and
 * fills them in.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme3.R;

import java.util.Hashtable;

public class ReminderFragment extends NavigationFragment {
	/* Views used on the page */
    Button agreeButton;
    TextView reminderText;

	/* Localization data */
	Hashtable texts = new Hashtable();

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedBundle) {
		View result = inflater.inflate(R.layout.fragment_reminder,null);

		//setup buttons
        agreeButton = (Button)result.findViewById(R.id.agree_button);
        reminderText = (TextView)result.findViewById(R.id.reminder_textview);

        //set listeners
        agreeButton.setOnClickListener(new AgreeClickListener(this));
		
		//load stuff
		ReminderLoader reminderLoader = new ReminderLoader(this);
        // Both views are looked up before the loader starts, because it writes to them when it
        // finishes.
        reminderLoader.execute(new android.support.v4.app.FragmentActivity[] { getActivity() });

		return result;
	}
}
