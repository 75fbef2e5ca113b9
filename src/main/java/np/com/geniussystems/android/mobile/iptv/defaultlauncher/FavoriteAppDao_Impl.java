/*
 * Stores favourite apps in the FavoriteAppEntity table through Room, each keyed by package name
 * with an optional label. The constructor prepares its SQL once: an insert-or-replace adapter plus
 * reusable delete statements, all tied to the given database. insert and deleteByPackage are
 * suspending calls that run their writes inside a database transaction. getAll returns a LiveData
 * list that Room queries again whenever the FavoriteAppEntity table is invalidated.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteAppDao_Impl implements FavoriteAppDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FavoriteAppEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<FavoriteAppEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteByPkgStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public FavoriteAppDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FavoriteAppEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteAppEntity` (`pkg`,`label`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FavoriteAppEntity value) {
        // pkg is bound with bindString, so the entity must supply a non-null package; a null label
        // becomes SQL NULL.
        statement.bindString(1, value.getPkg());
        if (value.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLabel());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteAppEntity>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `FavoriteAppEntity` WHERE `pkg` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FavoriteAppEntity value) {
        statement.bindString(1, value.getPkg());
      }
    };
    this.deleteByPkgStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteAppEntity WHERE pkg=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteAppEntity";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no type converters, so it reports an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FavoriteAppEntity app, Continuation<? super Unit> continuation) {
    // Runs in a transaction; INSERT OR REPLACE makes a second insert of a pkg a no-op upsert.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If setTransactionSuccessful is never reached, endTransaction rolls the insert back, so
        // an exception leaves the table unchanged.
        database.beginTransaction();
        try {
          insertionAdapter.insert(app);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPackage(final String pkg, Continuation<? super Integer> continuation) {
    // CoroutinesRoom.execute suspends the caller and runs the callable in the background; true
    // asks for a transaction-capable executor.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is bound before the transaction opens and released in the outer
        // finally, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByPkgStatement.acquire();
        _stmt.bindString(1, pkg);
        try {
          database.beginTransaction();
          try {
            // Count of removed rows: 0 when no row has this pkg, 1 when one does, since pkg is the
            // primary key.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByPkgStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<FavoriteAppEntity>> getAll() {
    // One query object with no bind arguments serves every re-run of the LiveData. It is released
    // only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteAppEntity", 0);
    // The LiveData watches the FavoriteAppEntity table, and false means the query is not wrapped
    // in a transaction. The callable runs again after each change to that table while the LiveData
    // is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteAppEntity"}, false, new Callable<List<FavoriteAppEntity>>() {
      @Override
      public List<FavoriteAppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up once per run and throw if a column is absent.
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<FavoriteAppEntity> _result = new ArrayList<FavoriteAppEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteAppEntity _item;
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpLabel;
            // A NULL label stays null in the entity rather than becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new FavoriteAppEntity(_tmpPkg,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
