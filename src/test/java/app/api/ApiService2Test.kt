/*
 * Registers push tokens through the SDK API against a stub backend, then checks the status code
 * returned and the token stored under the serial.
 */
package app.api

import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.fcm.FcmDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.GuideRoutes
import np.com.androidtv.StubSignIn.answer
import np.com.androidtv.StubSignIn

/** Home registers the box's push token under its serial, as TVMainActivity sends it; one without a token is refused. */
@RunWith(RobolectricTestRunner::class)
class ApiService2Test {

    /**
     * Only the token varies, while serial "STB0001" stays fixed so the stored token can be looked
     * up by it.
     */
    private fun send(token: String) = answer {
        SdkConfig.getInstance().api.sendFcmDetails(FcmDetailsModel("STB0001", "android", "REL", "", "13", "1.1.2", token, "NPT", "", ""), it)
    }

    @Test
    fun thePushTokenIsRegisteredUnderTheBoxSerial() {
        val backend = StubSignIn.configure()
        assertEquals(201, send("fcm-token-1").data.status)
        assertEquals("fcm-token-1", backend.routes(GuideRoutes::class.java).fcmTokens["STB0001"])

        // An empty token is refused with 422, and the result then carries an error rather than
        // data.
        assertEquals(422, send("").error.statusCode)
    }
}
