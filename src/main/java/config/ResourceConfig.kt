package config

/**
 * The resources API's base URL for the screen being opened (the one the login stored under
 * RESOURCE_AUTH_BASE_URL); SessionActivity refreshes it before it loads anything.
 */
object ResourceConfig {
    var baseUrl: String = ""
        private set

    fun update(baseUrl: String) {
        this.baseUrl = baseUrl
    }
}
