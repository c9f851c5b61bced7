package android.support.v4.app;

/**
 * Stands in for the support library's FragmentPagerAdapter (obfuscated build): a(int) gives the
 * page at a position, b() the number of pages; the ViewPager adds them through manager.
 */
public abstract class v {

	public final FragmentManager manager;

	public v(FragmentManager manager) {
		this.manager = manager;
	}

	public abstract Fragment a(int position);

	public abstract int b();
}
