/*
 * Derives the build's distribution channel from the ending of the installed package's versionName,
 * defaulting to MARKET.
 */
package com.mivavan.games;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GameInfo 
{
	public static BuildType getBuildType(Context context)
	{
		BuildType rtn = BuildType.MARKET;
        try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = pInfo.versionName;

               // Suffixes are checked in order: m, s, g, p, a, then .61. For example, "2.1s" gives
               // SLIDEME, "1.0.61" gives AMAZON, and "1.0" matches none and stays MARKET.
               if(version.endsWith("m"))
               {
            	   rtn= BuildType.MARKET;
               }
               else if(version.endsWith("s"))
               {
            	   rtn= BuildType.SLIDEME;
               }
               else if(version.endsWith("g"))
               {
            	   rtn= BuildType.GETJAR;
               }
               else if(version.endsWith("p"))
               {
            	   rtn= BuildType.PIT;
               }
               else if(version.endsWith("a"))
               {
            	   rtn= BuildType.AMAZON;

               }else if(version.endsWith(".61"))
               {
            	   rtn= BuildType.AMAZON;

               }
        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        return rtn;
	}
}
