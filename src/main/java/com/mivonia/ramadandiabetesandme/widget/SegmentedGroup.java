/*
 * Adds no behaviour to RadioGroup. Only the constructor that layout inflation uses is declared, so
 * it cannot be built in code without attributes.
 */
package com.mivonia.ramadandiabetesandme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The radio group holding a screen's segment buttons; checking one selects its page.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
