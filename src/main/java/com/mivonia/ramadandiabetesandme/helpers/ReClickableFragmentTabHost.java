/*
 * A FragmentTabHost that reports taps on the tab already showing. Selecting the current index
 * calls the stored listener instead of switching tabs, and setOnClickListener keeps the listener
 * here without passing it to the base view.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class ReClickableFragmentTabHost extends FragmentTabHost
{
	protected OnClickListener clickListener;
	
	public ReClickableFragmentTabHost(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	
	@Override
	public void setCurrentTab(int index)
	{
		if(index == getCurrentTab())
		{
			if(clickListener != null)
				clickListener.onClick(this);
		}
		else
			super.setCurrentTab(index);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		clickListener = listener;
	}
}
