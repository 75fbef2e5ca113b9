/*
 * Stores and reads watch-history rows in the Room table watch_history and maps each row to and
 * from a MovieCollection. Writes use one insert adapter and two shared UPDATE/DELETE statements,
 * and each write runs in its own transaction. insert and delete block the caller, while
 * markAsWatched runs as a Kotlin suspending call. Reads either deliver one value through a
 * coroutine (getWatchDuration) or return LiveData that the invalidation tracker re-queries
 * whenever the table changes. The progress_index column links these paths: markAsWatched sets it
 * to 100, and getWatchDuration and both unfinished-list queries only see rows below 95.
 */
package app.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import np.com.androidtv.ui.movie.models.MovieCollection;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The four fields are set once in the constructor and shared by every call. The write statements
 * are pooled by Room and must be released after each use.
 */
public final class WatchHistoryStore implements TvShowDao {
  /**
   * Supplies transactions to the write methods and the invalidation tracker to the LiveData reads.
   * Every query and statement here is bound to this database.
   */
  private final RoomDatabase database;

  /**
   * Room keeps one prepared INSERT for this adapter and rebinds it for each entity passed to
   * insert.
   */
  private final EntityInsertionAdapter<MovieCollection> insertAdapter;

  /**
   * Must be acquired before use and released afterwards. If another caller already holds it,
   * acquire hands out a separate statement, so concurrent calls do not share bindings.
   */
  private final SharedSQLiteStatement updateProgressStatement;

  /**
   * Follows the same acquire/release rule as the progress statement. It deletes by id only.
   */
  private final SharedSQLiteStatement deleteStatement;

