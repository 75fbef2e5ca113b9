/*
 * Checks ErrorConstant's mapping from codes to messages: 100 picks the no-internet string, 503 the
 * server-error string and 404 the generic something-went-wrong string.
 */
package np.com.geniussystems.android.mobile.iptv.utils

import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorConstantTest {

    @Test
    fun errorCodesPickTheirMessage() {
        assertEquals(R.string.no_internet_connection, ErrorConstant.getErrorStringRes(100))
        assertEquals(R.string.server_error, ErrorConstant.getErrorStringRes(503))
        assertEquals(R.string.something_went_wrong, ErrorConstant.getErrorStringRes(404))
    }
}
