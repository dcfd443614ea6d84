/*
 * This sets Package and appends a slug to SlideMeHttp, then copies the finished value into GetJar,
 * so both fields hold one link.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class HackersUrlsPaid extends MyAppUrls
{
	public HackersUrlsPaid(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.hackers";
		SlideMeHttp += "hacker-wars";
		GetJar = SlideMeHttp;
	}
}
