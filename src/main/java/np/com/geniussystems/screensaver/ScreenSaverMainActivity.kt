/*
 * Shows a fullscreen slideshow of banner images fetched from a remote API and closes on most key
 * presses. A connectivity broadcast receiver refreshes the shared NetworkMonitor state, whose
 * LiveData this activity observes. The first connected state since the last non-connected one adds
 * a headless BackgroundImageHelper fragment. It then launches a coroutine that reads identifiers
 * from the launching intent, fetches banners through ScreenSaverRepository and passes them to the
 * helper. The activity also acts as the helper's callback, supplying the image view. The
 * keep-screen-on flag is set in onCreate and onStart and cleared in onStop.
 */
package np.com.geniussystems.screensaver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.PowerManager
import android.view.Display
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.ScreenSaverApi
import kotlinx.coroutines.launch

class ScreenSaverMainActivity : FragmentActivity(), BackgroundImageHelper.BackgroundImageHelperCallback {
    companion object {
        private const val BACKGROUND_FRAGMENT_TAG = "background_image_helper"
    }

    private var backgroundImageHelper: BackgroundImageHelper? = null
    private val connectivityReceiver: BroadcastReceiver = ConnectivityReceiver()
    /**
     * Only zero versus nonzero matters: zero means the next connected state should trigger a load.
     */
    private var connectedLoads = 0

    private suspend fun fetchScreenSaverImages() {
        // A missing extra becomes an empty string, and the same base URL is handed to the helper
        // as well as to the API.
        val baseUrl = intent.getStringExtra("RESOURCE_BASE_URL")
        try {
            val scApi = ScreenSaverApi(baseUrl ?: "", intent.getStringExtra("TOKEN") ?: "")
            val scRepository = ScreenSaverRepository(scApi)
            val images = scRepository.fetchBanner(
                    intent.getStringExtra("RESELLER_ID") ?: "",
                    intent.getStringExtra("SUBSCRIBER_ID") ?: "",
                    intent.getStringExtra("SERIAL") ?: "",
            )
            // Falls back to 10 when the launching intent carries no slider time.
            val slidingTime = intent.getIntExtra("BANNER_SLIDER_TIME", 10)
            backgroundImageHelper?.startSlideshow(images, slidingTime, baseUrl ?: "")
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun ensureBackgroundImageHelper() {
        // Reuses a fragment the manager already holds under the tag, for example after recreation,
        // so a second one is not added.
        backgroundImageHelper = supportFragmentManager.findFragmentByTag(BACKGROUND_FRAGMENT_TAG) as? BackgroundImageHelper
        if (backgroundImageHelper == null) {
            backgroundImageHelper = BackgroundImageHelper()
            supportFragmentManager.beginTransaction()
                    .add(backgroundImageHelper!!, BACKGROUND_FRAGMENT_TAG)
                    .commit()
        }
    }

    private fun onNetworkStateChanged(networkState: NetworkState) {
        // Guard so that we only reload in response to the first CONNECTED event
        // since the last non-CONNECTED one.
        if (networkState.isConnected && connectedLoads == 0) {
            ensureBackgroundImageHelper()

            // Runs in lifecycleScope, so a fetch still in flight is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                fetchScreenSaverImages()
            }
            // For CONNECTED, CONNECTED, DISCONNECTED, CONNECTED, this loads exactly twice.
            connectedLoads++
        } else if (!networkState.isConnected) {
            connectedLoads = 0
        }
    }


    // Any key except power dismisses the screensaver; keys are swallowed while a display is off.
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // If any display reports STATE_OFF, the event is consumed without finishing.
        val dm = getSystemService(DISPLAY_SERVICE) as DisplayManager
        for (display in dm.displays) {
            if (display.state == Display.STATE_OFF) {
                return true
            }
        }

        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // The power key, or any key while the device is not interactive, falls through to default
        // handling.
        if (pm.isInteractive && event.keyCode != KeyEvent.KEYCODE_POWER) {
            setResult(RESULT_OK)
            finish()
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun getImageView(): ImageView? {
        return findViewById(R.id.background_image_view)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_saver_main)

        // Keep the screen on while the screensaver is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Register connectivity broadcast receiver
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // This is paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, intentFilter)

        // The observer follows this activity's lifecycle, and LiveData delivers its latest value,
        // so a state set earlier still triggers a load.
        NetworkMonitor.getNetworkState().observe(this) { networkState ->
            onNetworkStateChanged(networkState)
        }

    }

    protected override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver);
    }

    protected override fun onStart() {
        super.onStart()
        // Keep the screen on again whenever the screensaver becomes visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected override fun onStop() {
        super.onStop()
        // Clearing the flag while hidden lets the screen time out normally.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * This only refreshes the shared monitor; the activity reacts through its LiveData observer.
     */
    private class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NetworkMonitor.refreshNetworkState(context)
        }
    }
}
