/*
 * Adds JSON content headers, a fixed User-Agent and a bearer Authorization from keyProvider to
 * every outgoing OkHttp request, plus a secret-code header when the user-agent repository holds a
 * non-empty hotel code. When the server answers 401 it gets a new token, either from
 * smartTvTokenRepository or by binding to a launcher service through the shared MessengerBridge.
 * It stores that token in configService and retries the request once. Which refresh path runs
 * depends on stbLauncherConfig, so that config must be set before the first 401 arrives.
 */
package np.com.geniussystems.android.stb.networkcall.data.network

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Messenger

import androidx.annotation.Keep

import messenger.MessengerBridge

import preferences.RemotePreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ConfigService

import okhttp3.Interceptor
import okhttp3.Response

@Keep
public class RequestInterceptor(
    private val keyProvider: KeyProvider,
    var context: Context,
    private var stbLauncherConfig: StbLauncherConfig,
    private var configService: ConfigService,
    internal var smartTvTokenRepository: SmartTvTokenRepository,
    private var userAgentRepository: UserAgentRepository? = null,
) : Interceptor {
    // Binds to the launcher's auth service and waits up to 15 seconds for it to hand over a token.
    @Throws(InterruptedException::class)
    private fun refreshTokenSynchronously(context: Context): String? {
        // The callback writes this on another thread; countDown before await returns makes that
        // write visible to the read below.
        var tokenG: String? = null
        val latch = CountDownLatch(1)

        // A true flag reads "token" with an empty default, so a reply with nothing stored yields
        // "" rather than null.
        val callback: (Boolean) -> Unit = { tokenG2 ->
            if (tokenG2) {
                MessengerBridge.init(context)
                tokenG = RemotePreferences(context, "np.com.nettv.app.preferences", "main_prefs")
                    .getString("token", "")
            }
            latch.countDown()
        }

        // The reply handler and callback live in MessengerBridge's shared static state and are set
        // before binding, so a fast reply finds them; this shared state is why callers synchronize
        // on MessengerBridge.
        MessengerBridge.messenger =
            Messenger(MessengerBridge.ReplyHandler(context = context))
        MessengerBridge.refreshCallback = callback

        val intent = Intent()
        intent.setComponent(
            ComponentName(
                stbLauncherConfig.launcherPackage,
                stbLauncherConfig.serviceClassPath
            )
        )
        try {
            if (!context.bindService(
                    intent,
                    MessengerBridge.serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            ) {
                // A false bind result is routed into the same catch as a real SecurityException,
                // so either failure calls the callback with false and releases the latch at once
                // instead of waiting out the timeout.
                throw SecurityException()
            }
        } catch (e: SecurityException) {
            MessengerBridge.refreshCallback.invoke(false)
        }
        // This is set after every attempt, whether or not the bind succeeded.
        MessengerBridge.bindRequested = true

        // On timeout await returns false and null is returned, even if the callback fires later.
        val success = latch.await(15, TimeUnit.SECONDS)

        return if (success) {
            tokenG
        } else {
            null
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The untouched original is kept so the retry is rebuilt from it and carries only the new
        // Authorization header, not both tokens.
        var requestG = chain.request()

        var requestBuilder = requestG.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader(
                "User-Agent",
                "smart-atv"
            )
            .addHeader("Authorization", "Bearer ${keyProvider.provide()}")

        // A null repository or any other userAgent value adds nothing here.
        when (userAgentRepository?.userAgent) {
            "tv" -> {
                requestBuilder = requestBuilder.addHeader(
                    "User-Agent",
                    "smart-atv"
                )
            }

            "custom" -> {
                requestBuilder = requestBuilder.addHeader(
                    "User-Agent",
                    "smart-atv"
                )
            }

            "hotel" -> requestBuilder = requestBuilder.addHeader(
                "User-Agent",
                "smart-atv"
            )
        }
        userAgentRepository?.apply {
            // The header is added only when the code is non-null and non-empty.
            if (hotelSecretCode?.isNotEmpty() == true) {
                requestBuilder = requestBuilder.addHeader(
                    "secret-code",
                    "${userAgentRepository?.hotelSecretCode}"
                )
            }
        }
        val request = requestBuilder.build()

        val response = chain.proceed(request)

        // Only a 401 triggers a refresh, and the retry happens once: the second response is
        // returned as is, even if it is another 401.
        if (response.code == 401) {
            // Without a launcher to ask, the token is refreshed through the repository
            val accessToken = if (stbLauncherConfig.launcherPackage.isEmpty()) {
                // runBlocking holds OkHttp's calling thread while refreshToken runs on the IO
                // dispatcher, and resume hands its result back.
                runBlocking {
                    suspendCoroutine<String?> { continuation ->
                        CoroutineScope(Dispatchers.IO).launch {
                            continuation.resume(smartTvTokenRepository.refreshToken())
                        }
                    }
                }
            } else {
                // One refresh at a time: MessengerBridge holds a single reply callback.
                synchronized(MessengerBridge) { refreshTokenSynchronously(context) }
            }
            val tokenNew = accessToken
            // If either path yields no token, the original 401 response is returned without a
            // retry.
            if (tokenNew == null) {
                return response
            }
            // Request customization: add request headers
            configService.token = tokenNew
            // The retry headers repeat the first pass, with only the token changed.
            requestBuilder = requestG.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader(
                    "User-Agent",
                    "smart-atv"
                )
                .addHeader("Authorization", "Bearer ${tokenNew}")
            when (userAgentRepository?.userAgent) {
                "tv" -> {
                    requestBuilder = requestBuilder.addHeader(
                        "User-Agent",
                        "smart-atv"
                    )
                }

                "custom" -> {
                    requestBuilder = requestBuilder.addHeader(
                        "User-Agent",
                        "smart-atv"
                    )
                }

                "hotel" -> requestBuilder = requestBuilder.addHeader(
                    "User-Agent",
                    "smart-atv"
                )
            }
            userAgentRepository?.apply {
                if (hotelSecretCode?.isNotEmpty() == true) {
                    requestBuilder = requestBuilder.addHeader(
                        "secret-code",
                        "${userAgentRepository?.hotelSecretCode}"
                    )
                }
            }

            // Close previous response body
            response.close()

            // You need this request for retry
            val request = requestBuilder.build()
            // The first response is closed before this call so its connection is released.
            return chain.proceed(request)
        }
        // Any response other than 401 passes through unchanged.
        return response
    }
}
