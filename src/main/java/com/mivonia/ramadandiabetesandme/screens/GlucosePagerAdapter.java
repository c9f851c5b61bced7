/*
 * Gives the glucose screen its own PagerFragmentAdapter type, with no added behavior.
 */
package com.mivonia.ramadandiabetesandme.screens;

public class GlucosePagerAdapter extends PagerFragmentAdapter {
    public GlucosePagerAdapter(final android.support.v4.app.FragmentManager fm) {
        super(fm);
    }
}
