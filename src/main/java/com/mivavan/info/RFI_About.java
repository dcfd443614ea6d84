/*
 * Fragment that shows the about page from the rfi_about layout.
 */
package com.mivavan.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * The "About us" page of the info screens.
 */
public class RFI_About extends SherlockFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// False leaves attaching to the container to the fragment system, which adds the returned
		// view itself.
		return inflater.inflate(R.layout.rfi_about, container, false);
	}
}
