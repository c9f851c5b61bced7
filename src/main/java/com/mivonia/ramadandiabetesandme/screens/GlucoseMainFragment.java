/*
 * Hosts a two-page ViewPager, with glucose tracking at index 0 and the report at index 1, switched
 * by a segmented radio group. Checking a radio button moves the pager to the matching index. Page
 * swipes go through GlucosePageChangeListener to pageChangeListener, which onAttach sets to this
 * fragment. Its onPageSelected is empty. The button labels are filled by a GlucoseSummaryLoader
 * started in onCreateView.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivonia.ramadandiabetesandme.views.pager.PageChangeCallback;
import com.mivonia.ramadandiabetesandme.widget.SegmentedGroup;
import com.mivonia.ramadandiabetesandme3.R;

public class GlucoseMainFragment extends NavigationFragment implements RadioGroup.OnCheckedChangeListener, PageChangeCallback {
    private SegmentedGroup segmentedGroup;
    private ViewPager viewPager;
    private GlucosePagerAdapter pagerAdapter;
    /**
     * Used as the pager's starting item and not changed in this file, so the pager opens on page
     * 0.
     */
    private int currentPage = 0;
    RadioButton glucoseButton;
    RadioButton reportingButton;

    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null by the time the pager can
     * report a page change.
     */
    PageChangeCallback pageChangeListener;


    private android.support.v4.view.ViewPager.SimpleOnPageChangeListener createPageChangeListener() {
        return new GlucosePageChangeListener(this);
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle args) {
        // The view is inflated without a parent, so nothing is attached here. The fragment
        // machinery adds it later.
        final View view = layoutInflater.inflate(R.layout.fragment_glucose_main, null);

        /* retrieve control references */
        this.segmentedGroup = (SegmentedGroup) view.findViewById(R.id.glucoseSegmented);
        this.glucoseButton = (RadioButton) view.findViewById(R.id.glucoseRadioButton);
        this.reportingButton = (RadioButton) view.findViewById(R.id.reportingRadioButton);
        this.viewPager = (ViewPager) view.findViewById(R.id.glucoseViewPager);

        this.pagerAdapter = new GlucosePagerAdapter(this.getFragmentManager());
        // The order of adding sets the page indices: tracking is 0 and report is 1, matching the
        // indices used in onCheckedChanged.
        this.pagerAdapter.getFragments().add(new GlucoseTrackingFragment());
        this.pagerAdapter.getFragments().add(new ReportFragment());
        this.viewPager.setAdapter(this.pagerAdapter);
        // The listener is registered before setCurrentItem, and the pager is ready before the
        // radio group listener is set, because onCheckedChanged uses viewPager.
        this.viewPager.setOnPageChangeListener(this.createPageChangeListener());
        this.viewPager.setCurrentItem(this.currentPage);

        this.segmentedGroup.setOnCheckedChangeListener(this);

        /* load button labels */
        final GlucoseSummaryLoader dataLoader = new GlucoseSummaryLoader(this);
        // The labels are loaded on every view creation, and the loader writes into glucoseButton
        // and reportingButton found above.
        dataLoader.execute(new android.support.v4.app.FragmentActivity[]{this.getActivity()});

        return view;
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(final Activity activity) {
        try {
            // This fragment acts as its own page callback. GlucosePageChangeListener relies on
            // this field being set before the first page change.
            this.pageChangeListener = this;
        } catch (Exception e) {
            new RuntimeException("Must implement PageChangeListener");
        }

        super.onAttach(activity);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.mivonia.ramadandiabetesandme.views.pager.PageChangeCallback#onPageSelected(int)
     */
    @Override
    public void onPageSelected(final int position) {
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Any other checked id is ignored and leaves the page unchanged.
        switch (checkedId) {
            case R.id.glucoseRadioButton: {
                this.viewPager.setCurrentItem(0);
                break;
            }
            case R.id.reportingRadioButton: {
                this.viewPager.setCurrentItem(1);
                break;
            }
        }
    }
}
