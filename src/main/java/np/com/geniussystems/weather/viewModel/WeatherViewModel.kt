package np.com.geniussystems.weather.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import api.ApiClient

import np.com.geniussystems.weather.SingleLiveEvent
import np.com.geniussystems.weather.WeatherRepo
import np.com.geniussystems.weather.models.WeatherConfig

class WeatherViewModel: ViewModel() {

    private lateinit var weatherRepo: WeatherRepo


    private val configStore by lazy { SingleLiveEvent<WeatherConfig>() }
    private val configLiveData: LiveData<WeatherConfig> = configStore

    /**
     * Builds a fresh repository from baseUrl on every call. Setting LiveData.value is main-thread
     * only, so launch this on the main dispatcher.
     */
    suspend fun fetchWeatherConfig(baseUrl: String): Unit {
        weatherRepo = WeatherRepo(ApiClient(baseUrl))
        configStore.value = weatherRepo.getWeatherConfig()
    }

    fun getConfigLiveData(): LiveData<WeatherConfig> {
        return configLiveData
    }

}
