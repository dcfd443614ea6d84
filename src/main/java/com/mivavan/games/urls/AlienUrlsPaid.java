/*
 * After the superclass constructor runs, this sets Package and appends slugs to SlideMeHttp and
 * GetJar; the GetJar slug matches the free variant's.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class AlienUrlsPaid extends MyAppUrls
{
	public AlienUrlsPaid(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.dance";
		SlideMeHttp += "dance-party";
		GetJar += "286046/alien-dance-party";
	}
}
