/*
 * Checks, through Robolectric, when erica shows an ad on open or on exit and how married counts
 * it. Each test edits the "compilers" slot strings and the "jaisukh" counters through App, opens
 * erica, then reads what the ad classes logged under the "ads" tag through shown(). A slot string
 * lists daily show cap, click cap, startAfter, interval, max, wait in milliseconds, network and
 * unit. So "3,3,0,1,1,1000,admob,exit-open" allows three shows a day behind a 1000 ms wait screen.
 * A show is counted when the ad is requested, before the wait ends, and a unity finish is counted
 * as a click.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import static com.hd.oceanwallpaper.ocean.waves.images.App.config;
import static com.hd.oceanwallpaper.ocean.waves.images.App.prefs;
import static com.hd.oceanwallpaper.ocean.waves.images.App.today;
import static com.hd.oceanwallpaper.ocean.waves.images.EricaTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The interstitial that erica shows on open (endowment31, key "exit_open"), and married's rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void quiet() {
        // Empties the log, so shown() returns only the ads this test caused.
        ShadowLog.clear();
    }

    /**
     * Lists the messages logged under "ads" in order, one line for each ad shown.
     */
    static List<String> shown() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) out.add(item.msg);
        return out;
    }

    @Test
    public void admobAdOnOpenIsCountedAndShownAfterTheWaitScreen() {
        erica e = open();
        // open() has already counted the show under the slot key and under the shared "all_ads"
        // key, although nothing has been shown yet.
        assertEquals(1, married.todayShowCount(e, "exit_open"));
        assertEquals(1, married.todayShowCount(e, "all_ads"));
        Intent request = App.waitScreen(e);
        // The wait length comes from the sixth slot field, 1000 ms here.
        assertEquals(1000, request.getLongExtra("dior", 0));
        assertTrue(shown().isEmpty());
        // The interstitial shows only after the wait screen returns RESULT_OK to erica.
        App.finishWait(e, request);
        assertEquals(List.of("admob interstitial shown: exit-open"), shown());
    }

    @Test
    public void facebookAdOnOpenShowsAsSoonAsItLoads() {
        // The network field is matched without regard to case, as ScotlandTest shows, so
        // "Facebook" still picks the facebook interstitial.
        config("endowment31", "3,3,0,1,1,1000,Facebook,fb-open");
        erica e = open();
        assertEquals(List.of("facebook interstitial shown: fb-open"), shown());
        // No wait screen is started for this network, even though the slot asks for 1000 ms.
        assertNull(shadowOf(e).getNextStartedActivity());
    }

    @Test
    public void unityAdOnOpenShowsWhenItsPlacementIsReadyAndCountsItsFinish() {
        config("endowment31", "3,3,0,1,1,1000,unity,game#open");
        erica e = open();
        // The unit "game#open" is shown under placement "open", the part after "#".
        assertEquals(List.of("unity ad shown: open"), shown());
        // The placement's finish is counted as a click, both under the slot key and under
        // "all_ads".
        assertEquals(1, married.todayClickCount(e, "exit_open"));
        assertEquals(1, married.todayClickCount(e, "all_ads"));
        // the placement is ready now, so the next open shows it at once
        open();
        assertEquals(List.of("unity ad shown: open", "unity ad shown: open"), shown());
    }

    @Test
    public void unityAdOnOpenShowsEvenWhenExitAsksForTheOfferAdWhileItLoads() {
        config("endowment31", "3,3,0,1,1,1000,unity,game#late");
        config("endowment32", "3,3,0,1,1,0,unity,game#offer");
        // Only create() runs, so the exit click lands while the open ad's placement is still
        // loading; idling the looper afterwards delivers the readiness.
        ActivityController<erica> c = Robolectric.buildActivity(erica.class).create();
        c.get().findViewById(R.id.nedumaran).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the open ad appears; the offer ad asked for by the exit click is not shown.
        assertEquals(List.of("unity ad shown: late"), shown());
    }

    @Test
    public void unityOfferAdShownOnExitCountsItsFinishUnderTheOfferKey() {
        // An empty slot turns off the open ad, so the exit click makes the only ad request.
        config("endowment31", "");
        config("endowment32", "3,3,0,1,1,0,unity,game#exit");
        erica e = open();
        e.findViewById(R.id.nedumaran).performClick();
        assertEquals(List.of("unity ad shown: exit"), shown());
        // The finish of the exit ad is counted under "exit_offer", not under "exit_open".
        assertEquals(1, married.todayClickCount(e, "exit_offer"));
    }

    @Test
    public void noAdOnOpenWhenAnyRuleRefuses() {
        // Each key on its own must stop the ad: three shows today, three clicks today, or "atiya"
        // set.
        String[] refusals = {today("efficacy", "exit_open"), today("cornell", "exit_open"), "atiya"};
        long[] values = {3, 3, 1};
        for (int k = 0; k < refusals.length; k++) {
            prefs().edit().putLong(refusals[k], values[k]).commit();
            // The key is passed as the failure message, so a failure names the refusal that let an
            // ad through.
            assertNull(refusals[k], shadowOf(open()).getNextStartedActivity());
            // Removing the key again lets the next one be tested alone.
            prefs().edit().remove(refusals[k]).commit();
        }
        prefs().edit().putBoolean("tsunami", false).commit();
        assertNull(shadowOf(open()).getNextStartedActivity());
        prefs().edit().putBoolean("tsunami", true).commit();
        // every second request only, after the first one
        config("endowment31", "3,3,1,2,1,1000,admob,exit-open");
        assertNull(shadowOf(open()).getNextStartedActivity());
        // With startAfter 1 and interval 2, only the second open is allowed; waitScreen also pops
        // its intent, so the next check sees only the third open.
        App.waitScreen(open());
        assertNull(shadowOf(open()).getNextStartedActivity());
        // A network name that matches no ad network gives no ad.
        config("endowment31", "3,3,0,1,1,1000,nowhere,exit-open");
        assertNull(shadowOf(open()).getNextStartedActivity());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void spacingAllowsCountsEveryRequestAndAllowsEveryIntervalthAfterStartBelowTheCap() {
        erica e = Robolectric.buildActivity(erica.class).get();
        List<Boolean> answers = new ArrayList<>();
        // Calls with startAfter 2, interval 3 and cap 1; each call counts one request under
        // "existencerule".
        for (int k = 0; k < 7; k++) answers.add(married.spacingAllows(e, "rule", 2L, 3L, 1L));
        // Requests 3 and 6 are allowed; by the same step, 9 is the next one due.
        assertEquals(List.of(false, false, true, false, false, true, false), answers);
        assertEquals(7, prefs().getLong("existencerule", 0));
        // request 9 is due, but one show is already counted under "spokesman"
        prefs().edit().putLong("spokesmanrule", 1).putLong("existencerule", 8).commit();
        assertFalse(married.spacingAllows(e, "rule", 2L, 3L, 1L));
        // The refused call above counted request 9, so the counter is set back to 8 before
        // retrying with cap 2.
        prefs().edit().putLong("existencerule", 8).commit();
        // With cap 2, the one show counted under "spokesmanrule" no longer blocks request 9.
        assertTrue(married.spacingAllows(e, "rule", 2L, 3L, 2L));
    }

    @Test
    public void dayCountersReadTodaysKeysOnly() {
        erica e = Robolectric.buildActivity(erica.class).get();
        married.init(e);
        prefs().edit().putLong(today("efficacy", "k"), 4).putLong(today("cornell", "k"), 2)
                .putLong("efficacy20000101k", 9).commit();
        // The key dated 20000101 belongs to another day and is not read.
        assertEquals(4, married.todayShowCount(e, "k"));
        assertEquals(2, married.todayClickCount(e, "k"));
        // A key with no counter for today reads as 0.
        assertEquals(0, married.todayShowCount(e, "other"));
    }
}
