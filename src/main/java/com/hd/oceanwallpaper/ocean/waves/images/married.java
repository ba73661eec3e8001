/*
 * Shows full-screen interstitial ads through AdMob, Facebook Audience Network or Unity Ads,
 * picking the network by comparing the name given to setNetwork() with three names stored in the
 * "jaisukh" preferences file. An ad arrives either through loadAndShow(), which shows it as soon
 * as it loads, or through preload(), after which isPreloadedReady() and showPreloaded() check and
 * show it from the same activity class. Both show paths bump day-stamped "efficacy" counters and,
 * given a nonzero wait, start bling for a result that must reach handleActivityResult() before
 * showAd() displays anything. Clicks and Unity finishes bump matching "cornell" counters, which
 * callers read back through todayShowCount() and todayClickCount(), while spacingAllows() keeps
 * its own per-key request counter for pacing.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper holding one shared state for the whole process. init() must run first: it
 * loads the network names, dateSeparator and adRequestCode, which every other method depends on.
 * Each later load or show call overwrites the shared fields, so only the most recent ad of each
 * kind is reachable.
 */
public class married {

    /**
     * Request code used to start the wait screen. handleActivityResult() accepts a result only when it carries
     * this same code.
     */
    private static int adRequestCode;
    /**
     * Activity that started the most recent load. Its class name is what isPreloadedReady() and showPreloaded()
     * compare against.
     */
    private static Activity adActivity;
    /**
     * Number of load calls made in this process. isPreloadedReady() reports nothing ready while it is
     * still 0.
     */
    private static int loadCount;
    /**
     * Context for toasts raised by the load paths and their listeners, set to the calling activity
     * by loadAndShow() and preload(); showLoaded() also starts bling from it.
     */
    private static Context toastContext;
    /**
     * Set only by showPreloaded(), yet isPreloadedReady() and showAd() also toast with it, so
     * those toasts use whatever showPreloaded() last stored.
     */
    private static Context applicationContext;
    /**
     * Default for every string preference read here and the replacement used when dashes are
     * stripped from today's date; assigned in init().
     */
    private static String emptyString;
    /**
     * Shared handle to the "jaisukh" preferences, reloaded at the start of most methods and after
     * each counter update; listeners read this field when they fire, not a copy taken when they
     * were created.
     */
    private static SharedPreferences prefs;
    private static String dateSeparator;
    /**
     * Network names loaded by init(). adNetwork is lowercased, so a stored name only matches if it
     * is stored in lowercase, and when two stored names are equal the AdMob branch wins because it
     * is tested first.
     */
    private static String facebookNetwork;
    private static String admobNetwork;
    private static String unityNetwork;
    /**
     * Fallback string for the "apnic" preference when init() parses adRequestCode.
     */
    private static String defaultRequestCode;
    /**
     * Appended to AdMob error codes and to the "berg" log lines.
     */
    private static String errorSuffix;
    /**
     * Lowercased name from setNetwork(); null until that call, in which case the equals() checks
     * throw inside each method's try block and end in its catch.
     */
    private static String adNetwork;
    /**
     * Tells showAd() which instance to show. True means the ad loaded through loadAndShow(); false
     * means the ad was preloaded by preload().
     */
    private static boolean loadedFromListener;
    /**
     * Set to the adKey of each loadAndShow() and preload() call; this class never reads it back.
     */
    public static String iqbal;
    /**
     * adKey of the most recent show request, from showPreloaded() or showLoaded().
     */
    public static String rapids;
    private static String lastAdUnitId;
    /**
     * Activity passed to the latest showPreloaded() call; bling is started from it on the
     * preloaded path.
     */
    private static Activity lastActivity;
    /**
     * Preloaded Facebook interstitial from preload(); isPreloadedReady() polls it and showAd()
     * shows it when loadedFromListener is false.
     */
    private static com.facebook.ads.InterstitialAd preloadedFacebookInterstitial;
    /**
     * Preloaded AdMob interstitial from preload(). It is shown only through showAd().
     */
    public static InterstitialAd preloadedAdMobInterstitial;
    /**
     * One request object shared by both AdMob paths and rebuilt on every AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * AdMob instance from the latest loadAndShow(); each call replaces it, so an older request's
     * onAdLoaded ends up showing the newest instance through showAd().
     */
    private static InterstitialAd adMobInterstitial;
    /**
     * Facebook instance from the latest loadAndShow(), shown from its own onAdLoaded callback.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;


    /**
     * Must be called after init() and before any load, since every branch compares adNetwork with
     * the names init() read; a null argument throws here.
     */
    public static void setNetwork(String network){
        adNetwork = network.toLowerCase();
    }

