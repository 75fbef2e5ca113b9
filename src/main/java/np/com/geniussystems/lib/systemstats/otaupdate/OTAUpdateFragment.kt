/*
 * Shows an OTA update's details from the launching intent, then downloads it while driving a
 * progress bar. The UpdateDetails extra fills the message, version and description views. A
 * main-dispatcher coroutine then calls downloadOTA, which hands DownloadOTA a listener. That
 * listener moves the bar, or shows the install prompt or an error and finishes. All coroutines
 * share the job created in onCreate and cancelled in onDestroy.
 */
package np.com.geniussystems.lib.systemstats.otaupdate

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import np.com.geniussystems.lib.systemstats.R
import np.com.geniussystems.lib.systemstats.model.UpdateDetails
import kotlin.coroutines.CoroutineContext

class OTAUpdateFragment : FragmentActivity(), CoroutineScope {
    /**
     * coroutineContext reads this, so nothing may launch before onCreate assigns it.
     */
    private lateinit var job: Job
    private var progressBar : ProgressBar? = null
    /**
     * Set only when the intent carries update_details, and downloadOTA and the progress and
     * completion callbacks depend on it.
     */
    private lateinit var updateDetails: UpdateDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ota_update)
        job = Job()
        progressBar = findViewById(R.id.progressBar)
        // Without the update_details extra there is nothing to download, so the user gets a toast
        // and the activity closes.
        intent?.apply {
            if (this.hasExtra("update_details")) {
                updateDetails = this.getSerializableExtra("update_details") as UpdateDetails
                findViewById<TextView>(R.id.tvMessage)?.text = updateDetails.message.toString()
                findViewById<TextView>(R.id.tvVersion)?.text = "Version: ${updateDetails.version.toString()} "

                if (updateDetails.description.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvDescription)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tvDescriptionTitle)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvDescription)?.text = updateDetails.description.toString()
                }

                // Runs under Dispatchers.Main plus job, so destroying the activity cancels it.
                launch {
                    downloadOTA()
                }
            }
            else {
                Toast.makeText(
                    this@OTAUpdateFragment,
                    "Sorry, the download process encountered an error.",
                    Toast.LENGTH_LONG
                ).show()
                this@OTAUpdateFragment.finish()
            }
        }
    }

    suspend fun downloadOTA() {
        // updateDetails.url must be non-null here, or the !! passed to download throws.
        DownloadOTA(object : OTADownloadListener{
            override fun onProgress(progress: Long?) {
                // Rounds to the nearest percent: 512 of 1024 gives 50.5, truncated to 50.
                progress?.apply {
                    // Falls back to 100 when the file size is unknown
                    var percentProgress = ((100 * this.toDouble() ) / (updateDetails.fileSize ?: 100L) + 0.5)
                    // The animated setProgress overload needs API 24 (N).
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        progressBar?.setProgress(percentProgress.toInt(), true) else
                        progressBar?.setProgress(percentProgress.toInt())
                }
            }

            override fun onError(message: String) {
                // Only the toast is posted to the UI thread; finish runs on the calling thread.
                this@OTAUpdateFragment.runOnUiThread {
                    Toast.makeText(this@OTAUpdateFragment, message, Toast.LENGTH_LONG).show()
                }
                this@OTAUpdateFragment.finish()
            }

            override fun onDownloadComplete() {
                // Runs in this scope, so the install message shows on the main thread unless the
                // activity is already destroyed.
                launch {
                    OTAUpdate.showInstallMessage(this@OTAUpdateFragment, updateDetails)
                    this@OTAUpdateFragment.finish()
                }
            }

        }).download(updateDetails.url!!)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        // Cancels coroutines launched in this scope, including the one running downloadOTA.
        job.cancel()
        super.onDestroy()
    }

}
