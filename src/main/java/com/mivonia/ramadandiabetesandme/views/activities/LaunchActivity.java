/*
 * Runs the startup pages one after another in a single container. A splash page always comes
 * first, and only on the first launch it is followed by language, reminder, privacy agreement and
 * confirmation pages. Each page is a FragmentContainer that names its fragment class in its
 * arguments, and pages holds them in order. showNextPage moves through them and, after the last
 * one, opens the main screen. The first-launch flag lives in the launch_preferences
 * SharedPreferences and is cleared only when the sequence completes, so leaving early shows the
 * full sequence again next time.
 */
package com.mivonia.ramadandiabetesandme.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.mivonia.ramadandiabetesandme.helpers.AlarmService;
import com.mivonia.ramadandiabetesandme.helpers.FragmentContainer;
import com.mivonia.ramadandiabetesandme.screens.LanguageFragment;
import com.mivonia.ramadandiabetesandme.screens.NavigationFragment;
import com.mivonia.ramadandiabetesandme.screens.OkButtonFragment;
import com.mivonia.ramadandiabetesandme.screens.PrivacyAgreementFragment;
import com.mivonia.ramadandiabetesandme.screens.ReminderFragment;
import com.mivonia.ramadandiabetesandme.screens.SplashFragment;
import com.mivonia.ramadandiabetesandme3.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.ArrayList;

public class LaunchActivity extends android.support.v4.app.FragmentActivity {


	/**
	 * Pages in display order; a page's index, as text, is also its fragment tag.
	 */
	private ArrayList pages = new ArrayList();
	/**
	 * -1 before any page is shown; showNextPage increments before showing, so its first call shows
	 * index 0.
	 */
	private int currentPage = -1;


	/**
	 * Clearing is_first_time here means later launches show only the splash page, and commit
	 * writes it synchronously. The alarm service starts with the pre-alarm notification extra set
	 * to false. The activity then finishes, so back does not return to the launch pages.
	 */
	private void openMainScreen() {
		SharedPreferences preferences = getSharedPreferences("launch_preferences", MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("is_first_time", false);
		editor.commit();

		Intent intent = new Intent(this, AlarmService.class);
		intent.putExtra("com.mivonia.ramadanapps.SHOW_PRE_ALARM_NOTIFICATION", false);
		startService(intent);

		startActivity(new Intent(this, MainActivity.class));

		finish();
	}

	@Override
	protected void attachBaseContext(final Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}

	/**
	 * On a first launch pages has 5 entries, so calls 1 to 5 show indices 0 to 4 and call 6 opens
	 * the main screen; on later launches, call 2 does. commitAllowingStateLoss lets the replace go
	 * through even after the activity's state has been saved.
	 */
	public void showNextPage() {

		if (currentPage < (pages.size() - 1)) {
			currentPage++;

			NavigationFragment next = (NavigationFragment) pages.get(currentPage);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, next, String.valueOf(currentPage));
			transaction.commitAllowingStateLoss();
		} else {
			openMainScreen();
		}
	}

	@Override
	public void onBackPressed() {
		// Finds the shown page by its index tag, which must be a NavigationFragment. If the page
		// does not handle back itself, the default back handling runs.
		Fragment current = getSupportFragmentManager().findFragmentByTag(String.valueOf(currentPage));
		if (!((NavigationFragment) current).navigateBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_launch);

		SharedPreferences preferences = getSharedPreferences("launch_preferences", MODE_PRIVATE);

		Bundle splashParams = new Bundle();
		FragmentContainer splashScreen = new FragmentContainer();
		splashParams.putString(getString(R.string.bundle_fragment_class), SplashFragment.class.getName());
		splashScreen.setArguments(splashParams);
		pages.add(splashScreen);

		// A missing preference counts as the first launch.
		if (preferences.getBoolean("is_first_time", true)) {

			Bundle languageParams = new Bundle();
			FragmentContainer languageScreen = new FragmentContainer();
			languageParams.putString(getString(R.string.bundle_fragment_class), LanguageFragment.class.getName());
			languageScreen.setArguments(languageParams);
			pages.add(languageScreen);

			Bundle remindParams = new Bundle();
			FragmentContainer remindScreen = new FragmentContainer();
			remindParams.putString(getString(R.string.bundle_fragment_class), ReminderFragment.class.getName());
			remindScreen.setArguments(remindParams);
			pages.add(remindScreen);

			Bundle privacyParams = new Bundle();
			FragmentContainer privacyScreen = new FragmentContainer();
			privacyParams.putString(getString(R.string.bundle_fragment_class), PrivacyAgreementFragment.class.getName());
			privacyScreen.setArguments(privacyParams);
			pages.add(privacyScreen);

			Bundle finalParams = new Bundle();
			FragmentContainer okScreen = new FragmentContainer();
			finalParams.putString(getString(R.string.bundle_fragment_class), OkButtonFragment.class.getName());
			okScreen.setArguments(finalParams);
			pages.add(okScreen);

		}

		showNextPage();
	}

}
