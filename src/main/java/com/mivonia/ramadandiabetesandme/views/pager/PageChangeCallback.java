/*
 * Lets a screen react when its pager moves to another page, given the page index.
 */
package com.mivonia.ramadandiabetesandme.views.pager;

/**
 * Told which page a screen's pager has selected.
 */
public interface PageChangeCallback {
    void onPageSelected(int position);
}
