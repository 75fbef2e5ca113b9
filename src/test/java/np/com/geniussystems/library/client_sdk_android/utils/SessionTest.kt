package np.com.geniussystems.library.client_sdk_android.utils

import com.google.gson.Gson
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

/**
 * The start path's session against the stub backend, which the setting backend.url points the
 * SDK's URLs at: a subscriber login, the session the app reads from its token, then the user
 * detail for it. The calls go out as the SDK's Retrofit interface sends them (same paths, bodies
 * and Authorization header).
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val http = OkHttpClient()
    private val gson = Gson()

    @Test
    fun aLoginGivesTheSessionTheAppReadsAndThenItsUserDetail() {
        StubBackend.shared()
        val login = PasswordLoginModel(12, "demo", "demo1234", "STB0001")
        val reply = http.newCall(
            Request.Builder().url(Endpoints.authUrl + "v2/subscribers/login")
                .post(gson.toJson(login).toRequestBody("application/json".toMediaType())).build()
        ).execute()
        assertEquals(200, reply.code)
        val session = gson.fromJson(reply.body!!.string(), LoginResponse::class.java)
        // stored as LoginImplementor stores it, and read back as the screens read it
        val token = "${session.tokenType} ${session.accessToken}"
        assertEquals("demo", AppUtils.getUsername(token))
        assertEquals(12, AppUtils.getResellerId(token))
        assertEquals("STB0001", AppUtils.getSerial(token))
        assertEquals("5001", AppUtils.getUserId(token))
        assertEquals(session.sessionList.single().id, AppUtils.getSessionId(token))
        assertEquals("STB0001", AppUtils.getDetailsSuffix(token))

        val detail = http.newCall(
            Request.Builder()
                .url(Endpoints.resourcesUrl + "subscriber/account/v3/namespaces/${AppUtils.getResellerId(token)}/subscribers/${AppUtils.getUsername(token)}")
                .header("Authorization", token).build()
        ).execute()
        assertEquals(200, detail.code)
        val user = gson.fromJson(detail.body!!.string(), UserDetailModel::class.java)
        assertEquals("demo", user.username)
        assertEquals(12, user.reseller.resellerId)
        assertEquals(1001, user.userModel.id)
        assertEquals("STB0001", user.userStbs.single().stb.serial)
    }
}
