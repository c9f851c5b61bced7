/*
 * Wraps one child NavigationFragment chosen at run time. The fully qualified class name comes from
 * the arguments, under the key held in the bundle_fragment_class string resource, and the class is
 * loaded and created through its public no-argument constructor. The child goes into
 * child_container with the tag innerfrag and a back-stack entry. Activity results delivered to the
 * wrapper are passed on to each child fragment.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivonia.ramadandiabetesandme.screens.NavigationFragment;
import com.mivonia.ramadandiabetesandme3.R;


public class FragmentContainer extends NavigationFragment
{
	private Class loadClass(String className)
    {
    	Class clazz = null;
    	
    	try
		{
			clazz = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
    	
    	return clazz;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LayoutInflater flater = LayoutInflater.from(getActivity());
		View rootView = flater.inflate(R.layout.frag_attacher_layout, null);
		
		// The tag check stops a second child from being added when the view is rebuilt while the
		// child fragment manager already holds one.
		if(getChildFragmentManager().findFragmentByTag("innerfrag") == null && getArguments() != null)
		{
			String innerFragClassName = getArguments().getString(getString(R.string.bundle_fragment_class));
			Class innerFragClass = loadClass(innerFragClassName);
			NavigationFragment newFragment = null;
			
			if (innerFragClass != null)
			{
				try
				{
					newFragment = (NavigationFragment)innerFragClass.newInstance();
				}
				catch (java.lang.InstantiationException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
			
			if(newFragment != null)
			{	
				getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out).add(R.id.child_container, newFragment, "innerfrag").addToBackStack((String)null).commit();
			}
		}
		
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Each child is called inside its own try, so one failing child does not stop the others
		// from receiving the result.
		for (Fragment fragment : getChildFragmentManager().getFragments())
		{
			try
			{
				fragment.onActivityResult(requestCode, resultCode, data);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
