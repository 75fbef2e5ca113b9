/*
 * Serves locations and weather from the remote service, using the Room database as a cache.
 * Location lookups query the database first; when nothing is found, they fetch and store the full
 * location list, then query again. Weather for a location is fetched, tagged, saved and read back
 * from the database, falling back to the stored row when the network call or the save fails.
 */
package np.com.geniussystems.weather.managers

import weather.WeatherInfo
import com.google.gson.Gson
import np.com.geniussystems.weather.data.LatLang
import np.com.geniussystems.weather.database.WeatherDatabase
import np.com.geniussystems.weather.models.LocationEntity
import np.com.geniussystems.weather.models.WeatherDataEntity
import np.com.geniussystems.weather.network.WeatherService

class WeatherManager(private val weatherApiService : WeatherService, private val weatherDatabaseService: WeatherDatabase) {

   suspend fun findLocationByName(name: String): List<LocationEntity> {
      val locations = weatherDatabaseService.getLocationDao().findLocationsByName(name)
      // An empty result triggers a full refresh. The second query returns whatever is then stored,
      // which may still be empty.
      if(locations.isEmpty()){
         try {
            val locations = getAllLocations()
            weatherDatabaseService.getLocationDao().insertLocations(locations)
         }catch (ex: Exception){
            ex.printStackTrace()
         }
      }
      return weatherDatabaseService.getLocationDao().findLocationsByName(name)
   }

   suspend fun getAllLocations(): List<LocationEntity> {
      val locations = try {
         weatherApiService.getLocalLevels()
      }catch (ex: Exception){
         ex.printStackTrace()
         // A network failure yields an empty list, so the call still returns the locations already
         // stored.
         listOf()
      }
      weatherDatabaseService.getLocationDao().insertLocations(locations)
      return weatherDatabaseService.getLocationDao().getAllLocations()
   }

   suspend fun getLatLang(name: String): LatLang? {

      if(weatherDatabaseService.getLocationDao().getLocationByName(name.replaceFirstChar { it.titlecase() }) == null){
         try {
            val locations = getAllLocations()
            weatherDatabaseService.getLocationDao().insertLocations(locations)
         }catch (ex: Exception){
            ex.printStackTrace()
         }
      }
      var name = name
      // Only the first letter is upper-cased for the lookup key, so "kathmandu" becomes
      // "Kathmandu"; an empty name stays empty.
      if (name.isNotEmpty()) {
         name = "${name[0].titlecase()}${name.substring(1)}"
      }
      return weatherDatabaseService.getLocationDao().getLocationByName(name)
         ?.let { LatLang(latitude = it.latitude, longitude = it.longitude) }
   }

   suspend fun getWeatherCardData(locationId: Int): WeatherInfo? {
      val storedLocation = weatherDatabaseService.getLocationDao().getLocationById(locationId)
      if (storedLocation != null) {
         return getWeatherCardDataByLocation(storedLocation)
      } else {
         // Refreshes the locations from the network and then retries the id, giving null if it is
         // still unknown.
         getAllLocations()
         val location = weatherDatabaseService.getLocationDao().getLocationById(locationId)
         return location?.let { getWeatherCardDataByLocation(location) }
      }
   }

   suspend fun getWeatherCardDataByLocation(location: LocationEntity): WeatherInfo? {
      return getWeatherData(location)?.let {
         // getWeatherData is called again here, so the fetch and save run a second time.
         WeatherInfo().bind(getWeatherData(location))
      }
   }

   suspend fun getWeatherData(location: LocationEntity): WeatherDataEntity? {
      val data = try {
         weatherApiService.getWeatherByID(location.id)
      } catch (ex: Exception) {
         // Any network error returns the last stored entry for this id, or null if there is none.
         return weatherDatabaseService.getWeatherDataDao().getWeatherDataById(location.id)
      }

      try {
         // The response is tagged with the location's id and names before saving, so it can be
         // read back by location id.
         val weatherDataEntity = data.apply {
            id = location.id.toLong()
            name_en = location.name_en
            name_np = location.name_np
         }
         val id = weatherDatabaseService.getWeatherDataDao().insertWeatherData(weatherDataEntity)
         "card_data_inserted ${Gson().toJson(id)}"
         return weatherDatabaseService.getWeatherDataDao().getWeatherDataById(location.id)
      } catch (ex: Exception) {
         // A failed save still returns any earlier stored row.
         return weatherDatabaseService.getWeatherDataDao().getWeatherDataById(location.id)
      }

   }

}
