package app.errors

import android.content.Context
import app.api.ApiService2
import app.api.NotificationApi
import app.appconfig.AppConfigRepository
import app.auth2.AuthApi
import app.password.ResetPasswordRepository
import app.search.SearchRepository2
import app.service.ServiceRepository
import app.startup.AppInitializer
import callbacks.SdkCallback
import component.SdkComponent
import movie.remote.MovieApiClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import signup.api.SignupApi
import tvshows.TvShowsRepository

class SdkConfig(private val context: Context) {
    fun createAppInitializer(): AppInitializer {
        return AppInitializer()
    }

    fun createSearchRepository(): SearchRepository2 {
        return SearchRepository2()
    }

    fun createSignupApi(): SignupApi {
        return SignupApi()
    }

    fun createTvShowsRepository(): TvShowsRepository {
        return TvShowsRepository()
    }

    fun createServiceRepository(): ServiceRepository {
        return ServiceRepository()
    }

    fun createAuthApi(): AuthApi {
        return AuthApi()
    }

    fun createApiService(): app.api.ApiService2 {
        return app.api.ApiService2()
    }

    internal fun createNotificationApi(): app.api.NotificationApi {
        return app.api.NotificationApi()
    }

    fun createResetPasswordRepository(): app.password.ResetPasswordRepository {
        return app.password.ResetPasswordRepository()
    }

    fun createSdkComponent(): component.SdkComponent {
        return component.SdkComponent()
    }

    fun createMovieApiClient(): movie.remote.MovieApiClient {
        return movie.remote.MovieApiClient()
    }

    fun createAppConfigRepository(): app.appconfig.AppConfigRepository {
        return app.appconfig.AppConfigRepository()
    }

    // The modules above, under the names their callers ask for them by.

    /** Logins, token refresh, sessions and logout. */
    fun createAuthModule(): AuthApi = createAuthApi()

    fun getAuthApi(): AuthApi = createAuthApi()

    @get:JvmName("authApiModule")
    val authApi: AuthApi
        get() = createAuthApi()

    fun getLoginModule(): AuthApi = createAuthApi()

    fun getSessionService(): AuthApi = createAuthApi()

    fun createUcModule(): AuthApi = createAuthApi()

    /** Service discovery for a box serial ("btbn"). */
    fun createServicesModule(): AppInitializer = createAppInitializer()

    fun getApiClient(): AppInitializer = createAppInitializer()

    /** User details, user-service records, menus and account deletion. */
    fun createUserModule(): ServiceRepository = createServiceRepository()

    fun createEdModule(): ServiceRepository = createServiceRepository()

    fun createParseModule(): ServiceRepository = createServiceRepository()

    /** Resources such as the login methods. */
    fun createResourceModule(): AppConfigRepository = createAppConfigRepository()

    /** Banners, FCM details, the nimble token and the screen idle setting. */
    @get:JvmName("apiModule")
    val api: ApiService2
        get() = createApiService()

    fun getNimbleApi(): ApiService2 = createApiService()
    fun getChannelApi(): app.api.ChannelApi = app.api.ChannelApi()

    fun getHomeModule(): ApiService2 = createApiService()

    fun impressionApi(): ApiService2 = createApiService()

    /** Movies, their details and user-service records. */
    fun getMovieApi(): MovieApiClient = createMovieApiClient()

    fun createMovieModule(): MovieApiClient = createMovieApiClient()

    fun movieApi(): MovieApiClient = createMovieApiClient()

    fun movieService(): MovieApiClient = createMovieApiClient()

    /** TV shows: categories, details and content. */
    fun createApiModule(): TvShowsRepository = createTvShowsRepository()

    fun createContentApi(): TvShowsRepository = createTvShowsRepository()

    internal fun createNotificationModule(): NotificationApi = createNotificationApi()

    internal val notificationApi: NotificationApi
        get() = createNotificationApi()

    fun getSignupManager(): SignupApi = createSignupApi()

    fun signupManager(): SignupApi = createSignupApi()

    fun getVerifyingState(): SignupApi = createSignupApi()

    fun getForgotPasswordApi(): ResetPasswordRepository = createResetPasswordRepository()

    /** The base URLs this instance calls. */
    val platform: String
        get() = appName

    val instanceUrl: String
        get() = baseUrl

    fun authBaseUrl(): String = baseUrl

    fun resourceBaseUrl(): String = appName

