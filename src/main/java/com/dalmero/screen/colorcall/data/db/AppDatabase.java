package com.dalmero.screen.colorcall.data.db;

import androidx.room.i0_2;

import app.videocall.dao.CacheModelDao;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;

/**
 * Declares one accessor per DAO; AppDatabase_Impl creates each one lazily.
 */
public abstract class AppDatabase extends i0_2 {
    public abstract VideoCallDao getVideoCallDao();

    public abstract CacheModelDao getCacheModelDao();

    public abstract CacheResHomeDao getCacheResHomeDao();
}
