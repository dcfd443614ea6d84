/*
 * After the superclass constructor fills the defaults, this replaces Package and appends build
 * slugs to the inherited SlideMeHttp and GetJar values.
 */
package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class XmasUrlsFree extends MyAppUrls
{
	public XmasUrlsFree(Activity activity, BuildType buildtype)
	{
		super(activity, buildtype);

		Package = "com.mivavan.xmas.free";
		SlideMeHttp += "christmas-mahjong-free";
		GetJar += "284447/christmas-mahjong";
	}
}
