/*
 * After the superclass constructor fills the defaults, this replaces Package and appends build
 * slugs to the inherited SlideMeHttp and GetJar values.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class AlienUrlsFree extends MyAppUrls
{
	public AlienUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.dance.free";
		SlideMeHttp += "alien-dance-party-free";
		GetJar += "286046/alien-dance-party";
	}
}
