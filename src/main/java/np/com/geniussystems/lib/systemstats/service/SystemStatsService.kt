/*
 * A started, unbound service whose single coroutine reads the saved access token, opens the push
 * socket once and then loops. Each pass fetches the stats config, saves the lock flag, posts the
 * frequent stats when they are enabled, and sleeps for the configured interval. The loop and the
 * socket live in the service's fields and scope, and onDestroy cancels the scope and closes the
 * socket.
 */
package np.com.geniussystems.lib.systemstats.service

import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.SystemClock
import app.device.util.SystemStatsPrefs
import app.socket.CloudEventClient
import app.socket.SocketListener
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import np.com.geniussystems.lib.systemstats.config.StatsConfig
import np.com.geniussystems.lib.systemstats.model.FrequentDeviceInfo
import np.com.geniussystems.lib.systemstats.network.IApiService
import np.com.geniussystems.lib.systemstats.service.globalMessaging.PopupOverlayService
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.wss.model.serverconfig.ServerConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sends the box's frequent stats while the app runs: reads the reseller's stats settings, keeps
 * the operator's lock flag in SystemStatsPrefs ("is_locked", which opens LockScreen), and posts the
 * stats every frequent_interval seconds while stats are enabled. It also keeps the push socket open
 * at the "parse" url of service discovery: each message it pushes shows in PopupOverlayService.
 */
class SystemStatsService : Service() {
    /**
     * SupervisorJob, so a failing child does not cancel the scope itself. IO, because the loop
     * does network and prefs work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var socket: CloudEventClient? = null
    /**
     * The running loop. onStartCommand checks it, so repeated starts do not launch a second loop.
     */
    private var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (job?.isActive != true) job = scope.launch { run() }
        // If the system kills the service, it is not restarted until something starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope ends the loop at its next suspension, such as the delay; the socket
        // is closed here as well.
        scope.cancel()
        socket?.close()
        super.onDestroy()
    }

    /**
     * Every request carries the token as its Authorization header exactly as stored, with no
     * prefix added.
     */
    private fun api(token: String): IApiService = Retrofit.Builder()
        .baseUrl(Endpoints.resourcesUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(IApiService::class.java)

    private suspend fun run() {
        val token = PrefsHelper.getString(this, "access_token", "null")
        // The prefs default is the string "null", so both a missing token and an empty one end run
        // before the socket or API is used.
        if (token == "null" || token.isEmpty()) return
        val api = api(token)
        val serial = AppUtils.getSerial(token)
        openSocket(serial, token)
        while (scope.isActive) {
            // A thrown error retries after a wait, but a call that returns no body ends the loop
            // for good.
            val config = try {
                api.getStatsConfig(AppUtils.getResellerId(token)).body()
            } catch (e: Exception) {
                // On a failed config request, the loop waits StatsConfig's default interval: 900 s
                // × 1000 = 900,000 ms.
                delay(StatsConfig().frequentInterval * 1000)
                continue
            } ?: return
            // Saved on every pass, even when stats are disabled, so LockScreen reads the latest
            // value on its next resume.
            SystemStatsPrefs.putBoolean("is_locked", config.lock)
            if (config.enabled) {
                try {
                    // A failed post is only logged; the loop still waits and continues.
                    api.frequentStats(serial, frequentInfo(config.lock))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            delay(config.frequentInterval * 1000)
        }
    }

    private fun openSocket(serial: String, token: String) {
        val url = PrefsHelper.getString(this, "parse", "")
        // Skipped when discovery stored no url, and when a socket already exists, so each service
        // instance opens one connection at most.
        if (url.isEmpty() || socket != null) return
        // The socket speaks ws/wss where discovery gives the service's http/https url.
        socket = CloudEventClient(this, URI(url.replaceFirst("http", "ws")), ServerConfig(serial, token)).apply {
            setListener(PopupListener())
            connect()
        }
    }

    private inner class PopupListener : SocketListener {
        override fun onMessage(data: String?, title: String?, message: String?, image: String?, type: String?, timeOut: Long) {
            // Each pushed message starts PopupOverlayService with its title, message, image and
            // display time; data and type are not passed on.
            startService(
                Intent(this@SystemStatsService, PopupOverlayService::class.java)
                    .putExtra("extra_title", title)
                    .putExtra("extra_message", message)
                    .putExtra("extra_image", image)
                    .putExtra("extra_display_time", timeOut)
            )
        }

        override fun onClosed(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(e: Exception?) {}
        override fun onOpen() {}
    }

    private fun frequentInfo(lock: Boolean): FrequentDeviceInfo {
        val memory = ActivityManager.MemoryInfo()
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // availableInternalMemory is the data partition's usable space in MiB, e.g. 2,147,483,648
        // bytes / 1,048,576 = 2048.0. platform reads like "android-30".
        return FrequentDeviceInfo(
            systemTime = System.currentTimeMillis(),
            elapsedTime = SystemClock.elapsedRealtime(),
            availableInternalMemory = Environment.getDataDirectory().usableSpace / (1024f * 1024f),
            lock = lock,
            platform = "android-" + Build.VERSION.SDK_INT,
            appVersion = appVersion
        )
    }
}
