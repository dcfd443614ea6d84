/*
 * Detects installed store clients. One method asks whether any activity handles a market: search
 * intent, and the other scans installed packages for one fixed package name.
 */
package com.mivavan.games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MarketCheck
{
	public static boolean checkAndroid(Activity activity){
		boolean rtn=false;
		// The query term is arbitrary; only whether some app resolves the market: scheme matters.
		Intent marketIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("market://search?q=foo"));
		List<ResolveInfo> list =activity.getPackageManager().queryIntentActivities(marketIntent, 0);

		if (!list.isEmpty()) {
		    rtn=true;
		}

		return rtn;
	}
	public static boolean checkSlideME(Activity activity)
	{
		String targetPackage="com.slideme.sam.manager";
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);

		if ( packages != null && targetPackage != null) {
		    // Scans every installed package in turn and returns true on the first exact name
		    // match.
		    for ( PackageInfo packageInfo : packages ) {
		        if ( targetPackage.equals(packageInfo.packageName) )
		            return true;
		    }
		}

		return false;
	}
}
