/*
 * Builds bearer tokens whose payload nests the claims under params, and checks that AppUtils reads
 * each claim. A string that doesn't decode gives 0, an empty string or 0L instead.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /**
     * Header and payload are base64url without padding, as a JWT has them. The third part is fixed
     * text, so the results depend only on decoding the payload.
     */
    private fun token(params: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString("""{"params":$params}""".toByteArray())
        return "Bearer $header.$payload.c2ln"
    }

    @Test
    fun readsTheSessionClaimsOfABearerToken() {
        val t = token("""{"reseller":"Dex","reseller_id":7,"serial":"SER-1","session_id":42,"id":1001,"username":"ram"}""")
        assertEquals(7, AppUtils.getResellerId(t))
        assertEquals("Dex", AppUtils.getResellerName(t))
        assertEquals("SER-1", AppUtils.getSerial(t))
        assertEquals(42L, AppUtils.getSessionId(t))
        // The numeric id claim 1001 comes back as the string "1001".
        assertEquals("1001", AppUtils.getUserId(t))
        assertEquals("ram", AppUtils.getUsername(t))
    }

    @Test
    fun givesTheDefaultsForATokenThatDoesNotDecode() {
        assertEquals(0, AppUtils.getResellerId("not-a-token"))
        assertEquals("", AppUtils.getSerial("not-a-token"))
        assertEquals(0L, AppUtils.getSessionId("not-a-token"))
    }
}
