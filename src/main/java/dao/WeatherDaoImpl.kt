/*
 * Maps WeatherDataEntity to and from the weather_data table through Room's low-level API instead
 * of generated queries. insertWeatherData runs the insertion adapter inside an explicit
 * transaction. The adapter's bind fills 25 positional parameters in the column order of its
 * INSERT: it flattens the nested current reading into columns 11 to 25 and turns hourly, daily and
 * conditions into strings with the shared converter. getWeatherDataById runs a one-parameter
 * SELECT, and read rebuilds the CurrentWeather first and then the entity around it, finding each
 * column by name.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import np.com.geniussystems.weather.database.MapTypeConverter
import np.com.geniussystems.weather.models.WeatherDataEntity
import weatherdata.CurrentWeather

/**
 * WeatherDao on the Room database, written as Room's processor would write it: the current
 * reading is stored in the row's own columns, the forecasts and conditions as JSON through
 * MapTypeConverter.
 */
class WeatherDaoImpl(private val db: RoomDatabase) : WeatherDao {
    /**
     * Shared by bind and read: the strings in the hourly, daily and weather columns come from its
     * from methods and are parsed back only by its to methods.
     */
    private val converter = MapTypeConverter()

    private val insertionAdapter = object : EntityInsertionAdapter<WeatherDataEntity>(db) {
        // OR REPLACE deletes any row that clashes on a unique key before inserting, so storing the
        // same location id again leaves one row for it. The 25 placeholders must stay in step with
        // the bind indexes below.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `weather_data` (`id`,`name_en`,`name_np`,`lat`,`lon`,`timezone`,`timezone_offset`,`country`,`hourly`,`daily`,`dt`,`sunrise`,`sunset`,`temp`,`feels_like`,`pressure`,`humidity`,`dew_point`,`uvi`,`clouds`,`visibility`,`wind_speed`,`wind_deg`,`windGust`,`weather`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes are 1-based and follow the column list: index 8 is country and 24 is windGust,
        // and these two are the only values bound as NULL when absent.
        override fun bind(statement: SupportSQLiteStatement, entity: WeatherDataEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name_en)
            statement.bindString(3, entity.name_np)
            statement.bindDouble(4, entity.lat)
            statement.bindDouble(5, entity.lon)
            statement.bindString(6, entity.timezone)
            statement.bindLong(7, entity.timezone_offset.toLong())
            val country = entity.country
            if (country == null) statement.bindNull(8) else statement.bindString(8, country)
            statement.bindString(9, converter.fromHourly(entity.hourly))
            statement.bindString(10, converter.fromDaily(entity.daily))
            val current = entity.current
            statement.bindLong(11, current.dt)
            statement.bindLong(12, current.sunrise)
            statement.bindLong(13, current.sunset)
            statement.bindDouble(14, current.temp)
            statement.bindDouble(15, current.feelsLike)
            statement.bindLong(16, current.pressure.toLong())
            statement.bindLong(17, current.humidity.toLong())
            statement.bindDouble(18, current.dewPoint)
            statement.bindDouble(19, current.uvi)
            statement.bindLong(20, current.clouds.toLong())
            statement.bindLong(21, current.visibility.toLong())
            statement.bindDouble(22, current.windSpeed)
            statement.bindLong(23, current.windDeg.toLong())
            val gust = current.windGust
            if (gust == null) statement.bindNull(24) else statement.bindDouble(24, gust)
            statement.bindString(25, converter.fromConditions(current.conditions))
        }
    }

    override fun insertWeatherData(weatherData: WeatherDataEntity): Long {
        // Throws if this thread is inside a suspending Room transaction. The insert commits only
        // when setTransactionSuccessful is reached, because endTransaction in finally rolls back
        // otherwise.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id = insertionAdapter.insertAndReturnId(weatherData)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    override fun getWeatherDataById(id: Int): WeatherDataEntity? {
        // Acquired from Room's statement pool with one argument slot; it is released in finally,
        // after the cursor is closed.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM weather_data WHERE id = ?", 1)
        statement.bindLong(1, id.toLong())
        db.assertNotSuspendingTransaction()
        val cursor = db.query(statement)
        try {
            // Only the first row is read, and an id with no row gives null.
            return if (cursor.moveToFirst()) read(cursor) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun read(c: Cursor): WeatherDataEntity {
        // Looks a column up by name and throws IllegalArgumentException if the cursor lacks it, so
        // the names here must match the table's columns.
        fun i(name: String) = c.getColumnIndexOrThrow(name)
        val current = CurrentWeather(
            dt = c.getLong(i("dt")), sunrise = c.getLong(i("sunrise")), sunset = c.getLong(i("sunset")),
            temp = c.getDouble(i("temp")), feelsLike = c.getDouble(i("feels_like")),
            pressure = c.getInt(i("pressure")), humidity = c.getInt(i("humidity")),
            dewPoint = c.getDouble(i("dew_point")), uvi = c.getDouble(i("uvi")),
            clouds = c.getInt(i("clouds")), visibility = c.getInt(i("visibility")),
            windSpeed = c.getDouble(i("wind_speed")), windDeg = c.getInt(i("wind_deg")),
            windGust = if (c.isNull(i("windGust"))) null else c.getDouble(i("windGust")),
            conditions = converter.toConditions(c.getString(i("weather")))
        )
        return WeatherDataEntity(
            id = c.getLong(i("id")), name_en = c.getString(i("name_en")), name_np = c.getString(i("name_np")),
            lat = c.getDouble(i("lat")), lon = c.getDouble(i("lon")), timezone = c.getString(i("timezone")),
            timezone_offset = c.getInt(i("timezone_offset")),
            country = if (c.isNull(i("country"))) null else c.getString(i("country")),
            current = current,
            hourly = converter.toHourly(c.getString(i("hourly"))),
            daily = converter.toDaily(c.getString(i("daily")))
        )
    }

    companion object {
        /** MapTypeConverter is made here, so none has to be handed to the database builder. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
