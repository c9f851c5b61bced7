package com.mivonia.ramadandiabetesandme.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;

import com.mivonia.ramadandiabetesandme3.R;

public abstract class NavigationFragment extends Fragment {

    /**
     * Returns true only after calling fragmentManager.c(), which needs d() above 1; false leaves
     * everything unchanged for the caller.
     */
    public boolean navigateBack() {
        boolean navigated = true;

        n fragmentManager = f();
        if (fragmentManager.d() > 1)
            fragmentManager.c();
        else
            navigated = false;

        return navigated;
    }

    protected void showChildFragment(Fragment fragment) {
        getRootFragmentManager(this).a()
                .a(R.anim.slide_left_in, R.anim.slide_left_out)
                .b(R.id.child_container, fragment, "innerfrag")
                .a((String) null)
                .b();
    }

    /**
     * Recurses through g() until it gives null, then returns f() of that last fragment.
     */
    public n getRootFragmentManager(Fragment fragment) {
        Fragment parent = fragment.g();
        if (parent != null)
            return getRootFragmentManager(parent);
        else

            return fragment.f();
    }
}
