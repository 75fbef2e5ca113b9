/*
 * Builds and opens the Room-backed SQLite store for the movie watch history table.
 * createOpenHelper wires a RoomOpenHelper callback that creates, drops, validates and opens the
 * schema, and the configured factory turns that callback into the real helper. When the database
 * opens, onOpen stores it and starts the invalidation tracker, which watches movie_watch_history
 * so that observers of DAO queries are refreshed after writes. getMovieDao lazily creates one
 * shared MovieDaoImpl per database instance. clearAllTables empties the table off the main thread
 * and then compacts the file.
 */
package np.com.androidtv.ui.movie.repository;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import history.MovieDao;
import history.MovieDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO. It is volatile so that the first, unlocked check in getMovieDao sees a fully built
   * instance published by another thread.
   */
  private volatile MovieDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 6 is compared with the version stored in the file to choose between create,
    // migrate and plain open. The two hash strings passed after the delegate are checked against
    // room_master_table, so a schema that changed without a version bump is caught.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every column is NOT NULL and _id is the primary key. This must match the TableInfo built
        // in onValidateSchema, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_watch_history` (`_id` INTEGER NOT NULL, `watch_duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `banner` TEXT NOT NULL, `screenshot` TEXT NOT NULL, `progress_index` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper reads back on each later open. It
        // must equal the first hash passed to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8640917caedf83354f595de8d691bd4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `movie_watch_history`");
        // Registered callbacks are told that all data was discarded. mCallbacks is null when the
        // builder was given none, hence the null check, which is repeated in onCreate and onOpen.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the tracker started before user callbacks run, so those
        // callbacks already see a usable database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS content sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity of 7 matches the seven columns of movie_watch_history.
        final HashMap<String, TableInfo.Column> _columnsMovieWatchHistory = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, type, notNull, primary-key position (1 for _id, 0 for the
        // other columns), default value (none) and where the definition came from.
        _columnsMovieWatchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsMovieWatchHistory.put("watch_duration", new TableInfo.Column("watch_duration", "INTEGER", true, 0, null, 1));
        _columnsMovieWatchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("screenshot", new TableInfo.Column("screenshot", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("progress_index", new TableInfo.Column("progress_index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieWatchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieWatchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieWatchHistory = new TableInfo("movie_watch_history", _columnsMovieWatchHistory, _foreignKeysMovieWatchHistory, _indicesMovieWatchHistory);
        // Reads the table as it actually exists in the file.
        final TableInfo _existingMovieWatchHistory = TableInfo.read(db, "movie_watch_history");
        // Any difference between expected and found columns, foreign keys or indices makes Room
        // reject the open, reporting both descriptions.
        if (! _infoMovieWatchHistory.equals(_existingMovieWatchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_watch_history(np.com.androidtv.ui.movie.models.MovieBanner).\n"
                  + " Expected:\n" + _infoMovieWatchHistory + "\n"
                  + " Found:\n" + _existingMovieWatchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8640917caedf83354f595de8d691bd4", "c75745fe9437e5f526a574cac6838564");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The SQLite helper itself comes from the factory in the configuration, so the underlying
    // implementation is chosen by the builder and not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables and no views, so only movie_watch_history is tracked for
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movie_watch_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `movie_watch_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended. VACUUM cannot run inside a
      // transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters its implementation needs, so that Room can check they were
    // supplied to the builder.
    _typeConverters.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty. Version
    // changes rely on migrations or fallback settings given to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MovieDao getMovieDao() {
    // Double-checked locking. The fast path skips the lock once the DAO is set. The second check
    // inside the lock stops two threads that both saw null from each building a DAO.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new MovieDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
