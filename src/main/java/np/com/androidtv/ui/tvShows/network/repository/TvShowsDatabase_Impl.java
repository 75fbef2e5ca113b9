/*
 * Room database implementation for two tables, tv_show_table and watch_history, at schema version
 * 10. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates
 * these tables, and hands it to the configured SQLite helper factory. onOpen stores the opened
 * database and starts the invalidation tracker, which watches the same two tables. clearAllTables
 * empties both tables inside one transaction. Each DAO getter lazily builds one instance, shared
 * by all callers, under a lock on this database.
 */
package np.com.androidtv.ui.tvShows.network.repository;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowsDatabase_Impl extends TvShowsDatabase {
  // Cached instance behind getEpisodeDao. Because the field is volatile, the unlocked null check
  // in the getter sees an instance that another thread has fully published.
  private volatile app.history.TvShowDao episodeDao;

  // Cached instance behind getTvShowDao, published the same way as episodeDao.
  private volatile tvshows.TvShowDao tvShowDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 10 is the schema version. The two strings passed after this delegate are the identity hash
    // that Room checks against room_master_table, and a legacy hash that Room also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The DEFAULT '' clauses must match the "''" defaults in the column checks in onValidateSchema. If they
        // differ, the check fails even on a freshly created file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_table` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `genres` TEXT DEFAULT '', `featured` TEXT DEFAULT '', `episodemodel` TEXT DEFAULT '', `wms` TEXT DEFAULT '')");
        // Every watch_history column is NOT NULL except created_at, parent_id and service, which
        // matches the notNull flags checked in onValidateSchema. id is the text primary key, so
        // inserting a duplicate id conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`id` TEXT NOT NULL, `watch_duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `banner` TEXT NOT NULL, `screenshot` TEXT NOT NULL, `progress_index` INTEGER NOT NULL, `type` TEXT NOT NULL, `play_episodes` TEXT NOT NULL, `created_at` TEXT, `description` TEXT NOT NULL, `parent_id` TEXT, `service` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash equals the identity hash passed to RoomOpenHelper. If they differed,
        // opening an existing file would fail Room's integrity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67d75f5df81490d5f3d67dba17ff60ea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room falls back to a destructive migration. Both tables are removed here and
        // then rebuilt through createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `tv_show_table`");
        db.execSQL("DROP TABLE IF EXISTS `watch_history`");
        // The callback list is read once into a local and may be null, so it is checked before the
        // loop.
        final List<? extends RoomDatabase.Callback> _callbacks = TvShowsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = TvShowsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Called only after createAllTables has built a brand-new file, so the callbacks see
            // empty tables.
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before internalInitInvalidationTracker(db) and the callbacks run, so they already find it set.
        TvShowsDatabase_Impl.this.mDatabase = db;
        TvShowsDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = TvShowsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before the migration steps and drops any FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result whose message lists both shapes,
        // and Room then refuses to open the database. The column arguments are name, type,
        // notNull, primary-key position (0 means not part of the key), default value and source.
        final HashMap<String, TableInfo.Column> _columnsTvShowTable = new HashMap<String, TableInfo.Column>(5);
        // pid is at primary-key position 1 and is not marked notNull, which matches the INTEGER
        // PRIMARY KEY declaration that omits NOT NULL.
        _columnsTvShowTable.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, 1));
        _columnsTvShowTable.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("featured", new TableInfo.Column("featured", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("episodemodel", new TableInfo.Column("episodemodel", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("wms", new TableInfo.Column("wms", "TEXT", false, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowTable = new TableInfo("tv_show_table", _columnsTvShowTable, _foreignKeysTvShowTable, _indicesTvShowTable);
        final TableInfo _existingTvShowTable = TableInfo.read(db, "tv_show_table");
        // TableInfo equality also covers foreign keys and indices, so an extra index or foreign
        // key in the file fails here too.
        if (!_infoTvShowTable.equals(_existingTvShowTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tv_show_table(np.com.geniussystems.android.stb.tvshows.network.repository.entity.TvShowsDbModel).\n"
                  + " Expected:\n" + _infoTvShowTable + "\n"
                  + " Found:\n" + _existingTvShowTable);
        }
        // Thirteen columns, with the same names and nullability that createAllTables declares for
        // watch_history.
        final HashMap<String, TableInfo.Column> _columnsWatchHistory = new HashMap<String, TableInfo.Column>(13);
        _columnsWatchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWatchHistory.put("watch_duration", new TableInfo.Column("watch_duration", "INTEGER", true, 0, null, 1));
        _columnsWatchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("screenshot", new TableInfo.Column("screenshot", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("progress_index", new TableInfo.Column("progress_index", "INTEGER", true, 0, null, 1));
        _columnsWatchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("play_episodes", new TableInfo.Column("play_episodes", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsWatchHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
        _columnsWatchHistory.put("service", new TableInfo.Column("service", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchHistory = new TableInfo("watch_history", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
        final TableInfo _existingWatchHistory = TableInfo.read(db, "watch_history");
        if (!_infoWatchHistory.equals(_existingWatchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "watch_history(np.com.androidtv.ui.movie.models.WatchHistoryEntity).\n"
                  + " Expected:\n" + _infoWatchHistory + "\n"
                  + " Found:\n" + _existingWatchHistory);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "67d75f5df81490d5f3d67dba17ff60ea", "e72bf4267ebaceedcc1f31486453ae52");
    // The helper is built from the configured context and file name, with the RoomOpenHelper above
    // as its callback, so create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty. A write to either named
    // table notifies the observers registered on that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tv_show_table","watch_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because deleting, checkpointing and vacuuming all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction. If either fails, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      _db.execSQL("DELETE FROM `tv_show_table`");
      _db.execSQL("DELETE FROM `watch_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file
      // before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller still
      // holds an outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> aMap) {
    // No automatic migrations are declared, so this list and the spec set below are both empty.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the list that its implementation class reports.
    _typeConvertersMap.put(app.history.TvShowDao.class, app.history.WatchHistoryStore.emptyTypeList());
    _typeConvertersMap.put(tvshows.TvShowDao.class, tvshows.TvShowDao_Impl.emptyTypeList());
    return _typeConvertersMap;
  }

  @Override
  public app.history.TvShowDao getEpisodeDao() {
    // Double-checked locking: the unlocked read skips the lock once an instance exists. The second
    // check inside the lock stops two threads that both saw null from building two instances.
    if (episodeDao != null) {
      return episodeDao;
    } else {
      synchronized(this) {
        if(episodeDao == null) {
          // The app.history.TvShowDao type is backed by WatchHistoryStore, which receives this
          // database.
          episodeDao = new app.history.WatchHistoryStore(this);
        }
        return episodeDao;
      }
    }
  }

  @Override
  public tvshows.TvShowDao getTvShowDao() {
    if (tvShowDao != null) {
      return tvShowDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as getEpisodeDao, with TvShowDao_Impl as the implementation.
        if(tvShowDao == null) {
          tvShowDao = new tvshows.TvShowDao_Impl(this);
        }
        return tvShowDao;
      }
    }
  }
}
