/*
 * Sets up the Room database that holds a single table, FavoriteAppEntity, at schema version 1.
 * createOpenHelper wires a delegate that creates, drops, opens and validates that table, and it
 * forwards each lifecycle event to the registered callbacks. Opening stores the live database and
 * starts invalidation tracking, which watches only FavoriteAppEntity. favoriteAppDao lazily builds
 * one shared DAO bound to this database, and clearAllTables empties the table and then compacts
 * the file.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Volatile so that the double-checked locking in favoriteAppDao hands a fully built DAO to other
   * threads.
   */
  private volatile FavoriteAppDao _favoriteAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // pkg is the NOT NULL primary key, so there is one row per package; label may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteAppEntity` (`pkg` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`pkg`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash is the same string passed as the first hash to RoomOpenHelper
        // below, which compares them when the file is opened again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4521c3f760a01deeb6a33c4ef49e8f5c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FavoriteAppEntity`");
        // mCallbacks may be null when none were registered, hence the guard before each loop.
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker is started before any onOpen
        // callback runs, so callbacks can already query through this instance.
        UserDatabase_Impl.this.mDatabase = db;
        UserDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After any migration, FTS sync triggers are removed from the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of FavoriteAppEntity: pkg is TEXT, not null and at primary key position
        // 1; label is nullable TEXT outside the key; the table has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFavoriteAppEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteAppEntity.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
        _columnsFavoriteAppEntity.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteAppEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteAppEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteAppEntity = new TableInfo("FavoriteAppEntity", _columnsFavoriteAppEntity, _foreignKeysFavoriteAppEntity, _indicesFavoriteAppEntity);
        final TableInfo _existingFavoriteAppEntity = TableInfo.read(db, "FavoriteAppEntity");
        // Any difference from the table read from the file fails validation, with a message that
        // gives both the expected and the found description.
        if (! _infoFavoriteAppEntity.equals(_existingFavoriteAppEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteAppEntity(np.com.geniussystems.android.mobile.iptv.defaultlauncher.FavoriteAppEntity).\n"
                  + " Expected:\n" + _infoFavoriteAppEntity + "\n"
                  + " Found:\n" + _existingFavoriteAppEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4521c3f760a01deeb6a33c4ef49e8f5c", "57c187e744c4bb95a26b65329a32111a");
    // The open helper is built from the configured factory, the file name and the callback above,
    // so every create, open and migrate event passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only FavoriteAppEntity is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteAppEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteAppEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction. VACUUM is skipped while an outer
      // transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so its list is empty.
    _typeConvertersMap.put(FavoriteAppDao.class, FavoriteAppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FavoriteAppDao favoriteAppDao() {
    // This is the fast path without locking; the second null check inside the lock stops two
    // threads from each building a DAO.
    if (_favoriteAppDao != null) {
      return _favoriteAppDao;
    } else {
      synchronized(this) {
        if(_favoriteAppDao == null) {
          _favoriteAppDao = new FavoriteAppDao_Impl(this);
        }
        return _favoriteAppDao;
      }
    }
  }
}
