/*
 * Takes the localized texts for the facts screen once the background load finishes, and puts them
 * into the FactsFragment. AsyncTask calls onPostExecute on the UI thread. It casts the result to a
 * Hashtable and hands it to showFacts. showFacts swaps in the fragment's table, sets the title,
 * the subtitle and five button labels, and attaches one click listener per button. Each listener
 * keeps this loader and reaches the fragment through it.
 */
package com.mivonia.ramadandiabetesandme.screens;

import java.util.Hashtable;

import com.mivonia.ramadandiabetesandme.helpers.DataLoadTask;
import com.mivonia.ramadandiabetesandme.model.LocalizationValue;

class FactsDataLoader extends DataLoadTask {
    final FactsFragment fragment;


    FactsDataLoader(final FactsFragment fragment) {
        this.fragment = fragment;
    }


    protected void showFacts(final Hashtable facts) {
        // The old table is emptied first. So a null result leaves the fragment with an empty table
        // rather than stale texts.
        this.fragment.facts.clear();
        if (facts != null) {
            this.fragment.facts = facts;

            /* retrieve translations */
            final LocalizationValue title = (LocalizationValue) facts.get(46);
            // Each of the keys 46 to 52 must map to a LocalizationValue, because every value is
            // dereferenced below without a null check.
            final LocalizationValue subtitle = (LocalizationValue) facts.get(47);
            final LocalizationValue introduction = (LocalizationValue) facts.get(48);
            final LocalizationValue risk = (LocalizationValue) facts.get(49);
            final LocalizationValue preparation = (LocalizationValue) facts.get(50);
            final LocalizationValue question = (LocalizationValue) facts.get(51);
            final LocalizationValue managing = (LocalizationValue) facts.get(52);

            /* display title */
            this.fragment.titleView.setText(title.getString());

            /* display subtitle */
            this.fragment.subtitleView.setText(subtitle.getString());

            /* display buttons label */
            this.fragment.introductionView.setText(introduction.getString());
            this.fragment.riskView.setText(risk.getString());
            this.fragment.preparationView.setText(preparation.getString());
            this.fragment.questionView.setText(question.getString());
            this.fragment.managingView.setText(managing.getString());

            /* set actions */
            this.fragment.introductionView.setOnClickListener(new IntroductionClickListener(this));
            this.fragment.riskView.setOnClickListener(new RisksClickListener(this));
            this.fragment.preparationView.setOnClickListener(new PreparationClickListener(this));
            this.fragment.questionView.setOnClickListener(new QuestionsClickListener(this));
            this.fragment.managingView.setOnClickListener(new DuringRamadanClickListener(this));
        }

        // The same result, null included, is still handed on to DataLoadTask's onPostExecute after
        // the views are filled.
        super.onPostExecute(facts);
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final Object facts) {
        this.showFacts((Hashtable) facts);
    }
}
