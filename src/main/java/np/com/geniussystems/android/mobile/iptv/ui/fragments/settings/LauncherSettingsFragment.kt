/*
 * Builds a leanback guided-step settings screen whose rows are GuidedActions told apart by numeric
 * id. onCreateActions adds the rows, onResume fills the two enable/disable sub-menus from stored
 * preferences, and onSubGuidedActionClicked writes a chosen value back to the same preference key.
 * onGuidedActionClicked sends each top-level click by id to a system settings screen, another
 * activity, a REFRESH result for the caller, or an update check. The update check shows a loading
 * dialog, fetches an update configuration asynchronously and hands off to
 * showUpdateAvailableDialog, which needs updateConfig and updateProgress to be set first. A custom
 * stylist gives the header row its own layout, and a delayed post adjusts the action grid once it
 * exists.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.androidtv.appUpdate.AppInstallActivity
import np.com.androidtv.main.TVMainActivityViewModel
import np.com.androidtv.utils.AppUtils
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DefaultLauncherHelper
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.AccessibilityActivity
import np.com.geniussystems.diagnosticapp.DiagnosticMainActivity
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import app.errors.SdkConfig
import java.lang.reflect.InvocationTargetException

/**
 * Launcher settings step: each row is a GuidedAction whose numeric id is what onResume and onGuidedActionClicked use
 * to recognise it.
 */
class LauncherSettingsFragment : GuidedStepSupportFragmentWithCoroutineScope() {

    private var viewModel: TVMainActivityViewModel? = null

    /**
     * Assigned only in the id 7 branch of onGuidedActionClicked, so showUpdateAvailableDialog must never run before
     * that branch has executed.
     */
    private lateinit var updateProgress: ProgressDialog
    /**
     * Assigned only inside the id 7 fetch callback, immediately before showUpdateAvailableDialog
     * reads it, so no other path may read it first.
     */
    private lateinit var updateConfig: AppUpdateConfig

    /**
     * Theme resource applied to the whole guided step, including the header layout inflated by the
     * stylist.
     */
    override fun onProvideTheme(): Int {
        return R.style.LauncherSettingsTheme
    }


    /**
     * Each sub-action built in onResume carries an intent whose action names the setting and whose
     * "key" extra is "enable" or "disable". That value is stored under the preference key onResume
     * reads, so the check mark survives leaving and reopening the screen. Clicks with any other
     * intent action, or no intent, fall straight through to super.
     */
    override fun onSubGuidedActionClicked(action: GuidedAction?): Boolean {
        if (action?.intent?.action == "SHOW_REMINDER") {
            action.intent?.getStringExtra("key")?.let { key ->
                PrefsHelper.putString(requireContext(), "KEY_SHOW_REMINDER", key)
            }
        }

        if (action?.intent?.action == "TV_LISTING_TOGGLE") {
            action.intent?.getStringExtra("key")?.let { key ->
                tvListingToggled = true

                PrefsHelper.putString(requireContext(), "KEY_TV_LISTING_TOGGLE", key)
            }
        }

        return super.onSubGuidedActionClicked(action)
    }

