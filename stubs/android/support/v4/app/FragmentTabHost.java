package android.support.v4.app;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Stands in for the support library's FragmentTabHost (obfuscated build): a platform TabHost whose
 * tabs each show a fragment, tagged with the tab's tag, in one container. The current tab's
 * fragment is attached and the others detached, so each keeps its own child pages and back stack.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private static class Tab {
		String tag;
		Class clss;
		Bundle args;
		android.app.Fragment fragment;
	}

	private final ArrayList<Tab> tabs = new ArrayList<Tab>();
	private FragmentManager manager;
	private int containerId;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(Context context, n manager, int containerId) {
		setup();
		this.manager = manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	public void a(TabSpec spec, Class clss, Bundle args) {
		final Context context = getContext();
		spec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		Tab tab = new Tab();
		tab.tag = spec.getTag();
		tab.clss = clss;
		tab.args = args;
		// A fragment the platform restored under this tag is used again.
		tab.fragment = manager.manager.findFragmentByTag(tab.tag);
		tabs.add(tab);
		addTab(spec);
	}

	@Override
	public void onTabChanged(String tag) {
		FragmentTransaction transaction = manager.manager.beginTransaction();
		for (Tab tab : tabs) {
			if (!tab.tag.equals(tag)) {
				if (tab.fragment != null)
					transaction.detach(tab.fragment);
			} else if (tab.fragment == null) {
				tab.fragment = android.app.Fragment.instantiate(getContext(), tab.clss.getName(), tab.args);
				transaction.add(containerId, tab.fragment, tab.tag);
			} else
				transaction.attach(tab.fragment);
		}
		transaction.commit();
	}
}
