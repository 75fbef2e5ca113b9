package np.com.androidtv.ui.update

// Wrapper: Fetch weather data when the weather runnable runs
private fun NewDesignFragment.fetchWeatherAfterRun() = runFetchWeather()
