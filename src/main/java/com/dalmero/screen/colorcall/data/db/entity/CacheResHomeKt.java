/*
 * Holds one shared integer constant, CacheID, set to 999.
 */
package com.dalmero.screen.colorcall.data.db.entity;

public final class CacheResHomeKt {
    public static final int CacheID = 999;
}
