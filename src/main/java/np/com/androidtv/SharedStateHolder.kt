package np.com.androidtv

import androidx.lifecycle.x_2
import weather.WeatherInfo

/**
 * One instance for the whole process, created the first time sharedState is read.
 */
object SharedStateHolder {
    private val sharedStateLazy = lazy { x_2<WeatherInfo>() }
    val sharedState: x_2<WeatherInfo>
        get() = sharedStateLazy.value
}
