// Stand-in for the Audience Network SDK's InterstitialAd, not the real SDK: no network. A load
// reports onAdLoaded on the main looper; show() logs the placement; destroy() drops the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("ads", "facebook interstitial shown: " + placementId);
    }

    public void destroy() {
        loaded = false;
    }
}
