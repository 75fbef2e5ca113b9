/*
 * Stores and reads Program2 records in the SQLite table program through a Room database. The four
 * writes (insert, update, clear, deleteByProgramId) are suspending methods. Each wraps its work in
 * a Callable handed to CoroutinesRoom.execute, opens a transaction, marks it successful only after
 * the statement finishes, and always ends it. Reads come in two forms: getAll blocks the calling
 * thread and returns every row, while findProgram suspends and returns the first row matching both
 * a program id and a channel id, or null. Every bind method and cursor reader handles the same
 * eighteen columns in the same order, so a new column must be added to each SQL string, each bind
 * method and both readers together.
 */
package com.jaldarix.contentProvider.db.program;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ProgramDao over one RoomDatabase. The three entity adapters and two shared statements
 * are built once in the constructor and reused by every call instead of being rebuilt for each
 * operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements ProgramDao {
  // Every method runs its SQL and its transactions on this database. No other state is shared
  // between calls.
  private final RoomDatabase db;

  // Writes with INSERT OR IGNORE: when the new row hits a primary-key or unique conflict, SQLite
  // skips it without error and leaves the existing row untouched. Only insert() uses this adapter.
  private final EntityInsertionAdapter<Program2> insertAdapter;

  // Writes with INSERT OR REPLACE: on a conflict, SQLite deletes the clashing row and writes the
  // new one in its place. It binds exactly like insertAdapter.
  private final EntityInsertionAdapter<Program2> insertOrReplaceAdapter;

  // Rewrites all eighteen columns of the row whose id matches. OR ABORT means a constraint
  // conflict fails the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<Program2> updateAdapter;

  // Parameterised delete shared across calls. Each acquire() must be matched by a release() so the
  // next caller can reuse the statement.
  private final SharedSQLiteStatement deleteByProgramIdStatement;

  // Parameterless delete of the whole table, acquired and released by clear() in the same way.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only stores the database and builds the statement holders. No SQL runs until a DAO method is
  // called.
  public ProgramDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<Program2>(__db) {
      @Override
      protected String createQuery() {
        // The column order here sets parameter indices 1 to 18, and bind below must use the same
        // indices. Note that programName goes to title, description to short_description and
        // programImage to poster_art_uri.
        return "INSERT OR IGNORE INTO `program` (`id`,`channel_id`,`program_id`,`title`,`short_description`,`poster_art_uri`,`intent_uri`,`intent_action`,`author`,`year`,`playbackDurationMillis`,`playbackPositionMillis`,`trackNumber`,`artUri`,`artAspectRatio`,`hidden`,`watchNext`,`programType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Program2 entity) {
        // Each nullable field follows one pattern: null becomes SQL NULL, and any other value is
        // bound with the matching type. Integer values are widened to long by bindLong.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          // String fields are bound as TEXT. An empty string stays a non-null value, unlike a null
          // field.
          statement.bindString(2, entity.getChannelId());
        }
        if (entity.getProgramId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProgramId());
        }
        if (entity.getProgramName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getProgramImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgramImage());
        }
        if (entity.getIntentUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIntentUri());
        }
        if (entity.getIntentAction() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntentAction());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAuthor());
        }
        if (entity.getYear() == null) {
          statement.bindNull(10);
        } else {
          // year, trackNumber and programType are stored as INTEGER. Reading them back uses
          // getInt, which keeps only 32 bits.
          statement.bindLong(10, entity.getYear());
        }
        if (entity.getPlaybackDurationMillis() == null) {
          statement.bindNull(11);
        } else {
          // Playback duration and position are millisecond counts. They are stored and read back
          // as full 64-bit longs.
          statement.bindLong(11, entity.getPlaybackDurationMillis());
        }
        if (entity.getPlaybackPositionMillis() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPlaybackPositionMillis());
        }
        if (entity.getTrackNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getTrackNumber());
        }
        if (entity.getArtUri() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getArtUri());
        }
        // artAspectRatio has no null branch. This adapter always binds a number to column 15 and
        // never writes NULL there.
        statement.bindLong(15, entity.getArtAspectRatio());
        // Booleans take three states: true is bound as 1, false as 0, and null as SQL NULL. The
        // readers decode any nonzero value back to true, so the round trip keeps null apart from
        // false.
        final Integer _tmp;
        if(entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        // watchNext uses the same three-state encoding as hidden, in column 17.
        final Integer _tmp_1;
        if(entity.getWatchNext() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getWatchNext() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        if (entity.getProgramType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getProgramType());
        }
      }
    };
    // Binding is identical to insertAdapter. Only the conflict clause in the SQL differs.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<Program2>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE, a conflicting row is removed before the insert. Any value of the old row
        // that this entity carries as null becomes NULL.
        return "INSERT OR REPLACE INTO `program` (`id`,`channel_id`,`program_id`,`title`,`short_description`,`poster_art_uri`,`intent_uri`,`intent_action`,`author`,`year`,`playbackDurationMillis`,`playbackPositionMillis`,`trackNumber`,`artUri`,`artAspectRatio`,`hidden`,`watchNext`,`programType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Program2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelId());
        }
        if (entity.getProgramId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProgramId());
        }
        if (entity.getProgramName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getProgramImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgramImage());
        }
        if (entity.getIntentUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIntentUri());
        }
        if (entity.getIntentAction() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntentAction());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAuthor());
        }
        if (entity.getYear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getYear());
        }
        if (entity.getPlaybackDurationMillis() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPlaybackDurationMillis());
        }
        if (entity.getPlaybackPositionMillis() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPlaybackPositionMillis());
        }
        if (entity.getTrackNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getTrackNumber());
        }
        if (entity.getArtUri() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getArtUri());
        }
        // As in insertAdapter, column 15 always receives a number.
        statement.bindLong(15, entity.getArtAspectRatio());
        final Integer _tmp;
        if(entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Integer _tmp_1;
        if(entity.getWatchNext() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getWatchNext() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        if (entity.getProgramType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getProgramType());
        }
      }
    };
    // The update binds nineteen parameters: the eighteen SET values, then the id again for the
    // WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Program2>(__db) {
      @Override
      protected String createQuery() {
        // Because both the SET id and the WHERE id come from the same getId(), an update can never
        // move a row to a new id. For example, for id 7, parameter 1 is 7 and parameter 19 is 7,
        // so the row with id 7 is rewritten and still has id 7.
        return "UPDATE OR ABORT `program` SET `id` = ?,`channel_id` = ?,`program_id` = ?,`title` = ?,`short_description` = ?,`poster_art_uri` = ?,`intent_uri` = ?,`intent_action` = ?,`author` = ?,`year` = ?,`playbackDurationMillis` = ?,`playbackPositionMillis` = ?,`trackNumber` = ?,`artUri` = ?,`artAspectRatio` = ?,`hidden` = ?,`watchNext` = ?,`programType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Program2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelId());
        }
        if (entity.getProgramId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProgramId());
        }
        if (entity.getProgramName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getProgramImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgramImage());
        }
        if (entity.getIntentUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIntentUri());
        }
        if (entity.getIntentAction() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntentAction());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAuthor());
        }
        if (entity.getYear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getYear());
        }
        if (entity.getPlaybackDurationMillis() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPlaybackDurationMillis());
        }
        if (entity.getPlaybackPositionMillis() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPlaybackPositionMillis());
        }
        if (entity.getTrackNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getTrackNumber());
        }
        if (entity.getArtUri() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getArtUri());
        }
        // Same mapping as the insert adapters, so an update writes every column, including those
        // the caller left null.
        statement.bindLong(15, entity.getArtAspectRatio());
        final Integer _tmp;
        if(entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Integer _tmp_1;
        if(entity.getWatchNext() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getWatchNext() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        if (entity.getProgramType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getProgramType());
        }
        // A null id binds WHERE id = NULL. That comparison is never true in SQL, so the update
        // matches no row and changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getId());
        }
      }
    };
    // Matches on program_id alone, not channel_id. If program_id p1 exists under channels A and B,
    // one call removes both rows.
    this.deleteByProgramIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "Delete from program where program_id =?";
      }
    };
    // Removes every row in the table. It runs the same on an empty table and deletes nothing.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM program";
      }
    };
  }

  // Returns an empty list because no type converters are needed. Booleans and numbers are
  // converted inline in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending delete-all. The true flag makes CoroutinesRoom.execute run the Callable as a write
  // in transaction mode. The returned Object follows the Kotlin suspend convention: it is either
  // the result or the suspension marker, with the result later delivered through continuation.
  @Override
  public Object clear(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the try blocks. The outer finally then hands it back
        // even when the transaction throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          // The inner try/finally pairs this call with db.endTransaction(), so db.endTransaction() runs on every path once
          // db.beginTransaction() has returned.
          db.beginTransaction();
          try {
            // Returns the number of deleted rows, which clear does not report. The caller only
            // learns that the call completed.
            _stmt.executeUpdateDelete();
            // db.setTransactionSuccessful() is reached only after _stmt.executeUpdateDelete() returns without throwing. If that throws, only
            // db.endTransaction() runs.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Runs after db.endTransaction(), so the statement is back in its holder only once the
          // transaction is closed.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending insert through the OR IGNORE adapter. Inserting a program whose key already exists
  // completes normally and leaves the stored row unchanged. The caller gets Unit either way and
  // cannot tell whether a row was added.
  @Override
  public Object insert(final Program2 program, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // db.setTransactionSuccessful() below is reached only if this call returns normally. db.endTransaction() runs in either
          // case.
          insertAdapter.insert(program);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking read of the whole table on the calling thread. It returns an empty list, not null,
  // when the table is empty.
  @Override
  public List<Program2> getAll() {
    final String _sql = "Select * from program";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A Room check that fails fast when this blocking method is called from inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    // false means the result is not copied into an in-memory cursor, and the null argument means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so a renamed column fails at once instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_art_uri");
      final int _cursorIndexOfIntentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "intent_uri");
      final int _cursorIndexOfIntentAction = CursorUtil.getColumnIndexOrThrow(_cursor, "intent_action");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfPlaybackDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDurationMillis");
      final int _cursorIndexOfPlaybackPositionMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPositionMillis");
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
      final int _cursorIndexOfArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "artUri");
      final int _cursorIndexOfArtAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "artAspectRatio");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfWatchNext = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNext");
      final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
      // The list is presized to the row count so that adding rows does not make it grow again.
      final List<Program2> _result = new ArrayList<Program2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Program2 _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // The id is read with getInt into an Integer. A NULL id column comes back as a null
          // field, not as 0.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpProgramName;
        if (_cursor.isNull(_cursorIndexOfProgramName)) {
          _tmpProgramName = null;
        } else {
          _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpProgramImage;
        if (_cursor.isNull(_cursorIndexOfProgramImage)) {
          _tmpProgramImage = null;
        } else {
          _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
        }
        final String _tmpIntentUri;
        if (_cursor.isNull(_cursorIndexOfIntentUri)) {
          _tmpIntentUri = null;
        } else {
          _tmpIntentUri = _cursor.getString(_cursorIndexOfIntentUri);
        }
        final String _tmpIntentAction;
        if (_cursor.isNull(_cursorIndexOfIntentAction)) {
          _tmpIntentAction = null;
        } else {
          _tmpIntentAction = _cursor.getString(_cursorIndexOfIntentAction);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Long _tmpPlaybackDurationMillis;
        if (_cursor.isNull(_cursorIndexOfPlaybackDurationMillis)) {
          _tmpPlaybackDurationMillis = null;
        } else {
          _tmpPlaybackDurationMillis = _cursor.getLong(_cursorIndexOfPlaybackDurationMillis);
        }
        final Long _tmpPlaybackPositionMillis;
        if (_cursor.isNull(_cursorIndexOfPlaybackPositionMillis)) {
          _tmpPlaybackPositionMillis = null;
        } else {
          _tmpPlaybackPositionMillis = _cursor.getLong(_cursorIndexOfPlaybackPositionMillis);
        }
        final Integer _tmpTrackNumber;
        if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
          _tmpTrackNumber = null;
        } else {
          _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
        }
        final String _tmpArtUri;
        if (_cursor.isNull(_cursorIndexOfArtUri)) {
          _tmpArtUri = null;
        } else {
          _tmpArtUri = _cursor.getString(_cursorIndexOfArtUri);
        }
        final int _tmpArtAspectRatio;
        // artAspectRatio is read directly with no isNull check, mirroring the write side, which
        // never stores NULL there.
        _tmpArtAspectRatio = _cursor.getInt(_cursorIndexOfArtAspectRatio);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
        }
        final Boolean _tmpHidden;
        if(_tmp == null) {
          _tmpHidden = null;
        } else {
          // Decodes the stored integer: 0 becomes false and any other value becomes true, so 1 or
          // 2 both give true.
          _tmpHidden = _tmp != 0;
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWatchNext)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWatchNext);
        }
        final Boolean _tmpWatchNext;
        if(_tmp_1 == null) {
          _tmpWatchNext = null;
        } else {
          _tmpWatchNext = _tmp_1 != 0;
        }
        final Integer _tmpProgramType;
        if (_cursor.isNull(_cursorIndexOfProgramType)) {
          _tmpProgramType = null;
        } else {
          _tmpProgramType = _cursor.getInt(_cursorIndexOfProgramType);
        }
        // The arguments must follow the order of Program2's constructor parameters. Two swapped
        // String columns would compile but store values in the wrong fields.
        _item = new Program2(_tmpId,_tmpChannelId,_tmpProgramId,_tmpProgramName,_tmpDescription,_tmpProgramImage,_tmpIntentUri,_tmpIntentAction,_tmpAuthor,_tmpYear,_tmpPlaybackDurationMillis,_tmpPlaybackPositionMillis,_tmpTrackNumber,_tmpArtUri,_tmpArtAspectRatio,_tmpHidden,_tmpWatchNext,_tmpProgramType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to Room's pool. Both happen in
      // finally, so they also run when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending update in a write transaction. If no row has the entity's id, nothing changes and
  // no error is raised. A constraint conflict throws, so setTransactionSuccessful is skipped and
  // endTransaction rolls the change back.
  @Override
  public Object update(final Program2 program, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the entity through updateAdapter and runs the UPDATE once for this single
          // program.
          updateAdapter.handle(program);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending lookup by both program_id and channel_id. The query is built and bound on the
  // caller's thread, then released in the Callable's finally once the query has run.
  @Override
  public Object findProgram(String programId, String channelId, Continuation<? super Program2> continuation) {
    final String _sql = "Select * from program where program_id = ?  AND channel_id = ?";
    // Two is the number of placeholders. Index 1 takes programId and index 2 takes channelId, in
    // the order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, programId);
    _argIndex = 2;
    _statement.bindString(_argIndex, channelId);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the Callable as a plain read, outside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Program2>() {
      @Override
      public Program2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
          final int _cursorIndexOfProgramImage = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_art_uri");
          final int _cursorIndexOfIntentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "intent_uri");
          final int _cursorIndexOfIntentAction = CursorUtil.getColumnIndexOrThrow(_cursor, "intent_action");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfPlaybackDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDurationMillis");
          final int _cursorIndexOfPlaybackPositionMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPositionMillis");
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
          final int _cursorIndexOfArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "artUri");
          final int _cursorIndexOfArtAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "artAspectRatio");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfWatchNext = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNext");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final Program2 _result;
          // Only the first row is read. The query has no ORDER BY, so if several rows share both
          // ids, which one is returned is not fixed.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpProgramName;
            if (_cursor.isNull(_cursorIndexOfProgramName)) {
              _tmpProgramName = null;
            } else {
              _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProgramImage;
            if (_cursor.isNull(_cursorIndexOfProgramImage)) {
              _tmpProgramImage = null;
            } else {
              _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage);
            }
            final String _tmpIntentUri;
            if (_cursor.isNull(_cursorIndexOfIntentUri)) {
              _tmpIntentUri = null;
            } else {
              _tmpIntentUri = _cursor.getString(_cursorIndexOfIntentUri);
            }
            final String _tmpIntentAction;
            if (_cursor.isNull(_cursorIndexOfIntentAction)) {
              _tmpIntentAction = null;
            } else {
              _tmpIntentAction = _cursor.getString(_cursorIndexOfIntentAction);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final Integer _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            }
            final Long _tmpPlaybackDurationMillis;
            if (_cursor.isNull(_cursorIndexOfPlaybackDurationMillis)) {
              _tmpPlaybackDurationMillis = null;
            } else {
              _tmpPlaybackDurationMillis = _cursor.getLong(_cursorIndexOfPlaybackDurationMillis);
            }
            final Long _tmpPlaybackPositionMillis;
            if (_cursor.isNull(_cursorIndexOfPlaybackPositionMillis)) {
              _tmpPlaybackPositionMillis = null;
            } else {
              _tmpPlaybackPositionMillis = _cursor.getLong(_cursorIndexOfPlaybackPositionMillis);
            }
            final Integer _tmpTrackNumber;
            if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
              _tmpTrackNumber = null;
            } else {
              _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
            }
            final String _tmpArtUri;
            if (_cursor.isNull(_cursorIndexOfArtUri)) {
              _tmpArtUri = null;
            } else {
              _tmpArtUri = _cursor.getString(_cursorIndexOfArtUri);
            }
            final int _tmpArtAspectRatio;
            _tmpArtAspectRatio = _cursor.getInt(_cursorIndexOfArtAspectRatio);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            final Boolean _tmpHidden;
            if(_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchNext)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfWatchNext);
            }
            final Boolean _tmpWatchNext;
            if(_tmp_1 == null) {
              _tmpWatchNext = null;
            } else {
              _tmpWatchNext = _tmp_1 != 0;
            }
            final Integer _tmpProgramType;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmpProgramType = null;
            } else {
              _tmpProgramType = _cursor.getInt(_cursorIndexOfProgramType);
            }
            // Builds the result with the same field mapping and boolean decoding as getAll.
            _result = new Program2(_tmpId,_tmpChannelId,_tmpProgramId,_tmpProgramName,_tmpDescription,_tmpProgramImage,_tmpIntentUri,_tmpIntentAction,_tmpAuthor,_tmpYear,_tmpPlaybackDurationMillis,_tmpPlaybackPositionMillis,_tmpTrackNumber,_tmpArtUri,_tmpArtAspectRatio,_tmpHidden,_tmpWatchNext,_tmpProgramType);
          } else {
            // No matching row gives null, which the suspending caller receives as its result.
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

  // Suspending delete by program id, in a write transaction. Rows in every channel with that
  // program_id are removed, and zero matches is not an error.
  @Override
  public Object deleteByProgramId(final String programId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByProgramIdStatement.acquire();
        int _argIndex = 1;
        // The program id is bound on the executor thread inside call, right after acquire.
        _stmt.bindString(_argIndex, programId);
        try {
          // Same nested layout as clear: the inner finally always runs db.endTransaction(), and the outer
          // finally always runs after it.
          db.beginTransaction();
          try {
            // The deleted-row count is not returned, so callers cannot tell whether anything
            // matched.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Returns the shared statement only after the transaction has ended, whether the delete
          // succeeded or threw.
          deleteByProgramIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
