package com.dalmero.screen.colorcall.data.db;

import androidx.room.j0_2;
import androidx.room.j_2;
import androidx.room.p_2;

import app.videocall.dao.CacheModelDao;
import app.videocall.dao.CacheModelDaoImpl;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.CacheResHomeDaoImpl;
import app.videocall.dao.VideoCallDao;
import app.videocall.dao.VideoCallDaoImpl;

import g1.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the four tables VideoCall, Suggestion, CacheModel and CacheResHome. The
 * schema is written twice, as DDL in a and as expected column maps in g, and both must describe
 * the same columns.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so the unlocked read in each getter sees a fully constructed DAO once the field is
     * non-null.
     */
    private volatile VideoCallDao _videoCallDao;

    private volatile CacheModelDao _cacheModelDao;

    private volatile CacheResHomeDao _cacheResHomeDao;

    @Override
    protected h1.c_2 h(j_2 configuration) {
        j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(1) {
            @Override
            public void a(h1.b_2 _db) {
                // IF NOT EXISTS lets these statements run against a file that already has the
                // tables without failing. VideoCall has 16 columns, matching the 16 entries and
                // the capacity of _columnsVideoCall in g.
                _db.t("CREATE TABLE IF NOT EXISTS `VideoCall` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `file` TEXT, `imgSize` TEXT, `is_online` INTEGER NOT NULL, `buttons` TEXT NOT NULL, `contactName` TEXT, `phoneNumber` TEXT, `buttonName` TEXT, `pathContactImage` TEXT, `pathImageVideoCall` TEXT, `isApplied` INTEGER NOT NULL, `isTypeCrop` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `isSwipe` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.t("CREATE TABLE IF NOT EXISTS `Suggestion` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `searchkey` TEXT, `type` TEXT, `time` INTEGER)");
                _db.t("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.t("CREATE TABLE IF NOT EXISTS `CacheResHome` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal must stay identical to the first string passed to the j0_2
                // constructor at the end of h.
                _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '129e981768b7cf515c00b9ac3168e3de')");
            }

            @Override
            public void b(h1.b_2 _db) {
                // Only the four data tables are dropped, and room_master_table is left in place.
                // The loop over h runs after the drops.
                _db.t("DROP TABLE IF EXISTS `VideoCall`");
                _db.t("DROP TABLE IF EXISTS `Suggestion`");
                _db.t("DROP TABLE IF EXISTS `CacheModel`");
                _db.t("DROP TABLE IF EXISTS `CacheResHome`");
                // h may be null. Otherwise each element's b gets the same _db, in list order.
                if(AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }

            }

            @Override
            protected void c(h1.b_2 _db) {
                if(AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }

            }

            @Override
            public void d(h1.b_2 _db) {
                // a is assigned before t(_db) and before the per-element c calls run.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.t(_db);
                if(AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }

            }

            @Override
            public void e(h1.b_2 _db) {
            }

            @Override
            public void f(h1.b_2 _db) {
                g1.c_2.b(_db);
            }

            // Checks each table in creation order and returns on the first mismatch, so only one
            // table is reported per call. The message carries both the expected and the found
            // description. Returns a b_2 with true only when all four tables match.
            @Override
            protected j0_2.b_2 g(h1.b_2 _db) {
                HashMap<String, g_2.a_2> _columnsVideoCall = new HashMap(16);
                // In each a_2 the third argument is true exactly where the DDL says NOT NULL. The
                // fourth is 1 for the primary-key column and 0 elsewhere. Change a column in the
                // DDL and here together.
                _columnsVideoCall.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsVideoCall.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("url", new g_2.a_2("url", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("file", new g_2.a_2("file", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("imgSize", new g_2.a_2("imgSize", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("is_online", new g_2.a_2("is_online", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("buttons", new g_2.a_2("buttons", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("contactName", new g_2.a_2("contactName", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("phoneNumber", new g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("buttonName", new g_2.a_2("buttonName", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("pathContactImage", new g_2.a_2("pathContactImage", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("pathImageVideoCall", new g_2.a_2("pathImageVideoCall", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("isApplied", new g_2.a_2("isApplied", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("isTypeCrop", new g_2.a_2("isTypeCrop", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("lastUpdate", new g_2.a_2("lastUpdate", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("isSwipe", new g_2.a_2("isSwipe", "INTEGER", true, 0, null, 1));
                // No table declares foreign keys or indices, so these sets stay empty, as in the
                // DDL.
                HashSet<g_2.b_2> _foreignKeysVideoCall = new HashSet(0);
                HashSet<g_2.d_2> _indicesVideoCall = new HashSet(0);
                g_2 _infoVideoCall = new g_2("VideoCall", _columnsVideoCall, _foreignKeysVideoCall, _indicesVideoCall);
                g_2 _existingVideoCall = g_2.a(_db, "VideoCall");
                if(!_infoVideoCall.equals(_existingVideoCall)) {
                    return new j0_2.b_2(false, "VideoCall(com.dalmero.screen.colorcall.data.db.entity.VideoCall).\n Expected:\n" + _infoVideoCall + "\n Found:\n" + _existingVideoCall);
                } else {
                    HashMap<String, g_2.a_2> _columnsSuggestion = new HashMap(6);
                    // Every Suggestion column except index may be null, matching the DDL.
                    _columnsSuggestion.put("index", new g_2.a_2("index", "INTEGER", true, 1, null, 1));
                    _columnsSuggestion.put("id", new g_2.a_2("id", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("searchkey", new g_2.a_2("searchkey", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("time", new g_2.a_2("time", "INTEGER", false, 0, null, 1));
                    HashSet<g_2.b_2> _foreignKeysSuggestion = new HashSet(0);
                    HashSet<g_2.d_2> _indicesSuggestion = new HashSet(0);
                    g_2 _infoSuggestion = new g_2("Suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
                    g_2 _existingSuggestion = g_2.a(_db, "Suggestion");
                    if(!_infoSuggestion.equals(_existingSuggestion)) {
                        return new j0_2.b_2(false, "Suggestion(com.dalmero.screen.colorcall.data.db.entity.Suggestion).\n Expected:\n" + _infoSuggestion + "\n Found:\n" + _existingSuggestion);
                    } else {
                        HashMap<String, g_2.a_2> _columnsCacheModel = new HashMap(4);
                        _columnsCacheModel.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
                        _columnsCacheModel.put("data", new g_2.a_2("data", "TEXT", true, 0, null, 1));
                        _columnsCacheModel.put("last_updated", new g_2.a_2("last_updated", "TEXT", true, 0, null, 1));
                        _columnsCacheModel.put("expired", new g_2.a_2("expired", "TEXT", true, 0, null, 1));
                        HashSet<g_2.b_2> _foreignKeysCacheModel = new HashSet(0);
                        HashSet<g_2.d_2> _indicesCacheModel = new HashSet(0);
                        g_2 _infoCacheModel = new g_2("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
                        g_2 _existingCacheModel = g_2.a(_db, "CacheModel");
                        if(!_infoCacheModel.equals(_existingCacheModel)) {
                            return new j0_2.b_2(false, "CacheModel(com.dalmero.screen.colorcall.data.db.entity.CacheModel).\n Expected:\n" + _infoCacheModel + "\n Found:\n" + _existingCacheModel);
                        } else {
                            HashMap<String, g_2.a_2> _columnsCacheResHome = new HashMap(3);
                            _columnsCacheResHome.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                            _columnsCacheResHome.put("data", new g_2.a_2("data", "TEXT", true, 0, null, 1));
                            _columnsCacheResHome.put("lastUpdate", new g_2.a_2("lastUpdate", "TEXT", true, 0, null, 1));
                            HashSet<g_2.b_2> _foreignKeysCacheResHome = new HashSet(0);
                            HashSet<g_2.d_2> _indicesCacheResHome = new HashSet(0);
                            g_2 _infoCacheResHome = new g_2("CacheResHome", _columnsCacheResHome, _foreignKeysCacheResHome, _indicesCacheResHome);
                            g_2 _existingCacheResHome = g_2.a(_db, "CacheResHome");
                            if(!_infoCacheResHome.equals(_existingCacheResHome)) {
                                return new j0_2.b_2(false, "CacheResHome(com.dalmero.screen.colorcall.data.db.entity.CacheResHome).\n Expected:\n" + _infoCacheResHome + "\n Found:\n" + _existingCacheResHome);
                            } else {
                                return new j0_2.b_2(true, null);
                            }
                        }
                    }
                }
            }
        }, "129e981768b7cf515c00b9ac3168e3de", "331210c068a61afc0ddf85a223b3c5b7");
        h1.c_2.b_2 _sqliteConfig = h1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    protected p_2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Lists the same four table names as the DDL; room_master_table is not included.
        return new p_2(this, _shadowTablesMap, _viewTables, new String[]{"VideoCall", "Suggestion", "CacheModel", "CacheResHome"});
    }

    @Override
    public VideoCallDao getVideoCallDao() {
        // Double-checked lazy creation. The fast path skips the lock, and the second null check
        // inside the lock keeps two threads from each creating a DAO. All three getters lock on
        // this, so they share one monitor.
        if(this._videoCallDao != null) {
            return this._videoCallDao;
        } else {
            synchronized (this) {
                if(this._videoCallDao == null) {
                    this._videoCallDao = new VideoCallDaoImpl(this);
                }

                return this._videoCallDao;
            }
        }
    }

    @Override
    public CacheModelDao getCacheModelDao() {
        if(this._cacheModelDao != null) {
            return this._cacheModelDao;
        } else {
            synchronized (this) {
                if(this._cacheModelDao == null) {
                    this._cacheModelDao = new CacheModelDaoImpl(this);
                }

                return this._cacheModelDao;
            }
        }
    }

    @Override
    public CacheResHomeDao getCacheResHomeDao() {
        if(this._cacheResHomeDao != null) {
            return this._cacheResHomeDao;
        } else {
            synchronized (this) {
                if(this._cacheResHomeDao == null) {
                    this._cacheResHomeDao = new CacheResHomeDaoImpl(this);
                }

                return this._cacheResHomeDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        // One entry per DAO interface, keyed by the interface class and filled from the matching
        // Impl's static getRequiredConverters.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(VideoCallDao.class, VideoCallDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CacheModelDao.class, CacheModelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CacheResHomeDao.class, CacheResHomeDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
