// Stand-in for the Google Mobile Ads SDK's ad serving (not served): loads call back with a plain ad, shows run the full-screen callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in's ad server answers, and which full-screen ads it showed. Only a test's own call makes loads or shows fail. */
public final class AdStandIn {
    private static final List<String> shownAds = new ArrayList<>();
    private static boolean failLoads;
    private static boolean failShows;

    private AdStandIn() {
    }

    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static void setFailShows(boolean fail) {
        failShows = fail;
    }

    /** The kinds (class names) of the full-screen ads shown so far, in order. */
    public static List<String> shownAds() {
        return new ArrayList<>(shownAds);
    }

    public static void reset() {
        failLoads = false;
        failShows = false;
        shownAds.clear();
    }

    /** Calls back on the main thread, as the SDK does: with the ad, or with a no-fill error. */
    public static <T> void load(AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (failLoads) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(3); // no fill
    }

    static boolean failsLoads() {
        return failLoads;
    }

    /** A full-screen ad: shown, then the reward (if any), then dismissed, each read when it runs; or it fails to show. */
    public static void show(FullScreenAd ad, Runnable reward) {
        // All callbacks run in one main-thread task with nothing on screen between them, unlike a
        // real full-screen ad, which stays up until the user closes it.
        post(() -> {
            if (failShows) {
                if (ad.getFullScreenContentCallback() != null) {
                    ad.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0)); // internal error
                }
                return;
            }
            shownAds.add(ad.getClass().getSimpleName());
            if (ad.getFullScreenContentCallback() != null) {
                ad.getFullScreenContentCallback().onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (ad.getFullScreenContentCallback() != null) {
                ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
