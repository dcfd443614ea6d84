package com.mivavan.games.urls;

import android.app.Activity;

import com.mivavan.games.BuildType;
import com.mivavan.games.MyAppUrls;

public class PacBallUrlFree extends MyAppUrls
{
    public PacBallUrlFree(Activity activity, BuildType buildtype)
    {
        super(activity, buildtype);

        // This package is outside com.mivavan, unlike most builds here.
        Package = "com.corvstudios.gball.lite";

        // Empty strings override the superclass base values, so no store links are kept.
        SlideMe = "";
        SlideMeHttp = "";
        GetJar = "";
    }
}
