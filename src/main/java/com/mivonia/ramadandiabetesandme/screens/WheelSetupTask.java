package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.TrackerTimePoint;
import com.mivonia.ramadandiabetesandme.dao.TrackerTimePointDao;
import com.mivonia.ramadandiabetesandme.dao.UomDao;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class WheelSetupTask extends AsyncTask {

	final GlucoseTrackingFragment owner;
	
	WheelSetupTask(GlucoseTrackingFragment fragment) {
		owner = fragment;
	}

	/**
	 * Returns null when owner or owner.getActivity() is null; otherwise every array field is filled.
	 */
	protected WheelData loadWheelData(Void[] params) {
		WheelData result = null;
		
		if ((owner != null) && (owner.getActivity() != null)) {
			result = new WheelData(owner);

			// load data from the asset database
			AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(owner.getActivity());
			dbHelper.openDatabase();

			// get all known time periods
			TrackerTimePointDao tpDao = new TrackerTimePointDao(dbHelper);
			// have localized names of time points
			List<TrackerTimePoint> periods = tpDao.getAll();

			// get active unit of measurement
			UomDao uomDao = new UomDao(dbHelper);
			// A failed lookup leaves ramadanInfo null, which selects 999 day numbers below.
			try {
				result.ramadanInfo = uomDao.findActive();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Closed after the last query; periods has already been read.
			dbHelper.close();

			// prepare data for wheels
			int count = periods.size();
			result.names = new String[count];
			for (int i = 0; i < count; i++) {
				result.names[i] = periods.get(i).getString();
			}

			// 50 entries when the active unit has id 1, else 999
			result.dayNumbers = new String[(result.ramadanInfo != null && result.ramadanInfo.getId() == 1) ? 50 : 999];
			// digits 0 - 9
			result.digits = new String[10];

			for (int i = 0; i < result.dayNumbers.length; i++) {
				// Zero-padded to at least two digits: 1 gives "01.", 50 gives "50.", 999 gives
				// "999.".
				result.dayNumbers[i] = String.format("%02d.", i + 1);
			}

			for (int i = 0; i < result.digits.length; i++) {
				result.digits[i] = String.valueOf(i);
			}
		}
		return result;
	}

	protected void applyWheelData(WheelData data) {
		// For each wheel the adapter is created, given the item layout, then attached, in that
		// order.
		super.onPostExecute(data);
		// Nothing was loaded for a detached fragment.
		if (data == null)
			return;

		// create adapters
		owner.timeAdapter = new ArrayWheelAdapter(owner.getActivity(), data.names);
		owner.bloodSugarAdapter1 = new ArrayWheelAdapter(owner.getActivity(), data.dayNumbers);
		owner.bloodSugarAdapter2 = new ArrayWheelAdapter(owner.getActivity(), data.digits);

		// set  text view
		owner.timeAdapter.setItemResource(R.layout.wheel_text_item);
		owner.bloodSugarAdapter1.setItemResource(R.layout.wheel_text_item);
		owner.bloodSugarAdapter2.setItemResource(R.layout.wheel_text_item);

		// attach adapters to wheels
		owner.timeWheel.setViewAdapter(owner.timeAdapter);
		owner.bloodSugarWheel1.setViewAdapter(owner.bloodSugarAdapter1);
		owner.bloodSugarWheel2.setViewAdapter(owner.bloodSugarAdapter2);

		// update UI with unit of measuement
		if (data.ramadanInfo != null) {
			owner.valueSource = data.ramadanInfo;
			owner.unitView.setText(owner.valueSource.getString());
		}
		owner.saveButton.setEnabled(!owner.labels.isEmpty());
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Callers must execute with a Void[] (even an empty one) or this cast fails.
		return loadWheelData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyWheelData(((WheelData) result));
	}
}
