/*
 * Mutable holder for a country string and a list of VideoCall entries, both null until set. Moshi
 * uses a generated adapter for it, while the Gson annotations map the same two JSON keys, country
 * and data.
 */
package com.dalmero.screen.colorcall.data.model;

import com.squareup.moshi.JsonClass;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class AllData {
    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    /**
     * Expose only matters for a Gson instance built to exclude fields that lack it.
     */
    @Expose
    @SerializedName("country")
    private String country;
    public final List<VideoCall> getData() {
        return this.data;
    }

    public final void setData(List<VideoCall> data) {
        this.data = data;
    }

    @Expose
    @SerializedName("data")
    private List<VideoCall> data;

}
