/*
 * Runs the app's real sign-in through AppRun until the main screen shows. It then builds the token
 * repository from the Hilt module's provider methods and calls refreshToken on a background
 * coroutine. The test polls until the job completes, because the refresh reply comes on another
 * thread. The new token must verify as an access JWT and must be stored, with a Bearer prefix,
 * both in the repository and under access_token in preferences.
 */
package np.com.androidtv

import app.di.hilt.AppProvidersModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.AppRun
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.Jwt
import stub.backend.StubBackend

/** The token repository the app's Hilt module provides renews the signed-in box's session token. */
@RunWith(RobolectricTestRunner::class)
class TokenRepositoryImplTest {

    @Test
    fun aSignedInBoxGetsAFreshAccessToken() {
        val backend = StubBackend.shared()
        val run = AppRun("token")
        run.login("demo@example.com", "demo1234")
        assertTrue(run.waitFor { run.current is TVMainActivity })
        val app = RuntimeEnvironment.getApplication()
        // Calls AppProvidersModule's own provider functions by hand, so the module's wiring is
        // used without Hilt injection.
        val repository = AppProvidersModule.provideTokenRepository(TokenRepositoryImpl(AppProvidersModule.provideTokenManager(app)))

        @Suppress("OPT_IN_USAGE")
        val refresh = GlobalScope.async(Dispatchers.IO) { repository.refreshToken() }
        assertTrue(run.waitFor { refresh.isCompleted })
        // The job has already completed, so await returns at once. runBlocking only bridges to the
        // suspend call.
        val token = runBlocking { refresh.await() }
        assertNotNull(backend.log.toString(), token)
        // The log shows the repository reached the backend's refresh-token endpoint with a POST.
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("POST") && it.contains("refresh-token") })
        // A null from Jwt.verify for the "access" kind would fail this check.
        assertNotNull(Jwt.verify(token, "access"))
        // The repository hands the token back with "Bearer " in front of the raw value.
        assertEquals("Bearer $token", repository.getToken())
        assertEquals(repository.getToken(), PrefsHelper.getString(app, "access_token", ""))
    }
}
