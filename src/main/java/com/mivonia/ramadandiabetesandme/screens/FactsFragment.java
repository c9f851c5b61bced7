/*
 * Shows the facts menu: a title, a subtitle and five text labels. Their texts and click actions
 * are filled in asynchronously. onCreateView inflates the layout and keeps the text views. onStart
 * then runs a FactsDataLoader, which writes into those views and into facts. This order matters,
 * because the views must exist before the loader's result arrives.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Hashtable;

import com.mivonia.ramadandiabetesandme3.R;

public class FactsFragment extends NavigationFragment {
    TextView titleView;
    TextView subtitleView;
    TextView introductionView;
    TextView riskView;
    TextView preparationView;
    TextView questionView;
    TextView managingView;

    /**
     * Starts as an empty table, so the loader can call clear() before the first load replaces it.
     */
    Hashtable facts = new Hashtable();


    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle args) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View view = layoutInflater.inflate(R.layout.fragment_facts, viewGroup, false);

        /* retrieve control references */
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.subtitleView = (TextView) view.findViewById(R.id.txt_subtitle);
        this.introductionView = (TextView) view.findViewById(R.id.introduction_textview);
        this.riskView = (TextView) view.findViewById(R.id.risk_textview);
        this.preparationView = (TextView) view.findViewById(R.id.preparation_textview);
        this.questionView = (TextView) view.findViewById(R.id.question_to_ask_textview);
        this.managingView = (TextView) view.findViewById(R.id.managing_your_diabets_textview);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        /* load facts */
        final FactsDataLoader dataLoader = new FactsDataLoader(this);
        // A new loader runs every time the fragment starts, with the activity as its single
        // parameter. So labels are reloaded after each return to this screen.
        dataLoader.execute(new android.support.v4.app.FragmentActivity[]{this.getActivity()});
    }
}
