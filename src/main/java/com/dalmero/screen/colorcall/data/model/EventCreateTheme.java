/*
 * Mutable holder for two int fields, both starting at 0, and a string inUI starting at "home".
 * setInUI rejects null, while the int setters accept any value.
 */
package com.dalmero.screen.colorcall.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class EventCreateTheme {
    private int statusCreate;
    private String inUI = "home";
    private int isSetting;

    public final int getStatusCreate() {
        return this.statusCreate;
    }

    public final void setStatusCreate(int statusCreate) {
        this.statusCreate = statusCreate;
    }

    public final String getInUI() {
        return this.inUI;
    }

    public final void setInUI(String inUI) {
        Intrinsics.checkNotNullParameter(inUI, "<set-?>");
        this.inUI = inUI;
    }

    /**
     * Despite the is prefix, this returns the stored int unchanged rather than a boolean.
     */
    public final int isSetting() {
        return this.isSetting;
    }

    public final void setSetting(int isSetting) {
        this.isSetting = isSetting;
    }

}
