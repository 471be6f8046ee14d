// Stand-in for the Google Mobile Ads SDK (not served): a plain rewarded ad that grants one reward when shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdStandIn.load(callback, new RewardedAd());
    }

    /**
     * Each show grants one reward, with no amount or type, before dismissal.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        AdStandIn.show(this, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
