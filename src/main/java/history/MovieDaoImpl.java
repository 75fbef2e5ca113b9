package history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import np.com.androidtv.ui.movie.models.MovieBanner;

/**
 * Room implementation of MovieDao, written by hand as Room's processor would, on the
 * `movie_watch_history` table of AppDatabase_Impl: `_id` is the movie id, `watch_duration` the
 * saved position (MovieBanner.lastUpdated) and `progress_index` the watched percentage
 * (MovieBanner.priority).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDaoImpl implements MovieDao {
  private final RoomDatabase db;
  private final EntityInsertionAdapter<MovieBanner> insertAdapter;
  private final SharedSQLiteStatement deleteStatement;

  public MovieDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<MovieBanner>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `movie_watch_history` (`_id`,`watch_duration`,`name`,`slug`,`banner`,`screenshot`,`progress_index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MovieBanner entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLastUpdated());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getSlug());
        statement.bindString(5, entity.getBanner());
        statement.bindString(6, entity.getScreenshot());
        statement.bindLong(7, entity.getPriority());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM movie_watch_history WHERE _id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int count(int id) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM movie_watch_history WHERE _id = ?", 1);
    statement.bindLong(1, id);
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public void delete(long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    stmt.bindLong(1, id);
    try {
      db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteStatement.release(stmt);
    }
  }

  @Override
  public void insert(MovieBanner entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MovieBanner>> getAll() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM movie_watch_history", 0);
    return db.getInvalidationTracker().createLiveData(new String[] {"movie_watch_history"}, false, new Callable<List<MovieBanner>>() {
      @Override
      public List<MovieBanner> call() {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
          final int watchDuration = CursorUtil.getColumnIndexOrThrow(cursor, "watch_duration");
          final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int slug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
          final int banner = CursorUtil.getColumnIndexOrThrow(cursor, "banner");
          final int screenshot = CursorUtil.getColumnIndexOrThrow(cursor, "screenshot");
          final int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress_index");
          final List<MovieBanner> result = new ArrayList<MovieBanner>(cursor.getCount());
          while (cursor.moveToNext()) {
            final MovieBanner item = new MovieBanner();
            item.setId(cursor.getLong(id));
            item.setLastUpdated(cursor.getLong(watchDuration));
            item.setName(cursor.getString(name));
            item.setSlug(cursor.getString(slug));
            item.setBanner(cursor.getString(banner));
            item.setScreenshot(cursor.getString(screenshot));
            item.setPriority(cursor.getInt(progressIndex));
            result.add(item);
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
