package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stands in for the support library's FragmentTransaction (obfuscated build): hands on to the
 * platform's android.app.FragmentTransaction.
 */
public class aa {

	private final FragmentTransaction transaction;

	aa(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public aa setCustomAnimations(int enter, int exit) {
		transaction.setCustomAnimations(enter, exit);
		return this;
	}

	public aa a(int enter, int exit) {
		return setCustomAnimations(enter, exit);
	}

	public aa a(int containerId, Fragment fragment, String tag) {
		transaction.add(containerId, fragment, tag);
		return this;
	}

	public aa b(int containerId, Fragment fragment, String tag) {
		transaction.replace(containerId, fragment, tag);
		return this;
	}

	public aa a(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	// LaunchActivity commits with a() from a delayed splash step, which may come after the activity
	// saved its state (the user left during the splash): that commit must not throw.
	public int a() {
		return transaction.commitAllowingStateLoss();
	}

	public int b() {
		return transaction.commit();
	}
}
