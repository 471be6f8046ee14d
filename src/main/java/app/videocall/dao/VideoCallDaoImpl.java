/*
 * Stores and reads VideoCall rows in a Room-managed SQLite table, turning each suspending DAO call
 * into a Callable run through CoroutinesRoom.execute with the Kotlin Continuation. Inserts and
 * updates go through adapters that bind sixteen entity properties to numbered SQL parameters, and
 * reads turn cursor columns back into VideoCall objects by column name. The instance methods share
 * the single RoomDatabase passed to the constructor. The three write paths (insert, update,
 * deleteById) wrap their statement in a transaction, while the reads take a cancellation signal so
 * that cancelling the coroutine can stop the query. Booleans are stored as 1 or 0, and lastUpdate
 * is stored as a long that the queries use for newest-first ordering.
 */
package app.videocall.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCallDaoImpl implements VideoCallDao {
  // Database that every query, adapter and transaction in this class runs against; the constructor
  // builds the adapters and the shared delete statement on it.
  private final RoomDatabase __db;

  // Reusable INSERT OR IGNORE statement; insert passes a VideoCall to it, and the bind method
  // below fills the parameters.
  private final EntityInsertionAdapter<VideoCall> __insertionAdapterOfVideoCall;

  // Reusable UPDATE statement keyed on id; update passes the entity to handle, which binds it and
  // returns the number of rows changed.
  private final EntityDeletionOrUpdateAdapter<VideoCall> __updateAdapterOfVideoCall;

  // Shared compiled DELETE that deleteById takes with acquire and hands back with release, so
  // later calls can reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the three statement holders; no SQL runs here, and each statement is compiled and
  // executed when a DAO method first uses it.
  public VideoCallDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the INSERT adapter: createQuery supplies the SQL, and bind fills one row's parameters
    // each time insert runs.
    this.__insertionAdapterOfVideoCall = new EntityInsertionAdapter<VideoCall>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped without an error,
        // and the existing row is left unchanged. An existing entry is not overwritten by insert;
        // changing one needs update. The column list order fixes the parameter numbers bound in bind.
        return "INSERT OR IGNORE INTO `VideoCall` (`id`,`name`,`url`,`file`,`imgSize`,`is_online`,`buttons`,`contactName`,`phoneNumber`,`buttonName`,`pathContactImage`,`pathImageVideoCall`,`isApplied`,`isTypeCrop`,`lastUpdate`,`isSwipe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the columns in the order of the INSERT statement; null strings bind as NULL
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCall value) {
        // A null id is bound as NULL rather than skipped, so all 16 placeholders are bound on
        // every call.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile());
        }
        if (value.getImgSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgSize());
        }
        // is_online is stored as an integer, with true bound as 1 and false as 0; the readers
        // below turn it back into a boolean with != 0.
        final int _tmp = value.getOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getButtons() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getButtons());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getButtonName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getButtonName());
        }
        if (value.getPathContactImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPathContactImage());
        }
        if (value.getPathImageVideoCall() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPathImageVideoCall());
        }
        // isApplied, isTypeCrop and isSwipe use the same 1/0 encoding; getAll filters on the first
        // two by comparing with 1, which is the value written here for true.
        final int _tmp_1 = value.isApplied() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = value.isTypeCrop() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // lastUpdate is bound as a long with no conversion; the read queries sort on it in
        // descending order, so a larger value puts the row first.
        stmt.bindLong(15, value.getLastUpdate());
        final int _tmp_3 = value.isSwipe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
    // Uses the same column order as the insert binder, plus the key for the WHERE clause.
    this.__updateAdapterOfVideoCall = new EntityDeletionOrUpdateAdapter<VideoCall>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, if the new values break a uniqueness constraint on another row, SQLite
        // deletes that other row and lets the update go through instead of failing. Because id is
        // both set and matched, the row keeps its id. An entity with a null id matches no row,
        // since id = NULL is never true, so nothing changes.
        return "UPDATE OR REPLACE `VideoCall` SET `id` = ?,`name` = ?,`url` = ?,`file` = ?,`imgSize` = ?,`is_online` = ?,`buttons` = ?,`contactName` = ?,`phoneNumber` = ?,`buttonName` = ?,`pathContactImage` = ?,`pathImageVideoCall` = ?,`isApplied` = ?,`isTypeCrop` = ?,`lastUpdate` = ?,`isSwipe` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCall value) {
        // Bindings 1 to 16 must stay in the same order as the SET list in the query above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile());
        }
        if (value.getImgSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgSize());
        }
        final int _tmp = value.getOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getButtons() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getButtons());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getButtonName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getButtonName());
        }
        if (value.getPathContactImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPathContactImage());
        }
        if (value.getPathImageVideoCall() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPathImageVideoCall());
        }
        final int _tmp_1 = value.isApplied() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = value.isTypeCrop() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getLastUpdate());
        final int _tmp_3 = value.isSwipe() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // parameter 17 is the id of the WHERE clause
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // Holds the single delete statement; only deleteById uses it, binding the id as parameter 1.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; when a null id is bound the comparison is never true, so nothing is
        // removed.
        final String _query = "DELETE FROM VideoCall WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a string, boolean or long that the binders
  // and cursor reads handle directly, so no type converter class is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Lists the rows marked applied or crop-typed, with the newest lastUpdate first. For example,
  // rows A (isApplied, lastUpdate 300), B (neither flag, 500) and C (isTypeCrop, 100) give [A, C];
  // B is left out even though it is the newest. An empty table gives an empty list, not null.
  @Override
  public Object getAll(final Continuation<? super List<VideoCall>> continuation) {
    // A row with neither flag set never appears in this result, though getLatest can still return
    // it.
    final String _sql = "SELECT * from VideoCall where isApplied = 1 OR isTypeCrop = 1 ORDER BY lastUpdate DESC";
    // Takes no bind arguments. The query object comes from a pool and must be released, which the
    // finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction of its own; the Callable's return value
    // resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoCall>>(
        ) {
      @Override
      public List<VideoCall> call() throws Exception {
        // The cursor is read completely inside this Callable and closed in finally; only the built
        // VideoCall objects leave it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column makes
          // getColumnIndexOrThrow throw, so renaming a table column without changing these names
          // breaks every call.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfPathContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathContactImage");
          final int _cursorIndexOfPathImageVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "pathImageVideoCall");
          final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isApplied");
          final int _cursorIndexOfIsTypeCrop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTypeCrop");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfIsSwipe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSwipe");
          // The list is sized to the row count up front so that adding items never has to grow it.
          final List<VideoCall> _result = new ArrayList<VideoCall>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once, in ORDER BY
          // order.
          while (_cursor.moveToNext()) {
            final VideoCall _item;
            final String _tmpId;
            // Each text column is checked with isNull first, so a SQL NULL maps explicitly to a
            // Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // id, name and url go through the constructor and every other column through a setter.
            // A column added to the table must be read and set here as well as in getByPhoneNumber and
            // getLatest.
            _item = new VideoCall(_tmpId,_tmpName,_tmpUrl);
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            _item.setFile(_tmpFile);
            final String _tmpImgSize;
            if (_cursor.isNull(_cursorIndexOfImgSize)) {
              _tmpImgSize = null;
            } else {
              _tmpImgSize = _cursor.getString(_cursorIndexOfImgSize);
            }
            _item.setImgSize(_tmpImgSize);
            final boolean _tmpOnline;
            final int _tmp;
            // Boolean columns are read as ints, and any nonzero value counts as true; the 1
            // written by the binders reads back as true and 0 as false.
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpButtons;
            if (_cursor.isNull(_cursorIndexOfButtons)) {
              _tmpButtons = null;
            } else {
              _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
            }
            _item.setButtons(_tmpButtons);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _item.setContactName(_tmpContactName);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpButtonName;
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _tmpButtonName = null;
            } else {
              _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            _item.setButtonName(_tmpButtonName);
            final String _tmpPathContactImage;
            if (_cursor.isNull(_cursorIndexOfPathContactImage)) {
              _tmpPathContactImage = null;
            } else {
              _tmpPathContactImage = _cursor.getString(_cursorIndexOfPathContactImage);
            }
            _item.setPathContactImage(_tmpPathContactImage);
            final String _tmpPathImageVideoCall;
            if (_cursor.isNull(_cursorIndexOfPathImageVideoCall)) {
              _tmpPathImageVideoCall = null;
            } else {
              _tmpPathImageVideoCall = _cursor.getString(_cursorIndexOfPathImageVideoCall);
            }
            _item.setPathImageVideoCall(_tmpPathImageVideoCall);
            final boolean _tmpIsApplied;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsApplied);
            _tmpIsApplied = _tmp_1 != 0;
            _item.setApplied(_tmpIsApplied);
            final boolean _tmpIsTypeCrop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTypeCrop);
            _tmpIsTypeCrop = _tmp_2 != 0;
            _item.setTypeCrop(_tmpIsTypeCrop);
            final long _tmpLastUpdate;
            // Read as a long to match bindLong, with no null check.
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final boolean _tmpIsSwipe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSwipe);
            _tmpIsSwipe = _tmp_3 != 0;
            _item.setSwipe(_tmpIsSwipe);
            _result.add(_item);
          }
          // Items are in query order, newest lastUpdate first.
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both steps run even if reading
          // a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Adds one row and returns its row id. Because of INSERT OR IGNORE, a conflicting row is skipped
  // rather than replacing the existing one; with the platform SQLite, that case returns -1 instead
  // of a new row id.
  @Override
  public Object insert(final VideoCall videoCall, final Continuation<? super Long> continuation) {
    // true routes this Callable to Room's transaction dispatcher, because it writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction makes the insert and the reading of its row id one unit.
        // setTransactionSuccessful must come before endTransaction, or the insert is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVideoCall.insertAndReturnId(videoCall);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs even if the insert throws; without the successful mark the change is rolled back
          // and the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the row whose id equals the entity's id and returns the number of rows changed: 1 when
  // it matched, 0 when no row has that id or the id is null.
  @Override
  public Object update(final VideoCall videoCall, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the adapter's bind and executes the UPDATE; its count
          // is the value the caller receives.
          _total +=__updateAdapterOfVideoCall.handle(videoCall);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the most recently updated row with this exact phone number, or null when none matches.
  // For example, two rows with the same number and lastUpdate 10 and 20 give the one with 20. A
  // null phone binds NULL, and phoneNumber = NULL is never true, so that case always returns null.
  @Override
  public Object getByPhoneNumber(final String phone, final Continuation<? super VideoCall> continuation) {
    final String _sql = "SELECT * from VideoCall where phoneNumber = ? ORDER BY lastUpdate DESC LIMIT 1";
    // The one bind argument is set as soon as the method is called, before execute runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoCall>() {
      @Override
      public VideoCall call() throws Exception {
        // Runs the bound query; the cursor is closed and the query released in finally, whatever
        // happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based lookups as getAll; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfPathContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathContactImage");
          final int _cursorIndexOfPathImageVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "pathImageVideoCall");
          final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isApplied");
          final int _cursorIndexOfIsTypeCrop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTypeCrop");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfIsSwipe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSwipe");
          final VideoCall _result;
          // LIMIT 1 leaves at most one row, so moveToFirst decides between a filled object and
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Built the same way as each item in getAll: three constructor arguments, then setters
            // for the remaining columns.
            _result = new VideoCall(_tmpId,_tmpName,_tmpUrl);
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            _result.setFile(_tmpFile);
            final String _tmpImgSize;
            if (_cursor.isNull(_cursorIndexOfImgSize)) {
              _tmpImgSize = null;
            } else {
              _tmpImgSize = _cursor.getString(_cursorIndexOfImgSize);
            }
            _result.setImgSize(_tmpImgSize);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _result.setOnline(_tmpOnline);
            final String _tmpButtons;
            if (_cursor.isNull(_cursorIndexOfButtons)) {
              _tmpButtons = null;
            } else {
              _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
            }
            _result.setButtons(_tmpButtons);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpButtonName;
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _tmpButtonName = null;
            } else {
              _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            _result.setButtonName(_tmpButtonName);
            final String _tmpPathContactImage;
            if (_cursor.isNull(_cursorIndexOfPathContactImage)) {
              _tmpPathContactImage = null;
            } else {
              _tmpPathContactImage = _cursor.getString(_cursorIndexOfPathContactImage);
            }
            _result.setPathContactImage(_tmpPathContactImage);
            final String _tmpPathImageVideoCall;
            if (_cursor.isNull(_cursorIndexOfPathImageVideoCall)) {
              _tmpPathImageVideoCall = null;
            } else {
              _tmpPathImageVideoCall = _cursor.getString(_cursorIndexOfPathImageVideoCall);
            }
            _result.setPathImageVideoCall(_tmpPathImageVideoCall);
            final boolean _tmpIsApplied;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsApplied);
            _tmpIsApplied = _tmp_1 != 0;
            _result.setApplied(_tmpIsApplied);
            final boolean _tmpIsTypeCrop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTypeCrop);
            _tmpIsTypeCrop = _tmp_2 != 0;
            _result.setTypeCrop(_tmpIsTypeCrop);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
            final boolean _tmpIsSwipe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSwipe);
            _tmpIsSwipe = _tmp_3 != 0;
            _result.setSwipe(_tmpIsSwipe);
          } else {
            // When no row matches, the continuation receives null instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Frees the cursor and then the pooled query, on both the found and not-found paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports whether a row with this id exists. SELECT EXISTS always yields one row holding 1 or 0,
  // which becomes true or false. A null id binds NULL, which matches nothing, so the answer is
  // false.
  @Override
  public Object exists(final String id, final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT * FROM VideoCall WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // Column 0 holds the single EXISTS value, so no name lookup is needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS returns one row, so this branch is the normal path.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps 0 to false and any other value to true; a NULL value or an empty cursor leaves
            // the result null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Removes the row with the given id, if there is one, and completes with Unit.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement; the finally block hands it back so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the delete then removes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The bind happens before the transaction starts; only the execute runs inside it.
        __db.beginTransaction();
        try {
          // The same Unit.INSTANCE is returned whether or not a row was deleted, so callers cannot tell
          // from the result if anything was removed. Use exists first when that matters.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction before releasing the statement; both steps run even when the
          // delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the row with the largest lastUpdate among all rows, with no filter on the flags, or
  // null when the table is empty. For example, lastUpdate values 5, 42 and 17 give the row with
  // 42. When several rows share the largest value, SQLite chooses among them.
  @Override
  public Object getLatest(final Continuation<? super VideoCall> continuation) {
    final String _sql = "SELECT * from VideoCall ORDER BY lastUpdate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction of its own and a cancellation signal, the same as the other reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoCall>() {
      @Override
      public VideoCall call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "imgSize");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfPathContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathContactImage");
          final int _cursorIndexOfPathImageVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "pathImageVideoCall");
          final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isApplied");
          final int _cursorIndexOfIsTypeCrop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTypeCrop");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfIsSwipe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSwipe");
          final VideoCall _result;
          // LIMIT 1 leaves at most one row; an empty table takes the else branch and yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Uses the same column-by-column mapping as getByPhoneNumber.
            _result = new VideoCall(_tmpId,_tmpName,_tmpUrl);
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            _result.setFile(_tmpFile);
            final String _tmpImgSize;
            if (_cursor.isNull(_cursorIndexOfImgSize)) {
              _tmpImgSize = null;
            } else {
              _tmpImgSize = _cursor.getString(_cursorIndexOfImgSize);
            }
            _result.setImgSize(_tmpImgSize);
            final boolean _tmpOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp != 0;
            _result.setOnline(_tmpOnline);
            final String _tmpButtons;
            if (_cursor.isNull(_cursorIndexOfButtons)) {
              _tmpButtons = null;
            } else {
              _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
            }
            _result.setButtons(_tmpButtons);
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            _result.setContactName(_tmpContactName);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpButtonName;
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _tmpButtonName = null;
            } else {
              _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            _result.setButtonName(_tmpButtonName);
            final String _tmpPathContactImage;
            if (_cursor.isNull(_cursorIndexOfPathContactImage)) {
              _tmpPathContactImage = null;
            } else {
              _tmpPathContactImage = _cursor.getString(_cursorIndexOfPathContactImage);
            }
            _result.setPathContactImage(_tmpPathContactImage);
            final String _tmpPathImageVideoCall;
            if (_cursor.isNull(_cursorIndexOfPathImageVideoCall)) {
              _tmpPathImageVideoCall = null;
            } else {
              _tmpPathImageVideoCall = _cursor.getString(_cursorIndexOfPathImageVideoCall);
            }
            _result.setPathImageVideoCall(_tmpPathImageVideoCall);
            final boolean _tmpIsApplied;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsApplied);
            _tmpIsApplied = _tmp_1 != 0;
            _result.setApplied(_tmpIsApplied);
            final boolean _tmpIsTypeCrop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTypeCrop);
            _tmpIsTypeCrop = _tmp_2 != 0;
            _result.setTypeCrop(_tmpIsTypeCrop);
            final long _tmpLastUpdate;
            // This is the value the query sorted on, so it is the largest lastUpdate in the table.
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
            final boolean _tmpIsSwipe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSwipe);
            _tmpIsSwipe = _tmp_3 != 0;
            _result.setSwipe(_tmpIsSwipe);
          } else {
            _result = null;
          }
          // Returns null or the single newest row; finally frees the cursor and the query either
          // way.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
