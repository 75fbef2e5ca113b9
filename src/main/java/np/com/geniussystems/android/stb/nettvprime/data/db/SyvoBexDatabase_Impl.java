/*
 * Declares the Room database behind SyvoBexDatabase: schema version 1 with one watch_history
 * table. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and
 * opens the schema, and passes the app's callbacks along. createInvalidationTracker tells Room
 * which table to watch for changes. watchHistoryDao hands out one lazily built
 * WatchHistoryDao_Impl bound to this database, and clearAllTables empties the table and compacts
 * the file. The table text in createAllTables and the column list in onValidateSchema describe the
 * same table, so a change to one must be made in the other.
 */
package np.com.geniussystems.android.stb.nettvprime.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.history.WatchHistoryDao;
import app.data.history.WatchHistoryDao_Impl;

/**
 * Room implementation of SyvoBexDatabase, written by hand as Room's processor would: schema
 * version 1 with the single watch_history table that WatchHistoryDao_Impl reads and writes.
 */
public final class SyvoBexDatabase_Impl extends SyvoBexDatabase {
  /**
   * Stored in room_master_table when the tables are created and passed to RoomOpenHelper, which
   * compares it with the stored value each time the file is opened; a file made under a different
   * hash is rejected there.
   */
  private static final String IDENTITY_HASH = "5b1e3c0a7d2f4e6a8c9b0d1e2f3a4b5c";

  /**
   * Volatile so the unlocked null check in watchHistoryDao sees a DAO that is fully built by
   * another thread.
   */
  private volatile WatchHistoryDao _watchHistoryDao;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate's version, 1, is the schema version; getAutoMigrations returns no migrations,
    // so nothing here can move an older file forward.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Nullability here must match onValidateSchema: created_at, parent_id, provider, genres
        // and rated may be null, and every other column is NOT NULL with id as the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`id` TEXT NOT NULL, `watch_duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `banner` TEXT NOT NULL, `screenshot` TEXT NOT NULL, `progress_index` INTEGER NOT NULL, `type` TEXT NOT NULL, `play_episodes` TEXT NOT NULL, `created_at` TEXT, `description` TEXT NOT NULL, `parent_id` TEXT, `provider` TEXT, `genres` TEXT, `rated` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key keeps a single row, so creating the tables again
        // overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Runs when the schema is thrown away instead of migrated; the table goes first, then each
        // registered callback is told of the destructive migration with the same handle.
        db.execSQL("DROP TABLE IF EXISTS `watch_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase has to be set before the invalidation tracker starts, because the tracker
        // works through this open database; app callbacks run last, when the schema is ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Run before any migration step, so sync triggers left over from an earlier schema cannot
        // fire while tables change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Each Column gives its name, SQL type, NOT NULL flag, position in the primary key (1 for
        // id, 0 for the rest) and default value (none here); together they must describe the table
        // exactly as createAllTables builds it.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(15);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("watch_duration", new TableInfo.Column("watch_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("screenshot", new TableInfo.Column("screenshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("progress_index", new TableInfo.Column("progress_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("play_episodes", new TableInfo.Column("play_episodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("rated", new TableInfo.Column("rated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so an index added to the file by
        // other means also counts as a mismatch.
        final TableInfo _info = new TableInfo("watch_history", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "watch_history");
        // Any difference in a column's type, nullability or key position fails validation; the
        // message prints the expected and the found table so the differing column can be spotted.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "watch_history(np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "9f8e7d6c5b4a39281706f5e4d3c2b1a0");
    // The helper gets the configured file name and the RoomOpenHelper above as its callback, so
    // every create, open and upgrade goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only watch_history is observed; there are no FTS shadow tables and no views to map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watch_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below block on disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a Room transaction so the invalidation tracker reports the change
      // to observers of watch_history once the transaction ends.
      _db.execSQL("DELETE FROM `watch_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint comes after endTransaction so the delete, committed to the write-ahead log,
      // is copied into the main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // WatchHistoryDao needs no type converters; the empty list records that explicitly.
    _typeConvertersMap.put(WatchHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public WatchHistoryDao watchHistoryDao() {
    // The unlocked read is the fast path once the DAO exists; the second check under the lock
    // stops two threads that both saw null from each building a DAO.
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized (this) {
        if (_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDao_Impl(this);
        }
        return _watchHistoryDao;
      }
    }
  }
}
