/*
 * Checks that the stream token call gives a token only once the box holds a session. The token it
 * then returns must be Base64 text that contains a hash value and ends with a 20-minute validity.
 */
package app.api

import app.errors.SdkConfig
import java.util.Base64
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.answer

@RunWith(RobolectricTestRunner::class)
class NimbleTokenTest {

    /**
     * Returns the status and token, or -1 and null when the result has no data, so a refused call
     * can be told apart from any HTTP status.
     */
    private fun fetch(): Pair<Int, String?> {
        val result = answer { SdkConfig.instance.createApiService().fetchNimbleToken(it) }
        return if (result.hasData()) result.getData().status to result.getData().value.nimbleToken else -1 to null
    }

    @Test
    fun aSignedInBoxGetsATimeLimitedStreamToken() {
        val app = RuntimeEnvironment.getApplication()
        StubSignIn.configure(app)
        // The stored token is set to the text null, so the first fetch has no real session to
        // send.
        PrefsHelper.putString(app, "access_token", "null")
        assertEquals(-1, fetch().first)   // no session, no token

        StubSignIn.signIn(app)
        val (status, token) = fetch()
        assertEquals(200, status)
        // The token is standard Base64. Its decoded text holds the signed fields checked below and
        // is also the assertion's failure message.
        val signed = String(Base64.getDecoder().decode(token))
        assertTrue(signed, signed.contains("hash_value=") && signed.endsWith("validminutes=20"))
    }
}
