/*
 * Keeps a foreground service repeating a diagnostic check. Each start reads the from_livequery
 * flag, shows the notification, launches runDiagnostic and puts a new network monitor in place of
 * the old one. runDiagnostic cancels any earlier Main and loop, runs a fresh check, waits
 * push_interval seconds and calls itself again. The loop, the start handler and the network-loss
 * callback all share diagnostic and loopJob.
 */
package np.com.geniussystems.diagnosticapp

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.diagnosticlib.Main
import np.com.geniussystems.diagnosticlib.NetworkChangeListener
import np.com.geniussystems.diagnosticlib.NetworkChangeMonitor

public class DiagnosticService : Service() {

    private val job = Job()

    /**
     * This is the current check. It is set to null once the loop begins its wait, which is how
     * onNetworkLost tells whether a run is active.
     */
    private var diagnostic: Main? = null

    /**
     * Coroutine of the latest runDiagnostic call, cancelled by the next call so an earlier wait
     * cannot fire a second run.
     */
    private var loopJob: Job? = null

    /**
     * Every coroutine here is a child of job, so cancelling job in onDestroy stops the loop and its
     * pending waits; a running check works in its Main's own scope and is cancelled through it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var fromLiveQuery = false

    private var networkMonitor: NetworkChangeMonitor? = null

    private fun startForegroundNotification() {

        val notificationId = 2001

        // Notification channels exist from API 26 on, and the channel id given to the builder must
        // match the one created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Diagnostics Service",
                ("Diagnostics Service"),
                NotificationManager.IMPORTANCE_LOW
            )

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)

            val builder = Notification.Builder(this, "Diagnostics Service")
            builder.setContentText("service is running")
                .setContentTitle("Diagnostics enabled")
                .setSmallIcon(android.R.drawable.ic_dialog_info)

            try {
                startForeground(notificationId, builder.build())
            } catch (e: Exception) {
            }

        } else { // for API < 26

            val builder = NotificationCompat.Builder(this, "Diagnostics Service")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Diagnostics enabled")
                .setContentText("service is running")
                .setCategory(Notification.CATEGORY_SERVICE)

            startForeground(notificationId, builder.build())
        }

    }

    /**
     * The lock makes cancel-and-replace of diagnostic and loopJob one step when the loop, a start
     * and a network loss call in together. The launched body runs outside the lock.
     */
    @Synchronized
    fun runDiagnostic() {
        // A run still going from an earlier start is stopped, so it sends no second report.
        diagnostic?.cancel()
        diagnostic = Main(this)

        loopJob?.cancel()
        loopJob = scope.launch {
            val startTime = Calendar.getInstance().time

            diagnostic?.let {
                val result = it.start(fromLiveQuery, ElapsedTimeCallback(startTime))
            }

            // The value is in seconds with a default of 7200, so the wait is 7,200,000 ms. Zero or
            // less ends the repeat after this run.
            val interval = getSharedPreferences("diagnostic", Context.MODE_PRIVATE)
                .getLong("push_interval", 7200)

            if (interval > 0) {
                diagnostic = null
                delay(interval * 1000)
                // This cancels the current loopJob, which is already at its last step. The new
                // loop is a child of job, not of this coroutine, so it lives on.
                runDiagnostic()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        networkMonitor?.unregister()
        // The run works in its own scope, so it is stopped here too.
        diagnostic?.cancel()
        job.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        fromLiveQuery = intent?.getBooleanExtra("from_livequery", false) ?: false

        startForegroundNotification()

        // Launched so the synchronized call runs on Dispatchers.Default rather than the main
        // thread.
        scope.launch {
            runDiagnostic()
        }

        // Initiate an instance of NetworkChangeMonitor to listen to
        // when network is lost, in place of the one an earlier start made.
        networkMonitor?.unregister()
        networkMonitor = NetworkChangeMonitor(this, object : NetworkChangeListener {
            override fun onNetworkAvailable() {

            }

            override fun onNetworkLost() {
                scope.launch {
                    // Acts only while a check is in progress, so a loss during the loop's wait
                    // schedules nothing.
                    if (diagnostic != null) {
                        diagnostic?.cancel()

                        val interval = getSharedPreferences("diagnostic", Context.MODE_PRIVATE)
                            .getLong("push_interval", 7200)

                        if (interval > 0) {
                            delay(interval * 1000)
                            runDiagnostic()
                        }

                    }
                }
            }

        }).also { it.register(this) }

        return START_NOT_STICKY
    }
}
