package dao

import np.com.geniussystems.weather.models.LocationEntity

/** The cached weather locations (table "locations"). */
interface LocationDao {
    /** Locations whose English name contains [name], ignoring case. */
    fun findLocationsByName(name: String): List<LocationEntity>

    /** Adds the locations, replacing those with the same id. */
    fun insertLocations(locations: List<LocationEntity>)

    fun getAllLocations(): List<LocationEntity>

    /** The location whose English name is exactly [name]. */
    fun getLocationByName(name: String): LocationEntity?

    fun getLocationById(id: Int): LocationEntity?
}
