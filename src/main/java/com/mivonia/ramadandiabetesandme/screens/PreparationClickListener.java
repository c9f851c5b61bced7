/*
 * Opens the preparation facts page on click, showing a FactsDetailFragment for the preparation
 * asset prefix inside the loader's fragment.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class PreparationClickListener implements View.OnClickListener {
    final FactsDataLoader loader;


    PreparationClickListener(final FactsDataLoader loader) {
        this.loader = loader;
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The URL is passed as written, ending in an underscore.
        this.loader.fragment.showChildFragment(FactsDetailFragment.newInstance("file:///android_asset/html/Preparation_"));
    }
}
