package np.com.geniussystems.library.client_sdk_android.rest

import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stub.backend.StubBackend

/**
 * The start path's session against the stub backend, which the setting backend.url points the
 * SDK's URLs at: the SDK's subscriber login, the session the app reads from its token, then the
 * user detail for it. The SDK's ApiInterface goes over Retrofit with the converters RetrofitClient
 * gives it, and the token rides in the Authorization header as its interceptor sends it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private var token = ""

    private fun api(baseUrl: String): ApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Authorization", token).build())
        }.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)

    @Test
    fun aLoginGivesTheSessionTheAppReadsAndThenItsUserDetail() {
        StubBackend.shared()
        val reply = api(Endpoints.authUrl).login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute()
        assertEquals(200, reply.code())
        val session = reply.body()!!
        // stored as LoginImplementor stores it, and read back as the screens read it
        token = "${session.tokenType} ${session.accessToken}"
        assertEquals("demo", AppUtils.getUsername(token))
        assertEquals(12, AppUtils.getResellerId(token))
        assertEquals("STB0001", AppUtils.getSerial(token))
        assertEquals("5001", AppUtils.getUserId(token))
        assertEquals(session.sessionList.single().id, AppUtils.getSessionId(token))
        assertEquals("STB0001", AppUtils.getDetailsSuffix(token))

        val detail = api(Endpoints.resourcesUrl)
            .getRemoteDevices(AppUtils.getUsername(token), AppUtils.getResellerId(token).toString())!!.execute()
        assertEquals(200, detail.code())
        val user = detail.body()!!
        assertEquals("demo", user.username)
        assertEquals(12, user.reseller.resellerId)
        assertEquals(1001, user.userModel.id)
        assertEquals("STB0001", user.userStbs.single().stb.serial)
    }
}
