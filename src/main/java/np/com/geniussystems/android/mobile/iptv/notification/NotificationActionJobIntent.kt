/*
 * Carries out the action attached to a notification on JobIntentService's worker thread.
 * onHandleWork blocks on ForegroundCheckTask's Boolean result. When that result is false, it
 * starts SplashActivity with all the extras copied. Otherwise KEY_ACTION chooses the route. The
 * in-app route may show NotificationMessageDialog. The direct route logs an analytics event and
 * then dispatches on KEY_TYPE to one handler per link kind. Every activity started here gets
 * FLAG_ACTIVITY_NEW_TASK because it is launched from a service context.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.JobIntentService
import java.util.concurrent.ExecutionException
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.analyticsHelper.AnalyticsHelper
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.CHROME_PACKAGE_NAME
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.KEY_LINK
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.KEY_OPTIONS
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_APP
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_ITEM
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_MAIL
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_MARKET
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_MESSAGEDIALOG
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_MODULE
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_PHONE
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_URL
import np.com.geniussystems.android.mobile.iptv.notification.NotificationConstants.Companion.NOTIFICATION_TYPE_YOUTUBE
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.android.mobile.iptv.utils.ForegroundCheckTask
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.json.JSONObject

class NotificationActionJobIntent : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // onHandleWork already runs off the main thread, so blocking on get() here does not stall
        // the UI.
        val foregroundCheckTask =
            ForegroundCheckTask().execute(this)
        if (foregroundCheckTask.get()) {
            intent.hasExtra(NotificationConstants.KEY_ACTION)
            // When the action is missing or is neither of the two known values, nothing happens.
            when (intent.getStringExtra(NotificationConstants.KEY_ACTION)) {
                NotificationConstants.NOTIFICATION_ACTION_IN_APP -> handleInAppNotification(
                    intent
                )
                NotificationConstants.NOTIFICATION_ACTION_DIRECT -> handleNotificationType(
                    intent
                )
            }
        } else {
            val startAppIntent: Intent = Intent(applicationContext, SplashActivity::class.java)
            startAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The extras are copied so that SplashActivity receives the same notification keys.
            startAppIntent.putExtras(intent)
            applicationContext.startActivity(startAppIntent)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun handleInAppNotification(intent: Intent) {
        // A missing KEY_CLICKED counts as true, so an in-app intent without it shows the dialog
        // instead of following the link.
        if (intent.getBooleanExtra(NotificationConstants.KEY_CLICKED, true)) {
            // The check is repeated with applicationContext, and the dialog starts only when this
            // second result is also true.
            val foregroundCheckTask =
                ForegroundCheckTask().execute(applicationContext)
            if (foregroundCheckTask.get()) {
                showMessageDialog(intent)
            }
        } else {
            handleNotificationType(intent)
        }
    }

    /**
     * The dialog receives every extra of the given intent, including any title, message and type
     * that handleModule or handleItem have replaced.
     */
    private fun showMessageDialog(intent: Intent) {
        val dialogIntent: Intent = Intent(applicationContext, NotificationMessageDialog::class.java)
        dialogIntent.putExtras(intent)
        dialogIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(dialogIntent)
    }

    private fun handleNotificationType(intent: Intent) {
        val params: Bundle = Bundle()
        params.putString("item_category", intent.getStringExtra(NotificationConstants.KEY_TYPE))
        params.putString("item_name", intent.getStringExtra(NotificationConstants.KEY_LINK))
        params.putString("message", intent.getStringExtra(NotificationConstants.KEY_MESSAGE))
        // The event is logged before the type is checked, so an intent with no type still records
        // a notification_click with null fields.
        AnalyticsHelper.logEvent("notification_click", params, this)
        if (intent.getStringExtra(NotificationConstants.KEY_TYPE) == null) {
            return
        } else when (intent.getStringExtra(NotificationConstants.KEY_TYPE)) {
            NOTIFICATION_TYPE_URL -> handleUrl(intent)
            NOTIFICATION_TYPE_APP -> handleAppLink(intent)
            NOTIFICATION_TYPE_MARKET -> handleMarket(intent)
            NOTIFICATION_TYPE_YOUTUBE -> handleYoutube(intent)
            NOTIFICATION_TYPE_PHONE -> handlePhone(intent)
            NOTIFICATION_TYPE_MAIL -> handleMail(intent)
            NOTIFICATION_TYPE_ITEM -> handleItem(intent)
            NOTIFICATION_TYPE_MODULE -> handleModule(intent)
            else -> {}
        }
    }

    // Without a stored access token the user is shown a message dialog instead.
    private fun handleModule(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        // The "null" default means a missing token and a stored literal "null" take the same path,
        // and the comparison ignores case.
        val token: String? =
            PrefsHelper.getString(this, "access_token", "null")
        if (token
                .equals("null", ignoreCase = true)
        ) {
            intent.putExtra(NotificationConstants.KEY_TITLE, getString(R.string.login_required_title))
            intent.putExtra(
                NotificationConstants.KEY_MESSAGE,
                getString(R.string.login_required_message)
            )
            intent.putExtra(NotificationConstants.KEY_TYPE, NOTIFICATION_TYPE_MESSAGEDIALOG)
            showMessageDialog(intent)
        }
    }

    // Without a stored access token the user is shown a message dialog instead.
    private fun handleItem(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        // This is the same token check as in handleModule, with the same dialog when it matches.
        val token: String? =
            PrefsHelper.getString(this, "access_token", "null")
        if (token
                .equals("null", ignoreCase = true)
        ) {
            intent.putExtra(NotificationConstants.KEY_TITLE, getString(R.string.login_required_title))
            intent.putExtra(
                NotificationConstants.KEY_MESSAGE,
                getString(R.string.login_required_message)
            )
            intent.putExtra(NotificationConstants.KEY_TYPE, NOTIFICATION_TYPE_MESSAGEDIALOG)
            showMessageDialog(intent)
        }
    }

    private fun handleMail(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        intent.hasExtra(KEY_OPTIONS)
        // KEY_OPTIONS must be JSON with the string fields subject and body, for example
        // {"subject":"Hi","body":"Text"}. A missing field or malformed JSON throws, the error is
        // printed, and no mail app opens.
        if (!intent.getStringExtra(KEY_OPTIONS).isNullOrEmpty()) {
            try {
                val jsonObject: JSONObject =
                    JSONObject(intent.getStringExtra(KEY_OPTIONS) ?: "")
                val subject: String = jsonObject.getString("subject")
                val body: String = jsonObject.getString("body")
                val mail: String? = intent.getStringExtra(KEY_LINK)
                // Subject and body are sent as standard intent extras, not as query parameters in
                // the URI.
                val emailIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + mail))
                emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, body)
                applicationContext.startActivity(emailIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleMarket(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        if (intent.getStringExtra(KEY_LINK) != null && intent.getStringExtra(KEY_LINK) != "") {
            val marketIntent: Intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + intent.getStringExtra(KEY_LINK))
            )
            marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(marketIntent)
        }
    }

    private fun handleAppLink(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        try {
            if (intent.getStringExtra(KEY_LINK) != null && intent.getStringExtra(KEY_LINK) != "") {
                val intentForOtherApp: Intent? =
                    intent.getStringExtra(KEY_LINK)?.let { packageManager.getLaunchIntentForPackage(it) }
                intentForOtherApp?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intentForOtherApp)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun handleYoutube(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        // The link is first tried with the vnd.youtube scheme. Only an ActivityNotFoundException
        // switches to the web watch page built from the same link.
        val appIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:" + intent.getStringExtra(KEY_LINK))
        )
        appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val webIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=" + intent.getStringExtra(KEY_LINK))
        )
        webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            applicationContext.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            applicationContext.startActivity(webIntent)
        }
    }

    private fun handlePhone(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        val phone: Uri = Uri.parse("tel:" + intent.getStringExtra(KEY_LINK))
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        val phoneIntent: Intent = Intent(Intent.ACTION_DIAL, phone)
        phoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(phoneIntent)
    }

    private fun handleUrl(intent: Intent) {
        intent.hasExtra(KEY_LINK)
        try {
            val customTabIntent: Intent = Intent(Intent.ACTION_MAIN)
            // The constant is in "package/class" form, and unflattenFromString splits it at the
            // slash to target that browser activity directly.
            customTabIntent.component = ComponentName.unflattenFromString(CHROME_PACKAGE_NAME)
            customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The link becomes the intent's data, and a null link leaves the data null.
            customTabIntent.data = intent.getStringExtra(KEY_LINK)
                ?.let { Uri.parse(it) }
            applicationContext.startActivity(customTabIntent)
        } catch (e: ActivityNotFoundException) {
            // When that component is missing, the link is handed to whichever app handles
            // ACTION_VIEW for it. Errors there are only printed.
            val webpage: Uri? = intent.getStringExtra(KEY_LINK)?.let { Uri.parse(it) }
            // This local intent shadows the method parameter inside the catch block.
            val intent: Intent = Intent(Intent.ACTION_VIEW, webpage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                applicationContext.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
