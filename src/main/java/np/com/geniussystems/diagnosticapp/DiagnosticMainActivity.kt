/*
 * Runs a network diagnostic on a single screen that switches between three panels: a prompt panel,
 * a progress panel and a report panel. init() reads the network status into info, and that value
 * picks both the prompt panel's look and the report's status icon. runTest() creates a Main,
 * starts a repeating timer runnable on handler, and passes the result of main.run to showResult(),
 * which cancels and clears main. A network-lost callback or the timer timeout routes through
 * showError(), which wraps a single message into a DiagnosticResult and reuses the same
 * showResult() path.
 */
package np.com.geniussystems.diagnosticapp

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityDiagnosticMainBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import np.com.geniussystems.diagnosticlib.DiagnosticResult
import np.com.geniussystems.diagnosticlib.LatencyProbe
import np.com.geniussystems.diagnosticlib.Main
import np.com.geniussystems.diagnosticlib.NetworkChangeListener
import np.com.geniussystems.diagnosticlib.NetworkChangeMonitor
import np.com.geniussystems.diagnosticlib.NetworkDiagnostics
import np.com.geniussystems.diagnosticlib.SystemUtils
import np.com.geniussystems.diagnosticlib.model.report.DisplayResult
import np.com.geniussystems.diagnosticlib.model.report.ResultMessage
import reporting.ReportBuilder

class DiagnosticMainActivity : FragmentActivity() {
    private lateinit var binding: ActivityDiagnosticMainBinding
    /**
     * Set only by init(), which onCreate calls before any click can reach onRetryClick, showResult
     * or the show*Panel methods that read it.
     */
    private lateinit var info: NetworkDiagnostics.NetworkStatus

    private var handler: Handler? = null
    private var progressRunnable: Runnable? = null
    /**
     * Non-null only while a test runs: runTest sets it and showResult clears it, so
     * showNetworkLostError uses it as the "test in progress" flag.
     */
    private var main: Main? = null
    private var networkMonitor: NetworkChangeMonitor? = null

