/*
 * Starts store and share intents for an app. RateIt opens the channel-specific store link, and
 * ShareIt sends a plain-text message naming the app, the device model and the web link through a
 * chooser.
 */
package com.mivavan.games;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class RateGames 
{
	public static void RateIt(Activity activity,MyAppUrls appurl)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appurl.getUri())));
	}
	
	public static void ShareIt(Activity activity,String appname,MyAppUrls appurl)
	{
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		String url = appurl.getUrl();
		intent.setType("text/plain");
		// Example: appname "X" on model "M" gives "Playing X on my M, " followed by the URL.
		String shareBody = "Playing "+appname+" on my "+Build.MODEL +", "+url;
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		activity.startActivity(Intent.createChooser(intent, "Share "+appname));

	}
}
