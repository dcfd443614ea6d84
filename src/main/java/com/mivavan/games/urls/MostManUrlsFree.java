/*
 * This sets Package, appends a slug to the inherited SlideMeHttp, then copies that finished value
 * into GetJar, so both fields hold one link.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class MostManUrlsFree extends MyAppUrls
{
	public MostManUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.wingedsoftware.mimf";
		SlideMeHttp += "most-interesting-man-facts";
		GetJar = SlideMeHttp;
	}
}
