package np.com.androidtv.ui.update

// Wrapper: Fetch weather data after a failure
private fun NewDesignFragment.fetchWeatherAfterFailure() = runFetchWeather()
