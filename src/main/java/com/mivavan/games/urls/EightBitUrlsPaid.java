/*
 * This sets Package and appends a slug to SlideMeHttp, then copies the finished value into GetJar,
 * so both fields hold one link.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class EightBitUrlsPaid extends MyAppUrls
{
	public EightBitUrlsPaid(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.eightbit";
		SlideMeHttp += "8-bit-mahjong";
		GetJar = SlideMeHttp;
	}
}