    /**
     * Scans the running services and matches DiagnosticService by its fully qualified class name;
     * onCreate uses this to avoid starting the service twice.
     */
    fun isDiagnosticServiceRunning(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (serviceInfo in am.getRunningServices(Int.MAX_VALUE)) {
            if (DiagnosticService::class.java.name == serviceInfo.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * A connected status (type 0 or 1) starts the test at once; type -1 first re-reads the status,
     * and the toast appears only if the device is still unconnected.
     */
    private fun onRetryClick(view: View) {
        if (info.type != -1) {
            binding.progressPanel.root.visibility = View.VISIBLE
            binding.promptPanel.root.visibility = View.GONE
            runTest()
        } else {
            init()
            if (info.type == -1) {
                Toast.makeText(this@DiagnosticMainActivity, "Retrying", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openWifiSettings(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Relaunches the screen with the same intent, and removes the pending timer callback so the
     * old runnable stops updating the views of the finished activity.
     */
    private fun restartActivity(view: View) {
        val intent = intent
        finish()
        startActivity(intent)

        if (progressRunnable != null && handler != null) handler!!.removeCallbacks(
            progressRunnable!!
        )
    }

    private fun showHomePanel(view: View) {
        binding.progressPanel.root.visibility = View.GONE
        binding.reportPanel.root.visibility = View.GONE

        binding.promptPanel.root.visibility = View.VISIBLE
        binding.promptPanel.primaryButton.requestFocus()
    }

    /**
     * A null result leaves the panels as they are, but main is still cancelled and cleared either
     * way.
     */
    fun showResult(result: DiagnosticResult?) {
        if (main != null) main!!.cancel()

        main = null

        if (result != null) {
            binding.reportPanel.resultsList.layoutManager = LinearLayoutManager(this)

            binding.reportPanel.reportIdText.text = "ID:${result.display.reportID}"
            val lst: MutableList<ResultMessage> = ArrayList()
            // Only non-OKAY messages are listed, so a report with nothing wrong shows emptyText
            // instead of an empty list.
            for (rm in result.display.displayResult) {
                if (rm.status == ResultMessage.OKAY) continue
                lst.add(rm)
            }
            binding.reportPanel.resultsList.adapter = ResultsAdapter(this, lst)

            if (lst.isEmpty()) {
                binding.reportPanel.resultsGroup.visibility = View.GONE
                binding.reportPanel.emptyText.visibility =View.VISIBLE
            } else {
                binding.reportPanel.resultsGroup.visibility = View.VISIBLE
                binding.reportPanel.emptyText.visibility = View.GONE
                binding.reportPanel.homeButton.requestFocus()
            }

            // Stops the progress timer so it cannot fire its own timeout error after a result is
            // already on screen.
            if (progressRunnable != null && handler != null) handler!!.removeCallbacks(
                progressRunnable!!
            )

            // The icon follows the connection type read at the last init(), not the content of the
            // result.
            when (info.type) {
                1 -> binding.reportPanel.statusImage.setImageResource(DrawableIds.failureIcon)
                0 -> binding.reportPanel.statusImage.setImageResource(DrawableIds.successIcon)
                -1 -> binding.reportPanel.statusImage.setImageResource(DrawableIds.noConnectionIcon)
            }
            showReportPanel()
        }
    }

    /**
     * Builds a one-message report with status -1, so the message passes showResult's OKAY filter
     * unless OKAY is also -1, and is shown like a real test result.
     */
    fun showError(header: String, message: String) {
        val display = DisplayResult()
        val builder = ReportBuilder(this)
        display.reportID = SystemUtils.createDeviceId(this)
        display.add(ResultMessage(-1, header, message))

        val report = builder.build(
            display.reportID,
            SimpleDateFormat("yyyy-M-dd HH:mm:ss").format(Calendar.getInstance().time),
            0L.toString(),
            NetworkDiagnostics().getMacAddress(this),
            Build.PRODUCT,
            NetworkDiagnostics().getNetworkStatus(this).typeName,
            "ANDROID_TV"
        )


        // Going through showResult also cancels and nulls main, which ends the running test and
        // turns off showNetworkLostError.
        showResult(DiagnosticResult(display, report))
    }

    fun runTest() {
        // Progress units added per tick; with the bar max set to 10000 in onCreate and a tick
        // every 50 ms, the bar fills after 5000 ticks, about 250 s.
        val speed = 2
        binding.promptPanel.root.visibility = View.GONE
        binding.progressPanel.root.visibility = View.VISIBLE
        binding.progressPanel.cancelButton.requestFocus()

        main = Main(this)

        // Counts LatencyProbe callbacks; it starts at -1, so reaching 10 takes eleven callbacks.
        var progressCount = -1.0

        lifecycleScope.launch {
            // lifecycleScope launches on the main dispatcher, so myLooper() here is the main
            // looper and the runnable updates views on the UI thread.
            handler = Handler(Looper.myLooper()!!)

            val time = Calendar.getInstance()

            binding.progressPanel.progressBar.progress = 0

            progressRunnable = object : Runnable {
                override fun run() {
                    // Elapsed milliseconds since the test started; for example, 125000 ms gives
                    // minutes 2 and seconds 5, shown as "02:05".
                    val interval = Calendar.getInstance().time.time - time.time.time

                    val minutes = (interval / (1000 * 60)).toInt()
                    val seconds = (interval / 1000 % 60).toInt()

                    binding.progressPanel.timerText.text =
                        "${String.format("%02d", minutes)}:${String.format("%02d", seconds)}"
                    binding.progressPanel.progressBar.progress += speed
                    // Integer division turns units into percent: 5000 / 100 shows "50 %".
                    binding.progressPanel.percentText.text =
                        "${(binding.progressPanel.progressBar.progress / 100)}" + " %"

                    val progress =
                        binding.progressPanel.progressBar.progress / 100


                    // Give up once the bar is full while only a few steps have reported back.
                    if(progressCount >= 10 || progress != 100)
                        // The timer reschedules itself every 50 ms while the bar is below 100 % or
                        // at least eleven steps have reported back.
                        handler?.postDelayed(this, 50)
                    else {
                        handler?.removeCallbacks(this);
                        // Removing the callback here keeps the runnable from firing again once the
                        // timeout error is shown.
                        showError("Delayed Response","Taking longer than usual. Please wait or try again later." )
                    }
                }
            }
            // The first tick is delayed 100 ms; later ticks come every 50 ms.
            progressRunnable?.let { handler?.postDelayed(it, 100) }

            val reportTime = Calendar.getInstance().time
            // main.run produces the result that is passed to showResult below; if the test was
            // already cancelled and main cleared, result is null and showResult changes no panels.
            val result = main?.run(object : LatencyProbe {
                override fun measureLatency(message: String?): Long {
                    // Each step reports the milliseconds since the test started, shows its message
                    // and advances progressCount, which holds back the timeout.
                    val interval = Calendar.getInstance().time.time - reportTime.time
                    binding.progressPanel.messageText.text = message
                    progressCount ++;
                    return interval
                }
            })

            showResult(result)
        }
    }

    /**
     * Prompt for a connected network (type 0): shows the network type and MAC and offers to start
     * the test, with no hint or Wi-Fi button.
     */
    fun showSuccessPanel() {
        binding.promptPanel.titleText.text = getString(StringIds.connectedTitle)
        binding.promptPanel.detailsValue.text = info.typeName
        binding.promptPanel.detailsLabel.visibility = View.VISIBLE
        binding.promptPanel.detailsValue.visibility = View.VISIBLE
        binding.promptPanel.hintText.visibility = View.GONE
        binding.promptPanel.wifiButton.visibility = View.GONE
        binding.promptPanel.statusText.text = " : ${info.macAddress.uppercase()}"
        binding.promptPanel.primaryButton.text = getString(StringIds.startTestLabel)
        binding.promptPanel.primaryButton.requestFocus()
    }

    /**
     * Prompt for no connection (type -1): hides the details, shows the hint and the Wi-Fi settings
     * button, and relabels the primary button as retry.
     */
    fun showPrompt() {
        binding.promptPanel.titleText.text = getString(StringIds.noConnectionTitle)
        binding.promptPanel.detailsLabel.visibility = View.INVISIBLE
        binding.promptPanel.detailsValue.visibility = View.INVISIBLE
        binding.promptPanel.hintText.text = getString(StringIds.noConnectionHint)
        binding.promptPanel.statusText.text = ""
        binding.promptPanel.hintText.visibility = View.VISIBLE
        binding.promptPanel.wifiButton.visibility = View.VISIBLE
        binding.promptPanel.primaryButton.text = getString(StringIds.retryLabel)
        binding.promptPanel.primaryButton.requestFocus()
    }

    /**
     * The date, IP and MAC are filled in when the panel is shown, not taken from the result; the
     * IP comes from info as read at the last init().
     */
    fun showReportPanel() {
        binding.promptPanel.root.visibility = View.GONE
        binding.progressPanel.root.visibility = View.GONE
        binding.reportPanel.dateText.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().time)
        binding.reportPanel.ipText.text = info.ipAddress
        binding.reportPanel.macText.text =
            NetworkDiagnostics().getMacAddress(this).uppercase()
        binding.reportPanel.root.visibility = View.VISIBLE
    }

    /**
     * Same as the success panel but with the failure hint shown, for type 1.
     */
    fun showFailurePanel() {
        binding.promptPanel.titleText.text = getString(StringIds.connectedTitle)
        binding.promptPanel.detailsValue.text = info.typeName
        binding.promptPanel.detailsLabel.visibility = View.VISIBLE
        binding.promptPanel.detailsValue.visibility = View.VISIBLE
        binding.promptPanel.hintText.visibility = View.VISIBLE
        binding.promptPanel.hintText.text = getString(StringIds.failureHint)
        binding.promptPanel.wifiButton.visibility = View.GONE
        binding.promptPanel.statusText.text = " : ${info.macAddress.uppercase()}"
        binding.promptPanel.primaryButton.text = getString(StringIds.startTestLabel)
        binding.promptPanel.primaryButton.requestFocus()
    }

    /**
     * Re-reads the network status each time it is called, so a retry picks up a connection made
     * since the last check.
     */
    fun init() {
        info = NetworkDiagnostics().getNetworkStatus(this)

        binding.promptPanel.root.visibility = View.VISIBLE

        when (info.type) {
            -1 -> showPrompt()
            1 -> showFailurePanel()
            0 -> showSuccessPanel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDiagnosticMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val listener: NetworkChangeListener = object : NetworkChangeListener {
            override fun onNetworkAvailable() {}

            override fun onNetworkLost() {
                // The listener may be called off the UI thread, so the error is posted to it.
                runOnUiThread { this@DiagnosticMainActivity.showNetworkLostError() }
            }
        }

        networkMonitor = NetworkChangeMonitor(this, listener).also { it.register(this) }

        // A max of 10000 with a step of 2 gives the timer fine-grained motion, while the shown
        // percent is progress / 100.
        binding.progressPanel.progressBar.max = 10000

        binding.promptPanel.primaryButton.setOnClickListener {
            onRetryClick(
                it
            )
        }
        binding.promptPanel.wifiButton.setOnClickListener {
            openWifiSettings(
                it
            )
        }
        binding.progressPanel.cancelButton.setOnClickListener {
            restartActivity(
                it
            )
        }
        binding.reportPanel.homeButton.setOnClickListener {
            showHomePanel(
                it
            )
        }
        init()

        if (!isDiagnosticServiceRunning()) {
            val intent = Intent(this, DiagnosticService::class.java)

            // On O and above, failures to start the foreground service are caught and dropped, so
            // the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    this.startForegroundService(intent);
                } catch (e: Exception) {
                    e.toString();
                }
            } else {
                // Below O, ContextCompat falls back to a plain startService; the second check
                // retries startService only if the service still isn't found.
                ContextCompat.startForegroundService(this, intent)
                if (!isDiagnosticServiceRunning()) {
                    try {
                        startService(intent)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }

        // Lifts all thread-policy checks on this thread from here on; it is set after init() has
        // already run.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    private fun showNetworkLostError() {
        // Acts only while a test is running; network loss on the prompt or report panel shows
        // nothing.
        if (main != null) {
            showError(
                "Network Status",
                "This device is not connected to internet. Please check your connection."
            )
        }
    }

    /**
     * Leaving the screen finishes it, so returning always starts a new instance at the prompt.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun onDestroy() {
        // Matches the register call in onCreate so the listener does not outlive the activity.
        networkMonitor?.unregister()
        super.onDestroy()
    }
}
