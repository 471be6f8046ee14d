// Stand-in for the Google Mobile Ads SDK (not served): the stand-in's plain ads come from the AdMob adapter.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
