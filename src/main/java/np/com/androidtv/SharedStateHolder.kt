/*
 * Holds one process-wide MutableLiveData of WeatherInfo, created on first access and shared by
 * every reader.
 */
package np.com.androidtv

import androidx.lifecycle.MutableLiveData
import weather.WeatherInfo

object SharedStateHolder {
    private val sharedStateLazy = lazy { MutableLiveData<WeatherInfo>() }
    val sharedState: MutableLiveData<WeatherInfo>
        get() = sharedStateLazy.value
}
