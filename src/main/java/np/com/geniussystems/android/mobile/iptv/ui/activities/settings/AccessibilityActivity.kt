/*
 * Shows a leanback guided step with two actions, one to open the system accessibility settings and
 * one to close the screen. On a fresh start the activity adds the fragment. The fragment's
 * onCreateActions builds the list, and a custom guidance stylist supplies the layout.
 * onGuidedActionClicked then routes by action id. On API level R (30) and higher the settings open
 * through an intent, while older systems pass the request to EventHandler.openTvSettings. Because
 * any pause of the fragment finishes the host, moving to the settings screen also ends this
 * activity.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.base.BaseActivity
import np.com.androidtv.ui.update.EventHandler
import np.com.geniussystems.android.mobile.iptv.R

class AccessibilityActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the step itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentCompat = ErrorGuidedFragment()
            GuidedStepSupportFragment.add(supportFragmentManager, fragmentCompat)
        }
    }

    class ErrorGuidedFragment : GuidedStepSupportFragment() {

        /**
         * Appends one action that uses the fragment's activity as its context; infoOnly marks a
         * row as information rather than a selectable choice.
         */
        private fun addAction(
            actions: MutableList<GuidedAction>,
            id: Long,
            title: String,
            desc: String,
            infoOnly: Boolean,
        ) {
            actions.add(
                GuidedAction.Builder(activity)
                    .id(id)
                    .title(title)
                    .description(desc)
                    .infoOnly(infoOnly)
                    .build(),
            )
        }

        override fun onPause() {
            super.onPause()
            // The host activity closes as soon as this step loses focus.
            (context as Activity).finish()
        }

        /**
         * Ids 0 and 1 here must match the branches in onGuidedActionClicked; no description is shown under either
         * title.
         */
        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            val actionTitle = getString(R.string.accessibility_settings)
            addAction(actions, 0, actionTitle, "", false)
            val actionExit = getString(R.string.exit)
            addAction(actions, 1, actionExit, "", false)
        }

        /**
         * Replaces the guidance panel's layout with accessibility_guidance and keeps the stylist's
         * default behaviour otherwise.
         */
        override fun onCreateGuidanceStylist(): GuidanceStylist = object : GuidanceStylist() {
            override fun onProvideLayoutId(): Int = R.layout.accessibility_guidance
        }

        /**
         * Id 0 opens the settings, while id 1 and any other id only close the activity.
         */
        override fun onGuidedActionClicked(action: GuidedAction) {
            when (action.id.toInt()) {
                0 -> {
                    // For example, API 30 takes the intent path and API 29 takes the EventHandler
                    // branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

                        try {
                            // Finishing right after startActivity removes this screen from the
                            // back stack. If startActivity throws, for instance when no activity
                            // handles the intent, finish is skipped and the toast appears. If the
                            // fragment is detached, activity is null and nothing happens.
                            activity?.apply {
                                startActivity(intent)
                                finish()
                            }
                        } catch (nf: Exception) {
                            Toast.makeText(
                                context,
                                getString(R.string.unable_to_open_settings),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    } else {
                        // Older systems open the settings through the event handler.
                        EventHandler().openTvSettings(requireContext())
                    }
                }

                1 -> {
                    activity?.finish()
                }

                else -> {
                    activity?.finish()
                }
            }
        }
    }

    companion object {
        private val TAG = AccessibilityActivity::class.java.simpleName
    }
}
