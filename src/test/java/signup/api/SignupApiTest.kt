package signup.api

import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.android.stb.lib.login.ui.signup.DexSignupEmailVerifyViewModel
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import stub.backend.routes.P5Routes

/** The signup's e-mail check: a code is sent to the address; a wrong code is refused, the sent one verifies it. */
@RunWith(RobolectricTestRunner::class)
class SignupApiTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmailIsVerifiedOnlyWithTheCodeSentToIt() {
        val backend = StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), backend.baseUrl(), null) {}
        val viewModel = DexSignupEmailVerifyViewModel(SdkConfig.getInstance().getSignupManager())
        viewModel.requestOtp(DexSignupEmailOtpRequest("12", "1001", "", "ram@example.com"))
        idleUntil { viewModel.otpRequestResult.value != null }
        assertEquals(300, viewModel.otpRequestResult.value!!.data.value.timeToExpire)
        val sent = backend.routes(P5Routes::class.java).emailOtps["1001/ram@example.com"]!!

        val wrong = if (sent == "000000") "111111" else "000000"
        viewModel.validateOtp(DexSignupEmailOtpValidateRequest("12", "1001", "", "ram@example.com", wrong))
        idleUntil { viewModel.verifyResult.value != null }
        assertEquals(422, viewModel.verifyResult.value!!.error.statusCode)

        viewModel.validateOtp(DexSignupEmailOtpValidateRequest("12", "1001", "", "ram@example.com", sent))
        idleUntil { viewModel.verifyResult.value?.hasData() == true }
        assertEquals("Your email has been verified.", viewModel.verifyResult.value!!.data.value.message)
    }
}
