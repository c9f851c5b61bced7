/*
 * Builds the report PDF off the UI thread, writes it to a fixed file on external storage and
 * offers it through an email chooser. onPreExecute shows a spinner. doInBackground calls buildPdf
 * in image mode and writes the result with ISO-8859-1, so each char of the PDF string becomes one
 * byte. onPostExecute dismisses the spinner and either starts the chooser or shows an error toast.
 * The subject and the body come from labels 36 and 37, which must be loaded by then.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.pelveno.PdfWriter;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

import java.io.File;

class SendEmailTask extends AsyncTask<Void, Void, Boolean> {

	private ProgressDialog progressDialog = null;

	final ReportFragment fragment;

	SendEmailTask(ReportFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean success = true;
		PdfWriter r = null;

		try {
			// Any exception here means no file is written and no chooser is shown, only an error.
			r = fragment.buildPdf(true);
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}

		// Write errors are logged inside writeFile and leave success unchanged.
		if (success) {
			fragment.writeFile(
				Environment.getExternalStorageDirectory() + "/" +
				"msd_report_attachment.pdf",
				r.asString(),
				"ISO-8859-1"
			);
		}

		return success;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (result) {
			LocalizationValue lv1 = (LocalizationValue) fragment.data.labels.get(36);
			LocalizationValue lv2 = (LocalizationValue) fragment.data.labels.get(37);
			// The attachment path is built exactly as in doInBackground, so it names the file
			// written there.
			Uri uri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory() + "/" +
				"msd_report_attachment.pdf"
			));

			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "example@mail.com" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, lv1.getString());
			emailIntent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				lv2.getString()
			);

			// The message/rfc822 type limits the chooser to apps that handle email messages.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			fragment.startActivity(Intent.createChooser(emailIntent, "Send email using:"));
		} else {
			Toast.makeText(fragment.getActivity(), "Error Sending!!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("...");
		progressDialog.show();
	}
}
