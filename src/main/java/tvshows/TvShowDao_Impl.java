/*
 * Implements the TV-show DAO over a RoomDatabase. The insert and the episode-model update run
 * inside transactions. The featured and episode-model reads are LiveData that rerun their query
 * when tv_show_table changes, while the wms read runs once, synchronously. Every read takes column
 * 0 of the first row, giving null when the table is empty or the value is NULL. The insert adapter
 * and the update statement are built once in the constructor and reused on every call.
 */
package tvshows;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.TvShowDbModel;

/**
 * Room implementation of TvShowDao, written by hand as Room's processor would, on the
 * `tv_show_table` table of TvShowsDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDao_Impl implements TvShowDao {
  private final RoomDatabase db;
  private final EntityInsertionAdapter<TvShowDbModel> insertAdapter;
  private final SharedSQLiteStatement updateEpisodeModelStatement;

  public TvShowDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<TvShowDbModel>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE leaves a row whose pid already exists untouched, so insert cannot overwrite
        // stored JSON; updateEpisodeModel is the way to change it.
        return "INSERT OR IGNORE INTO `tv_show_table` (`pid`,`genres`,`featured`,`episodemodel`,`wms`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TvShowDbModel entity) {
        // A null pid is bound as SQL NULL; otherwise the boxed value is bound as a long.
        if (entity.getPid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPid());
        }
        bindText(statement, 2, entity.getGenres());
        bindText(statement, 3, entity.getFeatured());
        bindText(statement, 4, entity.getEpisodeModel());
        bindText(statement, 5, entity.getWms());
      }
    };
    this.updateEpisodeModelStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table receives the new episode model.
        return "UPDATE tv_show_table SET episodemodel = ?";
      }
    };
  }

  // bindString rejects null, so a null value is bound as SQL NULL instead.
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public static List<Class<?>> emptyTypeList() {
    return Collections.emptyList();
  }

  @Override
  public void insert(TvShowDbModel model) {
    // Throws if called inside a suspending transaction, where this blocking transaction is not
    // allowed.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(model);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateEpisodeModel(String episodeModel) {
    db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction, and the outer finally releases it for
    // reuse even when the update throws.
    final SupportSQLiteStatement stmt = updateEpisodeModelStatement.acquire();
    bindText(stmt, 1, episodeModel);
    try {
      db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      updateEpisodeModelStatement.release(stmt);
    }
  }

  private static String firstText(Cursor cursor) {
    // An empty cursor and a NULL value in column 0 both give null.
    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
  }

  private LiveData<String> observe(final String sql) {
    // The query takes no arguments and lives as long as the LiveData; it is released only when the
    // callable is finalized.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // Passing false runs the query outside a transaction; the tracker reruns it whenever
    // tv_show_table is invalidated while the LiveData is observed.
    return db.getInvalidationTracker().createLiveData(new String[] {"tv_show_table"}, false, new Callable<String>() {
      @Override
      public String call() {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          return firstText(cursor);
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

  @Override
  public LiveData<String> getFeatured() {
    return observe("SELECT featured FROM tv_show_table LIMIT 1");
  }

  /** Only a stored sub-category is handed on: its readers parse the first value they get. */
  @Override
  public LiveData<String> getEpisodeModel() {
    final MediatorLiveData<String> stored = new MediatorLiveData<>();
    // Nulls from an empty table or a cleared column are dropped, so after updateEpisodeModel(null)
    // observers keep the previous JSON.
    stored.addSource(observe("SELECT episodemodel FROM tv_show_table LIMIT 1"), value -> {
      if (value != null) stored.setValue(value);
    });
    return stored;
  }

  @Override
  public String getWms() {
    // Not observed: a later change to wms is seen only on the next call.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT wms FROM tv_show_table LIMIT 1", 0);
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      return firstText(cursor);
    } finally {
      cursor.close();
      // Acquired per call here, unlike observe's long-lived query, so it is released as soon as it
      // is read.
      statement.release();
    }
  }
}