  public WatchHistoryStore (RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MovieCollection>(database) {
      @Override
      protected String createQuery() {
        // Placeholder numbers follow this column order, so a column added or moved here must be
        // matched in bind and in the cursor mapping of all four read methods.
        return "INSERT OR REPLACE INTO `watch_history` (`id`,`watch_duration`,`name`,`slug`,`banner`,`screenshot`,`progress_index`,`type`,`play_episodes`,`created_at`,`description`,`parent_id`,`service`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MovieCollection entity) {
        // The getters are paired with columns as follows: watch_duration takes getTimestamp,
        // progress_index takes getPriority, created_at takes getTrailerUrl, parent_id takes
        // getSubtitle and service takes getSortOrder. The read methods reverse exactly these
        // pairs, so a saved entity reads back with the same fields.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getTimestamp());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getSlug());
        statement.bindString(5, entity.getBanner());
        statement.bindString(6, entity.getScreenshot());
        statement.bindLong(7, entity.getPriority());
        statement.bindString(8, entity.getType());
        statement.bindString(9, entity.getPlayEpisodes());
        // Only positions 10, 12 and 13 have a null branch, and each stores SQL NULL. The other ten
        // values are bound directly with no null check.
        if (entity.getTrailerUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTrailerUrl());
        }
        statement.bindString(11, entity.getDescription());
        // A null subtitle becomes a NULL parent_id. Such a row never appears in either
        // unfinished-list query, because both require parent_id IS NOT NULL.
        if (entity.getSubtitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSubtitle());
        }
        // getSortOrder is boxed, so a null value is stored as NULL rather than 0.
        if (entity.getSortOrder() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSortOrder());
        }
      }
    };
    // The value 100 is fixed in the SQL rather than bound, so this statement takes only the id.
    // Because 100 is not below 95, a marked row drops out of every progress-filtered query.
    this.updateProgressStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE watch_history set progress_index = 100 WHERE id = ? ";
        return _query;
      }
    };
    // Removes at most the rows whose id matches the single bound argument.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list. Callers cannot add to it.
   */
  public static List<Class<?>> emptyTypeList() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MovieCollection collection) {
    // Fails fast when the calling thread is inside a suspending Room transaction, rather than
    // opening a blocking transaction there.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because the SQL says OR REPLACE, a row that conflicts on a uniqueness constraint is
      // deleted and replaced. Saving the same entity twice leaves one row holding the newest
      // values.
      insertAdapter.insert(collection);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final String mediaId) {
    database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The outer try guarantees release even
    // if binding or execution fails.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // With a null id the statement compares id = NULL, which SQL never treats as true, so no row
    // is deleted.
    if (mediaId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mediaId);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Returns the statement to the shared slot so the next acquire can reuse it instead of
      // preparing a new one.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public Object markAsWatched(final String mediaId, final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable on its transaction executor. The
    // continuation receives Unit once the update has committed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside call, so both binding and release happen on the thread
        // that runs the update.
        final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        // A null mediaId binds NULL, which matches no row, so nothing is marked.
        if (mediaId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, mediaId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            // The return happens inside the inner try. Both finally blocks still run first, so the
            // transaction ends and the statement is released before Unit reaches the caller.
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateProgressStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getWatchDuration(final String mediaId, final Continuation<? super Long> $completion) {
    // For example, a row at progress_index 94 returns its watch_duration. A row at 95, or one
    // already marked 100 by markAsWatched, returns null as if the row did not exist.
    final String _sql = "SELECT watch_duration from watch_history WHERE id = ? and progress_index < 95";
    // Takes a pooled query object with room for one argument. It is released in the finally block
    // of call after a single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (mediaId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mediaId);
    }
    // The signal goes to the execute call, so cancelling the calling coroutine can abort the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs a plain read without a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // null has three causes: no row for the id, a row filtered out by progress, or a stored
          // NULL in watch_duration. Callers cannot tell these cases apart.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here and not in a finalize method, because this query runs exactly once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<MovieCollection>> getUnfinishedForService(final int service) {
    // Rows without a parent_id are left out even when their progress is low. Only rows whose
    // service column equals the bound int are kept.
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE progress_index < 95 and parent_id IS NOT NULL and service = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, service);
    // Watches the table name given here, and SQLite table names ignore case, so writes to
    // watch_history invalidate it. While the LiveData is active, every change to the table runs
    // call again with the same bound statement.
    return database.getInvalidationTracker().createLiveData(new String[] {"WATCH_HISTORY"}, false, new Callable<List<MovieCollection>>() {
      @Override
      public List<MovieCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are found by name on each run. getColumnIndexOrThrow throws if the
          // table lacks any of these columns, for example after a schema change that drops one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          // The list is pre-sized to the row count, so it never grows while filling. An empty
          // result gives an empty list, not null.
          final List<MovieCollection> _result = new ArrayList<MovieCollection>(_cursor.getCount());
          // A fresh cursor starts before the first row, so this loop visits every row exactly
          // once.
          while (_cursor.moveToNext()) {
            final MovieCollection _item;
            _item = new MovieCollection();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            // watch_duration goes back into the timestamp field, mirroring position 2 of the
            // insert binding.
            _item.setTimestamp(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setName(_tmpTitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _item.setScreenshot(_tmpScreenshot);
            final int _tmpProgress_index;
            _tmpProgress_index = _cursor.getInt(_cursorIndexOfProgressIndex);
            // progress_index is read into the priority field. Rows from this query always hold a
            // value below 95 there.
            _item.setPriority(_tmpProgress_index);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _item.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            // As on insert, only created_at, parent_id and service are checked for NULL. The other
            // strings are copied as the cursor returns them.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setTrailerUrl(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            // The WHERE clause excludes NULL parent_id, so the null branch cannot be taken in this
            // query.
            _item.setSubtitle(_tmpParent_id);
            final Integer _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getInt(_cursorIndexOfService);
            }
            // service is read as a boxed Integer so that NULL survives as null.
            _item.setSortOrder(_tmpService);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused on every re-query, so it cannot be released after one run.
      // It is released only when the callable itself is finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MovieCollection>> getUnfinishedForServices(final int service1, final int service2) {
    // Returns unfinished child rows belonging to either service. If both arguments are equal, the
    // result matches getUnfinishedForService for that value.
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE progress_index < 95 and parent_id IS NOT NULL and ( service = ? or service = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, service1);
    _argIndex = 2;
    // The second placeholder takes service2. Swapping the two arguments gives the same rows.
    _statement.bindLong(_argIndex, service2);
    return database.getInvalidationTracker().createLiveData(new String[] {"WATCH_HISTORY"}, false, new Callable<List<MovieCollection>>() {
      @Override
      public List<MovieCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // From here on, the column lookup and row mapping are identical to the single-service
        // query. Any change to the mapping must be repeated in all four read methods.
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final List<MovieCollection> _result = new ArrayList<MovieCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCollection _item;
            _item = new MovieCollection();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setTimestamp(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setName(_tmpTitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _item.setScreenshot(_tmpScreenshot);
            final int _tmpProgress_index;
            _tmpProgress_index = _cursor.getInt(_cursorIndexOfProgressIndex);
            // The priority field carries progress_index here too, so it stays below 95 for every
            // returned row.
            _item.setPriority(_tmpProgress_index);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _item.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setTrailerUrl(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            // parent_id is again never NULL here because of the IS NOT NULL filter.
            _item.setSubtitle(_tmpParent_id);
            final Integer _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getInt(_cursorIndexOfService);
            }
            _item.setSortOrder(_tmpService);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, because every invalidation reruns the same
        // bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MovieCollection>> getLatestForParent(final String id) {
    // This query has no progress filter, so finished rows also qualify. Sorting by created_at
    // descending with LIMIT 1 picks the row with the greatest created_at for the parent.
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE parent_id = ? order by created_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and parent_id = NULL matches nothing, so the LiveData emits an empty
    // list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The result is re-queried after every write to the table, so a newer child row replaces the
    // emitted item once it is inserted.
    return database.getInvalidationTracker().createLiveData(new String[] {"WATCH_HISTORY"}, false, new Callable<List<MovieCollection>>() {
      @Override
      public List<MovieCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          // Because of LIMIT 1, this list holds zero or one element.
          final List<MovieCollection> _result = new ArrayList<MovieCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCollection _item;
            _item = new MovieCollection();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setTimestamp(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setName(_tmpTitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _item.setScreenshot(_tmpScreenshot);
            final int _tmpProgress_index;
            _tmpProgress_index = _cursor.getInt(_cursorIndexOfProgressIndex);
            _item.setPriority(_tmpProgress_index);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _item.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // created_at, the sort key, comes back in the trailer URL field. It matches the
            // getTrailerUrl binding on insert.
            _item.setTrailerUrl(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            // The subtitle field here always equals the queried parent id, since the filter
            // demands that exact value.
            _item.setSubtitle(_tmpParent_id);
            final Integer _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getInt(_cursorIndexOfService);
            }
            _item.setSortOrder(_tmpService);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release is tied to the callable's lifetime, for the same reason as in the other
        // LiveData reads.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MovieCollection>> getLatestForParentAndId(final String id, final String mediaId) {
    // The row must match both the parent and the id, and finished rows are included. LIMIT 1 caps
    // the result at one element.
    final String _sql = "SELECT * FROM WATCH_HISTORY WHERE parent_id = ? and id = ? order by created_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null in either argument binds NULL and makes its comparison false, which leaves the list
    // empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The second placeholder takes mediaId and is compared against the id column.
    _argIndex = 2;
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    // Observers get a fresh zero- or one-element list after each table change, including deletes
    // and markAsWatched updates to this row.
    return database.getInvalidationTracker().createLiveData(new String[] {"WATCH_HISTORY"}, false, new Callable<List<MovieCollection>>() {
      @Override
      public List<MovieCollection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
          final int _cursorIndexOfProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_index");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "play_episodes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final List<MovieCollection> _result = new ArrayList<MovieCollection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MovieCollection _item;
            _item = new MovieCollection();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setTimestamp(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setName(_tmpTitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpScreenshot;
            _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
            _item.setScreenshot(_tmpScreenshot);
            final int _tmpProgress_index;
            _tmpProgress_index = _cursor.getInt(_cursorIndexOfProgressIndex);
            // After markAsWatched, this row stays in the result, and its priority field reads 100.
            _item.setPriority(_tmpProgress_index);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPlayEpisodes;
            _tmpPlayEpisodes = _cursor.getString(_cursorIndexOfPlayEpisodes);
            _item.setPlayEpisodes(_tmpPlayEpisodes);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setTrailerUrl(_tmpCreatedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setSubtitle(_tmpParent_id);
            final Integer _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getInt(_cursorIndexOfService);
            }
            _item.setSortOrder(_tmpService);
            _result.add(_item);
          }
          // Empty when no row matches. Otherwise the list holds the single newest row.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query only when the callable is garbage collected, since it may rerun
        // until then.
        _statement.release();
      }
    });
  }
}
