/*
 * Runs HomeFragment.updateTimes, which posts this runnable again 60000 ms later once its data is
 * complete.
 */
package com.mivonia.ramadandiabetesandme.screens;

class RefreshRunnable implements Runnable {


    final HomeFragment owner;

    RefreshRunnable(HomeFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        owner.updateTimes();
    }
}
