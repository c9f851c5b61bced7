package android.support.v4.app;

import android.os.Bundle;

/**
 * Stands in for the support library's Fragment (an obfuscated build: short names). Each short name
 * hands on to the platform's android.app.Fragment; m(), n() and q() are hooks the platform's
 * onStart, onResume and onDestroy call.
 */
public class Fragment extends android.app.Fragment {

	public void b(Bundle args) {
		setArguments(args);
	}

	public Bundle b() {
		return getArguments();
	}

	public String a(int resId) {
		return getString(resId);
	}

	public h c() {
		return (h) getActivity();
	}

	public n e() {
		return new n(getFragmentManager());
	}

	public n f() {
		return new n(getChildFragmentManager());
	}

	public Fragment g() {
		return (Fragment) getParentFragment();
	}

	public void m() {
	}

	public void n() {
	}

	public void q() {
	}

	@Override
	public void onStart() {
		super.onStart();
		m();
	}

	@Override
	public void onResume() {
		super.onResume();
		n();
	}

	@Override
	public void onDestroy() {
		q();
		super.onDestroy();
	}
}
