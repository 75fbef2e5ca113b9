/*
 * Implements the SQLite-backed weather database: it creates, checks, drops and clears five tables
 * (locations, weather_data, TodaysWeather, Weather, current_id) and hands out one lazily built DAO
 * of each kind. When the database is opened, the RoomOpenHelper delegate from createOpenHelper
 * runs createAllTables on a new file. For an existing file, it compares the stored version and
 * identity hash, then runs onValidateSchema against each table's real shape. onOpen stores the
 * opened connection and starts the invalidation tracker over the same five table names listed in
 * createInvalidationTracker. Callbacks in mCallbacks are told about create, open and destructive
 * drops.
 */
package np.com.geniussystems.weather.database;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import dao.LocationDao;
import dao.LocationDaoImpl;
import dao.WeatherConverter;
import dao.WeatherConverters;
import dao.WeatherDao;
import dao.WeatherDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class WeatherDatabase_Impl extends WeatherDatabase {
    /**
     * Built on first use by getLocationDao. It is volatile so that a thread taking the
     * unsynchronized fast path sees a fully constructed object, not a half-initialized one.
     */
    private volatile LocationDao _locationDao;

    /**
     * Same lazy, volatile pattern as _locationDao, filled by getWeatherDataDao.
     */
    private volatile WeatherDao _weatherDataDao;

    @Override
    public LocationDao getLocationDao() {
        // Double-checked locking: the common case after first use returns without taking the lock.
        if (this._locationDao != null) {
            return this._locationDao;
        } else {
            // Both DAO getters lock on this database object. Two threads racing on first use
            // therefore build only one DAO, and the second thread returns the instance the first
            // one stored.
            synchronized(this) {
                if(this._locationDao == null) {
                    this._locationDao = new LocationDaoImpl(this);
                }
                return this._locationDao;
            }
        }
    }

    @Override
    public WeatherDao getWeatherDataDao() {
        if (this._weatherDataDao != null) {
            return this._weatherDataDao;
        } else {
            synchronized(this) {
                if(this._weatherDataDao == null) {
                    this._weatherDataDao = new WeatherDaoImpl(this);
                }
                return this._weatherDataDao;
            }
        }
    }

    /**
     * The tracker watches exactly the table names passed here. A table added to createAllTables
     * but left out of this list would never notify observers when its rows change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has a shadow-table mapping and no view depends
        // on these tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations","weather_data","TodaysWeather","Weather","current_id");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // The 4 passed to the Delegate is the schema version. RoomOpenHelper compares it and the
        // stored identity hash with the two hash strings given after the delegate to decide
        // whether to create, migrate or reject the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // latitude and longitude are stored as TEXT here, while weather_data keeps lat and
                // lon as REAL. Any change to a column type must also be made in onValidateSchema,
                // or every open will fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `type` TEXT NOT NULL, `ward` TEXT, `district_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // windGust and country are the only columns without NOT NULL. Their entries in
                // onValidateSchema therefore pass notNull false, and the two places must stay in
                // agreement.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_data` (`id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezone` TEXT NOT NULL, `timezone_offset` INTEGER NOT NULL, `country` TEXT, `hourly` TEXT NOT NULL, `daily` TEXT NOT NULL, `dt` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `temp` REAL NOT NULL, `feels_like` REAL NOT NULL, `pressure` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `dew_point` REAL NOT NULL, `uvi` REAL NOT NULL, `clouds` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` INTEGER NOT NULL, `windGust` REAL, `weather` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Keyed on dt, so two rows with the same timestamp cannot both exist. A second
                // insert for one dt conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TodaysWeather` (`dt` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `temp` REAL NOT NULL, `feels_like` REAL NOT NULL, `pressure` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `dew_point` REAL NOT NULL, `uvi` REAL NOT NULL, `clouds` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` INTEGER NOT NULL, `windGust` REAL, `weather` TEXT NOT NULL, PRIMARY KEY(`dt`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Weather` (`wid` INTEGER NOT NULL, `main` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`wid`))");
                // Here `_id` is the primary key and `id` is an ordinary NOT NULL column. The same
                // location id can therefore appear in several rows, unlike in locations.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `current_id` (`_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `type` TEXT NOT NULL, `ward` TEXT, `district_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // room_master_table is created here but left out of dropAllTables and
                // clearAllTables, so the identity hash survives both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to RoomOpenHelper below, so change both
                // together whenever a table definition changes. Because id is the primary key,
                // INSERT OR REPLACE overwrites the one row rather than adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce2df90eac7159f339dc43f7eb211391')");
            }

            // Used when the stored version cannot be migrated and destructive fallback applies.
            // Tables are dropped before callbacks run, so callbacks see an empty schema.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `locations`");
                _db.execSQL("DROP TABLE IF EXISTS `weather_data`");
                _db.execSQL("DROP TABLE IF EXISTS `TodaysWeather`");
                _db.execSQL("DROP TABLE IF EXISTS `Weather`");
                _db.execSQL("DROP TABLE IF EXISTS `current_id`");
                // mCallbacks is null when no callback was registered, so each notification loop is
                // guarded.
                if (WeatherDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once. Callbacks are visited in registration order.
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created database file, after createAllTables has built the
                // schema.
                if (WeatherDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialized, because the tracker
                // sets up its change tracking on this database. Callbacks run last so they receive
                // a database whose tracking is already active.
                WeatherDatabase_Impl.this.mDatabase = _db;
                WeatherDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (WeatherDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs preparing before migrations for this schema.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After migrations, any FTS content-sync triggers are removed, so the migrated
                // schema keeps no stale triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity 8 equals the number of locations columns put below.
                final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(8);
                // The TableInfo.Column arguments are: name, declared type, NOT NULL flag,
                // primary-key position and default value. Position 1 marks the first (here the
                // only) key column, 0 marks a column outside the key, and a null default means
                // none is expected.
                _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLocations.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
                _columnsLocations.put("name_np", new TableInfo.Column("name_np", "TEXT", true, 0, null, 1));
                _columnsLocations.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
                _columnsLocations.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
                _columnsLocations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // ward is the only locations column with notNull false, which matches its
                // declaration without NOT NULL in createAllTables.
                _columnsLocations.put("ward", new TableInfo.Column("ward", "TEXT", false, 0, null, 1));
                _columnsLocations.put("district_id", new TableInfo.Column("district_id", "INTEGER", true, 0, null, 1));
                // An empty foreign-key set and an empty index set mean the existing table must
                // have none of either to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                // TableInfo.read inspects the table as it exists in the file. If the table is
                // missing, the result has no columns and the comparison below fails.
                final TableInfo _existingLocations = TableInfo.read(_db, "locations");
                // The comparison covers the columns, foreign keys and indices. On the first
                // mismatching table the method returns a failed result carrying the Expected and
                // Found descriptions, and the open fails with that text. Later tables are not
                // checked.
                if (! _infoLocations.equals(_existingLocations)) {
                    return new RoomOpenHelper.ValidationResult(false, "locations(np.com.geniussystems.weather.models.LocationEntity).\n"
                            + " Expected:\n" + _infoLocations + "\n"
                            + " Found:\n" + _existingLocations);
                }
                // Capacity 25 matches the 25 weather_data columns below, from id to weather.
                final HashMap<String, TableInfo.Column> _columnsWeatherData = new HashMap<String, TableInfo.Column>(25);
                _columnsWeatherData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWeatherData.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("name_np", new TableInfo.Column("name_np", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("timezone_offset", new TableInfo.Column("timezone_offset", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsWeatherData.put("hourly", new TableInfo.Column("hourly", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("daily", new TableInfo.Column("daily", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("dt", new TableInfo.Column("dt", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("sunrise", new TableInfo.Column("sunrise", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("sunset", new TableInfo.Column("sunset", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("feels_like", new TableInfo.Column("feels_like", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("pressure", new TableInfo.Column("pressure", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("humidity", new TableInfo.Column("humidity", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("dew_point", new TableInfo.Column("dew_point", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("uvi", new TableInfo.Column("uvi", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("clouds", new TableInfo.Column("clouds", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("wind_deg", new TableInfo.Column("wind_deg", "INTEGER", true, 0, null, 1));
                // windGust is nullable, matching the REAL column declared without NOT NULL.
                _columnsWeatherData.put("windGust", new TableInfo.Column("windGust", "REAL", false, 0, null, 1));
                _columnsWeatherData.put("weather", new TableInfo.Column("weather", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherData = new HashSet<TableInfo.Index>(0);
                // weather_data is compared second, so this check only runs once locations has
                // already matched.
                final TableInfo _infoWeatherData = new TableInfo("weather_data", _columnsWeatherData, _foreignKeysWeatherData, _indicesWeatherData);
                final TableInfo _existingWeatherData = TableInfo.read(_db, "weather_data");
                if (! _infoWeatherData.equals(_existingWeatherData)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_data(np.com.geniussystems.weather.models.WeatherDataEntity).\n"
                            + " Expected:\n" + _infoWeatherData + "\n"
                            + " Found:\n" + _existingWeatherData);
                }
                // Capacity 15: the weather_data columns from dt to weather, without the location
                // and timezone fields.
                final HashMap<String, TableInfo.Column> _columnsTodaysWeather = new HashMap<String, TableInfo.Column>(15);
                // dt is at primary-key position 1 here, unlike in weather_data, where dt is an
                // ordinary column keyed by id.
                _columnsTodaysWeather.put("dt", new TableInfo.Column("dt", "INTEGER", true, 1, null, 1));
                _columnsTodaysWeather.put("sunrise", new TableInfo.Column("sunrise", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("sunset", new TableInfo.Column("sunset", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("feels_like", new TableInfo.Column("feels_like", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("pressure", new TableInfo.Column("pressure", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("humidity", new TableInfo.Column("humidity", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("dew_point", new TableInfo.Column("dew_point", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("uvi", new TableInfo.Column("uvi", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("clouds", new TableInfo.Column("clouds", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("wind_deg", new TableInfo.Column("wind_deg", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("windGust", new TableInfo.Column("windGust", "REAL", false, 0, null, 1));
                _columnsTodaysWeather.put("weather", new TableInfo.Column("weather", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTodaysWeather = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTodaysWeather = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTodaysWeather = new TableInfo("TodaysWeather", _columnsTodaysWeather, _foreignKeysTodaysWeather, _indicesTodaysWeather);
                final TableInfo _existingTodaysWeather = TableInfo.read(_db, "TodaysWeather");
                if (! _infoTodaysWeather.equals(_existingTodaysWeather)) {
                    return new RoomOpenHelper.ValidationResult(false, "TodaysWeather(np.com.geniussystems.weather.models.TodaysWeather).\n"
                            + " Expected:\n" + _infoTodaysWeather + "\n"
                            + " Found:\n" + _existingTodaysWeather);
                }
                // Four columns, keyed on wid at position 1.
                final HashMap<String, TableInfo.Column> _columnsWeather = new HashMap<String, TableInfo.Column>(4);
                _columnsWeather.put("wid", new TableInfo.Column("wid", "INTEGER", true, 1, null, 1));
                _columnsWeather.put("main", new TableInfo.Column("main", "TEXT", true, 0, null, 1));
                _columnsWeather.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsWeather.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeather = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeather = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeather = new TableInfo("Weather", _columnsWeather, _foreignKeysWeather, _indicesWeather);
                final TableInfo _existingWeather = TableInfo.read(_db, "Weather");
                if (! _infoWeather.equals(_existingWeather)) {
                    return new RoomOpenHelper.ValidationResult(false, "Weather(np.com.geniussystems.weather.models.Weather).\n"
                            + " Expected:\n" + _infoWeather + "\n"
                            + " Found:\n" + _existingWeather);
                }
                // Nine columns: the eight locations columns plus `_id`, which takes primary-key
                // position 1 while `id` drops to position 0.
                final HashMap<String, TableInfo.Column> _columnsCurrentId = new HashMap<String, TableInfo.Column>(9);
                _columnsCurrentId.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCurrentId.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsCurrentId.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("name_np", new TableInfo.Column("name_np", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("ward", new TableInfo.Column("ward", "TEXT", false, 0, null, 1));
                _columnsCurrentId.put("district_id", new TableInfo.Column("district_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentId = new TableInfo("current_id", _columnsCurrentId, _foreignKeysCurrentId, _indicesCurrentId);
                final TableInfo _existingCurrentId = TableInfo.read(_db, "current_id");
                if (! _infoCurrentId.equals(_existingCurrentId)) {
                    return new RoomOpenHelper.ValidationResult(false, "current_id(np.com.geniussystems.weather.models.CurrentLocation).\n"
                            + " Expected:\n" + _infoCurrentId + "\n"
                            + " Found:\n" + _existingCurrentId);
                }
                // Reached only when all five tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
        , "ce2df90eac7159f339dc43f7eb211391", "d8a9c9a79e851ebc9a62fd2848ab8ef6");
        // The database name comes from the configuration. SQLite open helpers treat a null name as
        // an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
        // The configured factory decides which SQLite helper implementation is used. This method
        // only supplies the callback and the name.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Removes every row but keeps the tables and the room_master_table hash, unlike dropAllTables.
     */
    @Override
    public void clearAllTables() {
        // This fails fast when called on the main thread, because the deletes and VACUUM below are
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so a failure partway leaves every table
            // unchanged. No table declares foreign keys, so the delete order carries no
            // constraint.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `locations`");
            _db.execSQL("DELETE FROM `weather_data`");
            _db.execSQL("DELETE FROM `TodaysWeather`");
            _db.execSQL("DELETE FROM `Weather`");
            _db.execSQL("DELETE FROM `current_id`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended in finally so a thrown delete still releases it. Without
            // setTransactionSuccessful having run, ending it rolls the deletes back.
            super.endTransaction();
            // The full write-ahead-log checkpoint moves the deletions into the main file before
            // VACUUM shrinks it. The cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations exist, so any version change must be handled by explicit migrations
     * or a destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>,
            AutoMigrationSpec> _autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO or converter class to the converter classes it relies on, taken from that
        // class's own getRequiredConverters list. This lets the database check at startup that
        // every needed converter has been supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WeatherDao.class, WeatherDaoImpl.getRequiredConverters());
        // WeatherConverter is listed as well, so its own converter needs are checked the same way
        // as those of the two DAOs.
        _typeConvertersMap.put(WeatherConverter.class, WeatherConverters.getRequiredConverters());
        return _typeConvertersMap;
    }
}
