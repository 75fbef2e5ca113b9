/*
 * Drives the request interceptor through a real subscriber-detail call against the stub backend to
 * check how a 401 is handled. With no launcher package, it refreshes through the session's token
 * repository and retries, or passes the 401 on if the refresh is refused. With a launcher package
 * set, it binds the launcher's auth service over a Messenger and picks up the new token from
 * shared preferences instead. The launcher tests make the call on background threads while the
 * test thread steps the main looper, where the fake service's handler answers.
 */
package np.com.geniussystems.android.stb.networkcall.data.network

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import messenger.MessengerBridge
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestInterceptorTest {

    private fun userDetail(session: StubSession): Result<SubscriberDetailModel> =
        runBlocking { session.apiService.getSubscriberDetail(12, "demo") }

    @Test
    fun a401RefreshesTheTokenThroughTheRepositoryAndRetriesOnce() {
        val session = StubSession()
        // Overwriting the config service's token makes the first request carry a token the stub
        // refuses with 401.
        session.configService.token = "expired"

        val detail = userDetail(session).getOrThrow()

        assertEquals("demo", detail.username)
        assertEquals(1, session.refreshes)
        assertNotEquals("expired", session.configService.token)
        // Two GETs of the account path are the refused request plus exactly one retry.
        assertEquals(2, session.backend.log.count { it.startsWith("GET /subscriber/account/v3/") })
    }

    @Test
    fun whenTheRefreshIsRefusedThe401ReachesTheCaller() {
        val session = StubSession()
        session.configService.token = "expired"
        session.backend.reset() // the server forgets the session, so its refresh token is refused

        val error = userDetail(session).exceptionOrNull() as ApiException

        assertEquals(401, error.responseCode)
        assertEquals(1, session.refreshes)
    }

    @Test
    fun withALauncherPackageTheTokenComesFromTheLaunchersAuthService() {
        val (session, fresh) = launcherSession()

        // The call runs on another thread because the service's reply is handled on the main
        // looper, which only this thread steps; calling here would leave the looper unstepped
        // while the call waits.
        val call = Executors.newSingleThreadExecutor().submit<Result<SubscriberDetailModel>> { userDetail(session) }
        while (!call.isDone) shadowOf(Looper.getMainLooper()).idle()

        assertEquals("demo", call.get().getOrThrow().username)
        // No refresh went through the token repository: the launcher's service supplied the token.
        assertEquals(0, session.refreshes)
        assertEquals(fresh, session.configService.token)
    }

    @Test
    fun twoRequestsRefusedAtOnceBothGetTheLaunchersToken() {
        val (session, fresh) = launcherSession()

        val pool = Executors.newFixedThreadPool(2)
        val calls = List(2) { pool.submit<Result<SubscriberDetailModel>> { userDetail(session) } }
        Thread.sleep(1_000) // both are refused and wait for the service before it answers
        while (!calls.all { it.isDone }) shadowOf(Looper.getMainLooper()).idle()

        calls.forEach { assertEquals("demo", it.get().getOrThrow().username) }
    }

    /**
     * A session with a launcher package whose token has expired, and the launcher's auth service, which
     * stores the session's fresh token in the shared preferences and answers; the session and that token.
     */
    private fun launcherSession(): Pair<StubSession, String?> {
        val session = StubSession()
        session.launcher.init("np.com.nettv.app", "np.com.nettv.auth.service.AuthService")
        val fresh = session.configService.token
        session.configService.token = "expired"
        // The handler stores the fresh token before it replies, so the token is already in
        // main_prefs when the reply reaches the waiting request.
        val service = Messenger(Handler(Looper.getMainLooper()) { request ->
            session.context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putString("token", fresh).commit()
            request.replyTo.send(Message.obtain(null, MessengerBridge.MSG_REFRESH_TOKEN, 1, 0))
            true
        })
        // Binding to the launcher's component now yields this Messenger's binder.
        shadowOf(session.context as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName("np.com.nettv.app", "np.com.nettv.auth.service.AuthService"), service.binder
        )
        return session to fresh
    }
}
