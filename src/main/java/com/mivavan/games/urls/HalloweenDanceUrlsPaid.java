/*
 * After the superclass constructor runs, this sets Package and appends slugs to SlideMeHttp and
 * GetJar; the GetJar slug matches the free variant's.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class HalloweenDanceUrlsPaid extends MyAppUrls
{
	public HalloweenDanceUrlsPaid(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.halloween.dance";
		SlideMeHttp += "halloween-dance-party";
		GetJar += "286046/halloween-dance-party";
	}
}
