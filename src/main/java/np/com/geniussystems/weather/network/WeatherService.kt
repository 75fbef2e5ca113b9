/*
 * Declares Retrofit endpoints for locations, per-location weather and the weather config, with
 * each path relative to the client's base URL. The location list and the Int-id weather call come
 * both as RxJava Single and as suspend functions, so callers of either style reach the same paths.
 */
package np.com.geniussystems.weather.network

import io.reactivex.Single

import np.com.geniussystems.weather.models.LocationEntity
import np.com.geniussystems.weather.models.WeatherConfig
import np.com.geniussystems.weather.models.WeatherDataEntity

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherService {

    @GET("public/weather/v1/locations")
    fun getSingleLocalLevels(): Single<List<LocationEntity>>

    @GET("public/weather/v1/locations")
    suspend fun getLocalLevels(): List<LocationEntity>

    /**
     * Uses the same path as getLocalLevels, with the argument appended as the name query
     * parameter.
     */
    @GET("public/weather/v1/locations")
    suspend fun getLocalLevelbyName(
        @Query("name") id: String,
    ): List<LocationEntity>

    @GET("public/weather/v1/locations/{id}/weathers")
    suspend fun getWeatherByID(
        @Path("id") id: Int
    ): WeatherDataEntity


    /**
     * This String overload fills {id} with the given text rather than an Int, so a non-numeric id
     * is still sent as written.
     */
    @GET("public/weather/v1/locations/{id}/weathers")
    suspend fun getWeatherByID(
        @Path("id") id: String
    ): WeatherDataEntity


    @GET("public/setting/v1/config/weather-config")
    suspend fun getWeatherConfig(
    ): WeatherConfig

    @GET("public/weather/v1/locations/{id}/weathers")
    fun getSingleWeatherByID(
        @Path("id") id: Int
    ): Single<WeatherDataEntity>



}
