package np.com.androidtv

import android.content.Context
import android.os.Handler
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
import androidx.arch.core.executor.TaskExecutor
import androidx.arch.core.executor.ArchTaskExecutor

/** The TV front end's screens as the login leaves them: the SDK pointed at the stub backend, the box signed in. */
object StubSignIn {

    /** The SDK pointed at the stub backend (service discovery's URL), as MainApp configures it; the backend. */
    fun configure(context: Context = RuntimeEnvironment.getApplication()): StubBackend {
        val backend = StubBackend.shared()
        SdkConfig.configure(context, Endpoints.authUrl) {}
        return backend
    }

    /**
     * Signs the box in at the backend (the demo subscriber of data/core/subscribers.json unless told
     * otherwise) and keeps its access token where the screens read it.
     */
    fun signIn(
        context: Context = RuntimeEnvironment.getApplication(),
        user: String = "demo", password: String = "demo1234", serial: String = "STB0001"
    ): StubBackend {
        val backend = configure(context)
        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, user, password, serial)).execute().body()!!
        PrefsHelper.putString(context, "access_token", "${login.tokenType} ${login.accessToken}")
        return backend
    }

    /** Runs the main looper until done holds (network replies come on other threads), at most [seconds]; whether it holds. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    /** Calls call with a callback and runs the main looper until the callback is answered; the answer. */
    fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        val answers = java.util.concurrent.CopyOnWriteArrayList<T>()
        call { answers += it }
        check(idleUntil { answers.isNotEmpty() }) { "no answer" }
        return answers.first()
    }

    /**
     * Has LiveData take every thread for the main one while on (what InstantTaskExecutorRule does): on a
     * device Retrofit answers on the main thread, here on OkHttp's. With [post], what is posted to the main
     * thread runs on the main looper.
     */
    fun everyThreadIsMain(on: Boolean = true, post: Boolean = false) = ArchTaskExecutor.getInstance().setDelegate(if (!on) null else object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) { if (post) Handler(Looper.getMainLooper()).post(runnable) else runnable.run() }
        override fun isMainThread() = true
    })

    /** The fragments and, within each added one, its children. */
    fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
}
