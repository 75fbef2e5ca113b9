/*
 * Reads and writes Channel2 rows in the contentType table. The constructor builds one insert, one
 * delete and one update adapter plus a shared delete-all statement, and bindChannel and bindId
 * fill their parameters. read turns a query's rows into Channel2 objects. Each write runs through
 * inTransaction as a suspending call: it returns an Object for the coroutine machinery, so Kotlin
 * callers suspend until the transaction ends. Queries block the calling thread.
 */
package com.jaldarix.contentProvider.db.channel;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of ChannelDao, written by hand as Room's processor would, on the `contentType` table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase db;
  private final EntityInsertionAdapter<Channel2> insertAdapter;
  private final EntityDeletionOrUpdateAdapter<Channel2> deleteAdapter;
  private final EntityDeletionOrUpdateAdapter<Channel2> updateAdapter;
  private final SharedSQLiteStatement deleteAllStatement;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<Channel2>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: a row with the same id is replaced, not rejected; a null id lets
        // AUTOINCREMENT pick the next one.
        return "INSERT OR REPLACE INTO `contentType` (`id`,`type`,`channelId`,`displayName`,`description`,`contentId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel2 entity) {
        bindChannel(statement, entity);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Channel2>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `contentType` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel2 entity) {
        // A Channel2 with a null id binds NULL, and `id` = NULL matches no row, so nothing is
        // deleted.
        bindId(statement, 1, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Channel2>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `contentType` SET `id` = ?,`type` = ?,`channelId` = ?,`displayName` = ?,`description` = ?,`contentId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel2 entity) {
        // Parameters 1–6 set the new values and parameter 7 is the WHERE id. Both come from the
        // same entity, so the row keeps its id. OR ABORT makes a constraint clash throw, and the
        // transaction is then rolled back.
        bindChannel(statement, entity);
        bindId(statement, 7, entity);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contentType";
      }
    };
  }

  // A null id is bound as NULL and any other id as a long, at the given parameter index.
  private static void bindId(SupportSQLiteStatement statement, int index, Channel2 entity) {
    if (entity.getId() == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, entity.getId());
    }
  }

  // Binds in the column order of the INSERT and UPDATE statements. The string getters must not
  // return null, because bindString rejects null and the table's text columns are NOT NULL.
  private static void bindChannel(SupportSQLiteStatement statement, Channel2 entity) {
    bindId(statement, 1, entity);
    statement.bindString(2, entity.getType());
    statement.bindString(3, entity.getChannelId());
    statement.bindString(4, entity.getDisplayName());
    statement.bindString(5, entity.getDescription());
    statement.bindString(6, entity.getContentId());
  }

  // Columns are found by name, so SELECT * works in any column order. The statement is released to
  // Room's pool in finally, so it must not be used after this call.
  private List<Channel2> read(RoomSQLiteQuery statement) {
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int channelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
      final int displayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
      final int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int contentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
      final List<Channel2> result = new ArrayList<Channel2>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(new Channel2(cursor.isNull(id) ? null : cursor.getInt(id), cursor.getString(type),
            cursor.getString(channelId), cursor.getString(displayName), cursor.getString(description),
            cursor.getString(contentId)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public Channel2 getById(String id) {
    // Matches the channelId column, not the primary key id. When several rows share a channelId,
    // the first row the cursor returns wins; no match gives null.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM contentType WHERE channelId = ?", 1);
    statement.bindString(1, id);
    final List<Channel2> result = read(statement);
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  public List<Channel2> getAll() {
    return read(RoomSQLiteQuery.acquire("SELECT * FROM contentType", 0));
  }

  private Object inTransaction(final Runnable work, Continuation<? super Unit> continuation) {
    // With true, CoroutinesRoom.execute runs the work on Room's transaction executor and resumes
    // the continuation once it is done.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        db.beginTransaction();
        try {
          work.run();
          // If work throws, setTransactionSuccessful is skipped, and endTransaction rolls the
          // change back before the exception reaches the caller.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Channel2 channel, Continuation<? super Unit> continuation) {
    return inTransaction(() -> insertAdapter.insert(channel), continuation);
  }

  @Override
  public Object update(final Channel2 channel, Continuation<? super Unit> continuation) {
    return inTransaction(() -> updateAdapter.handle(channel), continuation);
  }

  @Override
  public Object delete(final Channel2 channel, Continuation<? super Unit> continuation) {
    return inTransaction(() -> deleteAdapter.handle(channel), continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return inTransaction(() -> {
      // The compiled DELETE is shared; releasing it in finally lets the next deleteAll reuse it.
      final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
      try {
        stmt.executeUpdateDelete();
      } finally {
        deleteAllStatement.release(stmt);
      }
    }, continuation);
  }
}