    /**
     * The guard makes init() a one-time setup: once facebookNetwork is set, even to the empty
     * default, later calls change nothing, including the loadCount reset.
     */
    public static void init(Activity activity){
        if(facebookNetwork==null) {
            // Every counter and setting in this class lives in this single private "jaisukh"
            // preferences file.
            prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
            loadCount=0;
            emptyString = "";
            errorSuffix = prefs.getString("testified", emptyString);
            defaultRequestCode = prefs.getString("mute", emptyString);
            facebookNetwork = prefs.getString("sediments", emptyString);
            admobNetwork = prefs.getString("though", emptyString);
            unityNetwork = prefs.getString("soaring", emptyString);
            // The "apnic" string is parsed as a decimal int, with the "mute" string as its
            // default; for example an absent "apnic" and a "mute" of "1001" give 1001, and a
            // non-numeric result throws NumberFormatException out of init().
            adRequestCode = Integer.parseInt(prefs.getString("apnic", defaultRequestCode));
            dateSeparator = "-";
        }
    }

    /**
     * Today's count under the "efficacy" prefix, which showPreloaded() and showLoaded() increment on each
     * show attempt. java.sql.Date prints yyyy-mm-dd, and with "-" removed the key reads "efficacy"
     * + yyyymmdd + adKey. The count therefore restarts at 0 each local day.
     */
    public static long todayShowCount(Activity activity, String adKey){
        String key = "efficacy"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator,emptyString)+adKey;
        // prefs is reloaded from the given activity before the read, so the shared field then
        // points at this activity's preferences.
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Today's count under the "cornell" prefix, which the click, leave-application and Unity
     * finish callbacks increment. The key is built the same way as in todayShowCount().
     */
    public static long todayClickCount(Activity activity, String adKey){
        String key = "cornell"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator,emptyString)+adKey;
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Worked example with startAfter 2, interval 3, maxPerInterval 1 and "spokesman"+adKey still
     * 0: requests 1 and 2 fail the first test, request 3 gives showNum 0 and returns true,
     * requests 4 and 5 give 1 and 2 and return false, request 6 returns true. The counter is saved
     * even when false is returned, this class only reads the "spokesman" cap counter, and an
     * interval of 0 throws ArithmeticException from the modulo.
     */
    public static Boolean spacingAllows(Activity activity, String adKey, Long startAfter, Long interval, Long maxPerInterval){
        // counts this request, then allows an ad after startAfter requests, every interval-th request, below the limit
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        String key = "existence"+adKey;
        Long adRequestCount = prefs.getLong(key, 0);
        adRequestCount++;
        prefsEdit.putLong(key, adRequestCount);
        // apply() updates the in-memory preferences at once, so the reload below already sees the
        // new count.
        prefsEdit.apply();
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        Long intervalShowCountSoFar = prefs.getLong("spokesman"+adKey, 0);
        // Negative for the first startAfter requests, but the adRequestCount>startAfter test is
        // checked first, so it never decides those requests.
        Long showNum = adRequestCount - startAfter - 1;

        if(adRequestCount>startAfter && showNum%interval == 0 && intervalShowCountSoFar<maxPerInterval){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. AdMob goes through showLoaded(),
     * so it counts the attempt and may open the wait screen. Facebook shows directly from
     * onAdLoaded with no count and no wait. Unity shows when the placement is or reports ready. All
     * errors end in the catch below, and toasts appear only while "julius" is true.
     */
    public static void loadAndShow(final String adUnitId, final Activity activity, final Long extraWaitTime, final String adKey){

        // Loaded before the try block so that the catch below can still read the "julius" flag.
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        try{

            adActivity = activity;
            toastContext = activity;
            married.behaviour = adKey;
            married.iqbal = adKey;
            lastAdUnitId = lastAdUnitId;
            // Counted before the network is known, so a call whose branch matches nothing or
            // throws still makes isPreloadedReady() stop treating the count as zero.
            loadCount++;
            // Branches are tested in the order AdMob, Facebook, Unity; an unmatched network does
            // nothing on this path, with no toast.
            if(adNetwork.equals(admobNetwork)){
                //admob
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The field is read when the callback fires, so a destroyAds() call that
                        // nulled it in the meantime stops the show; showLoaded() receives
                        // adActivity, the activity of the latest load rather than this call's.
                        if (adMobInterstitial != null) {
                            showLoaded(adActivity, extraWaitTime, adKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The AdMob error code is printed followed by errorSuffix.
                        System.out.println(i + errorSuffix);
                        if (prefs.getBoolean("julius", false)) {
                            Toast.makeText(toastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts the user leaving the app as a click: today's "cornell" key for
                        // married.behaviour, the adKey of the latest loadAndShow(), and the key
                        // for the "walkman" preference value are each raised by one; with
                        // behaviour "x" and walkman "all" the keys are "cornell"+yyyymmdd+"x" and
                        // "cornell"+yyyymmdd+"all".
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "cornell" + date.replace(dateSeparator, emptyString) + married.behaviour;
                        long value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                        value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        prefsEdit.apply();
                        // Reloads prefs from the latest loading activity after the write.
                        prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }else if(adNetwork.equals(facebookNetwork)){
                //facebook
                facebookInterstitial = new com.facebook.ads.InterstitialAd(
                        activity, adUnitId);
                facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Facebook errors are printed and toasted with their message alone,
                        // without errorSuffix.
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("julius", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same two "cornell" increments as the AdMob leave-application callback,
                        // keyed by married.behaviour and the "walkman" value.
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "cornell" + date.replace(dateSeparator, emptyString) + married.behaviour;
                        long value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                        value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        prefsEdit.apply();
                        // Reloads prefs from the latest loading activity after the write.
                        prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                });
                facebookInterstitial.loadAd();
            }else if(adNetwork.equals(unityNetwork)){
                //unity
                String[] unityCombo = adUnitId.split("#");
                // Reset before parsing, so a malformed id leaves both empty rather than holding
                // the previous call's values.
                msie = "";
                assessment = "";
                // Only an id of the form gameId#placement with exactly one "#" is used; "abc"
                // splits into one part and "a#b#c" into three, and both fall through to the
                // "limiting" toast below.
                if (unityCombo.length == 2) {
                    msie = unityCombo[0];
                    assessment = unityCombo[1];
                    // When the placement is already ready, it is shown at once without
                    // initializing again.
                    if(!UnityAds.isReady(assessment)) {
                        // The last argument passes the "julius" preference, the same flag that
                        // enables toasts, as Unity's test-mode switch.
                        UnityAds.initialize(adActivity, msie, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // Only readiness of the placement parsed by this call triggers a
                                // show; other placements reporting ready are ignored.
                                if (s.equals(assessment)) {
                                    UnityAds.show(adActivity, assessment);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both raise the two "cornell" counters, while
                                // SKIPPED records nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEdit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "cornell" + date.replace(dateSeparator, emptyString) + married.behaviour;
                                    long value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                                    value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    prefsEdit.apply();
                                    prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEdit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "cornell" + date.replace(dateSeparator, emptyString) + married.behaviour;
                                    long value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                                    value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    prefsEdit.apply();
                                    prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Unity errors print and toast only the message string; the error
                                // type is not used.
                                System.out.println(s);
                                if (prefs.getBoolean("julius", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("julius", false));
                    } else {
                        UnityAds.show(adActivity, assessment);
                    }
                } else if (prefs.getBoolean("julius", false)) {
                    // Unknown-format Unity ids toast the "limiting" preference text.
                    Toast.makeText(toastContext, prefs.getString("limiting", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        }catch (Exception e){
            // Any exception from the steps above, such as a null adNetwork, ends here and is
            // toasted only when "julius" is true.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial into preloadedAdMobInterstitial, preloadedFacebookInterstitial or performers/ezekiel
     * without showing it. isPreloadedReady() checks whether it is ready, and showPreloaded() shows it later.
     */
    public static void preload(final String adUnitId, final Activity activity, final String adKey){
        // Loaded before the try block so that the catch below can still read the "julius" flag.
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        try{
            adActivity = activity;
            toastContext = activity;
            lastAdUnitId = lastAdUnitId;
            // mazda holds this path's adKey, which the AdMob and Facebook click counters and the
            // Unity finish counters below use as their key.
            married.mazda = adKey;
            // Shares iqbal with loadAndShow(), so whichever load ran last wins.
            married.iqbal = adKey;
            // Shares loadCount with loadAndShow(); either kind of load makes the count nonzero for
            // isPreloadedReady().
            loadCount++;
            if(adNetwork.equals(admobNetwork)){
                //admob
                preloadedAdMobInterstitial = new InterstitialAd(activity);
                preloadedAdMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMobInterstitial.setAdListener(new AdListener() {
                    // Left empty so that the ad stays loaded until showPreloaded() reaches
                    // showAd().
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Preload failures are logged under the "berg" tag rather than printed.
                        Log.e("berg", i+errorSuffix);
                        if(prefs.getBoolean("julius", false)){
                            Toast.makeText(toastContext, i+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts the leave-application event under married.mazda, the adKey of the
                        // latest preload(), and under the "walkman" value.
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "cornell"+date.replace(dateSeparator, emptyString)+married.mazda;
                        long value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        key = "cornell"+date.replace(dateSeparator, emptyString)+prefs.getString("walkman", emptyString);
                        value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        prefsEdit.apply();
                        // Reloads prefs from the latest loading activity after the write.
                        prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                    }
                });
                preloadedAdMobInterstitial.loadAd(adRequest);
            }else if(adNetwork.equals(facebookNetwork)){
                //facebook
                preloadedFacebookInterstitial = new com.facebook.ads.InterstitialAd(
                        activity, adUnitId);
                preloadedFacebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // The Facebook message is logged with errorSuffix, but toasted without it.
                        Log.e("berg", adError.getErrorMessage()+errorSuffix);
                        if(prefs.getBoolean("julius", false)){
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Left empty so the ad stays loaded until showPreloaded() decides to show it.
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same "cornell" increments as the AdMob leave-application callback of
                        // this path, keyed by married.mazda.
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "cornell"+date.replace(dateSeparator, emptyString)+married.mazda;
                        long value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        key = "cornell"+date.replace(dateSeparator, emptyString)+prefs.getString("walkman", emptyString);
                        value = prefs.getLong(key, 0);
                        value++;
                        prefsEdit.putLong(key, value);
                        prefsEdit.apply();
                        prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                });
                // Loads without showing; isPreloadedReady() later polls isAdLoaded() on this
                // instance.
                preloadedFacebookInterstitial.loadAd();
            }else if(adNetwork.equals(unityNetwork)){
                //unity
                String[] unityCombo = adUnitId.split("#");
                // Reset before parsing, so isPreloadedReady() and showAd() see empty values after
                // a malformed id.
                performers = "";
                ezekiel = "";
                if (unityCombo.length == 2) {
                    performers = unityCombo[0];
                    ezekiel = unityCombo[1];
                    // Unlike loadAndShow(), a placement that is already ready is left untouched,
                    // to be shown later by showAd().
                    if(!UnityAds.isReady(ezekiel)) {
                        UnityAds.initialize(adActivity, performers, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR raise the "cornell" counters under
                                // married.mazda; SKIPPED records nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEdit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "cornell" + date.replace(dateSeparator, emptyString) + married.mazda;
                                    long value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                                    value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    prefsEdit.apply();
                                    prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEdit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "cornell" + date.replace(dateSeparator, emptyString) + married.mazda;
                                    long value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    key = "cornell" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
                                    value = prefs.getLong(key, 0);
                                    value++;
                                    prefsEdit.putLong(key, value);
                                    prefsEdit.apply();
                                    prefs = adActivity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                // Unity errors on this path are toasted only when "julius" is
                                // true.
                                if (prefs.getBoolean("julius", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("julius", false));
                    }
                }
            }else{
                // An unmatched network toasts the "limiting" text, here read through
                // toastContext's preferences.
                if(prefs.getBoolean("julius", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("jaisukh", Context.MODE_PRIVATE).getString("limiting", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
            // Failures are both printed and logged under "berg" with errorSuffix.
            Log.e("berg", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when an activity has loaded, the caller is of the same activity class, at least
     * one load has run and the current network reports its preloaded ad as loaded; for Unity this
     * means the placement in ezekiel. For example, preloading from activity class A and asking
     * from class B gives false.
     */
    public static boolean isPreloadedReady(Activity activity){
        if(adActivity == null) return false;
        if(activity == null) return false;
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        // Compares class names, so a new instance of the same activity class still passes.
        if(!married.adActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            if (loadCount == 0){
                return false;
            }else {
                if(adNetwork.equals(admobNetwork)){
                    if(preloadedAdMobInterstitial==null) return false;
                    return preloadedAdMobInterstitial.isLoaded();
                }else if(adNetwork.equals(facebookNetwork)){
                    if(preloadedFacebookInterstitial==null) return false;
                    return preloadedFacebookInterstitial.isAdLoaded();
                }else if(adNetwork.equals(unityNetwork)) {
                    // Reads ezekiel, which preload() leaves empty when the Unity id was malformed.
                    return UnityAds.isReady(ezekiel);
                }else{
                    if (prefs.getBoolean("julius", false)) {
                        // Toasts through applicationContext, which only showPreloaded() sets.
                        Toast.makeText(applicationContext, prefs.getString("limiting", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        }catch(Exception e){
            Log.e("berg", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Reached only after an exception in the block above.
        return false;
    }

    /**
     * Shows the ad preloaded by preload(). It refuses, with the "brian" toast, when called from an
     * activity class other than the one that preloaded. A null adActivity throws inside the try
     * and lands in the catch.
     */
    public static void showPreloaded(final Activity activity, final long extraWaitTime, final String adKey) {

        // Loaded before the try block so that the catch below can still read the "julius" flag.
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        // Set before the wait screen so that showAd() later picks preloadedAdMobInterstitial,
        // preloadedFacebookInterstitial or ezekiel. A show call made in between flips this flag.
        loadedFromListener = false;
        try {

            lastActivity = activity;
            // The application context set here is what later toasts in isPreloadedReady() and
            // showAd() use.
            applicationContext = activity.getApplicationContext();

            // Requires the same activity class that preloaded; the check uses the class name, not
            // the instance.
            if(!married.adActivity.getLocalClassName().equals(lastActivity.getLocalClassName())){
                if(prefs.getBoolean("julius", false)){
                    Toast.makeText(applicationContext, prefs.getString("brian", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Recorded before counting, so rapids holds this adKey even if the wait screen later
            // ends without a show.
            married.rapids = adKey;
            // The attempt is counted now, before the ad is shown and regardless of the wait
            // result: today's "efficacy" keys for adKey and for the "walkman" value each gain one.
            SharedPreferences.Editor prefsEdit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "efficacy"+date.replace(dateSeparator, emptyString)+adKey;
            long value = prefs.getLong(key, 0);
            value++;
            prefsEdit.putLong(key, value);
            key = "efficacy"+date.replace(dateSeparator, emptyString)+prefs.getString("walkman", emptyString);
            value = prefs.getLong(key, 0);
            value++;
            prefsEdit.putLong(key, value);
            prefsEdit.apply();
            prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
            // A nonzero wait opens bling for a result. The ad then appears only if that result
            // reaches handleActivityResult() with RESULT_OK. A wait of 0 shows at once.
            if(extraWaitTime != 0) {
                Intent i = new Intent(applicationContext, bling.class);
                // Extras give bling the wait under "dior" and the "abhidi" preference text.
                i.putExtra("dior", extraWaitTime);
                i.putExtra("abhidi", prefs.getString("abhidi", emptyString));
                // The activity that receives this result must forward it to
                // handleActivityResult(), or the ad is never shown.
                lastActivity.startActivityForResult(i, adRequestCode);
            }else{
                showAd();
            }

        } catch (Exception e) {
            Log.e("berg", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counterpart of showPreloaded() for ads that loaded through loadAndShow(). It is called from the AdMob
     * onAdLoaded listener, with no check on the activity class.
     */
    public static void showLoaded(final Activity activity, final long extraWaitTime, final String adKey) {

        // Loaded before the try block so that the catch below can still read the "julius" flag.
        prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
        // Makes showAd() pick adMobInterstitial, facebookInterstitial or assessment, the instances
        // from loadAndShow().
        loadedFromListener = true;
        try {
            married.rapids = adKey;
            SharedPreferences.Editor prefsEdit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // Same two "efficacy" increments as showPreloaded(), made before the wait and the
            // show.
            String key = "efficacy" + date.replace(dateSeparator, emptyString) + adKey;
            long value = prefs.getLong(key, 0);
            value++;
            prefsEdit.putLong(key, value);
            key = "efficacy" + date.replace(dateSeparator, emptyString) + prefs.getString("walkman", emptyString);
            value = prefs.getLong(key, 0);
            value++;
            prefsEdit.putLong(key, value);
            prefsEdit.apply();
            prefs = activity.getSharedPreferences("jaisukh", Context.MODE_PRIVATE);
            if (extraWaitTime != 0) {
                // Stores the "provide" value under "malaya" before the wait. showAd() overwrites
                // it with "mandated" just before showing.
                prefs.edit().putString("malaya", prefs.getString("provide", emptyString)).apply();

                // Started from adActivity, the activity of the latest load, not from the activity
                // argument, so that activity must forward the result to handleActivityResult().
                Intent i = new Intent(toastContext, bling.class);
                i.putExtra("dior", extraWaitTime);
                i.putExtra("abhidi", prefs.getString("abhidi", emptyString));
                adActivity.startActivityForResult(i, adRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Unlike showPreloaded(), failures here are only toasted, not logged.
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob instances are only dropped by nulling the references. Facebook instances are destroyed
     * but the references stay set, so showAd() can still reach them. Unity needs nothing here.
     * Without a prior setNetwork() call this method does nothing.
     */
    public static void destroyAds(Activity activity){
        try {
            // Without this check an unset network would throw on equals().
            if(adNetwork!=null) {
                if (adNetwork.equals(admobNetwork)) {
                    if (preloadedAdMobInterstitial != null) {
                        preloadedAdMobInterstitial = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (preloadedFacebookInterstitial != null) {
                        preloadedFacebookInterstitial.destroy();
                    }
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                    //unity
                } else {
                    if (prefs.getBoolean("julius", false)) {
                        Toast.makeText(activity, prefs.getString("limiting", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }catch (Exception e){
            Log.e("berg", e.getMessage());
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a result carrying adRequestCode and RESULT_OK triggers showAd(); a cancelled wait shows
     * nothing, although both show counters were already raised, and the returned Intent is not
     * read.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == adRequestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Picks the instance from the network and loadedFromListener, writes the "mandated" preference
     * value into "malaya" just before showing and then shows it; a null AdMob or Facebook instance
     * is skipped with no toast.
     */
    static void showAd() {
        try {
            // Read once up front, so every branch copies the same "mandated" value into "malaya".
            String key = prefs.getString("mandated", emptyString);
            if(adNetwork.equals(admobNetwork)) {
                if (loadedFromListener) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("malaya", key).apply();
                        adMobInterstitial.show();

                    }
                } else {
                    if (preloadedAdMobInterstitial != null) {
                        prefs.edit().putString("malaya", key).apply();
                        preloadedAdMobInterstitial.show();
                    }
                }
            }else if(adNetwork.equals(facebookNetwork)){
                if (loadedFromListener) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("malaya", key).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (preloadedFacebookInterstitial != null) {
                        prefs.edit().putString("malaya", key).apply();
                        preloadedFacebookInterstitial.show();
                    }
                }
            }else if(adNetwork.equals(unityNetwork)){
                if (loadedFromListener) {
                    prefs.edit().putString("malaya", key).apply();
                    // Unity shows the placement parsed by loadAndShow(), using the latest loading
                    // activity, with no readiness check.
                    UnityAds.show(adActivity, assessment);
                }else {
                    prefs.edit().putString("malaya", key).apply();
                    // Unity shows the preloaded placement; if preload() parsed a malformed id this
                    // is the empty string.
                    UnityAds.show(adActivity, ezekiel);
                }
            }else {
                if (prefs.getBoolean("julius", false)) {
                    // An unmatched network toasts the "limiting" text through applicationContext.
                    Toast.makeText(applicationContext, prefs.getString("limiting", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e){
            Log.e("berg", e.getMessage());
            if(prefs.getBoolean("julius", false)){
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Game id and placement parsed by loadAndShow().
     */
    public static String msie = "";
    public static String assessment = "";
    /**
     * Game id and placement parsed by preload(). isPreloadedReady() and showAd() read ezekiel.
     */
    public static String performers = "";
    public static String ezekiel = "";
    /**
     * adKey of the latest loadAndShow() call and of the latest preload() call. The click counters
     * use these as their keys.
     */
    public static String behaviour, mazda;

}
