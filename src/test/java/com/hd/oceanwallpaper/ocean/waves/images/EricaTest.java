/*
 * Drives erica, the screen the launcher opens, through Robolectric and checks its texts, its
 * rating bar, its two buttons and its exit ad. Each test writes flags and counters into the
 * "jaisukh" preferences before open() builds a fresh erica, so each open reads the state just set.
 * Robolectric starts each test with a new application. Setting "tsunami" to false turns off the ad
 * on open, which otherwise hides the rating bar. The "malaya" string marks the last screen left:
 * the store link, the wait screen and a shown ad each write it, and a return to erica reads it to
 * decide whether to stay or close.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import static com.hd.oceanwallpaper.ocean.waves.images.App.config;
import static com.hd.oceanwallpaper.ocean.waves.images.App.prefs;
import static com.hd.oceanwallpaper.ocean.waves.images.App.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EricaTest {
    /**
     * The app's own package, used to build its store links.
     */
    static final String PKG = "com.hd.oceanwallpaper.ocean.waves.images";
    static final String WEB = "https://play.google.com/store/apps/details?id=";

    /**
     * setup() runs create, start and resume, so each call gives the screen as a user first sees
     * it.
     */
    static erica open() {
        return Robolectric.buildActivity(erica.class).setup().get();
    }

    static String text(erica e, int id) {
        return ((TextView) e.findViewById(id)).getText().toString();
    }

    /**
     * The rating bar counts as shown only while the "majority" view is VISIBLE.
     */
    static boolean ratingShown(erica e) {
        return e.findViewById(R.id.majority).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherOpensEricaWithTheShippedTexts() {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so the manifest's launcher entry must
        // name erica.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(erica.class.getName(), launch.getComponent().getClassName());
        erica e = Robolectric.buildActivity(erica.class, launch).setup().get();
        assertEquals("Rate", text(e, R.id.platform));
        assertEquals("Exit", text(e, R.id.nedumaran));
        assertEquals("Ocean Waves", text(e, R.id.giving));
        assertEquals("Leave the app?", text(e, R.id.corrosion));
        // the shipped settings show an ad on the first open, so the rating bar stays hidden
        assertFalse(ratingShown(e));
        assertEquals("Thanks for visiting", text(e, R.id.nurses));
    }

    @Test
    public void showsTheRatingBarOnlyWhileNothingHidesIt() {
        // With no open ad, nothing else hides the rating bar, and it shows with its prompt text.
        prefs().edit().putBoolean("tsunami", false).commit();
        erica e = open();
        assertTrue(ratingShown(e));
        assertEquals("Enjoying the waves? Rate us", text(e, R.id.nurses));
        assertEquals(View.VISIBLE, e.findViewById(R.id.nedumaran).getVisibility());

        // Any one of these hides the bar again: a show counted today under "all_ads", a nonzero
        // "atiya", or "region" at 5.
        prefs().edit().putLong(today("efficacy", "all_ads"), 1).commit();
        assertFalse(ratingShown(open()));
        prefs().edit().remove(today("efficacy", "all_ads")).putLong("atiya", 1).commit();
        assertFalse(ratingShown(open()));
        prefs().edit().putLong("atiya", 0).putLong("region", 5).commit();
        assertFalse(ratingShown(open()));
    }

    @Test
    public void leavesOnlyTheCentredPrimaryButtonOnceTheSeedPassesPresidents() {
        // With "guiana" and "inbox" both at 2, the exit button is removed and the rate button
        // moves from the right edge to the centre.
        prefs().edit().putBoolean("tsunami", false).putLong("guiana", 2).putLong("inbox", 2).commit();
        erica e = open();
        assertEquals(View.GONE, e.findViewById(R.id.nedumaran).getVisibility());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) e.findViewById(R.id.platform).getLayoutParams();
        assertEquals(0, lp.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.CENTER_IN_PARENT));
        // Each open that collapses the buttons raises "region" by one: here from 0 to 1, and later
        // in this test to 2.
        assertEquals(1, prefs().getLong("region", 0));

        // homepages that differ from "sanyog" keep both buttons
        prefs().edit().putString("sanyog", "other").commit();
        assertEquals(View.VISIBLE, open().findViewById(R.id.nedumaran).getVisibility());
        // rewarded counts over 15 with a seed over 1 collapse it all the same
        prefs().edit().putLong("snacks", 10).putLong("gold", 6).commit();
        assertEquals(View.GONE, open().findViewById(R.id.nedumaran).getVisibility());
        assertEquals(2, prefs().getLong("region", 0));
    }

    @Test
    public void rateOpensTheStorePageAndIsCountedOnce() {
        prefs().edit().putBoolean("tsunami", false).commit();
        erica e = open();
        e.findViewById(R.id.platform).performClick();
        Intent i = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // When no app handles the market link, the web page is opened.
        assertEquals(Uri.parse(WEB + PKG), i.getData());
        // The tap sets "atiya" to 1, so the next open hides the rating bar.
        assertEquals(1, prefs().getLong("atiya", 0));
        assertFalse(ratingShown(open()));
    }

    @Test
    public void rateGoesThroughTheStoreAppWhenItHandlesThePage() {
        prefs().edit().putBoolean("tsunami", false).commit();
        // Registers a handler for the market link, which is then used instead of the web page.
        App.storeAppHandles("market://details?id=" + PKG);
        erica e = open();
        e.findViewById(R.id.platform).performClick();
        Intent i = shadowOf(e).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "Store"), i.getComponent());
        assertEquals(Uri.parse("market://details?id=" + PKG), i.getData());
    }

    @Test
    public void primaryButtonOpensMoreAppsOrTheStorePageWhenTheRatingBarIsHidden() {
        // A nonzero "atiya" hides the bar, and the primary button then opens faris.
        prefs().edit().putLong("atiya", 1).commit();
        erica e = open();
        e.findViewById(R.id.platform).performClick();
        assertEquals(faris.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());

        // With "lakshman" set to "Store", the button opens the developer page in a new task and
        // sets "malaya" to "store".
        config("lakshman", "Store");
        e = open();
        e.findViewById(R.id.platform).performClick();
        Intent i = shadowOf(e).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), i.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("store", prefs().getString("malaya", ""));

        // "pantie" matches only on an even seed
        config("lakshman", "pages");
        // With "pages" and an odd seed of 1, the button still opens faris.
        prefs().edit().putLong("guiana", 1).commit();
        e = open();
        e.findViewById(R.id.platform).performClick();
        assertEquals(faris.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        // An even seed of 2 makes the same button open a page instead.
        prefs().edit().putLong("guiana", 2).commit();
        e = open();
        e.findViewById(R.id.platform).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(e).getNextStartedActivity().getAction());
    }

    @Test
    public void exitShowsThePreloadedOfferAdAfterTheWaitScreen() {
        // No open ad is configured, so the only screen started comes from the exit click.
        config("endowment31", "");
        erica e = open();
        assertNull(shadowOf(e).getNextStartedActivity());
        e.findViewById(R.id.nedumaran).performClick();
        // The offer ad waits 1000 ms behind the wait screen, which carries its message in
        // "abhidi".
        Intent request = App.waitScreen(e);
        assertEquals(1000, request.getLongExtra("dior", 0));
        assertEquals("Loading ad...", request.getStringExtra("abhidi"));
        // The show is counted at the click, before the wait.
        assertEquals(1, married.todayShowCount(e, "exit_offer"));
        assertEquals(1, married.todayShowCount(e, "all_ads"));
        // Clears the earlier log lines, so the offer ad is the first one logged.
        ShadowLog.clear();
        App.finishWait(e, request);
        assertEquals("admob interstitial shown: exit-offer", AdsTest.shown().get(0));
        // After the ad, "malaya" reads "shown".
        assertEquals("shown", prefs().getString("malaya", ""));
    }

    @Test
    public void exitShowsTheAdAtOnceWithoutAWaitAndClosesWhenNoAdIsAllowed() {
        config("endowment31", "");
        // A wait of 0 shows the offer ad at once with no wait screen, and erica stays open.
        config("endowment32", "3,3,0,1,1,0,admob,exit-offer");
        erica e = open();
        ShadowLog.clear();
        e.findViewById(R.id.nedumaran).performClick();
        assertNull(shadowOf(e).getNextStartedActivity());
        assertEquals("admob interstitial shown: exit-offer", AdsTest.shown().get(0));
        assertFalse(e.isFinishing());

        // Three shows today reach the show cap of 3, so the exit click closes the screen instead.
        prefs().edit().putLong(today("efficacy", "exit_offer"), 3).commit();
        e = open();
        e.findViewById(R.id.nedumaran).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        erica e = open();
        // Tapping "melodies" finishes erica directly.
        e.findViewById(R.id.melodies).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void onReturnStaysOrClosesByTheLastScreenMark() {
        config("endowment31", "");
        // A resumed controller lets pause() and resume() replay a return to erica.
        ActivityController<erica> c = Robolectric.buildActivity(erica.class).setup();
        // back from the wait screen: stays, and the dropped offer ad is preloaded again
        prefs().edit().putString("malaya", "wait").commit();
        // Drops the preloaded ads, so the assertion below proves that resume loads them again.
        married.destroyAds(c.get());
        c.pause().resume();
        assertFalse(c.get().isFinishing());
        assertNotNull(married.preloadedAdMobInterstitial);
        // After a return from the wait screen, the mark is rewritten to "exit".
        assertEquals("exit", prefs().getString("malaya", ""));
        // back from the more-apps screen: closes
        prefs().edit().putString("malaya", "more").commit();
        // Coming back with the mark "more" finishes erica.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }
}