    companion object {
        /**
         * Together with the synchronized getter, this makes the created instance visible to every
         * thread.
         */
        @Volatile
        private var cachedInstance: SdkConfig? = null
        private var debug = false
        var label: String
        lateinit var btbn: String
        var platform: String
            private set
        /**
         * The Android application context.
         */
        lateinit var context: Context
        var baseUrl: String
        var authToken: String? = null
        var appName: String
        var deviceModel: String
        var deviceId: String
        var callback: SdkCallback? = null
        lateinit var revokeAuth: Function0<Unit>

        /**
         * Whether the SDK has been initialized.
         */
        var isInitialized = false

        val instance: SdkConfig
            /**
             * The lateinit context must be set by configure first, or this read throws
             * UninitializedPropertyAccessException.
             */
            @Synchronized get() {
                var current = cachedInstance
                if (current == null) {
                    // Captures whichever context configure last set. Later configure calls keep
                    // the already cached instance.
                    current = SdkConfig(context)
                    cachedInstance = current
                }
                return current
            }

        @JvmName("obtainInstance")
        fun getInstance(): SdkConfig = instance

        /** The configured instance under the other names callers use. */
        val current: SdkConfig
            get() = instance

        val packageListUseCase: SdkConfig
            get() = instance

        fun getClient(): SdkConfig = instance

        @get:JvmName("clientInstance")
        val client: SdkConfig
            get() = instance

        fun getSdk(): SdkConfig = instance

        @JvmName("deviceModelInstance")
        fun getDeviceModel(): SdkConfig = instance

        fun deviceModel(): SdkConfig = instance

        fun getComponent(): SdkComponent = instance.createSdkComponent()

        /** The application context configure set. */
        fun current(): Context = context

        @JvmName("contextValue")
        fun getContext(): Context = context

        fun getAppContext(): Context = context

        /**
         * The resources service URL under the names the players, the fingerprint, the purchase pages
         * and the login screens read it by (they hand it on as a base URL). The platform name itself
         * is the [platform] property.
         */
        @JvmName("platformValue")
        fun getPlatform(): String = appName

        fun platform(): String = appName

        @JvmName("deviceIdValue")
        fun getDeviceId(): String = deviceId

        @JvmName("baseUrlValue")
        fun getBaseUrl(): String = baseUrl

        @JvmName("assignBaseUrl")
        fun setBaseUrl(url: String) {
            baseUrl = url
        }

        @JvmName("appNameValue")
        fun getAppName(): String = appName

        @JvmName("assignAppName")
        fun setAppName(url: String) {
            appName = url
        }

        /** The resources service URL, which the players hand on with the box details. */
        fun getSdkKey(): String = appName

        /** The telemetry ("trp") service URL, null until discovery has found one. */
        fun getAnalyticsBaseUrl(): String? = label.ifEmpty { null }

        @get:JvmName("debugFlag")
        val isDebug: Boolean
            get() = debug

        var initialized: Boolean
            get() = isInitialized
            @JvmName("setInitializedFlag")
            set(value) {
                isInitialized = value
            }

        /**
         * Runs when the companion is first loaded, so these fields hold the Endpoints values until
         * initSdk replaces them.
         */
        init {
            isInitialized = false
            debug = false
            platform = "smart-atv"
            val endpoints = Endpoints
            deviceModel = endpoints.liveTvResourcesUrl
            deviceId = endpoints.launcherUrl
            baseUrl = endpoints.authUrl
            appName = endpoints.resourcesUrl
            label = ""
        }

        fun initSdk(context: Context, fetchFromNative: Boolean) {
            // When fetchFromNative is true, nothing is read and the current values stay.
            if (!fetchFromNative) {
                try {
                    val endpoints = Endpoints
                    appName = PrefsHelper.getString(context, "resources", endpoints.resourcesUrl)
                    baseUrl = PrefsHelper.getString(context, "auth", endpoints.authUrl)
                    // Each read passes the matching Endpoints value as the third argument. Keys
                    // must match those written through storeUrl.
                    authToken = PrefsHelper.getString(context, "ads", endpoints.adsAggUrl)
                    deviceModel = PrefsHelper.getString(context, "livetv", endpoints.liveTvResourcesUrl)
                    deviceId = PrefsHelper.getString(context, "launcher", endpoints.launcherUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun configure(
            context: Context,
            btbn: String,
            callback: SdkCallback? = null,
            revokeAuth: Function0<Unit>
        ) {
            // Clears isInitialized on every call, including repeat calls.
            isInitialized = false
            // Must run before instance, clearData or storeUrl, which all read this lateinit
            // context.
            this.context = context
            this.btbn = btbn
            this.callback = callback
            this.revokeAuth = revokeAuth
        }

        /**
         * Checks if the SDK is in debug mode.

         * @return true if debug mode is enabled, false otherwise.
         */
        fun isDebug(): Boolean {
            return debug
        }

        fun setDebug(enabled: Boolean) {
            debug = enabled
        }

        fun setDebugMode(enabled: Boolean) {
            setDebug(enabled)
        }

        // ✅ Storage & Cleanup

        /**
         * Clears all stored preference data associated with the SDK.
         */
        fun clearData() {
            // Before configure this throws on the lateinit context; the exception is caught and
            // only printed.
            try {
                PrefsHelper.clearAll(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stores a URL in the SDK preferences under the given key.
         */
        fun storeUrl(key: String, baseUrl: String) {
            try {


                // The key is stored as given, so it must match a key initSdk reads, such as "auth"
                // or "resources".
                PrefsHelper.putString(context, key, baseUrl)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