    override fun onResume() {
        super.onResume()


        // Reminder sub-actions: one checked entry for the stored value
        findActionById(4L)?.let {
            val titles = listOf("enable", "disable")
            // The row's list is cleared and refilled on every resume, so the check marks follow
            // the stored preference rather than whatever state the previous visit left.
            val subActionList = it.subActions ?: mutableListOf()
            subActionList.clear()
            for (title in titles) {
                val subTitle = getString(
                    if (title == "enable") R.string.option_enable else R.string.option_disable
                )
                // Both entries share one non-zero check-set id, which makes them a radio pair
                // where checking one unchecks the other.
                val actionBuilder = GuidedAction.Builder(activity)
                    .title(subTitle)
                    .description("")
                    .checkSetId(InputType.TYPE_CLASS_TEXT)
                    .intent(Intent("SHOW_REMINDER").apply {
                        putExtra("key", title)
                    })

                // With nothing stored the default is "disable", so the disable entry starts
                // checked. The compare ignores case, so a stored "Enable" still checks the
                // "enable" entry.
                val isChecked: Boolean = PrefsHelper.getString(actionBuilder.context, "KEY_SHOW_REMINDER", "disable").equals(title, ignoreCase = true)
                if (isChecked) actionBuilder.checked(true)

                subActionList.add(actionBuilder.build())
            }
        }


        // TV listing sub-actions: one checked entry for the stored value
        findActionById(8L)?.let {
            // This row exists only when onCreateActions added it, so the whole block is skipped
            // when the TV listings permission check failed.
            val titles = listOf("enable", "disable")
            val subActionList = it.subActions ?: mutableListOf()
            subActionList.clear()
            for (title in titles) {
                val subTitle = getString(
                    if (title == "enable") R.string.option_enable else R.string.option_disable
                )
                val actionBuilder = GuidedAction.Builder(activity)
                    .title(subTitle)
                    .description("")
                    .checkSetId(InputType.TYPE_CLASS_TEXT)
                    .intent(Intent("TV_LISTING_TOGGLE").apply {
                        putExtra("key", title)
                    })

                // Unlike the reminder, the default here is "enable", so on first run the enable
                // entry is the checked one.
                val isChecked = PrefsHelper.getString(actionBuilder.context, "KEY_TV_LISTING_TOGGLE", "enable").equals(title, ignoreCase = true)
                if (isChecked) actionBuilder.checked(true)

                subActionList.add(actionBuilder.build())
            }
        }
    }


