package com.hd.oceanwallpaper.ocean.waves.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FarisTest {
    /**
     * The same index across these five arrays means the same entry; PACKAGES[k] is appended to
     * "com.example.waves.".
     */
    static final int[] TITLES = {R.id.compaq, R.id.idiot, R.id.packers, R.id.monde, R.id.satellites, R.id.ranjit, R.id.treats, R.id.broad};
    static final int[] IMAGES = {R.id.elilvendan, R.id.hooker, R.id.payout, R.id.swarovski, R.id.biscuits, R.id.nordic, R.id.mohnish, R.id.shami};
    static final int[] CAPTIONS = {R.id.cold, R.id.letter, R.id.exports, R.id.niket, R.id.carl, R.id.proof, R.id.watershed, R.id.lumber};
    static final String[] NAMES = {"Tides", "Coral", "Lagoon", "Reef", "Harbour", "Surf", "Shell", "Dunes"};
    static final String[] PACKAGES = {"tides", "coral", "lagoon", "reef", "harbour", "surf", "shell", "dunes"};

    static faris open() {
        return Robolectric.buildActivity(faris.class).setup().get();
    }

    static String text(faris f, int id) {
        return ((TextView) f.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheHeaderAndEightEntriesOnBlack() {
        faris f = open();
        // The root "mainLL" has a plain black ColorDrawable background.
        assertEquals(Color.BLACK, ((ColorDrawable) f.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals("More apps", text(f, R.id.velcro));
        for (int k = 0; k < 8; k++) {
            assertEquals(NAMES[k], text(f, TITLES[k]));
            assertEquals("Free", text(f, CAPTIONS[k]));
            ImageView image = f.findViewById(IMAGES[k]);
            assertNotNull(image.getDrawable());
            assertEquals(View.VISIBLE, image.getVisibility());
        }
    }

    @Test
    public void eachImageOpensTheStorePageOfItsOwnApp() {
        faris f = open();
        for (int k = 0; k < 8; k++) {
            // Each click's intent is popped at once, so the k-th check reads the link of the k-th
            // image.
            f.findViewById(IMAGES[k]).performClick();
            Intent i = shadowOf(f).getNextStartedActivity();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.waves." + PACKAGES[k]), i.getData());
        }
        // Once a store app handles the first entry's market link, its image opens that app
        // instead.
        App.storeAppHandles("market://details?id=com.example.waves.tides");
        f.findViewById(R.id.elilvendan).performClick();
        Intent i = shadowOf(f).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "Store"), i.getComponent());
        assertEquals(Uri.parse("market://details?id=com.example.waves.tides"), i.getData());
    }

    @Test
    public void shareSendsTheAppsStorePage() {
        faris f = open();
        // Share lives in the options menu, and the test stops early if the item is missing.
        assertNotNull(shadowOf(f).getOptionsMenu().findItem(R.id.action_share));
        shadowOf(f).clickMenuItem(R.id.action_share);
        Intent i = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // The shared text is this app's own web store link.
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.oceanwallpaper.ocean.waves.images",
                i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeAndBackButtonsCloseTheScreen() {
        faris f = open();
        f.findViewById(R.id.flashes).performClick();
        assertTrue(f.isFinishing());
        f = open();
        View back = null;
        // The Back button is found by its text among the touchable views; if several match, the
        // last one wins.
        for (View v : f.findViewById(R.id.mainLL).getTouchables())
            if (v instanceof TextView && "Back".contentEquals(((TextView) v).getText())) back = v;
        back.performClick();
        assertTrue(f.isFinishing());
    }

    @Test
    public void adOnOpenShowsAfterTheWaitScreenReturns() {
        ShadowLog.clear();
        faris f = open();
        // The show is counted under "more_open" as soon as faris opens, before the wait screen.
        assertEquals(1, married.todayShowCount(f, "more_open"));
        App.finishWait(f, App.waitScreen(f));
        assertEquals("admob interstitial shown: more-open", AdsTest.shown().get(0));
        // The ad shows without starting another screen.
        assertNull(shadowOf(f).getNextStartedActivity());
    }
}
