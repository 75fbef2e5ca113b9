package np.com.geniussystems.weather.database;

import androidx.room.n_2;
import androidx.room.u_2;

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

import p2.g_2;
import p2.h_2;

/**
 * Schema for five tables plus room_master_table. a() creates them, b() drops them, and g() checks
 * the live schema column by column against the same definitions. DAOs are created lazily, one per
 * database instance.
 */
public final class WeatherDatabase_Impl extends WeatherDatabase {
    private volatile LocationDao _locationDao;

    private volatile WeatherDao _weatherDataDao;

    @Override
    public LocationDao getLocationDao() {
        // Double-checked locking. The volatile field lets this unlocked read skip the lock once
        // the field is set. The recheck under the lock stops two threads from each building a
        // LocationDaoImpl.
        if (this._locationDao != null) {
            return this._locationDao;
        } else {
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
        // Same pattern as getLocationDao and the same lock on this, so the two DAOs never
        // initialise at the same time.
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

    @Override
    protected n_2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the five tables created in a() and validated in g(). Both maps
        // are empty.
        return new n_2(this, _shadowTablesMap, _viewTables, "locations","weather_data","TodaysWeather","Weather","current_id");
    }

    @Override
    protected h_2 h(androidx.room.f_2 _configuration) {
        final u_2 _openCallback = new u_2(_configuration, new u_2.b_2(4) {
            @Override
            public void a(g_2 _db) {
                // IF NOT EXISTS lets this run over tables that already exist without error. Each
                // column list must stay in step with the expectations in g(), or validation fails
                // on the next open.
                _db.w("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `type` TEXT NOT NULL, `ward` TEXT, `district_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.w("CREATE TABLE IF NOT EXISTS `weather_data` (`id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezone` TEXT NOT NULL, `timezone_offset` INTEGER NOT NULL, `country` TEXT, `hourly` TEXT NOT NULL, `daily` TEXT NOT NULL, `dt` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `temp` REAL NOT NULL, `feels_like` REAL NOT NULL, `pressure` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `dew_point` REAL NOT NULL, `uvi` REAL NOT NULL, `clouds` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` INTEGER NOT NULL, `windGust` REAL, `weather` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.w("CREATE TABLE IF NOT EXISTS `TodaysWeather` (`dt` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `temp` REAL NOT NULL, `feels_like` REAL NOT NULL, `pressure` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `dew_point` REAL NOT NULL, `uvi` REAL NOT NULL, `clouds` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `wind_deg` INTEGER NOT NULL, `windGust` REAL, `weather` TEXT NOT NULL, PRIMARY KEY(`dt`))");
                _db.w("CREATE TABLE IF NOT EXISTS `Weather` (`wid` INTEGER NOT NULL, `main` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`wid`))");
                // current_id repeats the locations columns but is keyed by its own _id. Here id is
                // an ordinary NOT NULL column and may repeat across rows.
                _db.w("CREATE TABLE IF NOT EXISTS `current_id` (`_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name_en` TEXT NOT NULL, `name_np` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `type` TEXT NOT NULL, `ward` TEXT, `district_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to u_2 below, so change both
                // together whenever a table definition changes. Because id is the primary key,
                // INSERT OR REPLACE overwrites the one row rather than adding another.
                _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce2df90eac7159f339dc43f7eb211391')");
            }

            @Override
            public void b(g_2 _db) {
                // Drops only the five app tables. room_master_table stays, and a() overwrites its
                // hash row.
                _db.w("DROP TABLE IF EXISTS `locations`");
                _db.w("DROP TABLE IF EXISTS `weather_data`");
                _db.w("DROP TABLE IF EXISTS `TodaysWeather`");
                _db.w("DROP TABLE IF EXISTS `Weather`");
                _db.w("DROP TABLE IF EXISTS `current_id`");
                // h may be null, so callbacks run only when it is set. The size is read once,
                // before the loop starts.
                if (WeatherDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(g_2 _db) {
                if (WeatherDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(g_2 _db) {
                // Assigned first, so a already holds _db while w and the callbacks run.
                WeatherDatabase_Impl.this.a = _db;
                WeatherDatabase_Impl.this.w(_db);
                if (WeatherDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = WeatherDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        WeatherDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(g_2 _db) {
            }

            @Override
            public void f(g_2 _db) {
                n2.b_2.b(_db);
            }

            @Override
            public u_2.c_2 g(g_2 _db) {
                // Each entry gives name, type, not-null flag and primary-key position. For
                // example, id is ("INTEGER", true, 1) to match PRIMARY KEY(`id`). ward is ("TEXT",
                // false, 0) because its DDL has no NOT NULL. The capacity of 8 equals the column
                // count.
                final HashMap<String, n2.d_2.a_2> _columnsLocations = new HashMap<String, n2.d_2.a_2>(8);
                _columnsLocations.put("id", new n2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLocations.put("name_en", new n2.d_2.a_2("name_en", "TEXT", true, 0, null, 1));
                _columnsLocations.put("name_np", new n2.d_2.a_2("name_np", "TEXT", true, 0, null, 1));
                _columnsLocations.put("latitude", new n2.d_2.a_2("latitude", "TEXT", true, 0, null, 1));
                _columnsLocations.put("longitude", new n2.d_2.a_2("longitude", "TEXT", true, 0, null, 1));
                _columnsLocations.put("type", new n2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                _columnsLocations.put("ward", new n2.d_2.a_2("ward", "TEXT", false, 0, null, 1));
                _columnsLocations.put("district_id", new n2.d_2.a_2("district_id", "INTEGER", true, 0, null, 1));
                final HashSet<n2.d_2.c_2> _foreignKeysLocations = new HashSet<n2.d_2.c_2>(0);
                final HashSet<n2.d_2.e_2> _indicesLocations = new HashSet<n2.d_2.e_2>(0);
                final n2.d_2 _infoLocations = new n2.d_2("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                final n2.d_2 _existingLocations = n2.d_2.a(_db, "locations");
                // The first table that differs ends the check with false and a message showing the
                // expected and found schema. Later tables are not examined.
                if (! _infoLocations.equals(_existingLocations)) {
                    return new u_2.c_2(false, "locations(np.com.geniussystems.weather.models.LocationEntity).\n"
                            + " Expected:\n" + _infoLocations + "\n"
                            + " Found:\n" + _existingLocations);
                }
                // 25 columns, matching the DDL. Only country and windGust are nullable.
                final HashMap<String, n2.d_2.a_2> _columnsWeatherData = new HashMap<String, n2.d_2.a_2>(25);
                _columnsWeatherData.put("id", new n2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsWeatherData.put("name_en", new n2.d_2.a_2("name_en", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("name_np", new n2.d_2.a_2("name_np", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("lat", new n2.d_2.a_2("lat", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("lon", new n2.d_2.a_2("lon", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("timezone", new n2.d_2.a_2("timezone", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("timezone_offset", new n2.d_2.a_2("timezone_offset", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("country", new n2.d_2.a_2("country", "TEXT", false, 0, null, 1));
                _columnsWeatherData.put("hourly", new n2.d_2.a_2("hourly", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("daily", new n2.d_2.a_2("daily", "TEXT", true, 0, null, 1));
                _columnsWeatherData.put("dt", new n2.d_2.a_2("dt", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("sunrise", new n2.d_2.a_2("sunrise", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("sunset", new n2.d_2.a_2("sunset", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("temp", new n2.d_2.a_2("temp", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("feels_like", new n2.d_2.a_2("feels_like", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("pressure", new n2.d_2.a_2("pressure", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("humidity", new n2.d_2.a_2("humidity", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("dew_point", new n2.d_2.a_2("dew_point", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("uvi", new n2.d_2.a_2("uvi", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("clouds", new n2.d_2.a_2("clouds", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("visibility", new n2.d_2.a_2("visibility", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("wind_speed", new n2.d_2.a_2("wind_speed", "REAL", true, 0, null, 1));
                _columnsWeatherData.put("wind_deg", new n2.d_2.a_2("wind_deg", "INTEGER", true, 0, null, 1));
                _columnsWeatherData.put("windGust", new n2.d_2.a_2("windGust", "REAL", false, 0, null, 1));
                _columnsWeatherData.put("weather", new n2.d_2.a_2("weather", "TEXT", true, 0, null, 1));
                final HashSet<n2.d_2.c_2> _foreignKeysWeatherData = new HashSet<n2.d_2.c_2>(0);
                final HashSet<n2.d_2.e_2> _indicesWeatherData = new HashSet<n2.d_2.e_2>(0);
                final n2.d_2 _infoWeatherData = new n2.d_2("weather_data", _columnsWeatherData, _foreignKeysWeatherData, _indicesWeatherData);
                final n2.d_2 _existingWeatherData = n2.d_2.a(_db, "weather_data");
                if (! _infoWeatherData.equals(_existingWeatherData)) {
                    return new u_2.c_2(false, "weather_data(np.com.geniussystems.weather.models.WeatherDataEntity).\n"
                            + " Expected:\n" + _infoWeatherData + "\n"
                            + " Found:\n" + _existingWeatherData);
                }
                // TodaysWeather is keyed by dt, so at most one row can exist for each dt value.
                final HashMap<String, n2.d_2.a_2> _columnsTodaysWeather = new HashMap<String, n2.d_2.a_2>(15);
                _columnsTodaysWeather.put("dt", new n2.d_2.a_2("dt", "INTEGER", true, 1, null, 1));
                _columnsTodaysWeather.put("sunrise", new n2.d_2.a_2("sunrise", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("sunset", new n2.d_2.a_2("sunset", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("temp", new n2.d_2.a_2("temp", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("feels_like", new n2.d_2.a_2("feels_like", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("pressure", new n2.d_2.a_2("pressure", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("humidity", new n2.d_2.a_2("humidity", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("dew_point", new n2.d_2.a_2("dew_point", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("uvi", new n2.d_2.a_2("uvi", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("clouds", new n2.d_2.a_2("clouds", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("visibility", new n2.d_2.a_2("visibility", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("wind_speed", new n2.d_2.a_2("wind_speed", "REAL", true, 0, null, 1));
                _columnsTodaysWeather.put("wind_deg", new n2.d_2.a_2("wind_deg", "INTEGER", true, 0, null, 1));
                _columnsTodaysWeather.put("windGust", new n2.d_2.a_2("windGust", "REAL", false, 0, null, 1));
                _columnsTodaysWeather.put("weather", new n2.d_2.a_2("weather", "TEXT", true, 0, null, 1));
                final HashSet<n2.d_2.c_2> _foreignKeysTodaysWeather = new HashSet<n2.d_2.c_2>(0);
                final HashSet<n2.d_2.e_2> _indicesTodaysWeather = new HashSet<n2.d_2.e_2>(0);
                final n2.d_2 _infoTodaysWeather = new n2.d_2("TodaysWeather", _columnsTodaysWeather, _foreignKeysTodaysWeather, _indicesTodaysWeather);
                final n2.d_2 _existingTodaysWeather = n2.d_2.a(_db, "TodaysWeather");
                if (! _infoTodaysWeather.equals(_existingTodaysWeather)) {
                    return new u_2.c_2(false, "TodaysWeather(np.com.geniussystems.weather.models.TodaysWeather).\n"
                            + " Expected:\n" + _infoTodaysWeather + "\n"
                            + " Found:\n" + _existingTodaysWeather);
                }
                final HashMap<String, n2.d_2.a_2> _columnsWeather = new HashMap<String, n2.d_2.a_2>(4);
                _columnsWeather.put("wid", new n2.d_2.a_2("wid", "INTEGER", true, 1, null, 1));
                _columnsWeather.put("main", new n2.d_2.a_2("main", "TEXT", true, 0, null, 1));
                _columnsWeather.put("description", new n2.d_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsWeather.put("icon", new n2.d_2.a_2("icon", "TEXT", true, 0, null, 1));
                final HashSet<n2.d_2.c_2> _foreignKeysWeather = new HashSet<n2.d_2.c_2>(0);
                final HashSet<n2.d_2.e_2> _indicesWeather = new HashSet<n2.d_2.e_2>(0);
                final n2.d_2 _infoWeather = new n2.d_2("Weather", _columnsWeather, _foreignKeysWeather, _indicesWeather);
                final n2.d_2 _existingWeather = n2.d_2.a(_db, "Weather");
                if (! _infoWeather.equals(_existingWeather)) {
                    return new u_2.c_2(false, "Weather(np.com.geniussystems.weather.models.Weather).\n"
                            + " Expected:\n" + _infoWeather + "\n"
                            + " Found:\n" + _existingWeather);
                }
                // The key here is _id, not id, so id carries position 0 even though it is NOT
                // NULL.
                final HashMap<String, n2.d_2.a_2> _columnsCurrentId = new HashMap<String, n2.d_2.a_2>(9);
                _columnsCurrentId.put("_id", new n2.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsCurrentId.put("id", new n2.d_2.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsCurrentId.put("name_en", new n2.d_2.a_2("name_en", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("name_np", new n2.d_2.a_2("name_np", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("latitude", new n2.d_2.a_2("latitude", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("longitude", new n2.d_2.a_2("longitude", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("type", new n2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                _columnsCurrentId.put("ward", new n2.d_2.a_2("ward", "TEXT", false, 0, null, 1));
                _columnsCurrentId.put("district_id", new n2.d_2.a_2("district_id", "INTEGER", true, 0, null, 1));
                final HashSet<n2.d_2.c_2> _foreignKeysCurrentId = new HashSet<n2.d_2.c_2>(0);
                final HashSet<n2.d_2.e_2> _indicesCurrentId = new HashSet<n2.d_2.e_2>(0);
                final n2.d_2 _infoCurrentId = new n2.d_2("current_id", _columnsCurrentId, _foreignKeysCurrentId, _indicesCurrentId);
                final n2.d_2 _existingCurrentId = n2.d_2.a(_db, "current_id");
                if (! _infoCurrentId.equals(_existingCurrentId)) {
                    return new u_2.c_2(false, "current_id(np.com.geniussystems.weather.models.CurrentLocation).\n"
                            + " Expected:\n" + _infoCurrentId + "\n"
                            + " Found:\n" + _existingCurrentId);
                }
                // Reached only when all five tables match their expected definitions.
                return new u_2.c_2(true, null);
            }
        }
        , "ce2df90eac7159f339dc43f7eb211391", "d8a9c9a79e851ebc9a62fd2848ab8ef6");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(_configuration.a).d(_configuration.b).c(_openCallback).b();
        final h_2 _helper = _configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<m2.b_2> j(
            Map<Class<? extends m2.a_2>,
            m2.a_2> _autoMigrationSpecs) {
        // No automatic migrations are declared, so this list is always empty.
        return new ArrayList<m2.b_2>();
    }

    @Override
    public Set<Class<? extends m2.a_2>> p() {
        // Always empty, so no auto-migration spec classes are required.
        final HashSet<Class<? extends m2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends m2.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.f());
        _typeConvertersMap.put(WeatherDao.class, WeatherDaoImpl.f());
        _typeConvertersMap.put(WeatherConverter.class, WeatherConverters.a());
        return _typeConvertersMap;
    }
}
