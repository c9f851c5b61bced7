/*
 * Hosts the five main tabs and coordinates location tracking. GPS updates and LastLocationTask
 * both feed startLocationLookup, which runs a LocationLookupThread whose result comes back through
 * MainLocationListener. onCreate registers two local broadcast receivers, gets the
 * LocationManager, builds the tabs and starts two load tasks. onDestroy unregisters the receivers
 * and stops both GPS updates and any running lookup. Helper classes in this package read the
 * package-private locationManager and settings fields directly.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.FragmentContainer;
import com.mivonia.ramadandiabetesandme.helpers.LocationCallback;
import com.mivonia.ramadandiabetesandme.helpers.LocationLookupThread;
import com.mivonia.ramadandiabetesandme.helpers.ReClickableFragmentTabHost;
import com.mivonia.ramadandiabetesandme.model.PrayerTimeSettings;
import com.mivonia.ramadandiabetesandme.screens.FactsFragment;
import com.mivonia.ramadandiabetesandme.screens.GlucoseMainFragment;
import com.mivonia.ramadandiabetesandme.screens.HomeFragment;
import com.mivonia.ramadandiabetesandme.screens.MainScreenFragment;
import com.mivonia.ramadandiabetesandme.screens.NavigationFragment;
import com.mivonia.ramadandiabetesandme.screens.SettingsFragment;
import com.mivonia.ramadandiabetesandme3.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends android.support.v4.app.FragmentActivity implements LocationListener {

	private SettingsChangedReceiver settingsReceiver;
	public TabHost.TabSpec tabSpec;
	public ReClickableFragmentTabHost tabHost;
	private LocationRecognitionReceiver locationReceiver;
	/**
	 * The most recently started lookup; replaced on every startLocationLookup call.
	 */
	private LocationLookupThread locationThread;
	LocationManager locationManager;

	/**
	 * Read by startLocationUpdates and LocationUpdateRunnable, where getMaghribMinute() == 1 turns
	 * on GPS updates and the location-changed broadcast.
	 */
	PrayerTimeSettings settings = new PrayerTimeSettings();
	/**
	 * Lets updates be requested only once and removed only while registered.
	 */
	private boolean locationUpdatesRequested = false;

	/**
	 * Adds one tab whose tag and label are tabName. Its content is a FragmentContainer that learns
	 * which fragment class to show from the bundle_fragment_class argument, the same key
	 * LaunchActivity uses.
	 */
	private void addTab(final String tabName, final Drawable drawable, final Class<?> activityClass) {
		Bundle mBundle = new Bundle();
		mBundle.putString(getString(R.string.bundle_tab), tabName);
		mBundle.putString(getString(R.string.bundle_fragment_class), activityClass.getName());
		this.tabSpec = this.tabHost.newTabSpec(tabName);

		View localConvertView = LayoutInflater.from(this).inflate(R.layout.tab_menu, null, false);

		TextView textViewText = (TextView) localConvertView.findViewById(R.id.title);
		textViewText.setText(tabName);
		ImageView textViewIcon = (ImageView) localConvertView.findViewById(R.id.icon);
		textViewIcon.setImageDrawable(drawable);
		textViewIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

		this.tabSpec.setIndicator(localConvertView);
		this.tabHost.addTab(this.tabSpec, FragmentContainer.class, mBundle);
	}

	/**
	 * One callback is shared by every lookup thread.
	 */
	private LocationCallback locationCallback = new MainLocationListener(this);

	/**
	 * The previous lookup is stopped and the field cleared first, so the null check always passes
	 * and each call starts a new thread with the new coordinates.
	 */
	void startLocationLookup(final double latitude, final double longitude) {
		stopLocationLookup();

		if (locationThread == null) {
			locationThread = new LocationLookupThread();

			locationThread.setLatitude(latitude);
			locationThread.setLongitude(longitude);
			locationThread.setListener(locationCallback);

			locationThread.start();
		}

	}

	/**
	 * An unfinished thread is interrupted and dropped without waiting. A finished one is joined,
	 * which waits at most for run's last step after the flag is set.
	 */
	private void stopLocationLookup() {

		if (locationThread != null) {
			if (!locationThread.isFinished()) {
				try {
					locationThread.interrupt();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					locationThread.join();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			locationThread = null;
		}
	}

	/**
	 * Asks for GPS fixes at most every 60000 ms and every 10 metres, and only when the setting is
	 * 1. Calls made while already registered do nothing, and locationManager must already have
	 * been set by onCreate.
	 */
	final void startLocationUpdates() {
		if (this.settings != null && settings.getMaghribMinute() == 1) {
			if (!locationUpdatesRequested) {
				locationUpdatesRequested = true;
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
			}
		}
	}

	/**
	 * Does nothing unless updates were requested, so onDestroy can call it unconditionally.
	 */
	final void stopLocationUpdates() {
		if (locationUpdatesRequested) {
			locationUpdatesRequested = false;
			locationManager.removeUpdates(this);
		}
	}	private void setupTabs() {
		String homeName = getString(R.string.tab_home);
		String glucoraniName = getString(R.string.tab_glucose);
		String ramadanName = getString(R.string.tab_ramadan);
		String factsName = getString(R.string.tab_facts);
		String settingsName = getString(R.string.tab_settings);

		// The layout must contain a ReClickableFragmentTabHost with id android.R.id.tabhost, and
		// it has to be set up with the fragment manager and container before any tab is added.
		this.tabHost = ((ReClickableFragmentTabHost) findViewById(android.R.id.tabhost));
		this.tabHost.setup(this, getSupportFragmentManager(), R.id.container);

		addTab(homeName, getResources().getDrawable(R.drawable.home), HomeFragment.class);
		addTab(glucoraniName, getResources().getDrawable(R.drawable.glucose), GlucoseMainFragment.class);
		addTab(ramadanName, getResources().getDrawable(R.drawable.ramadan), MainScreenFragment.class);
		addTab(factsName, getResources().getDrawable(R.drawable.facts), FactsFragment.class);
		addTab(settingsName, getResources().getDrawable(R.drawable.settings), SettingsFragment.class);

		// A click on the host itself clears the current tab's nested back stack.
		this.tabHost.setOnClickListener(new TabClickListener(this));
	}

	/**
	 * popBackStack is asynchronous, so the count does not change during the loop and count minus
	 * one pops are queued. With 3 entries, 2 are popped and the first remains; with 0 or 1 entries
	 * nothing is popped.
	 */
	public void clearBackStack(FragmentManager fragmentManager) {
		for (int i = 0; i < fragmentManager.getBackStackEntryCount() - 1; i++) {
			fragmentManager.popBackStack();
		}
	}

	@Override
	protected void attachBaseContext(final Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}

	@Override
	public void onBackPressed() {
		// The current tab's fragment must be a NavigationFragment. If it cannot step back itself,
		// the default back handling runs.
		Fragment localNavigationFragment = getSupportFragmentManager().findFragmentByTag(this.tabHost.getCurrentTabTag());
		if (!((NavigationFragment) localNavigationFragment).navigateBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		settingsReceiver = new SettingsChangedReceiver(this);
		locationReceiver = new LocationRecognitionReceiver(this);

		// Both receivers listen on the in-process LocalBroadcastManager for settings-category
		// actions, and onDestroy unregisters them.
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.mivonia.ramadanapps.LANGUAGE_CHANGED");
		localIntentFilter.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(settingsReceiver, localIntentFilter);

		localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.mivonia.ramadanapps.LOCATION_RECORGNATION_CHANGED");
		localIntentFilter.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
		android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, localIntentFilter);

		// Must be set before startLocationUpdates or LastLocationTask use it.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		setupTabs();
		new LocalizationLoadTask(this).execute(new android.support.v4.app.FragmentActivity[] { this });

		new InitialLoadTask(this).execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver);
		android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
		// GPS updates are removed first, so no later fix starts a lookup after the current one is
		// stopped.
		stopLocationUpdates();
		stopLocationLookup();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(final Location location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		startLocationLookup(latitude, longitude);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onProviderDisabled(final String provider) {
	}

	@Override
	public void onProviderEnabled(final String provider) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStatusChanged(final String provider, final int status, final Bundle extras) {
	}

}
