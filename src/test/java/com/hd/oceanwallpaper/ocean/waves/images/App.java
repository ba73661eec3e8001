package com.hd.oceanwallpaper.ocean.waves.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app as the tests start it: the shipped settings, with a test's changes on top. */
class App {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jaisukh", 0);
    }

    /** Sets one field of the "compilers" JSON that the screens read. */
    static void config(String field, String value) {
        JsonObject o = JsonParser.parseString(prefs().getString("compilers", "")).getAsJsonObject();
        o.addProperty(field, value);
        prefs().edit().putString("compilers", o.toString()).commit();
    }

    /** The key under which today's count of a kind ("efficacy" shows, "cornell" clicks) lies. */
    static String today(String kind, String adKey) {
        return kind + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + adKey;
    }

    /** Has the store app ("excursions") handle the page at url. */
    static void storeAppHandles(String url) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), store);
    }

    /** Pops what the screen started and checks that it is the wait screen, opened for a result. */
    static Intent waitScreen(Activity host) {
        Intent i = shadowOf(host).getNextStartedActivity();
        assertNotNull("wait screen opened", i);
        assertEquals(bling.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Runs the wait screen to its end and hands its result back to the host, as Android does. */
    static void finishWait(Activity host, Intent request) {
        bling wait = Robolectric.buildActivity(bling.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(request.getLongExtra("dior", 0)));
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        shadowOf(host).receiveResult(request, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
    }
}
