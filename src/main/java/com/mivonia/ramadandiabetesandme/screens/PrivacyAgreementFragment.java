/*
 * Inflates a page holding one WebView and starts a DisclaimerLoader. When that loader finishes, it
 * loads a language-specific HTML asset into the view and handles the view's links.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivonia.ramadandiabetesandme3.R;

import java.util.Hashtable;

/**
 * Shows privacy agreement text as a webpage.
 */
public class PrivacyAgreementFragment extends NavigationFragment {
	/* Views used on the page */
	WebView webView;

	/* Localization data */
	Hashtable texts = new Hashtable();

    @SuppressLint("NewApi")
	final void useSoftwareLayer() {
		// setLayerType exists only from Honeycomb on, so on older releases the call is skipped and
		// the view keeps its default rendering.
		boolean canDo = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB);
		if(canDo) {
			int attrib = View.LAYER_TYPE_SOFTWARE;
			this.webView.setLayerType(attrib, null);
		}
    }

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedBundle) {
		View result = inflater.inflate(R.layout.fragment_privacy_agreement,null);
		this.webView = (WebView)result.findViewById(R.id.content_webview);
		//load stuff
		DisclaimerLoader disclaimerLoader = new DisclaimerLoader(this);
		// The loader runs with the hosting activity. webView must already be set here, since the
		// loader configures it when it finishes.
		disclaimerLoader.execute(new android.support.v4.app.FragmentActivity[] { getActivity() });

		return result;
	}
}
