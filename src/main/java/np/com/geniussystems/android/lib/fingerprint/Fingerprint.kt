/*
 * Shows a text label over its container and moves it to random screen positions, with the timing
 * driven by FingerprintViewModel. The view model's serial and message LiveData feed updateView,
 * which either hides the label or recolors, repositions and shows it, then asks the view model to
 * schedule the opposite step. A broadcast receiver, registered only between onResume and onPause,
 * hands message extras to the view model. The companion add and remove attach or detach the
 * fragment, with its NetworkConfig in the arguments.
 */
package np.com.geniussystems.android.lib.fingerprint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import databinding.FingerprintBinding

import logging.TrunkLog

import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig

class Fingerprint : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var binding: FingerprintBinding? = null
    private var receiver: Receiver? = null
    private var viewModel: FingerprintViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        receiver = Receiver()

        viewModel = ViewModelProvider(this)[FingerprintViewModel::class.java]

        // Serial emissions are not forced, so each one toggles the label: a visible label is
        // hidden, a hidden one is moved and shown.
        viewModel?.serialLiveData?.observe(this) {
            TrunkLog.log(TAG, "Observer -> $it")
            updateView(false, it)
        }

        // Messages are forced, so the label is moved and shown even when already visible.
        viewModel?.messageLiveData?.observe(this) {
            TrunkLog.log(TAG, "Observer -> $it")
            updateView(true, it)
        }

        // Present only when the fragment was created through add; otherwise the view model's
        // onCreate is skipped.
        val config: NetworkConfig? = (arguments?.getSerializable(ARG_NETWORK_CONFIG) as? NetworkConfig)

        if (config != null) viewModel?.onCreate(config)
    }

    /**
     * Throws IllegalStateException when no view exists, e.g. before onCreateView or after
     * onDestroyView.
     */
    fun getBinding(): FingerprintBinding {
        return checkNotNull(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FingerprintBinding.inflate(inflater, container, false)

        val config: NetworkConfig? = (arguments?.getSerializable(ARG_NETWORK_CONFIG) as? NetworkConfig)

        if (config != null) {
            getBinding().tvFingerprint.text = config.serial
            viewModel?.applyRandomColor(getBinding().tvFingerprint)
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the view
        // hierarchy.
        binding = null
    }

    override fun onResume() {
        // From API 33 the exported flag is passed explicitly, letting broadcasts from other apps
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                receiver, IntentFilter(ACTION_FINGERPRINT_DISPLAY), Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                receiver, IntentFilter(ACTION_FINGERPRINT_DISPLAY)
            )
        }

        super.onResume()
        viewModel?.enableFingerprint()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        activity?.unregisterReceiver(receiver)
        viewModel?.disableFingerprint()
    }

    // Hides a visible fingerprint unless forced; otherwise shows it at a random position on screen.
    private fun updateView(force: Boolean, text: String?) {
        val tvFingerprint = getBinding().tvFingerprint
        val marginLayoutParams = tvFingerprint.layoutParams as FrameLayout.LayoutParams
        val displayMetrics = resources.displayMetrics
        // Zero specs are UNSPECIFIED, giving the label's natural size, used below to keep it
        // inside the screen.
        tvFingerprint.measure(0, 0)
        // Null or blank text keeps the previous text and color.
        if (!text.isNullOrBlank()) {
            tvFingerprint.text = text
            viewModel?.applyRandomColor(tvFingerprint)
        }
        if (tvFingerprint.visibility == View.VISIBLE && !force) {
            tvFingerprint.visibility = View.GONE
            viewModel?.showFingerprintAfterDelay()
        } else {
            // The upper bounds keep the label on screen: with a 1080 px wide display and a 200 px
            // wide label, the left margin falls between 0 and 880.
            marginLayoutParams.setMargins(
                RandomUtil.randomInRange(0, displayMetrics.widthPixels - tvFingerprint.measuredWidth),
                RandomUtil.randomInRange(0, displayMetrics.heightPixels - tvFingerprint.measuredHeight),
                0, 0
            )
            // Draws the label above sibling views in the FrameLayout.
            tvFingerprint.bringToFront()
            tvFingerprint.layoutParams = marginLayoutParams
            tvFingerprint.visibility = View.VISIBLE
            viewModel?.hideFingerprintAfterDelay()
        }
    }

    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields null, which is passed on unchanged.
            val msg = intent?.getStringExtra(FINGERPRINT_MESSAGE)
            viewModel?.setMessage(msg)
        }
    }

    companion object {
        private const val TAG = "FingerprintHelper"
        private const val ARG_NETWORK_CONFIG = "ARG_NETWORK_CONFIG"
        private const val ACTION_FINGERPRINT_DISPLAY = "np.com.geniussystems.intent.action.FINGERPRINT_DISPLAY"
        private const val FINGERPRINT_MESSAGE = "FINGERPRINT_MESSAGE"

        fun add(fragmentManager: FragmentManager, containerId: Int, networkConfig: NetworkConfig): Int {
            val fragment = Fingerprint()

            val bundle = Bundle()
            bundle.putSerializable(ARG_NETWORK_CONFIG, networkConfig)
            fragment.arguments = bundle

            // commit is asynchronous, so the fragment is attached later on the main thread.
            return fragmentManager.beginTransaction()
                .add(containerId, fragment).commit()
        }

        fun remove(fragmentManager: FragmentManager, containerId: Int) {
            // The transaction is committed only when a fragment sits in the container; otherwise
            // nothing happens.
            fragmentManager.beginTransaction().run {
                fragmentManager.findFragmentById(containerId)?.let {
                    remove(it)
                    commit()
                }
            }
        }
    }

}
