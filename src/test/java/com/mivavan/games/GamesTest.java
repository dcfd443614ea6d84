/*
 * Checks under Robolectric how store links, build-type detection, the display check and the rate
 * and share helpers behave for the free Xmas build. Each helper is an XmasUrlsFree built around
 * the test's activity and a BuildType. Store-app presence is faked through that activity's shadow
 * package manager, so any app a test registers is seen by every link the test builds afterwards.
 * Dialog and intent results are read back from Robolectric shadows.
 */
package com.mivavan.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.mivavan.games.urls.XmasUrlsFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest
{
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and
     * package manager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.mivavan.xmas.free";

    /**
     * A new XmasUrlsFree is built on every call, so each uri or url reflects the package manager
     * as it is at that moment.
     */
    private String uri(BuildType type)
    {
        return new XmasUrlsFree(activity, type).getUri();
    }

    private String url(BuildType type)
    {
        return new XmasUrlsFree(activity, type).getUrl();
    }

    @Test
    public void storeLinksFollowTheBuildTypeAndTheStoreAppsInstalled()
    {
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.xmas.free", uri(BuildType.AMAZON));
        assertEquals(uri(BuildType.AMAZON), url(BuildType.AMAZON));
        assertEquals("http://getjar.com/mobile/284447/christmas-mahjong", uri(BuildType.GETJAR));
        assertEquals(PLAY, uri(BuildType.PIT));
        assertEquals(PLAY, url(BuildType.PIT));
        assertEquals(PLAY, url(BuildType.MARKET));
        assertEquals("http://m.slideme.org/application/christmas-mahjong-free", url(BuildType.SLIDEME));

        // With no store app registered, MARKET falls back to the web store link and SLIDEME to its
        // mobile web page. These two checks must run before the registrations below.
        assertEquals("no store app", PLAY, uri(BuildType.MARKET));
        assertEquals("http://m.slideme.org/application/christmas-mahjong-free", uri(BuildType.SLIDEME));

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new android.content.pm.ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=foo")), market);
        PackageInfo slideMe = new PackageInfo();
        slideMe.packageName = "com.slideme.sam.manager";
        shadowOf(activity.getPackageManager()).installPackage(slideMe);
        assertEquals("market://details?id=com.mivavan.xmas.free", uri(BuildType.MARKET));
        assertEquals("sam://details?id=com.mivavan.xmas.free", uri(BuildType.SLIDEME));
        assertEquals(PLAY, url(BuildType.MARKET));
    }

    @Test
    public void theVersionNamesLastLetterPicksTheStore()
    {
        // Paired by index with types. A trailing m, s, g, p or a picks its store, "1.61" is
        // expected to give AMAZON, and "1.2" gives MARKET.
        String[] versions = { "1.2m", "1.2s", "1.2g", "1.2p", "1.2a", "1.61", "1.2" };
        BuildType[] types = { BuildType.MARKET, BuildType.SLIDEME, BuildType.GETJAR, BuildType.PIT, BuildType.AMAZON,
                BuildType.AMAZON, BuildType.MARKET };
        for (int i = 0; i < versions.length; i++) {
            // Rewrites the version name of the app's own package in place, so getBuildType sees
            // each value in turn on the same activity.
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versions[i];
            assertEquals(versions[i], types[i], GameInfo.getBuildType(activity));
        }
    }

    @Test
    public void aTooSmallDisplayGetsADialogThatClosesTheActivity()
    {
        // Passing at 100x100 and failing at 4000x100 places the test display between the two. The
        // failing call also shows a dialog naming the game and the required size.
        assertTrue(Compatiblity.Check(activity, "Game", 100, 100, false));
        assertFalse(Compatiblity.Check(activity, "Game", 4000, 100, false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Game requires OpenGL ES 2.0 and a screen size of at least 4000x100"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button's click left queued on the main looper before
        // finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAndShareOffersTheLink()
    {
        // For AMAZON the rate intent's data is the same link that uri returns.
        RateGames.RateIt(activity, new XmasUrlsFree(activity, BuildType.AMAZON));
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.xmas.free", shadowOf(activity).getNextStartedActivity().getDataString());

        // Share starts a chooser titled "Share " plus the game name. It wraps a text/plain intent
        // whose text names the game and the device model and ends with the MARKET web link.
        RateGames.ShareIt(activity, "Game", new XmasUrlsFree(activity, BuildType.MARKET));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Game", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Playing Game on my " + Build.MODEL + ", " + PLAY, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
