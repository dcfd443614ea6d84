/*
 * After the superclass constructor runs, this replaces Package and appends slugs to the inherited
 * SlideMeHttp and GetJar values; the GetJar slug matches the paid variant's.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class HalloweenDanceUrlsFree extends MyAppUrls
{
	public HalloweenDanceUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.halloween.dance.free";
		SlideMeHttp += "halloween-dance-party-free";
		GetJar += "286046/halloween-dance-party";
	}
}
