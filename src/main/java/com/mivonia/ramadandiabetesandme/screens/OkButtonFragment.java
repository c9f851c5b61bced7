/*
 * Extends the settings page by revealing its bottom button panel and wiring an OK button that
 * moves the LaunchActivity to the next page. The button label is set later by OkTextLoader, which
 * runs with the hosting activity and keeps the fetched localisation table in texts.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivonia.ramadandiabetesandme3.R;

import java.util.Hashtable;

public class OkButtonFragment extends SettingsFragment {
    /* Localization data */
    Hashtable texts = new Hashtable();

    Button okButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedBundle) {
        View result = super.onCreateView(inflater, container, savedBundle);

        //setup button
        View bottomPanel = result.findViewById(R.id.buttonContainerLayout);
        bottomPanel.setVisibility(View.VISIBLE);

        // okButton must be assigned before OkTextLoader starts, because that loader sets its text.
        okButton = (Button)result.findViewById(R.id.okButton);

        //set listeners
        okButton.setOnClickListener(new OkClickListener(this));

        //load ok text
        OkTextLoader textLoader = new OkTextLoader(this);
        textLoader.execute(new android.support.v4.app.FragmentActivity[] { getActivity() });

        return result;
    }
}
