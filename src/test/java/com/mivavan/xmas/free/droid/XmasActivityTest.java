/*
 * Exercises XmasActivity's hooks for the shop, rating, sharing, social bonuses, the ad banner and
 * exit, without a GPU. The PlainGameView shadow replaces the libGDX view setup and Gdx.graphics is
 * a mock. The static Settings flags and coins are reset before each test because they outlive a
 * single activity. Work the activity hands to the game thread is collected through getRunnables
 * and run by hand, so bonuses only appear after runGameThread.
 */
package com.mivavan.xmas.free.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mivavan.games.Facebook_Connect;

import core.xmas.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * instrumentedPackages lets Robolectric apply a shadow to the libGDX Android backend, which lies
 * outside the Android SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = XmasActivityTest.PlainGameView.class)
public class XmasActivityTest
{
    /** The game's GL view needs a GPU's EGL; here it is a plain view. */
    @Implements(value = AndroidApplication.class, isInAndroidSdk = false)
    public static class PlainGameView extends ShadowActivity
    {
        @RealObject
        private AndroidApplication activity;

        /**
         * Returns a plain View in place of the GL surface, so create() can build the activity's
         * layout without EGL.
         */
        @Implementation
        public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config)
        {
            return new View(activity);
        }
    }

    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.mivavan.xmas.free";

    private XmasActivity activity;

    @Before
    public void setUp()
    {
        Settings.FBBonus = Settings.TwitBonus = false;
        Settings.coins = 0;
        Gdx.graphics = mock(Graphics.class);
        // Only create() is run; the tests then call the activity's methods directly.
        activity = Robolectric.buildActivity(XmasActivity.class).create().get();
    }

    /** Runs what was posted to the game's thread. */
    private void runGameThread()
    {
        for (Runnable runnable : activity.getRunnables()) {
            runnable.run();
        }
        // Clearing after running keeps a later call from running the same runnables again, which
        // would pay a bonus twice.
        activity.getRunnables().clear();
    }

    private Intent started()
    {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shopRateAndShareReachTheirScreens()
    {
        activity.openShop();
        Intent shop = started();
        assertEquals(XmasShop.class.getName(), shop.getComponent().getClassName());
        // openShop is expected to start XmasShop with a start extra of 1.
        assertEquals(1, shop.getIntExtra("start", 0));

        assertTrue(activity.rateCheck());
        activity.onRateIt();
        assertEquals(PLAY, started().getDataString());
        // rateCheck turns false once the player has been sent to rate.
        assertFalse("sent to rate once", activity.rateCheck());

        activity.onShareIt();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Playing Christmas Mahjong on my " + android.os.Build.MODEL + ", " + PLAY, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookPaysItsBonusOnceWhenThePostIsDone()
    {
        activity.openFacebook(0);
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Facebook_Connect.class.getName(), facebook.intent.getComponent().getClassName());
        assertEquals(PLAY, facebook.intent.getStringExtra("url"));
        assertEquals("Christmas Mahjong", facebook.intent.getStringExtra("appname"));
        // Only the presence of these extras is checked, not their values.
        for (String extra : new String[] { "message", "caption", "imageurl", "description", "fbappid" }) {
            assertTrue(extra, facebook.intent.hasExtra(extra));
        }

        // A cancelled result pays nothing. Two OK results pay once: coins go from the 0 set in
        // setUp to 100, not 200.
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        runGameThread();
        assertFalse(Settings.FBBonus);
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        runGameThread();
        assertTrue(Settings.FBBonus);
        assertEquals(100, Settings.getCoins());
    }

    @Test
    public void twitterOpensATweetOfTheLinkAndPaysItsBonus()
    {
        activity.openTwitter(0);
        assertEquals("https://twitter.com/intent/tweet?text=" + android.net.Uri.encode("Playing Christmas Mahjong " + PLAY),
                started().getDataString());
        // The bonus is paid on the game thread right after the tweet intent is started, with no
        // activity result involved.
        runGameThread();
        assertTrue(Settings.TwitBonus);
        assertEquals(100, Settings.getCoins());
    }

    @Test
    public void theBannerShowsWhenAskedUnlessAdsWereBoughtOff()
    {
        android.view.ViewGroup content = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        // The banner is expected as the second child of the RelativeLayout that is the content
        // view's first child.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof com.renvizo.android.RenviZoAdView);

        activity.showAds(false);
        // showAds changes visibility through the main looper, so the looper is idled before each
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        activity.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A stored showads of false wins over showAds(true), and the banner stays gone.
        activity.getSharedPreferences("XmasPrefsFile", 0).edit().putBoolean("showads", false).commit();
        activity.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void exitFinishes()
    {
        activity.onExit();
        assertTrue(activity.isFinishing());
    }
}
