/*
 * This sets Package after the superclass constructor, then blanks SlideMe, SlideMeHttp and GetJar,
 * so this build keeps no links for those stores.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class HalloweenUrlsFree extends MyAppUrls
{
	public HalloweenUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.halloween.free";

		SlideMe = "";
		SlideMeHttp = "";
		GetJar = "";
	}
}
