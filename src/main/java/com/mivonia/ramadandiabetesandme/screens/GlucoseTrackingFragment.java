/*
 * Lets the user pick a time point and a blood sugar value on wheels and stores it as one reading.
 * onCreateView binds the views, disables Save and starts the label and wheel setup tasks.
 * saveReading joins the two value wheels' texts into one number and builds an entry with the
 * current date. It inserts the entry only when no row has the same date and time point. Either way
 * it shows a dialog whose texts come from the labels table, and it opens and closes its own
 * database handle for each save.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.BloodSugarEntry;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme.model.Uom;
import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.Date;
import java.util.Hashtable;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class GlucoseTrackingFragment extends NavigationFragment {

	TextView titleView;
	TextView unitView;
	WheelView timeWheel;
	WheelView bloodSugarWheel1;
	WheelView bloodSugarWheel2;
	ArrayWheelAdapter timeAdapter;
	ArrayWheelAdapter bloodSugarAdapter1;
	ArrayWheelAdapter bloodSugarAdapter2;
	Button saveButton;

	/**
	 * Values are LocalizationValue objects under Integer keys, because saveReading's get(26) and
	 * similar calls autobox their int keys to Integer.
	 */
	Hashtable labels = new Hashtable();
	/**
	 * Supplies the period id stored on each entry; saveReading stores 0 if this is null.
	 */
	Uom valueSource = new Uom();

	/**
	 * Runs on the UI thread from SaveClickListener. The two wheel texts are concatenated before
	 * parsing: for example "12" and ".4" give "12.4", which becomes 12.4. Text that does not form
	 * a number makes Double.valueOf throw.
	 */
	final void saveReading() {
		AssetDatabaseHelper handler = new AssetDatabaseHelper(getActivity());
		BloodSugarTrackerDao dao = null;
		BloodSugarEntry entry = null;
		final String amt1 = String.valueOf(bloodSugarAdapter1.getItemText(bloodSugarWheel1.getCurrentItem()));
		final String amt2 = String.valueOf(bloodSugarAdapter2.getItemText(bloodSugarWheel2.getCurrentItem()));
		final String amount = amt1 + amt2;

		handler.openDatabase();

		entry = new BloodSugarEntry();
		// Time points are stored 1-based: the wheel's first item, index 0, becomes type id 1.
		entry.setTypeId(timeWheel.getCurrentItem() + 1);
		entry.setDate(new Date());
		entry.setValue(Double.valueOf(amount));

		if (valueSource != null) {
			entry.setPeriod(valueSource.getId());
		} else {
			entry.setPeriod(0);
		}

		dao = new BloodSugarTrackerDao(handler);

		// A match needs the same DATE string, as DATE_FORMAT renders the current date, and the
		// same time point id. A second save with the same pair is not inserted.
		boolean exists = dao.exists(
			new String[]{ "DATE", "TRACKER_TIME_POINT_ID" },
			new String[]{ BloodSugarTrackerDao.DATE_FORMAT.format(entry.getDate()), String.valueOf(entry.getTypeId()) }
		);

		// Labels 26 and 25 give the dialog title and OK text. Save is enabled only once
		// LabelsLoadTask has filled the table and WheelSetupTask has set the wheels.
		LocalizationValue text = (LocalizationValue) labels.get(26);
		LocalizationValue txtOk = (LocalizationValue) labels.get(25);
		LocalizationValue message;

		// New readings get label 24 as the message; an existing match gets label 27 and nothing is
		// written.
		if (!exists) {
			message = (LocalizationValue) labels.get(24);

			try {
				dao.insert(entry);
			} catch (Exception e) {
				e.printStackTrace();
				// After a failed insert only the toast shows, not the saved message.
				Toast.makeText(getActivity(), "Error Saving!!", Toast.LENGTH_SHORT).show();
				// The close at the end of the method is skipped by this return, so the handle is
				// closed here.
				handler.close();
				return;
			}
		} else {
			message = (LocalizationValue) labels.get(27);
		}

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(text.getString());
		builder.setMessage(message.getString());
		builder.setPositiveButton(
			txtOk.getString(),
			new DismissListener(this)
		);
		builder.show();

		handler.close();
	}

	@Override
	public View onCreateView(
		final LayoutInflater inflater,
		final ViewGroup container,
		final Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_glucose_tracking, null);

		titleView = (TextView) v.findViewById(R.id.txtTitle);
		unitView = (TextView) v.findViewById(R.id.txtUnit);
		timeWheel = (WheelView) v.findViewById(R.id.wheelTimePoint);
		bloodSugarWheel1 = (WheelView) v.findViewById(R.id.wheelBloodSugarValue1);
		bloodSugarWheel2 = (WheelView) v.findViewById(R.id.wheelBloodSugarValue2);
		saveButton = (Button) v.findViewById(R.id.btnSave);

		// The unit text is fixed here, not read from the labels table.
		unitView.setText("mmol/l");

		// A one-item placeholder adapter gives the time wheel an adapter as soon as the view is
		// built.
		timeAdapter = new ArrayWheelAdapter(getActivity(),
			new String[]{ "..." });
		timeAdapter.setItemResource(R.layout.wheel_text_item);
		timeWheel.setViewAdapter(timeAdapter);

		saveButton.setOnClickListener(new SaveClickListener(this));
		// Enabled when both tasks below have finished, whichever finishes last.
		saveButton.setEnabled(false);

		new LabelsLoadTask(this).execute(new android.support.v4.app.FragmentActivity[] { getActivity() });
		new WheelSetupTask(this).execute(new Void[0]);

		return v;
	}


	/**
	 * Only delegates to the superclass; no views are rebuilt on a configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
