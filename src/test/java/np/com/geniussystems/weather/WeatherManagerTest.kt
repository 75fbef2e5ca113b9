/*
 * Exercises the weather manager and view model against the stub backend over HTTP. A factory
 * builds a manager for each base URL; pointing one at a base whose routes fail shows the manager
 * falling back to readings it cached earlier.
 */
package np.com.geniussystems.weather

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import np.com.geniussystems.weather.viewModel.WeatherViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class WeatherManagerTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // Gets the shared stub backend before each test.
        backend = StubBackend.shared()
    }

    // The app's own base URL; the backend.url setting points it at the stub backend.
    private fun manager(base: String = "https://resources.tvportal.example/") =
        WeatherClientFactory(RuntimeEnvironment.getApplication(), base).createWeatherManager()

    /**
     * Runs on the IO dispatcher so the manager's blocking network and cache calls stay off the
     * test's main thread.
     */
    @Test
    fun weatherCardOfTheSavedDistrict() = runBlocking(Dispatchers.IO) {
        val locations = manager().findLocationByName("Kathmandu")
        assertEquals(1, locations.size)
        val card = manager().getWeatherCardData(locations[0].id)!!
        assertEquals("15°C", card.getTemperatureText())
        assertEquals("Kathmandu", card.getNameEn())
        // An id that no location has gives null, not an error.
        assertNull(manager().getWeatherCardData(99))
    }

    @Test
    fun aFailedFetchFallsBackToTheCachedReading() = runBlocking(Dispatchers.IO) {
        val pokhara = manager().findLocationByName("Pokhara")[0]
        // This first fetch succeeds and stores Pokhara's reading in the cache that the next call
        // falls back to.
        manager().getWeatherData(pokhara)
        // A base whose weather routes answer 404: the reading comes from the Room cache.
        val cached = manager("https://resources.tvportal.example/gone/").getWeatherData(pokhara)!!
        // Temperatures are doubles, so the raw reading is compared within 0.001.
        assertEquals(291.15, cached.current.temp, 0.001)
        assertEquals("Rain", cached.current.conditions[0].type)
    }

    @Test
    fun weatherConfigReachesTheViewModel() = runBlocking {
        val viewModel = WeatherViewModel()
        viewModel.fetchWeatherConfig("https://resources.tvportal.example/")
        assertEquals(1800000L, viewModel.getConfigLiveData().value!!.weatherRefreshInterval)
    }
}
