/*
 * Shows a walkthrough as a slider of pages, where page actions ask for system permissions and then
 * move on. Each request method either opens a system settings screen or the permission dialog on
 * the host activity, or moves straight to the next page. Results of those requests go to the
 * activity, not to this fragment. The page list is any data given through prependWalkthroughData
 * followed by one entry built from string resources in onViewCreated. finishWalkthrough sends
 * AuthState.Initial and records that the prefs were viewed.
 */
package app.walkthrough

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import np.com.geniussystems.android.mobile.iptv.R
import app.ui.binding.WalkthroughBinding
import app.ui2.PrefsDialogHelper
import np.com.geniussystems.android.stb.lib.login.ui.walkthrough.WalkthroughData

class WalkthroughFragment : LoginFragmentBase() {
    /**
     * Null until onCreateView, so showPage and advancePage do nothing before the view exists.
     */
    private var binding: WalkthroughBinding? = null
    /**
     * Items added with prependWalkthroughData go in front of the entry that onViewCreated appends.
     */
    private var walkthroughItems = ArrayList<WalkthroughData>()

    fun prependWalkthroughData(data: List<WalkthroughData>) {
        // Inserting at index 0 keeps the given order ahead of existing items; with [R] held and
        // [A, B] given, the list becomes [A, B, R].
        walkthroughItems.addAll(0, data)
    }

    fun finishWalkthrough() {
        sendNavigation(AuthState.Initial)
        PrefsDialogHelper.setPrefsViewed(activity as Context, true)
    }

    /**
     * On API 26 and up, only an explicit false from canRequestPackageInstalls opens the
     * unknown-sources settings. A null result (no activity), an exception or an older API all
     * advance to page + 1.
     */
    fun requestUnknownSourcesPermission(page: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall: Boolean?
            try {
                val pm = activity?.packageManager
                canInstall = pm?.canRequestPackageInstalls()
                if (canInstall == false) {
                    activity?.startActivityForResult(
                        Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),
                        9996969
                    )
                } else {
                    showPage(page + 1)
                }
            } catch (e: Exception) {
                showPage(page + 1)
            }
        } else {
            showPage(page + 1)
        }
    }

    fun requestOverlayPermission(page: Int) {
        try {
            // Below API 23 overlays need no runtime grant, so the page just advances, as it also
            // does on any exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check if Android M or higher
                if (!Settings.canDrawOverlays(this.activity)) {
                    // Launch the overlay permission settings screen
                    val myIntent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.activity?.packageName)
                    )
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The page is not advanced on this path; the slider stays put while the
                    // settings screen is open.
                    activity?.startActivityForResult(myIntent, 669696) // OVERLAY_PERMISSION_REQ_CODE
                } else {
                    showPage(page + 1)
                }
            } else {
                showPage(page + 1)
            }
        } catch (e: Exception) {
            showPage(page + 1)
        }
    }

    /**
     * Moves the slider straight to the given position.
     */
    fun showPage(page: Int) {
        binding?.sliderView?.currentPagePosition = page
    }

    /**
     * Activity.requestPermissions needs API 23, and this annotation turns off lint's NewApi check
     * for that call.
     */
    @SuppressLint("NewApi")
    fun requestTvListingsPermission(page: Int) {
        // If the permission is already granted the page advances. Otherwise the dialog is shown
        // and the page is left as it is.
        if (activity?.checkCallingOrSelfPermission("android.permission.READ_TV_LISTINGS") == PackageManager.PERMISSION_GRANTED) {
            showPage(page + 1)
        } else {
            activity?.requestPermissions(
                arrayOf("android.permission.READ_TV_LISTINGS"),
                69969
            )
        }
    }

    /**
     * Reads the current position and shows the one after it, so position 2 becomes 3.
     */
    fun advancePage() {
        binding?.sliderView?.currentPagePosition
            ?.inc()
            ?.let { showPage(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = WalkthroughBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This resource-built entry goes after any prepended items, so it is the last page.
        walkthroughItems.add(
            WalkthroughData(
                getString(R.string.walkthroughDescription),
                getString(R.string.walkthroughImage),
                getString(R.string.walkthroughTitle),
                getString(R.string.walkthroughDisplayName)
            )
        )
        // The adapter is built with this fragment and given the item list, and the slider then
        // gets a hidden indicator and a 600 ms page animation.
        WalkthroughSliderAdapter(this).apply {
            setItems(walkthroughItems)
            binding?.sliderView?.setSliderAdapter(this)
            binding?.sliderView?.setIndicatorVisibility(false)
            binding?.sliderView?.setSliderAnimationDuration(600)
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment [WalkthroughFragment].
         */
        fun newInstance() = WalkthroughFragment()
    }
}
