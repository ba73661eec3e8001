// Stand-in for the Unity Ads SDK, not the real SDK: no network. initialize() reports, later on
// the main looper, each placement that isReady() was asked about as ready; show() logs the
// placement and reports it started and completed.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {}

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        if (ready.contains(placementId)) return true;
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> now = new ArrayList<>(asked);
            asked.clear();
            ready.addAll(now);
            for (String placementId : now) listener.onUnityAdsReady(placementId);
        });
    }

    public static void show(Activity activity, String placementId) {
        Log.i("ads", "unity ad shown: " + placementId);
        if (listener == null) return;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