    /**
     * The order of adds is the on-screen order. Ids must stay in step with the id checks in
     * onResume, onCreateActionsStylist and onGuidedActionClicked.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        // Scoped to the activity, so this is the same instance the host activity gets from
        // ViewModelProvider, not one private to the fragment.
        viewModel = ViewModelProvider(requireActivity()).get(TVMainActivityViewModel::class.java)

        // Local helper that builds one row from an id, title, description, enabled state,
        // info-only flag and optional sub-actions.
        fun buildAction(
            id: Long,
            title: String,
            description: String,
            enabled: Boolean,
            infoOnly: Boolean,
            selectable: Boolean,
            subActions: ArrayList<GuidedAction>? = null
        ): GuidedAction {
            return GuidedAction.Builder(activity)
                .id(id)
                .title(title)
                .description(description)
                .enabled(enabled)
                .subActions(subActions)
                .infoOnly(infoOnly)
                .build()
        }

        // Null when the fragment has no activity, and in that case the TV listings row below is
        // left out.
        val defaultLauncherHelper = activity?.let { DefaultLauncherHelper(it) }
        // Handed to rows 4 and 8 while still empty; onResume fills them with their enable and
        // disable entries.
        val notificationActionList: ArrayList<GuidedAction> = ArrayList()
        val tvListingsActionList: ArrayList<GuidedAction> = ArrayList()


        // Header row, drawn with its own layout by the stylist
        actions.add(
            buildAction(
                id = 3,
                title = getString(R.string.launcher_settings),
                description = "",
                enabled = false,
                infoOnly = true,
                selectable = true
            )
        )

        // Accessibility services
        actions.add(
            buildAction(
                id = 2,
                title = getString(R.string.accessibility_settings),
                description = getString(R.string.accessibility_settings_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // Show reminder
        actions.add(
            buildAction(
                id = 4,
                title = getString(R.string.show_reminder),
                description = getString(R.string.show_reminder_description),
                enabled = true,
                infoOnly = false,
                selectable = false,
                subActions = notificationActionList
            )
        )

        // App details settings for a fixed package (see onGuidedActionClicked, id 5).
        actions.add(
            buildAction(
                id = 5,
                title = getString(R.string.app_details),
                description = getString(R.string.app_details_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // TV listing toggle, only when the helper allows it
        if (defaultLauncherHelper?.hasReadTvListingsPermission() == true) {
            // Because this row is conditional, ids do not match list positions, so code must look
            // rows up with findActionById and never by index.
            actions.add(
                buildAction(
                    id = 8,
                    title = getString(R.string.tv_listings),
                    description = getString(R.string.tv_listings_description),
                    enabled = true,
                    infoOnly = false,
                    selectable = false,
                    subActions = tvListingsActionList
                )
            )
        }

        // Notification access
        actions.add(
            buildAction(
                id = 6,
                title = getString(R.string.notification_access),
                description = getString(R.string.notification_access_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // Check for an app update (handled as id 7 in onGuidedActionClicked)
        actions.add(
            buildAction(
                id = 7,
                title = getString(R.string.check_update),
                description = getString(R.string.check_update_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // Network diagnostics (id 9 opens DiagnosticMainActivity)
        actions.add(
            buildAction(
                id = 9,
                title = getString(R.string.network_diagnostics),
                description = getString(R.string.network_diagnostics_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // Reset Dashboard Apps
        actions.add(
            buildAction(
                id = 10,
                title = "Reset Dashboard Apps",
                description = "Restores the default app order (app will restart to apply changes).",
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )


        // Close row, handled as id 1, which finishes the activity with a REFRESH result.
        actions.add(
            buildAction(
                id = 1,
                title = getString(R.string.close_settings),
                description = getString(R.string.close_settings_description),
                enabled = true,
                infoOnly = false,
                selectable = false
            )
        )

        // The action grid may not exist yet when actions are built. The layout tweak is therefore
        // posted half a second later on the main thread and skipped if the grid is still null.
        Handler(Looper.getMainLooper()).postDelayed({
            if (guidedActionsStylist.actionsGridView != null) configureRecyclerLayout()
        }, 500)


    }

    private fun configureRecyclerLayout() {
        // The bottom padding of 32 is applied first. The focus strategy method is then looked up
        // by reflection on the layout manager's runtime class. If that method is absent or the
        // call fails, the exception is swallowed and only the padding remains.
        val layoutManager = guidedActionsStylist.actionsGridView.layoutManager
        try {
            // Set padding
            guidedActionsStylist.actionsGridView.setPadding(0, 0, 0, 32)

            // Access setFocusScrollStrategy via reflection on the grid's layout manager
            val setFocusScrollStrategy = layoutManager!!::class.java.getMethod("setFocusScrollStrategy", Int::class.javaPrimitiveType)
            setFocusScrollStrategy.invoke(layoutManager, BaseGridView.FOCUS_SCROLL_ITEM)
        } catch (e: NoSuchMethodException) {
            // Method not available, skip setting focus scroll strategy
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }

    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            /**
             * View type 1 is the header row and gets a holder built from the header layout; every
             * other type uses the default action layout.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
                if (viewType == 1) {
                    val view = LayoutInflater.from(context).inflate(R.layout.launcher_settings_header, parent, false)
                    return GuidedActionsStylist.ViewHolder(view)
                }
                return super.onCreateViewHolder(parent, viewType)
            }

            /**
             * Only the action with id 3 maps to view type 1, so changing the header id means
             * changing it here as well.
             */
            override fun getItemViewType(action: GuidedAction): Int {
                return if (action.id == 3L) 1 else 0
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            1L -> {
                // The caller receives RESULT_OK with RESULT_ACTION set to REFRESH; id 10 returns
                // the same result.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_ACTION", "REFRESH"))
                requireActivity().finish()
            }
            // Opens diagnostics on top of this screen without finishing it, so pressing back
            // returns here.
            9L -> {
                val intent = Intent(context, DiagnosticMainActivity::class.java)
                activity?.startActivity(intent)
            }
            2L -> {
                // Unlike id 9, this branch finishes the current activity after starting the
                // accessibility screen.
                activity?.let {
                    it.startActivity(Intent(it, AccessibilityActivity::class.java))
                    it.finish()
                }
            }
            5L -> {
                // The details screen opens for the fixed package name given here, not for the
                // package of the running app.
                val uri = Uri.fromParts(
                    "package",
                    "tv.mydex.max.dex", null
                )
                val intent =
                    Intent().apply {
                        setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        setData(uri)
                    }
                activity?.startActivity(intent)
            }
            6L -> {
                val notificationIntent = Intent()
                // On API 30 (R) and above the notification listener settings screen is requested;
                // older versions get the main settings screen.
                notificationIntent.action =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
                    } else {
                        Settings.ACTION_SETTINGS
                    }
                try {
                    // resolveActivity is checked first, so a device with no matching screen shows
                    // a toast instead of throwing. The catch covers a screen that resolves but
                    // still cannot be started.
                    if (activity?.getPackageManager() != null && notificationIntent.resolveActivity(activity!!.getPackageManager()) != null) {
                        activity?.startActivity(notificationIntent)
                    } else {
                        Toast.makeText(activity, "Cannot open notification settings on this device.", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "Cannot open notification settings.", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

            }

            10L -> {
                activity?.let {
                    // Replaces the saved dashboard app list stored under this key. The branch then
                    // returns REFRESH, as id 1 does, so the caller can reload.
                    with(PreferenceHelper) { it.putString(
                        "smart_tv_launcher_app_list",
                        ""
                    ) }
                }
                // Set result to REFRESH before finishing
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("RESULT_ACTION", "REFRESH")
                )
                activity?.finish()
            }

            7L -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.checking_for_update),
                    Toast.LENGTH_SHORT
                ).show()

