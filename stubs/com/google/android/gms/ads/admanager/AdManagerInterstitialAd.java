// Stand-in for the Google Mobile Ads SDK (not served): a plain interstitial.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenAd;

public class AdManagerInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        AdStandIn.load(callback, new AdManagerInterstitialAd());
    }

    /**
     * The activity is unused; nothing is drawn, only callbacks run.
     */
    public void show(Activity activity) {
        AdStandIn.show(this, null);
    }
}
