package np.com.geniussystems.android.stb.nettvprime

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import keys.KeyProviderImpl
import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig
import np.com.geniussystems.android.stb.networkcall.di.syvobex.SyvoBexModule
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.service.ApiService
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import np.com.geniussystems.android.stb.networkcall.service.DrmService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowLooper
import stub.backend.StubBackend

/**
 * The VOD app's network graph as its Hilt modules join it, signed in as the stub backend's demo
 * subscriber.
 */
class VodTestGraph {
    val backend: StubBackend = StubBackend.shared()
    val context: Context = RuntimeEnvironment.getApplication()
    val token: String = login()
    val configService = ConfigService().apply {
        token = this@VodTestGraph.token
        configEntity = ConfigEntity(12, "5001", "STB0001", "demo", "demo-isp")
    }
    val drmService = DrmService()
    val keyProvider = KeyProviderImpl(configService, drmService)
    private val tokenRepository = object : SmartTvTokenRepository {
        override fun getToken(): String? = "Bearer " + configService.token
        override suspend fun refreshToken(): String? = null
    }
    val apiService: ApiService = SyvoBexModule.provideDynamicSyvoBexApiService(
        SyvoBexModule.provideOkHttpClient(
            RequestInterceptor(keyProvider, context, StbLauncherConfig(), configService, tokenRepository)
        )
    )

    private fun login(): String {
        val body = """{"username":"demo","password":"demo1234","device_id":"STB0001"}"""
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl() + "v2/subscribers/login").post(body).build()
        OkHttpClient().newCall(request).execute().use { response ->
            return JsonParser.parseString(response.body!!.string()).asJsonObject["access_token"].asString
        }
    }

    companion object {
        /** Runs the main looper until the condition holds (view-model coroutines resume there). */
        fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }
}
