/*
 * Shows a facts page in a WebView, choosing the HTML file by the active language. newInstance
 * stores a path prefix in the arguments. onCreateView looks up the active Language, appends its
 * code and ".html" to that prefix, and loads the result. The WebView is made transparent, drawn in
 * software on API 11 and up, and destroyed in onDestroy.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivonia.ramadandiabetesandme.dao.LanguageDao;
import com.mivonia.ramadandiabetesandme.helpers.AssetDatabaseHelper;
import com.mivonia.ramadandiabetesandme.model.Language;
import com.mivonia.ramadandiabetesandme3.R;

public class FactsDetailFragment extends NavigationFragment {

	private WebView webView;
	private LanguageDao localeStore;
	private Language language;

	/**
	 * setLayerType exists only from API 11, hence the version check and the lint suppression.
	 */
	@SuppressLint("NewApi")
	private void useSoftwareLayer() {
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Replaces language with findActive's result; if the lookup throws, the error is printed and
	 * the field keeps its previous value.
	 */
	private void loadLocale() {

		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(getActivity());
		localeStore = new LanguageDao(dbHelper);
		dbHelper.openDatabase();
		try {
			language = localeStore.findActive();

		} catch (Exception e) {
			e.printStackTrace();
		}

		dbHelper.close();
	}

	/**
	 * Use this factory rather than the bare constructor, since onCreateView reads the path from
	 * the arguments and fails without them.
	 */
	public static FactsDetailFragment newInstance(String uriPath) {
		FactsDetailFragment fragment = new FactsDetailFragment();
		Bundle args = new Bundle();
		args.putString(
				"com.mivonia.ramadanapps.fragments.FactsDetailFragment.Param.UriPath",
				uriPath);
		fragment.setArguments(args);
		return fragment;
	}

	public FactsDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_facts_detail, container, false);
		webView = (WebView) rootView
				.findViewById(R.id.content_web_view);
		// Set before loadLocale so that language still holds an object if the lookup throws.
		language = new Language();
		webView.setBackgroundColor(Color.TRANSPARENT);
		useSoftwareLayer();
		loadLocale();
		String uriPath = getArguments()
				.getString(
						"com.mivonia.ramadanapps.fragments.FactsDetailFragment.Param.UriPath");
		// Example: prefix "facts/intro_" and code "en" give "facts/intro_en.html".
		String url = uriPath + language.getCode() + ".html";
		// Passing true also clears the disk cache, not only memory.
		webView.clearCache(true);
		webView.loadUrl(url);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// webView stays null if onCreateView never ran, so the guard avoids calling destroy on
		// nothing.
		if (webView != null) {
			webView.destroyDrawingCache();
			webView.destroy();
		}
		super.onDestroy();
	}

}
