package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's FragmentActivity: an Activity whose fragment manager e()
 * hands on to the platform's own.
 */
public class FragmentActivity extends Activity {

	public n e() {
		return new n(getFragmentManager());
	}
}
