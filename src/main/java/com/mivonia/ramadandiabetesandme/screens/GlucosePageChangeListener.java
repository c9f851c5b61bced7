/*
 * Passes the ViewPager's page-selected events to the GlucoseMainFragment's pageChangeListener.
 */
package com.mivonia.ramadandiabetesandme.screens;

class GlucosePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final GlucoseMainFragment fragment;


    GlucosePageChangeListener(final GlucoseMainFragment fragment) {
        this.fragment = fragment;
    }


    /* forward the selected page to the fragment's callback */
    @Override
    public void onPageSelected(final int position) {
        // pageChangeListener is set in onAttach, so it is present once the fragment has been
        // attached.
        this.fragment.pageChangeListener.onPageSelected(position);
    }
}
