/*
 * Shows a leanback guided-step error screen with Retry and Open Settings actions. On first
 * creation onCreate copies the launching extras into companion fields, then adds the fragment with
 * arguments built from them. The fragment reads the error message and error source back from the
 * companion rather than from its arguments. Retry restarts the screen named by error_source with
 * the original extras, and Open Settings hands off to EventHandler. Companion fields outlive each
 * activity instance, so a name, slug or message from an earlier error stays in place when a later
 * intent omits that extra.
 */
package np.com.androidtv.ui.tvShows

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.base.BaseActivity
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.MovieTV
import np.com.androidtv.ui.update.EventHandler
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity

class ErrorGuidedStepActivity : BaseActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding it again would stack a second one.
        if (null == savedInstanceState) {
            // errorSource and errorId are always overwritten, and become null when the extra is
            // absent, unlike the fields guarded by hasExtra below.
            Companion.errorSource = intent.getStringExtra("error_source")
            Companion.errorId = intent.getStringExtra("error_id")

            if (intent.hasExtra("name")) {
                Companion.contentName = intent.getStringExtra("name")
            }

            if (intent.hasExtra("slug")) {
                Companion.contentSlug = intent.getStringExtra("slug")
            }

            if (intent.hasExtra("EXTRA_ERROR_MSG")) {
                // Without this extra, errorMessage keeps the default no-connection text or a
                // message left by an earlier error.
                Companion.errorMessage =
                    intent.getStringExtra("EXTRA_ERROR_MSG").toString()
            }

            val fragment = ErrorGuidedStepFragment()
            val args = Bundle()
            args.putString("slug", contentSlug ?: "")
            args.putString("error_id", errorId ?: "")
            args.putString("name", Companion.contentName ?: "")
            // Prefers the message from this intent and falls back to the companion value.
            args.putString(
                "EXTRA_ERROR_MSG",
                if (intent.hasExtra("EXTRA_ERROR_MSG")) intent.getStringExtra(
                    "EXTRA_ERROR_MSG"
                ) else errorMessage
            )

            fragment.setArguments(args)
            GuidedStepSupportFragment.add(supportFragmentManager, fragment)
        }
    }

    /**
     * Builds the guidance text and the two actions, and handles clicks on them.
     */
    class ErrorGuidedStepFragment : GuidedStepSupportFragment() {
        private var message = ""

        private fun addAction(
            actions: MutableList<GuidedAction>,
            id: Long,
            title: String,
            desc: String,
            add: Boolean
        ) {
            val action = GuidedAction.Builder(activity).id(id)
                .title(title).description(desc).hasNext(add).build()

            actions.add(action)
        }

        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
            var title = "Error"
            // Reads the companion message, not the fragment arguments, so both must stay in step.
            var desc = getErrorMessage()
            val breadcrumb = ""

            // Tints the system error icon white; SRC_ATOP keeps the icon's shape and recolours
            // only its pixels.
            val icon = AppCompatResources.getDrawable(requireContext(), android.R.drawable.stat_notify_error)
            if (icon != null) {
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }

            return GuidanceStylist.Guidance(title, desc, breadcrumb, icon)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        /**
         * Neither action has a next step, so each click acts at once.
         */
        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            // These ids must match the cases handled in onGuidedActionClicked.
            addAction(actions, 0, "Retry", "", false)
            addAction(actions, 1, "Open Settings", "", false)
        }

        override fun onGuidedActionClicked(action: GuidedAction) {
            when (action.id.toInt()) {
                0 -> {
                    val errorSource = ErrorGuidedStepActivity.errorSource

                    // error_source is compared with simple class names. "TVMainActivity" restarts
                    // from SplashActivity, and a null or unknown source falls back to TVShows; for
                    // example "LiveTV" reopens LiveTV.
                    val intent: Intent = if (errorSource == SplashActivity::class.java.simpleName) {
                        Intent(context, SplashActivity::class.java)
                    } else if (errorSource == ThirdPartyVideoLoadActivity::class.java.simpleName) {
                        Intent(context, ThirdPartyVideoLoadActivity::class.java)
                    } else if (errorSource == ViewMoreCategoryActivity::class.java.simpleName) {
                        Intent(context, ViewMoreCategoryActivity::class.java)
                    } else if (errorSource == PlayDirectlyActivity::class.java.simpleName) {
                        Intent(context, PlayDirectlyActivity::class.java)
                    } else if (errorSource == MovieTV::class.java.simpleName) {
                        Intent(context, MovieTV::class.java)
                    } else if (errorSource == TVMainActivity::class.java.simpleName) {
                        Intent(context, SplashActivity::class.java)
                    } else if(errorSource == LiveTV::class.java.simpleName) {
                        Intent(context, LiveTV::class.java)
                    }
                    else {
                        Intent(context, TVShows::class.java)
                    }

                    val extras = activity?.intent?.extras

                    if (extras != null) {
                        // Every extra is copied back as a String through getString, so the retried
                        // screen gets the same slug, name and error fields; an extra that is not a
                        // String comes back null.
                        for (key in extras.keySet()) {
                            intent.putExtra(key, extras.getString(key))
                        }
                    }

                    // The assignment replaces any existing flags before NEW_TASK is added, so the
                    // retry intent carries only these two.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity?.let {
                        it.startActivity(intent)
                        // Finishes the error screen after the retry starts, so back does not
                        // return to it.
                        it.finish()
                    }
                }
                1 -> {
                    val eventHandler = EventHandler()
                    // The activity is not finished here; onPause below closes it once it is
                    // paused.
                    eventHandler.openTvSettings(requireContext())
                }
            }
        }

        /**
         * Finishing on every pause means the error screen never stays under another screen; the
         * cast assumes the fragment is still attached to its activity.
         */
        override fun onPause() {
            super.onPause()
            (context as Activity).finish()

        }

    }

    companion object {

        /**
         * These fields are shared by every instance of the activity and its fragment, and persist
         * for the life of the process.
         */
        private var contentName: String? = null
        private var errorSource: String? = null
        private var errorId: String? = null
        private var contentSlug: String? = null
        private val LOG_TAG = ErrorGuidedStepActivity::class.java.simpleName
        /**
         * This default is what the guidance shows when no EXTRA_ERROR_MSG has arrived yet.
         */
        private var errorMessage = "No Internet Connection, please check your network settings and try again."

        fun getErrorMessage(): String {
            return errorMessage
        }
    }
}
