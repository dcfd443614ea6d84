/*
 * Tests RenviZoAdView, a WebView that posts an ad request and reports the outcome to a listener.
 * The PostingWebView shadow records the url, form data and calling thread of postUrl instead of
 * sending anything, so each test reads the request back with Shadow.extract. Each banner comes
 * from init with a site id and the 320x48 unit, and startAds or onResume triggers the post.
 */
package com.renvizo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RenviZoAdViewTest.PostingWebView.class)
public class RenviZoAdViewTest
{
    /** Keeps what the view posted instead of sending it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView
    {
        /**
         * Stays null until postUrl runs; the refresh test polls it for that.
         */
        String url;
        String data;
        Thread thread;

        @Implementation
        protected void postUrl(String url, byte[] postData)
        {
            this.thread = Thread.currentThread();
            this.url = url;
            // The bytes are decoded with the platform charset and are still URL-encoded; the tests
            // decode them as UTF-8.
            this.data = new String(postData);
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RenviZoAdView banner()
    {
        RenviZoAdView view = new RenviZoAdView(activity);
        view.init("site-7", activity, RenviZoAdView.RENVIZO_AD_UNIT_320_48);
        return view;
    }

    @Test
    public void theAdRequestCarriesTheSiteUnitDeviceAndProfile() throws Exception
    {
        RenviZoAdView view = banner();
        // Only age 30, city, gender and tags are given values. The null and 0 arguments are
        // expected to keep their fields out of the request, checked for state and income.
        view.setUserProfile(new RenviZoUserProfile(30, null, "Oslo", null, 0, "f", null, "mahjong", null));
        view.startAds();
        view.onPause();
        PostingWebView posted = Shadow.extract(view);
        assertEquals("https://ads.adserver.example/mapp", posted.url);
        String data = URLDecoder.decode(posted.data, "UTF-8");
        // The device id comes from DeviceUuidFactory, and a second banner must post that same id.
        String device = new DeviceUuidFactory(activity).getDeviceUuid().toString();
        for (String value : new String[] { "&pazid=site-7", "&adunit=320x48", "&hwid=" + device,
                "&devModel=" + android.os.Build.MODEL, "&appPackage=com.mivavan.xmas.free", "&appName=Christmas Mahjong",
                "&age=30", "&city=Oslo", "&gender=f", "&tags=mahjong" }) {
            assertTrue(value, data.contains(value));
        }
        assertFalse("unset profile values stay out", data.contains("&state=") || data.contains("&income="));

        RenviZoAdView again = banner();
        again.startAds();
        again.onPause();
        assertTrue("one device id per install", URLDecoder.decode(((PostingWebView) Shadow.extract(again)).data, "UTF-8").contains("&hwid=" + device));
    }

    @Test
    public void theListenerHearsOfALoadedAdAndOfAFailedOne()
    {
        RenviZoAdView view = banner();
        RenviZoAdListener listener = mock(RenviZoAdListener.class);
        view.setAdListener(listener);

        view.startAds();
        // The client is read from the shadow after startAds, so the one in use for that request is
        // the one driven.
        WebViewClient client = ((ShadowWebView) Shadow.extract(view)).getWebViewClient();
        client.onPageFinished(view, "http://ads.adserver.example/mapp");
        verify(listener).adRequestCompleted(view);
        assertEquals(View.VISIBLE, view.getVisibility());

        view.startAds();
        client = ((ShadowWebView) Shadow.extract(view)).getWebViewClient();
        // An error followed by page-finished must report only a failure and hide the view; the
        // finish after an error must not count as a loaded ad.
        client.onReceivedError(view, -2, "host not found", "http://ads.adserver.example/mapp");
        client.onPageFinished(view, "http://ads.adserver.example/mapp");
        view.onPause();
        verify(listener).adRequestFailed(view);
        verifyNoMoreInteractions(listener);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void theRefreshReachesTheWebViewOnTheViewsThread() throws Exception
    {
        RenviZoAdView view = banner();
        activity.setContentView(view);
        // mRefreshTime is private, so it is set to 5 by reflection before onResume starts the
        // refresh.
        Field refresh = RenviZoAdView.class.getDeclaredField("mRefreshTime");
        refresh.setAccessible(true);
        refresh.setLong(view, 5);
        view.onResume();
        PostingWebView posted = Shadow.extract(view);
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds in all, idling the main looper
        // each round so work posted to the view's thread can run.
        for (int i = 0; i < 500 && posted.url == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        view.onPause();
        assertEquals("https://ads.adserver.example/mapp", posted.url);
        // The post must have run on the main looper's thread rather than on a background thread.
        assertSame(Looper.getMainLooper().getThread(), posted.thread);
    }
}
