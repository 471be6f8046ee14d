/*
 * Implements the suspend DAO by wrapping each piece of database work in a Callable passed to
 * CoroutinesRoom.execute. Room runs the Callable on a background executor and resumes the
 * continuation with its result. The insertion adapter is built once and reused for every insert.
 */
package app.videocall.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmero.screen.colorcall.data.db.entity.CacheResHome;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CacheResHomeDaoImpl implements CacheResHomeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheResHome> __insertionAdapterOfCacheResHome;

  public CacheResHomeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE: every home list is stored under the same id and replaces the previous one.
    this.__insertionAdapterOfCacheResHome = new EntityInsertionAdapter<CacheResHome>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CacheResHome` (`id`,`data`,`lastUpdate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheResHome value) {
        // The id is bound as a long, as the integer key of the table.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getData());
        stmt.bindString(3, value.getLastUpdate());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CacheResHome cacheResHome, final Continuation<? super Unit> continuation) {
    // The flag true asks CoroutinesRoom for transaction handling; the callable still opens and
    // closes its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A throw skips setTransactionSuccessful, and the finally block rolls the replace back.
          __insertionAdapterOfCacheResHome.insert(cacheResHome);
          __db.setTransactionSuccessful();
          // Kotlin's Unit is returned so the suspend function completes with no value.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getHome(final Continuation<? super CacheResHome> continuation) {
    // No argument slots are needed, since the id is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheResHome WHERE id = 999", 0);
    // Cancelling the calling coroutine signals this, which cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheResHome>() {
      @Override
      public CacheResHome call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table, or no row with id 999, yields null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Only the first row is read, with columns looked up by name.
          return new CacheResHome(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "data")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate")));
        } finally {
          _cursor.close();
          // The statement is acquired outside the callable but released inside it, after its only
          // use.
          _statement.release();
        }
      }
    }, continuation);
  }
}
