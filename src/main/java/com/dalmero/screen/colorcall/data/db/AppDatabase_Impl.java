/*
 * Supplies the concrete Room database for AppDatabase. createOpenHelper builds the SQLite open
 * helper, and its RoomOpenHelper calls back into a delegate that creates, drops, opens and
 * validates the four tables. Opening stores the database and starts invalidation tracking over the
 * same four table names that createInvalidationTracker lists. clearAllTables empties all four
 * tables in one transaction and then compacts the file. Each DAO is built lazily, once per
 * instance, under the instance's own lock, and receives this database object.
 */
package com.dalmero.screen.colorcall.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.videocall.dao.CacheModelDao;
import app.videocall.dao.CacheModelDaoImpl;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.CacheResHomeDaoImpl;
import app.videocall.dao.VideoCallDao;
import app.videocall.dao.VideoCallDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the four tables VideoCall, Suggestion, CacheModel and CacheResHome. The
 * schema is written twice, as DDL in createAllTables and as expected column maps in onValidateSchema, and both must describe
 * the same columns.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the unlocked null check in each getter see a DAO that another thread has fully
     * built. The field stays null until the getter is first called.
     */
    private volatile VideoCallDao _videoCallDao;

    private volatile CacheModelDao _cacheModelDao;

    private volatile CacheResHomeDao _cacheResHomeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1, which matches version = 1 on AppDatabase. Changing
        // one without the other would make the version RoomOpenHelper checks disagree with the
        // declared one.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets these statements run against a file that already has the
                // tables without failing. VideoCall has 16 columns, matching the 16 entries and
                // the capacity of _columnsVideoCall in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCall` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `file` TEXT, `imgSize` TEXT, `is_online` INTEGER NOT NULL, `buttons` TEXT NOT NULL, `contactName` TEXT, `phoneNumber` TEXT, `buttonName` TEXT, `pathContactImage` TEXT, `pathImageVideoCall` TEXT, `isApplied` INTEGER NOT NULL, `isTypeCrop` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `isSwipe` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // `index` needs backquotes because it is an SQL keyword. As an AUTOINCREMENT key,
                // SQLite assigns the next number when an insert leaves it unset. It is the only
                // column in Suggestion declared NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `searchkey` TEXT, `type` TEXT, `time` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheResHome` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row with id 42 that holds the identity hash.
                // INSERT OR REPLACE keeps it at one row if createAllTables runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal must stay identical to the first string passed to the RoomOpenHelper
                // constructor at the end of createOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '129e981768b7cf515c00b9ac3168e3de')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four data tables are dropped, and room_master_table is left in place.
                // The loop over mCallbacks runs after the drops.
                _db.execSQL("DROP TABLE IF EXISTS `VideoCall`");
                _db.execSQL("DROP TABLE IF EXISTS `Suggestion`");
                _db.execSQL("DROP TABLE IF EXISTS `CacheModel`");
                _db.execSQL("DROP TABLE IF EXISTS `CacheResHome`");
                // mCallbacks may be null. Otherwise each element's onDestructiveMigration gets the same _db, in list order.
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }

            }

            // Passes the database to each registered callback's onCreate, in list order. A null
            // mCallbacks means there is nothing to notify.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker(_db) and before the per-element onOpen calls run.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            // Does nothing: no step runs after a migration for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before a migration runs. The DDL in
                // createAllTables declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table in creation order and returns on the first mismatch, so only one
            // table is reported per call. The message carries both the expected and the found
            // description. Returns a ValidationResult with true only when all four tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity 16 equals the number of VideoCall columns put below. The other
                // tables follow the same rule with 6, 4 and 3.
                HashMap<String, TableInfo.Column> _columnsVideoCall = new HashMap(16);
                // In each Column the third argument is true exactly where the DDL says NOT NULL. The
                // fourth is 1 for the primary-key column and 0 elsewhere. Change a column in the
                // DDL and here together.
                _columnsVideoCall.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsVideoCall.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("imgSize", new TableInfo.Column("imgSize", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("buttons", new TableInfo.Column("buttons", "TEXT", true, 0, null, 1));
                _columnsVideoCall.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("buttonName", new TableInfo.Column("buttonName", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("pathContactImage", new TableInfo.Column("pathContactImage", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("pathImageVideoCall", new TableInfo.Column("pathImageVideoCall", "TEXT", false, 0, null, 1));
                _columnsVideoCall.put("isApplied", new TableInfo.Column("isApplied", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("isTypeCrop", new TableInfo.Column("isTypeCrop", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
                _columnsVideoCall.put("isSwipe", new TableInfo.Column("isSwipe", "INTEGER", true, 0, null, 1));
                // The empty sets say that the expected VideoCall table has no foreign keys and no
                // indices.
                HashSet<TableInfo.ForeignKey> _foreignKeysVideoCall = new HashSet(0);
                HashSet<TableInfo.Index> _indicesVideoCall = new HashSet(0);
                TableInfo _infoVideoCall = new TableInfo("VideoCall", _columnsVideoCall, _foreignKeysVideoCall, _indicesVideoCall);
                // Reads the table's actual layout from the open file so that it can be compared
                // with the expected TableInfo built above.
                TableInfo _existingVideoCall = TableInfo.read(_db, "VideoCall");
                if(!_infoVideoCall.equals(_existingVideoCall)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoCall(com.dalmero.screen.colorcall.data.db.entity.VideoCall).\n Expected:\n" + _infoVideoCall + "\n Found:\n" + _existingVideoCall);
                } else {
                    HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap(6);
                    _columnsSuggestion.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, 1));
                    _columnsSuggestion.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("searchkey", new TableInfo.Column("searchkey", "TEXT", false, 0, null, 1));
                    _columnsSuggestion.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                    // time is INTEGER without NOT NULL in the DDL, so its third argument is false.
                    _columnsSuggestion.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesSuggestion = new HashSet(0);
                    TableInfo _infoSuggestion = new TableInfo("Suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
                    TableInfo _existingSuggestion = TableInfo.read(_db, "Suggestion");
                    if(!_infoSuggestion.equals(_existingSuggestion)) {
                        return new RoomOpenHelper.ValidationResult(false, "Suggestion(com.dalmero.screen.colorcall.data.db.entity.Suggestion).\n Expected:\n" + _infoSuggestion + "\n Found:\n" + _existingSuggestion);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsCacheModel = new HashMap(4);
                        _columnsCacheModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        _columnsCacheModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                        _columnsCacheModel.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, 1));
                        _columnsCacheModel.put("expired", new TableInfo.Column("expired", "TEXT", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysCacheModel = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesCacheModel = new HashSet(0);
                        TableInfo _infoCacheModel = new TableInfo("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
                        TableInfo _existingCacheModel = TableInfo.read(_db, "CacheModel");
                        if(!_infoCacheModel.equals(_existingCacheModel)) {
                            return new RoomOpenHelper.ValidationResult(false, "CacheModel(com.dalmero.screen.colorcall.data.db.entity.CacheModel).\n Expected:\n" + _infoCacheModel + "\n Found:\n" + _existingCacheModel);
                        } else {
                            HashMap<String, TableInfo.Column> _columnsCacheResHome = new HashMap(3);
                            // CacheResHome's key is INTEGER while CacheModel's key is TEXT,
                            // following their two CREATE statements. lastUpdate is TEXT here but
                            // INTEGER in VideoCall, so the same column name carries different
                            // types.
                            _columnsCacheResHome.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            _columnsCacheResHome.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                            _columnsCacheResHome.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysCacheResHome = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesCacheResHome = new HashSet(0);
                            TableInfo _infoCacheResHome = new TableInfo("CacheResHome", _columnsCacheResHome, _foreignKeysCacheResHome, _indicesCacheResHome);
                            TableInfo _existingCacheResHome = TableInfo.read(_db, "CacheResHome");
                            if(!_infoCacheResHome.equals(_existingCacheResHome)) {
                                return new RoomOpenHelper.ValidationResult(false, "CacheResHome(com.dalmero.screen.colorcall.data.db.entity.CacheResHome).\n Expected:\n" + _infoCacheResHome + "\n Found:\n" + _existingCacheResHome);
                            } else {
                                // Reached only after all four comparisons match. The message is
                                // null because there is nothing to report.
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                        }
                    }
                }
            }
        }, "129e981768b7cf515c00b9ac3168e3de", "331210c068a61afc0ddf85a223b3c5b7");
        // Builds the SQLite configuration from the app context and the database name, with
        // RoomOpenHelper as the callback. Every create, open and migration of the file therefore
        // passes through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the caller that built the configuration
        // decides the concrete SQLite helper, not this class.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The array
        // lists the tables whose changes observers can see; it names the same four as
        // createAllTables and must be kept in step with it.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"VideoCall", "Suggestion", "CacheModel", "CacheResHome"});
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four DELETEs share one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so either all
            // four tables are emptied or none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoCall`");
            _db.execSQL("DELETE FROM `Suggestion`");
            _db.execSQL("DELETE FROM `CacheModel`");
            _db.execSQL("DELETE FROM `CacheResHome`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, so the transaction is always closed before the
            // cleanup steps.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. A call nested in a caller's outer
            // transaction still sees inTransaction() as true after endTransaction, so it skips the
            // VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoCallDao getVideoCallDao() {
        // Double-checked locking: later calls return the field without locking, and only calls
        // that see null take the lock. The second null check inside the lock stops two racing
        // threads from each building a DAO, so each instance builds at most one.
        if(this._videoCallDao != null) {
            return this._videoCallDao;
        } else {
            // All three getters lock on this, so building one DAO briefly blocks first calls to
            // the others.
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
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the list that its implementation's getRequiredConverters
        // returns. All three DAOs are covered.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(VideoCallDao.class, VideoCallDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CacheModelDao.class, CacheModelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CacheResHomeDao.class, CacheResHomeDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
