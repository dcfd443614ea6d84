/*
 * After the superclass constructor fills the defaults, this replaces Package and appends build
 * slugs to the inherited SlideMeHttp and GetJar values.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class HackersUrlsFree extends MyAppUrls
{
	public HackersUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.hackers.free";
		SlideMeHttp += "hacker-wars-free";
		GetJar += "266182/Hacker-Wars";
	}
}
