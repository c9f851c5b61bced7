/*
 * Loads the report off the UI thread: the readings grouped by date and the label table, which it
 * then hands to the report fragment. onPreExecute opens the database and shows a spinner.
 * doInBackground fills a fresh ReportData, and onPostExecute swaps the fragment's sections and
 * labels, sets three captions and rebuilds the rows. The database and the dialog are released on
 * completion and on cancellation, under the same lock that startLoading holds.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;
import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;
import com.mivonia.ramadandiabetesandme.dao.LocalizationDao;

class LoadReportTask extends AsyncTask<Void, Void, ReportData> {

	private AssetDatabaseHelper database;
	private ProgressDialog progressDialog = null;

	final ReportFragment fragment;

	LoadReportTask(ReportFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * database is reset first so a detached fragment leaves nothing open for releaseResources to
	 * close.
	 */
	private synchronized void startLoading() {
		database = null;

		if ((fragment != null) && (fragment.getActivity() != null)) {
			progressDialog = new ProgressDialog(fragment.getActivity());
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("...");
			progressDialog.show();

			database = new AssetDatabaseHelper(fragment.getActivity());
			database.openDatabase();
		}
	}

	/**
	 * Each field is nulled after release, so a second call does nothing.
	 */
	private synchronized void releaseResources() {
		if (database != null) {
			database.close();
			database = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Each part loads on its own: a failure leaves that field null and the other still set.
	 * onLoaded then keeps the fragment's current value for the null field.
	 */
	protected ReportData loadReport(Void... params) {
		ReportData data = null;

		if ((fragment != null) && (fragment.getActivity() != null)) {
			BloodSugarTrackerDao readingDao = null;
			LocalizationDao localizationDao = null;

			data = new ReportData(fragment);
			readingDao = new BloodSugarTrackerDao(database);

			try {
				data.sections = readingDao.getDatesWithReadings();
			} catch (Exception e) {
				e.printStackTrace();
			}

			localizationDao = new LocalizationDao(database);

			try {
				data.labels = localizationDao.findAllAsTable();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	protected void onLoaded(ReportData data) {
		super.onPostExecute(data);

		if (data != null) {
			if (data.sections != null) {
				fragment.data.sections.clear();
				fragment.data.sections = data.sections;
			}

			if (data.labels != null) {
				fragment.data.labels.clear();
				fragment.data.labels = data.labels;

				// Keys 31, 34 and 35 must be present in the loaded table, since their values are
				// used without a null check.
				LocalizationValue lvReportTitle = (LocalizationValue) fragment.data.labels.get(31);
				LocalizationValue lvSendEmail = (LocalizationValue) fragment.data.labels.get(34);
				LocalizationValue lvClearData = (LocalizationValue) fragment.data.labels.get(35);

				fragment.titleView.setText(lvReportTitle.getString());
				fragment.sendButton.setText(lvSendEmail.getString());
				fragment.clearButton.setText(lvClearData.getString());
			}

			// Rows are rebuilt even when only one part loaded, using whatever sections the
			// fragment holds then.
			fragment.refreshRows();
		}

		// Runs even when data is null, so a detached fragment still has its dialog and database
		// released.
		releaseResources();
	}

	@Override
	protected ReportData doInBackground(Void... params) {
		return loadReport(params);
	}

	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so the dialog and the database are released here
		// instead.
		releaseResources();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(ReportData result) {
		onLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		startLoading();
		super.onPreExecute();
	}
}
