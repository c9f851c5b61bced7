package com.mivonia.ramadandiabetesandme.screens;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

import java.util.Locale;

/**
 *  Enable links to internal pages, namely 'myapp:' links.
 */
class DisclaimerWebViewClient extends WebViewClient {
    DisclaimerWebViewClient(DisclaimerLoader owner) {
        this.owner = owner;
    }

    /**
     * Always returns true. "myapp:" links, matched case-insensitively, advance LaunchActivity's
     * pages; any other url is loaded into this same view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        boolean result = true;

        /* check for internal message url and handle */
        if (url.toLowerCase(Locale.getDefault()).startsWith("myapp:")) {
            //Handling internal message
            ((LaunchActivity) owner.owner.getActivity()).showNextPage();
        }
        else {
            //let webview handle it as normal
            view.loadUrl(url);
        }

        return result;
    }

    final DisclaimerLoader owner;
}
