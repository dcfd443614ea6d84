/*
 * Covers XmasShop: feedback, the coin shop, two about pages and a more-games link in one
 * action-bar navigation, with purchases through the robotmedia BillingController. open builds each
 * shop with a start extra picking its first page and records it in opened so it can be torn down
 * after the test. idle runs the main looper to the end of its tasks after each step. The build
 * type is switched by rewriting the app's version name, and purchases are checked against a
 * headless GamePlayer whose game holds the coins.
 */
package com.mivavan.xmas.free.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.mivavan.xmas.free.R;

import core.xmas.GamePlayer;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class XmasShopTest
{
    /**
     * Every controller built by open is kept here so tearDown can take it through pause, stop and
     * destroy; no shop is torn down inside a test.
     */
    private final List<ActivityController<XmasShop>> opened = new ArrayList<ActivityController<XmasShop>>();

    @After
    public void tearDown()
    {
        for (ActivityController<XmasShop> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /**
     * The last letter of the version name picks the build type, so "1.0a" and "1.0s" give the
     * AMAZON and SLIDEME links in shops opened afterwards.
     */
    private static void setVersionName(String versionName)
    {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private XmasShop open(int start)
    {
        ActivityController<XmasShop> controller = Robolectric.buildActivity(XmasShop.class, new Intent().putExtra("start", start)).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private static String select(XmasShop shop, int item)
    {
        shop.getSupportActionBar().setSelectedNavigationItem(item);
        idle();
        Intent started = shadowOf(shop).getNextStartedActivity();
        // Returns null when the selection started nothing, which is how items that show a page are
        // told apart from store links.
        return started == null ? null : started.getDataString();
    }

    @Test
    public void eachNavigationItemShowsItsPageOrItsStore()
    {
        XmasShop shop = open(1);
        // With start 1 the shop opens on the gift page, recognised by its 500-coin button.
        assertNotNull("gift shop", shop.findViewById(R.id.btnCoins500));

        // Items 0, 2 and 3 show pages (feedback, GameAboutFrag, RFI_About) and start nothing, and
        // item 4 opens the publisher search. Each item sits one index later than its counterpart
        // in RFI_InfoBase.
        assertNull(select(shop, 0));
        assertNotNull("feedback", shop.findViewById(R.id.btnLike));
        assertNull(select(shop, 2));
        assertTrue(shop.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof GameAboutFrag);
        assertNull(select(shop, 3));
        assertTrue(shop.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof com.mivavan.info.RFI_About);
        assertEquals("market://search?q=pub:\"Example Games, Inc.\"", select(shop, 4));

        // Each shop opened after the version name changes links item 4 to the matching store.
        setVersionName("1.0a");
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.hackers&showAll=1", select(open(0), 4));
        setVersionName("1.0s");
        assertEquals("https://m.slideme.org/user/examplegames", select(open(0), 4));
    }

    @Test
    public void facebookShareAndUpInTheActionBar() throws Exception
    {
        XmasShop shop = open(0);
        shop.getWindow().getDecorView().findViewById(100).performClick();
        assertEquals("http://www.facebook.com/examplegames", shadowOf(shop).getNextStartedActivity().getDataString());

        // The share action's intent is read by reflection from the ActivityChooserModel that
        // ActionBarSherlock keeps for share_history.xml. get is static, hence the null receiver.
        Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
        java.lang.reflect.Method get = model.getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Object shared = get.invoke(null, shop, "share_history.xml");
        java.lang.reflect.Method getIntent = model.getMethod("getIntent");
        getIntent.setAccessible(true);
        Intent share = (Intent) getIntent.invoke(shared);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Playing Christmas Mahjong on my " + android.os.Build.MODEL
                + ", https://play.google.com/store/apps/details?id=com.mivavan.xmas.free", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(shop).clickMenuItem(android.R.id.home);
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
    }

    @Test
    public void eachShopButtonAsksTheBillingServiceForItsProduct()
    {
        XmasShop shop = open(1);
        final List<String> asked = new ArrayList<String>();
        // Records the product id of each purchase request that gets a response; the other
        // callbacks do nothing.
        AbstractBillingObserver observer = new AbstractBillingObserver(shop) {
            @Override public void onBillingChecked(boolean supported) { }
            @Override public void onSubscriptionChecked(boolean supported) { }
            @Override public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) { }
            @Override public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) { asked.add(itemId); }
        };
        BillingController.registerObserver(observer);
        // Three buys go through button clicks and two through onBuyClick with the button id. Both
        // paths are expected to request the xmas_coins product of that size, in call order.
        shop.findViewById(R.id.btnCoins500).performClick();
        shop.findViewById(R.id.btnCoins1250).performClick();
        shop.findViewById(R.id.btnCoins2500).performClick();
        shop.onBuyClick(R.id.btnCoins5000);
        shop.onBuyClick(R.id.btnCoins10000);
        // Unregistered so the static BillingController does not keep this observer for later
        // tests.
        BillingController.unregisterObserver(observer);
        assertEquals("[xmas_coins500, xmas_coins1250, xmas_coins2500, xmas_coins5000, xmas_coins10000]", asked.toString());

        shop.findViewById(R.id.btnClose).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aPurchaseAddsItsCoinsToTheGameOncePerOrderAndEndsTheAds() throws Exception
    {
        // newInstall deletes the settings files and resets static state, so coins start at 0 and
        // no orders are kept.
        GamePlayer.newInstall();
        GamePlayer player = new GamePlayer().start();
        XmasShop shop = open(1);
        // remove3 is visible while ads are still shown.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.remove3).getVisibility());

        // Storing order-1 twice pays 500 only once. Then order-2 adds 1250, giving 1750, and after
        // these purchases showads is stored as false.
        BillingController.storeTransaction(shop, new Transaction("order-1", "xmas_coins500", Transaction.PurchaseState.PURCHASED));
        BillingController.storeTransaction(shop, new Transaction("order-1", "xmas_coins500", Transaction.PurchaseState.PURCHASED));
        assertEquals(500, player.game.getCoins());
        BillingController.storeTransaction(shop, new Transaction("order-2", "xmas_coins1250", Transaction.PurchaseState.PURCHASED));
        assertEquals(1750, player.game.getCoins());
        assertFalse(shop.getSharedPreferences("XmasPrefsFile", 0).getBoolean("showads", true));

        // A second shop opened with the stored orders must not pay them again, and it hides
        // remove3.
        XmasShop again = open(1);
        assertEquals("the kept orders are not paid twice", 1750, player.game.getCoins());
        assertEquals(View.GONE, again.findViewById(R.id.remove3).getVisibility());
    }

    @Test
    public void withoutBillingTheShopSaysSo()
    {
        // With no store package installed, the shop shows a "Purchases not available" dialog.
        open(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Purchases not available", shadowOf(dialog).getTitle().toString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the store's package name is what the next shop is expected to take as billing
        // being available, after which transactions are restored.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        // getLatestAlertDialog still returns this dialog if the next shop shows none, so it is
        // dismissed to make the following check read false.
        dialog.dismiss();
        XmasShop shop = open(1);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue("purchases restored", BillingController.isTransactionsRestored(shop));
    }
}
