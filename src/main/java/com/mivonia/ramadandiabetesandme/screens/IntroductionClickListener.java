/*
 * Opens the introduction facts page on click, showing a FactsDetailFragment for the introduction
 * asset HTML prefix as a child of the loader's fragment.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class IntroductionClickListener implements View.OnClickListener {
    final FactsDataLoader loader;


    IntroductionClickListener(final FactsDataLoader loader) {
        this.loader = loader;
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The fragment is read from the loader when clicked, not when the listener is created.
        this.loader.fragment.showChildFragment(FactsDetailFragment.newInstance("file:///android_asset/html/Introduction_"));
    }
}
