package np.com.geniussystems.library.client_sdk_android.utils

/**
 * Mutable so base URLs can be switched at runtime; backup URLs currently match their primaries.
 */
object Endpoints {
    var resourcesUrl = "https://resources.tvportal.example/"

    var resourcesBackupUrl = "https://resources.tvportal.example/"

    /**
     * No trailing slash, unlike the other URLs.
     */
    private val BASE_RESOURCES_URL = "https://resources.tvportal.example"

    var authUrl = "https://auth.tvportal.example/"

    var devResourcesUrl = "https://resources-stage.dev.vendor.example/"

    var liveTvResourcesUrl = "https://livetv-resources.tvportal.example/"

    var liveTvResourcesBackupUrl = "https://livetv-resources.tvportal.example/"

    var launcherUrl = "https://launcher.tvportal.example/"

    var moleculesUrl = "https://molecules.tvportal.example/"

    var moleculesBackupUrl = "https://molecules.tvportal.example/"

    var stagingResourcesUrl = "https://resources.streamtv.dev.vendor.example/"

    var stagingAuthUrl = "https://auth.streamtv.dev.vendor.example/"

    var configServiceUrl = "https://livetv-config-service.streamtv.dev.vendor.example/"

    var launcherLaravelUrl = "https://launcher-laravel.streamtv.dev.vendor.example/"

    var adsAggUrl = "https://ads-agg.tvportal.example/"
}
