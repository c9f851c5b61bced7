package com.mivonia.ramadandiabetesandme.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.mivonia.ramadandiabetesandme3.R;

public abstract class NavigationFragment extends Fragment {

    /**
     * Returns true only after calling fragmentManager.popBackStack(), which needs
     * getBackStackEntryCount() above 1; false leaves everything unchanged for the caller.
     */
    public boolean navigateBack() {
        boolean navigated = true;

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1)
            fragmentManager.popBackStack();
        else
            navigated = false;

        return navigated;
    }

    protected void showChildFragment(Fragment fragment) {
        getRootFragmentManager(this).beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                .replace(R.id.child_container, fragment, "innerfrag")
                .addToBackStack((String) null)
                .commit();
    }

    /**
     * Recurses through getParentFragment() until it gives null, then returns
     * getChildFragmentManager() of that last fragment.
     */
    public FragmentManager getRootFragmentManager(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        if (parent != null)
            return getRootFragmentManager(parent);
        else

            return fragment.getChildFragmentManager();
    }
}
