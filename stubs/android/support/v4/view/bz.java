package android.support.v4.view;

/**
 * Stands in for the support library's ViewPager page change listener (obfuscated build): a(int)
 * is told the page selected.
 */
public abstract class bz {

	public abstract void a(int position);
}
