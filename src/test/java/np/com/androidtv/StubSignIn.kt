package np.com.androidtv

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The TV front end's screens as the login leaves them: the SDK pointed at the stub backend, the box signed in. */
object StubSignIn {

    /** Signs the box in at the backend and keeps its access token where the screens read it. */
    fun signIn(context: Context = RuntimeEnvironment.getApplication()): StubBackend {
        val backend = StubBackend.shared()
        SdkConfig.configure(context, Endpoints.authUrl) {}
        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute().body()!!
        PrefsHelper.putString(context, "access_token", "${login.tokenType} ${login.accessToken}")
        return backend
    }

    /** Runs the main looper until done holds (network replies come on other threads), at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The fragments and, within each added one, its children. */
    fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
}
