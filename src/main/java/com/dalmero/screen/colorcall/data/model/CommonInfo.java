/*
 * Serializable settings object whose constructor fills defaults for ad and storage options, for
 * example typeAds "random", nativeAdCount 3, waitingShowInter 25 and empty strings. Only
 * checkVideoStorage, videoStorage and countryCodeURL change after construction. Their public
 * setters reject null, while the private setter used by newCommonInfo copies the video storage
 * value from AppPreferences without a check. checkGetVideoStorage is the read path that tolerates
 * a blank or null videoStorage by substituting AppConfig's default URL.
 */
package com.dalmero.screen.colorcall.data.model;

import com.squareup.moshi.JsonClass;

import app.settings.AppConfig;

import app.settings2.AppPreferences;

import app.util.HashUtilsKt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CommonInfo implements Serializable {
    /**
     * The int and boolean fields that the constructor does not assign keep 0 or false, and nothing
     * in this class changes them after construction.
     */
    private int rewardCount;
    private final String latestUpdate;
    private boolean supportInter;
    private boolean supportNative;
    private final boolean supportAppOpenAds;
    private boolean supportFanInter;
    private boolean runContentRatingT;
    private final boolean supportAdaptiveBanner;
    private final int nativeAdCount;
    private final String countryContentRating;
    private final String typeAds;
    private final long waitingShowInter;
    private final String endpointMnt;
    /**
     * Gson names for the three mutable fields. The Moshi adapter for this class uses the same
     * names through its own key table.
     */
    @SerializedName("checkVideoStorage")
    private String checkVideoStorage;
    @SerializedName("videoStorage")
    private String videoStorage;
    @SerializedName("countryCodeURL")
    private String countryCodeURL;

    public CommonInfo() {
        this.latestUpdate = "";
        this.typeAds = "random";
        this.supportAppOpenAds = true;
        this.supportAdaptiveBanner = true;
        this.countryContentRating = "";
        this.endpointMnt = "";
        this.nativeAdCount = 3;
        this.waitingShowInter = 25;
        this.checkVideoStorage = "";
        this.videoStorage = "";
        this.countryCodeURL = "";
    }

    public final String getCheckVideoStorage() {
        return this.checkVideoStorage;
    }

    public final String getCountryCodeURL() {
        return this.countryCodeURL;
    }

    /**
     * This is the public path for videoStorage: a null argument fails the Kotlin null check with
     * an exception instead of being stored.
     */
    public final void updateVideoStorage(String videoStorage) {
        Intrinsics.checkNotNullParameter(videoStorage, "<set-?>");
        this.videoStorage = videoStorage;
    }


    public final void setCheckVideoStorage(String checkVideoStorage) {
        Intrinsics.checkNotNullParameter(checkVideoStorage, "<set-?>");
        this.checkVideoStorage = checkVideoStorage;
    }

    public final void setCountryCodeURL(String countryCodeURL) {
        Intrinsics.checkNotNullParameter(countryCodeURL, "<set-?>");
        this.countryCodeURL = countryCodeURL;
    }

    public final String getVideoStorage() {
        return this.videoStorage;
    }

    /**
     * Skips the null check and returns this, so it can store null from preferences.
     * checkGetVideoStorage then falls back to the default.
     */
    private final CommonInfo setVideoStorage(String videoStorage) {
        this.videoStorage = videoStorage;
        return this;
    }

    public final String checkGetVideoStorage() {
        // Returns AppConfig's default URL when isBlankOrNull reports the stored value, and the
        // stored value otherwise. getVideoStorage returns the raw value with no fallback.
        return HashUtilsKt.isBlankOrNull(this.videoStorage) ? AppConfig.Companion.getDefaultUrl() : this.videoStorage;
    }

    public final int getNativeAdCount() {
        return this.nativeAdCount;
    }

    public final String getCountryContentRating() {
        return this.countryContentRating;
    }

    public final int getRewardCount() {
        return this.rewardCount;
    }

    public final String getLatestUpdate() {
        return this.latestUpdate;
    }

    public final boolean getRunContentRatingT() {
        return this.runContentRatingT;
    }

    public final String getEndpointMnt() {
        return this.endpointMnt;
    }

    public final boolean getSupportAppOpenAds() {
        return this.supportAppOpenAds;
    }

    public final boolean getSupportAdaptiveBanner() {
        return this.supportAdaptiveBanner;
    }

    public final boolean getSupportInter() {
        return this.supportInter;
    }

    public final boolean getSupportNative() {
        return this.supportNative;
    }

    public final boolean getSupportFanInter() {
        return this.supportFanInter;
    }

    public final String getTypeAds() {
        return this.typeAds;
    }

    public final long getWaitingShowInter() {
        return this.waitingShowInter;
    }

    /**
     * Mutates and returns this same instance rather than a copy, replacing videoStorage with the
     * preferences value.
     */
    public final CommonInfo newCommonInfo(AppPreferences appPreferencesHelper) {
        Intrinsics.checkNotNullParameter(appPreferencesHelper, "preferencesHelper");
        return setVideoStorage(appPreferencesHelper.getVideoStorage());
    }
}
