/*
 * After the superclass constructor fills the defaults, this replaces Package and appends build
 * slugs to the inherited SlideMeHttp and GetJar values.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class EightBitUrlsFree extends MyAppUrls
{
	public EightBitUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.eightbit.free";
		SlideMeHttp += "8-bit-mahjong-free";
		GetJar += "284001/eightbit-mahjong";
	}
}
