package android.support.v4.app;

import java.util.List;

/**
 * Stands in for the support library's FragmentManager (its obfuscated member names): hands on to
 * the platform's android.app.FragmentManager.
 */
public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public aa a() {
		return new aa(manager.beginTransaction());
	}

	public Fragment a(String tag) {
		return (Fragment) manager.findFragmentByTag(tag);
	}

	public void c() {
		manager.popBackStack();
	}

	public int d() {
		return manager.getBackStackEntryCount();
	}

	public List e() {
		return manager.getFragments();
	}
}
