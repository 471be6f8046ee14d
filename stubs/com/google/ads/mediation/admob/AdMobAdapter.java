// Stand-in for the Google Mobile Ads AdMob adapter (not served): the key under which a request carries its AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
