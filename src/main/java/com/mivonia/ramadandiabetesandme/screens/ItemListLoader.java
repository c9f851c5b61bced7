/*
 * Loads every Language row from the asset database on a background thread. Back on the UI thread,
 * it refills the owning LanguageFragment's languages list and refreshes its adapter.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.AsyncTask;

import com.mivonia.ramadandiabetesandme.dao.LanguageDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;

import java.util.List;

class ItemListLoader extends AsyncTask<Void, Void, List> {
	ItemListLoader(LanguageFragment owner) {
		this.owner = owner;
	}

	protected List loadItems(Void... params) {
		List result = null;

		// The helper is opened and closed within this call. A failing query is printed and leaves
		// the result null.
		AssetDatabaseHelper ad = new AssetDatabaseHelper(owner.getActivity());
		ad.openDatabase();
		LanguageDao languageDao = new LanguageDao(ad);

		try {
			result =  languageDao.getAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ad.close();

		return result;
	}

	@SuppressWarnings("unchecked")
	protected void showItems(List result) {
		// A null result leaves the current list untouched, while an empty one clears it.
		if(result != null) {
			owner.languages.clear();
			if(result != null) if(result.size() > 0) owner.languages.addAll(result);
			owner.adapter.notifyDataSetChanged();
		}
		super.onPostExecute(result);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected List doInBackground(Void... params) {
		return this.loadItems(params);
	}

	@Override
	protected void onPostExecute(List result) {
		this.showItems(result);
	}

	final LanguageFragment owner;
}
