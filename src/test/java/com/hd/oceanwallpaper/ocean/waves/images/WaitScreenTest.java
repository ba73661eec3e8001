/*
 * Checks bling, the wait screen. Given "dior" milliseconds and an "abhidi" message, it shows the
 * message full screen and sets "malaya" to "wait". After that time it finishes with RESULT_OK and
 * a "waited" extra, which App.finishWait hands back to the screen that opened it.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import static com.hd.oceanwallpaper.ocean.waves.images.App.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WaitScreenTest {
    @Test
    public void showsTheMessageFullScreenAndReturnsOkAfterTheDuration() {
        Intent i = new Intent().putExtra("dior", 500L).putExtra("abhidi", "Loading ad...");
        bling b = Robolectric.buildActivity(bling.class, i).setup().get();
        ViewGroup root = (ViewGroup) b.findViewById(android.R.id.content);
        // The message is the first child of the first child of the content view.
        assertEquals("Loading ad...", ((TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue((b.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("wait", prefs().getString("malaya", ""));

        // Before the clock moves, the screen stays; idleFor then advances the main looper by
        // exactly the wait.
        assertFalse(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(shadowOf(b).getResultIntent().hasExtra("waited"));
    }

    @Test
    public void staysOpenWithoutExtras() {
        bling b = Robolectric.buildActivity(bling.class).setup().get();
        // With no "dior" extra, the screen never finishes, even after a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(b.isFinishing());
    }
}
