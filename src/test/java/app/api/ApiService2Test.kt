package app.api

import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.fcm.FcmDetailsModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import stub.backend.routes.P5Routes

/** Home registers the box's push token under its serial, as TVMainActivity sends it; one without a token is refused. */
@RunWith(RobolectricTestRunner::class)
class ApiService2Test {

    private fun send(token: String): ApiResult<TaggedValue<ResponseBody>, APIError> {
        var result: ApiResult<TaggedValue<ResponseBody>, APIError>? = null
        SdkConfig.getInstance().api.sendFcmDetails(
            FcmDetailsModel("STB0001", "android", "REL", "", "13", "1.1.2", token, "NPT", "", "")
        ) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun thePushTokenIsRegisteredUnderTheBoxSerial() {
        val backend = StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), backend.baseUrl(), null) {}
        assertEquals(201, send("fcm-token-1").data.status)
        assertEquals("fcm-token-1", backend.routes(P5Routes::class.java).fcmTokens["STB0001"])

        assertEquals(422, send("").error.statusCode)
    }
}
