package np.com.geniussystems.android.stb.networkcall

import android.content.Context
import org.robolectric.RuntimeEnvironment
import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stub.backend.StubBackend
import org.robolectric.Robolectric
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import androidx.core.os.bundleOf
import android.content.Intent
import android.app.Activity
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.android.stb.nettvprime.core.StbConfig
import di.AppModule
import app.auth3.SessionProvider

/**
 * The network library built as the app's Hilt component builds it (SyvoBexModule), signed in at
 * the stub backend as the demo subscriber. The token repository stands in for the app's
 * (np.com.androidtv.TokenRepositoryImpl): it refreshes at the backend with the refresh token.
 */
class StubSession(val launcher: StbLauncherConfig = SyvoBexModule.provideStbConfig()) {
    val backend: StubBackend = StubBackend.shared()
    private val tokens = login("demo", "demo1234")
    var refreshes = 0

    val tokenRepository = object : SmartTvTokenRepository {
        override fun getToken(): String? = tokens.getString("access_token")
        override suspend fun refreshToken(): String? {
            refreshes++
            val body = JSONObject().put("refresh_token", tokens.getString("refresh_token"))
            return post("v2/subscribers/refresh-token", body)?.getString("access_token")
        }
    }

    val configService: ConfigService = SyvoBexModule.provideProviderService().apply {
        token = tokens.getString("access_token")
        configEntity = ConfigEntity(12, "demo", "STB0001", "demo", "demo-isp")
    }
    val keyProvider: KeyProvider = SyvoBexModule.provideKeyProvider(configService, SyvoBexModule.provideDrmService())
    val context: Context = RuntimeEnvironment.getApplication()
    val interceptor: RequestInterceptor = SyvoBexModule.provideRequestInterceptor(
        context, launcher, configService, keyProvider, tokenRepository, null
    )
    val apiService: ApiService =
        SyvoBexModule.provideDynamicSyvoBexApiService(SyvoBexModule.provideOkHttpClient(interceptor))

    /** The VOD app's session, built as DaggerMainApp_HiltComponents_SingletonC builds it. */
    fun sessionProvider(): SessionProvider {
        val appConfig = AppModule.provideAppConfig(context).apply { setup(backend.baseUrl(), "", 0, StbConfig("")) }
        val jwt = AppModule.provideAppRepository(AppModule.provideAppDataSource(AppModule.provideMainPreferences(context, appConfig)), appConfig)
        return AppModule.provideSessionManager(jwt, tokenRepository, null)
    }

    /** The box as the purchase screens take it: the demo subscriber at the stub. */
    val box: BoxDetail
        get() = BoxDetail(tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", backend.baseUrl())

    /** A purchase screen of the type, started with the extras and the box ("ARGS_BOX_DETAILS"). */
    fun <A : Activity> start(type: Class<A>, vararg extras: Pair<String, Any?>): A =
        Robolectric.buildActivity(type, Intent(context, type).putExtras(bundleOf("ARGS_BOX_DETAILS" to box, *extras))).setup().get()

    /** The e-payment page of the box's package sale 91, as the package purchase starts it. */
    fun packageEPayment(): EPaymentActivity = start(EPaymentActivity::class.java, "ARG_SERVICE_TYPE" to ServiceType.PACKAGE, "ARG_EPAYMENT_STORE" to
        EPaymentStore(tokenRepository.getToken()!!, backend.baseUrl(), "demo-reseller", 12, 1, "STB0001", 1, 91, "buy", ServiceType.PACKAGE, "epayment"))

    init {
        // the API's base URL is process-wide: start each session at the stub, whatever a test before set
        SyvoBexModule.provideUpdateBaseUrl(apiService).updateBaseUrl(backend.baseUrl())
    }

    private fun login(username: String, password: String): JSONObject =
        post("v2/subscribers/login", JSONObject().put("username", username).put("password", password))!!

    private fun post(path: String, body: JSONObject): JSONObject? {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            return if (response.isSuccessful) JSONObject(response.body!!.string()) else null
        }
    }
}
