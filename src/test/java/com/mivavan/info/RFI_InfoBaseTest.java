/*
 * Drives RFI_InfoBase through a small subclass whose app page only counts its calls. It checks the
 * feedback buttons, the action-bar navigation pages, Facebook, Up, and the more-games link for
 * each buildtype number. Every screen is opened from an intent carrying uri, url, appname and
 * buildtype extras. The main looper is run to the end of its tasks after opening and after each
 * navigation change, so posted work has happened before a started intent is read.
 */
package com.mivavan.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RFI_InfoBaseTest
{
    /** A game's info screen: RFI_InfoBase with the game's own page. */
    public static class InfoScreen extends RFI_InfoBase
    {
        /**
         * Counts onShowAppAbout calls; selecting navigation item 1 is expected to raise it to one.
         */
        int appPagesShown;

        @Override
        public void onShowAppAbout()
        {
            appPagesShown++;
        }
    }

    private static InfoScreen open(int buildType)
    {
        Intent intent = new Intent().putExtra("uri", "market://details?id=com.example.game")
                .putExtra("url", "https://play.google.com/store/apps/details?id=com.example.game")
                .putExtra("appname", "Example Game").putExtra("buildtype", buildType);
        InfoScreen screen = Robolectric.buildActivity(InfoScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return screen;
    }

    private static Intent select(InfoScreen screen, int item)
    {
        screen.getSupportActionBar().setSelectedNavigationItem(item);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void feedbackRatesAndReportsTheOtherPagesShowAndMoreGamesFollowTheBuildType()
    {
        InfoScreen screen = open(0);
        screen.findViewById(R.id.btnLike).performClick();
        assertEquals("market://details?id=com.example.game", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btnError).performClick();
        // The error button starts a chooser whose EXTRA_INTENT is the report: a send with a single
        // recipient and a subject built from the appname extra.
        Intent report = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, report.getAction());
        assertArrayEquals(new String[] { "feedback@example.com" }, report.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Report about Example Game", report.getStringExtra(Intent.EXTRA_SUBJECT));

        assertNull(select(screen, 1));
        assertEquals(1, screen.appPagesShown);
        assertNull(select(screen, 2));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RFI_About);
        assertEquals("market://search?q=pub:\"Example Studio\"", select(screen, 3).getDataString());

        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.hackers&showAll=1", select(open(2), 3).getDataString());
        assertEquals("https://m.slideme.org/user/examplestudio", select(open(1), 3).getDataString());
    }

    @Test
    public void facebookAndUpInTheActionBar()
    {
        InfoScreen screen = open(0);
        // View id 100 in the window's decor is the action item the test expects to open a Facebook
        // page.
        screen.getWindow().getDecorView().findViewById(100).performClick();
        assertEquals("http://www.facebook.com/examplestudio", shadowOf(screen).getNextStartedActivity().getDataString());

        // Up is expected to finish the screen with RESULT_OK.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
