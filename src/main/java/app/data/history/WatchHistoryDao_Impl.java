/*
 * Stores and reads watch-history rows in the watch_history table through Room, with each call
 * wrapped in a suspend-style callable or an observable LiveData query. Writes go through one
 * insert adapter and a few shared, reusable statements. Reads pick a row by slug or parent_id and
 * copy each column into a WatchHistoryModel. Provider, genres and rated are turned into strings on
 * the way in and back into objects on the way out by a single AppTypeConverters instance. Rows
 * with progress_index of 95 or more are left out of the resume-position lookup and the
 * recent-history list.
 */
package app.data.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import np.com.geniussystems.android.stb.nettvprime.data.db.AppTypeConverters;
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of WatchHistoryDao: each method builds or acquires its SQL statement, runs
 * it against the shared RoomDatabase, and releases the statement when it is done.
 */
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  /**
   * The database every query and statement runs on; the insert adapter and the shared statements
   * are also created against it.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole WatchHistoryModel as one row; saveHistory calls it inside a transaction.
   */
  private final EntityInsertionAdapter<WatchHistoryModel> insertionAdapter;

  /**
   * Used by both the insert binding and the three row readers, so the string form it writes for
   * provider, genres and rated must be one its to-methods can read back.
   */
  private final AppTypeConverters appTypeConverters = new AppTypeConverters();

  /**
   * Marks a row, matched by id, as fully watched; see the query for the effect on reads.
   */
  private final SharedSQLiteStatement updateProgressStatement;

  /**
   * Shared delete statement; deleteHistory binds the slug into its single argument before each
   * run.
   */
  private final SharedSQLiteStatement deleteBySlugStatement;

  /**
   * Shared statement that clearHistory runs with no arguments.
   */
  private final SharedSQLiteStatement deleteOldestStatement;

  /**
   * Compiles nothing yet: each adapter and statement only supplies its SQL, which is prepared when
   * it is first acquired.
   */
  public WatchHistoryDao_Impl(RoomDatabase _db) {
    database = _db;
    // Its query and bind method together define the fifteen-column order that every insert
    // follows.
    insertionAdapter = new EntityInsertionAdapter<WatchHistoryModel>(_db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a key or unique
        // constraint deletes the old row first, so saving the same entry again overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `watch_history` (`id`,`watch_duration`,`name`,`slug`,`banner`,`screenshot`,`progress_index`,`type`,`play_episodes`,`created_at`,`description`,`parent_id`,`provider`,`genres`,`rated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder n takes the nth column named in the INSERT, so a column added to the table
      // must be added to both the query and this binding in the same position.
      @Override
      protected void bind(SupportSQLiteStatement stmt, WatchHistoryModel value) {
        // Columns 1 to 9 and 11 use bindString with no null check, so the model must supply
        // non-null values for them.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getWatchDuration());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSlug());
        stmt.bindString(5, value.getBanner());
        stmt.bindString(6, value.getScreenshot());
        stmt.bindLong(7, value.getProgressIndex());
        stmt.bindString(8, value.getType());
        stmt.bindString(9, value.getPlayEpisodes());
        // created_at and parent_id may be null and are stored as SQL NULL in that case.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedAt());
        }
        stmt.bindString(11, value.getDescription());
        if (value.getParentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentId());
        }
        // Each converter result is bound as NULL when the converter returns null, and as its
        // string otherwise.
        final String _tmp = appTypeConverters.fromProvider(value.getProvider());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1 = appTypeConverters.fromGenres(value.getGenres());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = appTypeConverters.fromRated(value.getRated());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        // Setting progress_index to 100 puts the row past the 95 cut-off, so it stops showing in
        // getAllHistory and getPositionById falls back to 0 for its slug.
        final String _query = "UPDATE watch_history set progress_index = 100 WHERE id = ? ";
        return _query;
      }
    };
    this.deleteBySlugStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE slug = ?";
        return _query;
      }
    };
    this.deleteOldestStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        // Every row holding the smallest created_at is removed, so ties go together. MIN skips
        // NULLs: a row with NULL created_at is never chosen, and when all rows are NULL, nothing
        // is deleted. created_at is compared as text, so oldest means lowest in string order.
        final String _query = "DELETE FROM WATCH_HISTORY WHERE created_at = (SELECT MIN(created_at) FROM WATCH_HISTORY)";
        return _query;
      }
    };
  }

  /**
   * Returns play_episodes of a row with the given slug, or null when no row matches. With several
   * matches, the first row the cursor yields wins, in no set order.
   */
  @Override
  public Object getStoredValue(final String slug, final Continuation<? super String> continuation) {
    final String _sql = "SELECT play_episodes from watch_history WHERE slug = ?";
    // The statement comes from Room's pool and must be released; the finally block below does this
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, slug);
    // Lets the coroutine cancel the running query. The false argument means the read is not
    // wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          // A row that exists but holds a NULL play_episodes also returns null, so callers cannot
          // tell that apart from a missing slug.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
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

  /**
   * Returns the stored watch_duration for the slug, but only while progress_index is under 95. For
   * example, a row at progress 96 yields 0, just as a missing slug does.
   */
  @Override
  public Object getPositionById(final String slug, final Continuation<? super Long> continuation) {
    final String _sql = "SELECT watch_duration from watch_history WHERE slug = ? and progress_index < 95";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, slug);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final long _result;
          // getLong reads a NULL column as 0, so a NULL duration also comes back as 0.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces the model's row on Room's write path and resumes the continuation with
   * Unit.
   */
  @Override
  public Object saveHistory(final WatchHistoryModel model,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert all-or-nothing. endTransaction in the finally block
        // rolls it back if insert throws before setTransactionSuccessful runs.
        database.beginTransaction();
        try {
          insertionAdapter.insert(model);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Counts all watch-history rows, whatever their progress.
   */
  @Override
  public Object countHistory(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM WATCH_HISTORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, so the 0 branch only covers an empty cursor.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Removes the entry (or entries) with the oldest created_at.
  @Override
  public Object clearHistory(final Continuation<? super Unit> continuation) {
    // Runs as a write. The transaction sits inside the statement's acquire and release, so the
    // statement is returned to its pool even when the delete or commit throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement when it is free, or a new one if it is
        // already in use.
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteOldestStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Loads the full model for a slug, or null when there is none; like getStoredValue, it takes the
   * first matching row in no set order.
   */
  @Override
  public Object getHistoryById(final String slug, final Continuation<? super WatchHistoryModel> continuation) {
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, slug);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<WatchHistoryModel>() {
      @Override
      public WatchHistoryModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so a column missing from the table
          // makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWatchDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "rated");
          final WatchHistoryModel _result;
          // Only the first row is mapped; any other rows with the same slug are ignored.
          if(_cursor.moveToFirst()) {
            _result = new WatchHistoryModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpWatchDuration;
            _tmpWatchDuration = _cursor.getLong(_cursorIndexOfWatchDuration);
            _result.setWatchDuration(_tmpWatchDuration);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _result.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _result.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _result.setScreenshot(_tmpScreenshot);
            final int _tmpProgressIndex;
            _tmpProgressIndex = _cursor.getInt(_cursorIndexOfProgressIndex);
            _result.setProgressIndex(_tmpProgressIndex);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _result.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            // getString returns null for a NULL column, so nullable text such as created_at or
            // parent_id comes back as null.
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final String _tmp;
            // The converter columns are checked with isNull so that their to-methods receive null,
            // not a string, for a stored NULL.
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProvider);
            }
            _result.setProvider(appTypeConverters.toProvider(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.setGenres(appTypeConverters.toGenres(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRated);
            }
            _result.setRated(appTypeConverters.toRated(_tmp_2));
          } else {
            // A null result is what callers see for an unknown slug.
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

  /**
   * Same mapping as getHistoryById, but matched on parent_id. Rows whose parent_id is NULL are
   * never found, because "= ?" is never true for NULL.
   */
  @Override
  public Object getHistoryByUrl(final String parentId, final Continuation<? super WatchHistoryModel> continuation) {
    final String _sql = "SELECT * FROm WATCH_HISTORY WHERE parent_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString does not accept null, so parentId must be non-null.
    _statement.bindString(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<WatchHistoryModel>() {
      @Override
      public WatchHistoryModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWatchDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "rated");
          final WatchHistoryModel _result;
          if(_cursor.moveToFirst()) {
            _result = new WatchHistoryModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpWatchDuration;
            _tmpWatchDuration = _cursor.getLong(_cursorIndexOfWatchDuration);
            _result.setWatchDuration(_tmpWatchDuration);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _result.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _result.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _result.setScreenshot(_tmpScreenshot);
            final int _tmpProgressIndex;
            _tmpProgressIndex = _cursor.getInt(_cursorIndexOfProgressIndex);
            _result.setProgressIndex(_tmpProgressIndex);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _result.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProvider);
            }
            _result.setProvider(appTypeConverters.toProvider(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.setGenres(appTypeConverters.toGenres(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRated);
            }
            _result.setRated(appTypeConverters.toRated(_tmp_2));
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

  /**
   * Deletes every row whose slug equals the argument; a slug with no rows leaves the table
   * unchanged.
   */
  @Override
  public Object deleteHistory(final String slug, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound just after it is acquired, and its binding holds only
        // until it is released below.
        final SupportSQLiteStatement _stmt = deleteBySlugStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, slug);
        try {
          database.beginTransaction();
          try {
            // The number of rows removed is not passed back; the caller only learns that the
            // delete completed.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteBySlugStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData that re-runs the query whenever watch_history is written, holding up to 10
   * unfinished entries, newest first.
   */
  @Override
  public LiveData<List<WatchHistoryModel>> getAllHistory() {
    // progress_index under 95 drops finished rows. DESC on the text created_at sorts in reverse
    // string order, and NULL created_at rows sort last in SQLite's descending order.
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE progress_index < 95 ORDER BY created_at desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to the table named here trigger a re-query while the LiveData is observed. The false
    // argument means each run is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"WATCH_HISTORY"}, false, new Callable<List<WatchHistoryModel>>() {
      @Override
      public List<WatchHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWatchDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "rated");
          // getCount sizes the list up front, at most 10 because of the LIMIT.
          final List<WatchHistoryModel> _result = new ArrayList<WatchHistoryModel>(_cursor.getCount());
          // moveToNext starts before the first row, so every row in the cursor is mapped once; an
          // empty cursor gives an empty list, not null.
          while(_cursor.moveToNext()) {
            final WatchHistoryModel _item;
            _item = new WatchHistoryModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpWatchDuration;
            _tmpWatchDuration = _cursor.getLong(_cursorIndexOfWatchDuration);
            _item.setWatchDuration(_tmpWatchDuration);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _item.setScreenshot(_tmpScreenshot);
            final int _tmpProgressIndex;
            _tmpProgressIndex = _cursor.getInt(_cursorIndexOfProgressIndex);
            _item.setProgressIndex(_tmpProgressIndex);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _item.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProvider);
            }
            _item.setProvider(appTypeConverters.toProvider(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGenres);
            }
            _item.setGenres(appTypeConverters.toGenres(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRated);
            }
            _item.setRated(appTypeConverters.toRated(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, since the same statement must stay bound and usable
          // for the next invalidation run.
          _cursor.close();
        }
      }

      // The query is re-run on every invalidation, so it is released only with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the shared immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
