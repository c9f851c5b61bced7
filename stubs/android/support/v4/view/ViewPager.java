package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.v;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the support library's ViewPager: the adapter's pages are fragments added through
 * its fragment manager with this view as their container; the selected page is shown and the
 * others hidden. As the support pager does, the page selected gets setUserVisibleHint(true) and
 * the page left setUserVisibleHint(false).
 */
public class ViewPager extends FrameLayout {

	private Fragment[] pages;
	private bz listener;
	private int current;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(v adapter) {
		pages = new Fragment[adapter.b()];
		aa transaction = adapter.manager.a();
		for (int i = 0; i < pages.length; i++) {
			// Tagged as the support adapter tags its pages, so a page that outlived an earlier
			// pager is used again rather than added twice.
			String tag = "android:switcher:" + getId() + ":" + i;
			pages[i] = adapter.manager.a(tag);
			if (pages[i] == null) {
				pages[i] = adapter.a(i);
				pages[i].setUserVisibleHint(false);
				transaction.a(getId(), pages[i], tag);
			}
		}
		transaction.b();
	}

	public void setOnPageChangeListener(bz listener) {
		this.listener = listener;
	}

	public void setCurrentItem(final int item) {
		final boolean changed = item != current;
		current = item;
		// Runs once the pages added above have their views here.
		post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < pages.length; i++)
					pages[i].getView().setVisibility(i == item ? VISIBLE : GONE);
				for (int i = 0; i < pages.length; i++)
					if (pages[i].getUserVisibleHint() != (i == item))
						pages[i].setUserVisibleHint(i == item);
				if (changed && listener != null)
					listener.a(item);
			}
		});
	}
}
