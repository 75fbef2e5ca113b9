/*
 * Carries two nullable intervals, refresh and retry, in milliseconds per their JSON keys;
 * Serializable allows Java serialization.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WeatherConfig(
    @SerializedName("weather_refresh_interval_ms")
    val weatherRefreshInterval: Long?,

    @SerializedName("weather_retry_interval_ms")
    val weatherRetryInterval: Long?
) : Serializable