                // Loading dialog while the update information is requested
                updateProgress = AppUtils.createLoadingDialog(requireContext())
                // The callback runs after the request completes, possibly after the fragment has
                // lost its activity, which is why activity is checked for null before the dialog
                // is shown.
                SdkConfig.instance.createResourceModule().fetchAppUpdateConfig2("nettv-ratv") {
                    if (it.hasData) {
                        this.updateConfig = it.data?.value as AppUpdateConfig

                        val context = activity
                        if (context != null) {
                            showUpdateAvailableDialog(context)
                        } else {
                            // A plain dialog has no owner activity; its window may already be gone.
                            try { updateProgress.dismiss() } catch (_: Exception) {}
                        }
                    } else {
                        // When no data arrives, the service flag is reset and the loading dialog
                        // is closed, and the user sees no further message.
                        AppInstallActivity.setServiceBound(false)
                        updateProgress.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Offers the update when the server reports a newer version code, otherwise reports that the app is up to date.
     * @param context context
     **/
    private fun showUpdateAvailableDialog(context: Context) {
        // The server's version code is compared with a fixed 13. A code of 14 shows the update
        // dialog; 13 or lower takes the up-to-date path.
        if (updateConfig.appVCode > 13) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("StreamBox")
            builder.setMessage("A new update is available for the app. Please download and install the latest version to continue using all features.")

            // Set up the buttons
            builder.setPositiveButton("Update From Play Store") { _, _ ->
                // Proceed with the update
                try {
                    // The store app is tried first through a market URI. If no activity handles
                    // that, the same package is opened through the web URL instead.
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.packageName)
                        ), 909
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                        ), 909
                    )
                }
            }

            builder.setNegativeButton("Update Manually") { _, _ ->

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Without permission to install packages, the user is sent to the
                    // unknown-sources settings screen. With it, AppInstallActivity receives the
                    // whole update config and this activity finishes.
                    if (context.packageManager?.canRequestPackageInstalls() == false) {
                        Toast.makeText(
                            context,
                            "To update manually, please enable 'Install Unknown Sources' for StreamBox in your device settings.",
                            Toast.LENGTH_LONG
                        ).show()
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        startActivityForResult(intent, 909)
                    } else {
                        val intent = Intent(context, AppInstallActivity::class.java)
                        intent.putExtra("AppUpdateConfig", updateConfig)
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }

            }

            val alert = builder.create()
            // Not cancelable, so back or a tap outside cannot dismiss it; only the two buttons
            // close it.
            alert.setCancelable(false)

            // The loading dialog closes just before the update dialog appears, so the two never
            // show together.
            updateProgress.dismiss()
            alert.show()
        } else {
            AppInstallActivity.setServiceBound(false)
            // Keep the loading dialog for a second before reporting the result
            lifecycleScope.launch {
                // This runs in lifecycleScope, which is cancelled when the fragment is destroyed.
                // If the fragment goes away within the second, the dismiss and toast never run.
                delay(1000)
                updateProgress.dismiss()
                Toast.makeText(context, "Your app is up to date.", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so the flag is shared by every instance of this fragment
         * for the life of the process.
         */
        private var tvListingToggled = false
    }
}
