/*
 * Requests a QR login code through LoginWithQRViewModel with a real QRRepository against the
 * shared stub backend, reading the result from its LiveData. One case decodes the returned code as
 * a JWT and checks its serial claim and expiry; the other sends an empty serial and expects an
 * HTTP 422.
 */
package np.com.geniussystems.android.stb.lib.login.ui.qr

import androidx.lifecycle.SavedStateHandle
import app.result.Result2
import com.auth0.android.jwt.JWT
import np.com.geniussystems.android.stb.lib.login.repository.QRRepository
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginResponse
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class LoginWithQRViewModelTest {

    /**
     * The serial and fcmToken reach the view model through its SavedStateHandle; the result
     * returned may be Success or Error.
     */
    private fun requestCode(serial: String): Result2<QRLoginResponse> {
        // Obtains the shared stub backend ahead of the request; the instance is not kept here.
        StubBackend.shared()
        val viewModel = LoginWithQRViewModel(QRRepository(), SavedStateHandle(mapOf("fcmToken" to "push-1", "serial" to serial)))
        viewModel.requestQrCode(Endpoints.backend("https://login.service.example/"))
        idleUntil { viewModel.qrCodeLiveData.value != null }
        return viewModel.qrCodeLiveData.value!!
    }

    @Test
    fun theQrCodeNamesTheBoxAndExpiresWithinTwoMinutes() {
        val code = JWT((requestCode("STB0001") as Result2.Success).data.qrCode!!)

        assertEquals("STB0001", code.getClaim("params").asObject(Map::class.java)!!["serial"])
        val left = code.expiresAt!!.time - System.currentTimeMillis()
        // Expiry minus now must lie between 60 and 120 seconds, e.g. 90 000 ms passes and 130 000
        // ms fails.
        assertTrue(left in 60_000..120_000)
    }

    @Test
    fun aBoxWithoutSerialGetsTheServersRefusal() {
        // Either cast throws if the result is a Success or its exception is not an HttpException,
        // failing the test there.
        val error = (requestCode("") as Result2.Error).exception as HttpException

        assertEquals(422, error.code())
    }
}
