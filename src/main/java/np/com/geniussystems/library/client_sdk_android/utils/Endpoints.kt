package np.com.geniussystems.library.client_sdk_android.utils

/**
 * Mutable so base URLs can be switched at runtime; backup URLs currently match their primaries.
 */
object Endpoints {
    var resourcesUrl = backend("https://resources.tvportal.example/")

    var resourcesBackupUrl = backend("https://resources.tvportal.example/")

    /**
     * No trailing slash, unlike the other URLs.
     */
    private val BASE_RESOURCES_URL = "https://resources.tvportal.example"

    var authUrl = backend("https://auth.tvportal.example/")

    var devResourcesUrl = backend("https://resources-stage.dev.vendor.example/")

    var liveTvResourcesUrl = backend("https://livetv-resources.tvportal.example/")

    var liveTvResourcesBackupUrl = backend("https://livetv-resources.tvportal.example/")

    var launcherUrl = backend("https://launcher.tvportal.example/")

    var moleculesUrl = backend("https://molecules.tvportal.example/")

    var moleculesBackupUrl = backend("https://molecules.tvportal.example/")

    var stagingResourcesUrl = backend("https://resources.streamtv.dev.vendor.example/")

    var stagingAuthUrl = backend("https://auth.streamtv.dev.vendor.example/")

    var configServiceUrl = backend("https://livetv-config-service.streamtv.dev.vendor.example/")

    var launcherLaravelUrl = backend("https://launcher-laravel.streamtv.dev.vendor.example/")

    var adsAggUrl = backend("https://ads-agg.tvportal.example/")

    /**
     * The one setting that points the app at another backend, such as the stand-in in
     * stubs/backend: the JVM system property "backend.url" (e.g. http://127.0.0.1:8080/). When it
     * is set, the scheme, host and port of url give way to it and the path stays; unset, url is
     * returned as it is. Applied where the app forms its backend URLs.
     */
    @JvmStatic
    fun backend(url: String): String {
        val setting = System.getProperty("backend.url")
        if (setting.isNullOrEmpty()) return url
        val origin = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*/?").find(url) ?: return url
        return setting.trimEnd('/') + "/" + url.substring(origin.range.last + 1)
    }

    /**
     * The host of the "backend.url" setting in place of a host the code names, for calls made to
     * a bare host or address.
     */
    @JvmStatic
    fun backendHost(host: String): String =
        System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }?.let { java.net.URI(it).host } ?: host
}
