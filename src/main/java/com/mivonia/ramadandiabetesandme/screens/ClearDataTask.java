/*
 * Deletes every saved reading on a background thread while a non-cancelable spinner shows, then
 * has the report fragment reload its list. onPreExecute shows the dialog. doInBackground opens the
 * asset database, runs deleteAll and closes it. onPostExecute dismisses the dialog before calling
 * loadData, so the reload starts only after the delete has finished.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;

class ClearDataTask extends AsyncTask<Void, Void, Boolean> {

	private ProgressDialog progressDialog = null;

	final ReportFragment fragment;

	ClearDataTask(ReportFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		if ((fragment != null) && (fragment.getActivity() != null)) {
			AssetDatabaseHelper handler = new AssetDatabaseHelper(fragment.getActivity());
			BloodSugarTrackerDao dao = null;

			handler.openDatabase();
			dao = new BloodSugarTrackerDao(handler);

			try {
				dao.deleteAll();
			} catch (Exception e) {
				// A failed delete is only logged; the database still closes and the reload still
				// runs.
				e.printStackTrace();
			}

			handler.close();
		}

		// The result is not read: onPostExecute reloads whatever it gets.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		fragment.loadData();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("...");
		progressDialog.show();

		super.onPreExecute();
	}
}
