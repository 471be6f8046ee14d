/*
 * Implements CacheModelDao directly on Room's runtime. The insert and delete adapters are built
 * once in the constructor and reused. Each write runs in its own transaction. Both reads share
 * query(), which maps every cursor row to a CacheModel by column name. All calls block on the
 * caller's thread.
 */
package app.videocall.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmero.screen.colorcall.data.db.entity.CacheModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CacheModelDaoImpl implements CacheModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheModel> __insertionAdapterOfCacheModel;

  private final EntityDeletionOrUpdateAdapter<CacheModel> __deletionAdapterOfCacheModel;

  public CacheModelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE: a response stored again under the same key overwrites the old entry.
    this.__insertionAdapterOfCacheModel = new EntityInsertionAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here is the order of bind indexes 1 to 4 below.
        return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getData());
        stmt.bindString(3, value.getLastUpdated());
        stmt.bindString(4, value.getExpired());
      }
    };
    this.__deletionAdapterOfCacheModel = new EntityDeletionOrUpdateAdapter<CacheModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CacheModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheModel value) {
        // Only the id is bound, so a row is deleted whatever its data or dates hold.
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * No type converters are needed; every column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CacheModel cacheModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the write back.
      __insertionAdapterOfCacheModel.insert(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<CacheModel> cacheModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element inside this single transaction, so either
      // every row goes or none does; an empty list deletes nothing.
      __deletionAdapterOfCacheModel.handleMultiple(cacheModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CacheModel getById(final String id) {
    // Room's statement pool hands out a query with one argument slot, filled by the next line.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheModel WHERE id = ?", 1);
    _statement.bindString(1, id);
    final List<CacheModel> _rows = query(_statement);
    // Returns the first matching row, or null when none matches.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<CacheModel> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM CacheModel", 0));
  }

  private List<CacheModel> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Runs the prepared statement with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<CacheModel> _result = new ArrayList<CacheModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CacheModel(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfData),
            _cursor.getString(_cursorIndexOfLastUpdated), _cursor.getString(_cursorIndexOfExpired)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement goes back to Room's pool even when mapping throws,
      // so the statement is unusable after this method.
      _statement.release();
    }
  }
}
