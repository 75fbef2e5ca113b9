/*
 * Implements LocationDao over the `locations` table. Each read goes through query, which binds the
 * arguments, runs the SQL and maps every row with read. insertLocations writes a whole list
 * through one insertion adapter inside a transaction. All calls block the calling thread.
 */
package dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import np.com.geniussystems.weather.models.LocationEntity

/**
 * LocationDao on the Room database, written as Room's processor would write it.
 */
class LocationDaoImpl(private val db: RoomDatabase) : LocationDao {
    /**
     * INSERT OR REPLACE: a location whose id already exists overwrites that row.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<LocationEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `locations` (`id`,`name_en`,`name_np`,`latitude`,`longitude`,`type`,`ward`,`district_id`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocationEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.name_en)
            statement.bindString(3, entity.name_np)
            statement.bindString(4, entity.latitude)
            statement.bindString(5, entity.longitude)
            statement.bindString(6, entity.type)
            val ward = entity.ward
            // ward is the only value here that may be missing, so it alone is bound as NULL.
            if (ward == null) statement.bindNull(7) else statement.bindString(7, ward)
            statement.bindLong(8, entity.district_id.toLong())
        }
    }

    /**
     * One transaction covers the whole list: if any row fails, none of the list is kept.
     */
    override fun insertLocations(locations: List<LocationEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(locations)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The argument goes between % wildcards, so "ab" matches any name_en containing ab, and an
     * empty name matches every non-null name_en. SQLite LIKE ignores case only for ASCII letters.
     */
    override fun findLocationsByName(name: String): List<LocationEntity> =
        query("SELECT * FROM locations WHERE name_en LIKE '%' || ? || '%'", name)

    override fun getAllLocations(): List<LocationEntity> = query("SELECT * FROM locations")

    override fun getLocationByName(name: String): LocationEntity? =
        query("SELECT * FROM locations WHERE name_en = ? LIMIT 1", name).firstOrNull()

    override fun getLocationById(id: Int): LocationEntity? =
        query("SELECT * FROM locations WHERE id = ? LIMIT 1", id.toLong()).firstOrNull()

    private fun query(sql: String, vararg args: Any): List<LocationEntity> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        // Long arguments bind as integers and anything else as its toString text; getLocationById
        // passes a Long, so the id is compared as a number.
        args.forEachIndexed { i, arg ->
            if (arg is Long) statement.bindLong(i + 1, arg) else statement.bindString(i + 1, arg.toString())
        }
        db.assertNotSuspendingTransaction()
        val cursor = db.query(statement)
        try {
            val result = ArrayList<LocationEntity>(cursor.count)
            while (cursor.moveToNext()) result.add(read(cursor))
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Columns are looked up by name for every row, so the column order of SELECT * does not
     * matter.
     */
    private fun read(c: Cursor) = LocationEntity(
        id = c.getInt(c.getColumnIndexOrThrow("id")),
        name_en = c.getString(c.getColumnIndexOrThrow("name_en")),
        name_np = c.getString(c.getColumnIndexOrThrow("name_np")),
        latitude = c.getString(c.getColumnIndexOrThrow("latitude")),
        longitude = c.getString(c.getColumnIndexOrThrow("longitude")),
        type = c.getString(c.getColumnIndexOrThrow("type")),
        ward = c.getColumnIndexOrThrow("ward").let { if (c.isNull(it)) null else c.getString(it) },
        district_id = c.getInt(c.getColumnIndexOrThrow("district_id"))
    )

    companion object {
        /** This DAO needs no type converters. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
