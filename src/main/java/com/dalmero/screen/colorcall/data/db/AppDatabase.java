/*
 * Declares the Room database over four entity tables at schema version 1 and exposes three DAOs,
 * with none declared for Suggestion. AppDatabase_Impl supplies the method bodies.
 */
package com.dalmero.screen.colorcall.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dalmero.screen.colorcall.data.db.entity.CacheModel;
import com.dalmero.screen.colorcall.data.db.entity.CacheResHome;
import com.dalmero.screen.colorcall.data.db.entity.Suggestion;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import app.videocall.dao.CacheModelDao;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;

/**
 * version must match the number passed to RoomOpenHelper.Delegate in AppDatabase_Impl.
 * exportSchema = false means Room writes no schema file at build time.
 */
@Database(entities = {VideoCall.class, Suggestion.class, CacheModel.class, CacheResHome.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract VideoCallDao getVideoCallDao();

    public abstract CacheModelDao getCacheModelDao();

    public abstract CacheResHomeDao getCacheResHomeDao();
}
