/*
 * Shows a full-screen error as a leanback guided step whose description is the error message and
 * whose only action closes the screen. On a fresh start onCreate copies intent extras into
 * companion-object fields, packs some of them into the fragment's arguments and adds the fragment.
 * The fragment reads the message through getErrorMessage and not from its arguments, so the
 * companion's errorMessage is the state both sides share. That field is static, so a message set
 * by one launch remains for later launches that carry no EXTRA_ERROR_MSG. Any pause of the
 * fragment finishes the activity.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.splash

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.base.BaseActivity
import androidx.core.content.ContextCompat

class ErrorNotSupportedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start reads the intent; after recreation the restored fragment shows
        // whatever errorMessage the companion still holds.
        if (savedInstanceState == null) {
            errorSource = intent.getStringExtra("error_source")
            errorId = intent.getStringExtra("error_id")
            // The hasExtra checks keep an earlier value of these fields when a launch leaves the
            // extra out, while errorSource and errorId are overwritten each time, with null when
            // absent.
            if (intent.hasExtra("name")) {
                errorName = intent.getStringExtra("name")
            }
            if (intent.hasExtra("slug")) {
                slug = intent.getStringExtra("slug")
            }
            if (intent.hasExtra("EXTRA_ERROR_MSG")) {
                // The string template turns a null extra value into the text "null".
                errorMessage = "${intent.getStringExtra("EXTRA_ERROR_MSG")}"
            }

            val fragmentCompat = ErrorGuidedFragment()
            val bundle = Bundle()
            // orEmpty turns missing values into empty strings, so each of these keys is present in
            // the bundle.
            bundle.putString("slug", slug.orEmpty())
            bundle.putString("error_id", errorId.orEmpty())
            bundle.putString("name", errorName.orEmpty())
            // When the extra exists it is passed as it is, possibly null; otherwise the default or
            // previously stored message goes in.
            bundle.putString(
                "EXTRA_ERROR_MSG",
                if (intent.hasExtra("EXTRA_ERROR_MSG")) {
                    intent.getStringExtra("EXTRA_ERROR_MSG")
                } else {
                    errorMessage
                },
            )
            fragmentCompat.arguments = bundle
            GuidedStepSupportFragment.add(supportFragmentManager, fragmentCompat)
        }
    }

    class ErrorGuidedFragment : GuidedStepSupportFragment() {

        private var title = ""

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

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        }

        override fun onPause() {
            super.onPause()
            // The host activity closes as soon as this step loses focus.
            (context as Activity).finish()
        }

        /**
         * Exit is the only action, and onGuidedActionClicked reacts only to its id 0.
         */
        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            addAction(actions, 0, "Exit", "", false)
        }

        /**
         * Builds the panel with the title "Error", the shared message as its description, an empty
         * breadcrumb and the platform error icon. If the fragment is not attached, activity is
         * null and the guidance has no icon.
         */
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
            val desc = getErrorMessage()
            val icon = activity?.let { ContextCompat.getDrawable(it, android.R.drawable.stat_notify_error) }
            // SRC_ATOP keeps the icon's shape from its alpha but paints every visible pixel white.
            icon?.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            return GuidanceStylist.Guidance("Error", desc, "", icon)
        }

        /**
         * Only id 0 reacts; any other id does nothing.
         */
        override fun onGuidedActionClicked(action: GuidedAction) {
            when (action.id.toInt()) {
                0 -> {
                    activity?.finish()
                }
            }
        }
    }

    companion object {
        private val TAG = ErrorNotSupportedActivity::class.java.simpleName
        /**
         * Default message used until a launch supplies EXTRA_ERROR_MSG; trimMargin leaves it
         * unchanged because it holds no margin prefix.
         */
        private var errorMessage = "No Internet Connection, please check your network settings and try again.".trimMargin()
        private var errorName: String? = null
        private var errorSource: String? = null
        private var errorId: String? = null
        private var slug: String? = null

        /**
         * onCreateGuidance reads the message here, so it must be set first; onCreate assigns it
         * before adding the fragment.
         */
        fun getErrorMessage(): String = errorMessage
    }
}
