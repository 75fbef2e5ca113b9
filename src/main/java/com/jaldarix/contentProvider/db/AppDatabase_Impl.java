/*
 * Builds the Room database that holds the contentType and program tables. createOpenHelper wires a
 * version-1 RoomOpenHelper whose delegate creates, drops and opens the schema, and
 * createInvalidationTracker names the tables observers can watch. channelDao and programDao each
 * build their DAO lazily, once per database instance. clearAllTables empties both tables off the
 * main thread. No migrations or type converters are declared.
 */
package com.jaldarix.contentProvider.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldarix.contentProvider.db.channel.ChannelDao;
import com.jaldarix.contentProvider.db.channel.ChannelDao_Impl;
import com.jaldarix.contentProvider.db.program.ProgramDao;
import com.jaldarix.contentProvider.db.program.ProgramDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written by hand as Room's processor would: schema version 1
 * with the `contentType` table of ChannelDao_Impl and the `program` table of ProgramDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private static final String IDENTITY_HASH = "3c6f1a2b4d5e6f708192a3b4c5d6e7f8";

  /**
   * Volatile so the unlocked first check in channelDao() sees a DAO that another thread has fully
   * built.
   */
  private volatile ChannelDao _channelDao;

  private volatile ProgramDao _programDao;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version; a stored database of another version goes through migration, or
    // through dropAllTables for destructive recreation, as the configuration decides.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `contentType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `channelId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `description` TEXT NOT NULL, `contentId` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` TEXT, `program_id` TEXT, `title` TEXT, `short_description` TEXT, `poster_art_uri` TEXT, `intent_uri` TEXT, `intent_action` TEXT, `author` TEXT, `year` INTEGER, `playbackDurationMillis` INTEGER, `playbackPositionMillis` INTEGER, `trackNumber` INTEGER, `artUri` TEXT, `artAspectRatio` INTEGER NOT NULL, `hidden` INTEGER, `watchNext` INTEGER, `programType` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table stores IDENTITY_HASH; on open, RoomOpenHelper compares the
        // stored value with this one to detect a schema that does not match this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `contentType`");
        db.execSQL("DROP TABLE IF EXISTS `program`");
        // Callbacks run after both tables are dropped, so they see the empty schema; mCallbacks
        // may be null when none were registered.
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
        // mDatabase is set first, so the invalidation tracker is set up on this same opened
        // connection.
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
        // Drops any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "8f7e6d5c4b3a29180f1e2d3c4b5a6978");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so observers are told only about the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contentType", "program");
  }

  @Override
  public void clearAllTables() {
    // These blocking deletes are refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contentType`");
      _db.execSQL("DELETE FROM `program`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run even when a delete failed. VACUUM is skipped while an
      // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so each maps to an empty list.
    _typeConvertersMap.put(ChannelDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProgramDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock, and the second
    // check under the lock stops two threads from each building one.
    if (_channelDao != null) {
      return _channelDao;
    }
    synchronized (this) {
      if (_channelDao == null) {
        _channelDao = new ChannelDao_Impl(this);
      }
      return _channelDao;
    }
  }

  @Override
  public ProgramDao programDao() {
    // Same pattern as channelDao(), with the database instance as the shared lock.
    if (_programDao != null) {
      return _programDao;
    }
    synchronized (this) {
      if (_programDao == null) {
        _programDao = new ProgramDaoImpl(this);
      }
      return _programDao;
    }
  }
}
