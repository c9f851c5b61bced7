/*
 * Opens the questions-for-your-doctor facts page on click, by showing a FactsDetailFragment for
 * that asset HTML prefix inside the loader's fragment.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.view.View;

class QuestionsClickListener implements View.OnClickListener {
    final FactsDataLoader loader;


    QuestionsClickListener(final FactsDataLoader loader) {
        this.loader = loader;
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The fragment is reached through the loader's reference when clicked.
        this.loader.fragment.showChildFragment(FactsDetailFragment.newInstance("file:///android_asset/html/Questions_to_ask_your_doctor_"));
    }
}
