/*
 * Turns install-result broadcasts into calls on the registering context, which must implement
 * InstallReceiverCallback. It reads the package name and PackageInstaller status from the intent.
 * Depending on the status, it opens the confirmation screen, or counts the app as done and then
 * finishes or moves on, or maps a failure code to a localized message and reports it.
 */
package np.com.androidtv.appUpdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageInstaller.EXTRA_STATUS
import android.content.pm.PackageInstaller.STATUS_FAILURE
import android.content.pm.PackageInstaller.STATUS_FAILURE_ABORTED
import android.content.pm.PackageInstaller.STATUS_FAILURE_BLOCKED
import android.content.pm.PackageInstaller.STATUS_FAILURE_CONFLICT
import android.content.pm.PackageInstaller.STATUS_FAILURE_INCOMPATIBLE
import android.content.pm.PackageInstaller.STATUS_FAILURE_INVALID
import android.content.pm.PackageInstaller.STATUS_FAILURE_STORAGE
import android.content.pm.PackageInstaller.STATUS_PENDING_USER_ACTION
import android.content.pm.PackageInstaller.STATUS_SUCCESS
import np.com.geniussystems.android.mobile.iptv.R

class InstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other context, or a null intent, ends in a RuntimeException instead of being
        // ignored.
        if (context !is InstallReceiverCallback || intent == null) {
            throw RuntimeException("$context must implement IAppInstallationReceiver")
        }

        val installer: InstallReceiverCallback = context

        val pkg = intent.getStringExtra("package")
        // A missing status is read as STATUS_FAILURE, which sends the intent to the failure
        // branch.
        val status = intent.getIntExtra(EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)

        when (status) {
            STATUS_PENDING_USER_ACTION -> {
                val confirmIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                if (confirmIntent != null) {
                    // This path does not call onAppDone, so the counters stay unchanged until
                    // another status arrives.
                    context.startActivity(confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))


                } else {
                    // With no confirmation intent, the app is still counted as done, and the same
                    // finish-or-next choice as on success follows.
                    installer.onAppDone(pkg)

                    if (installer.allInstalled()) {
                        installer.onAllDone()
                    } else  installer.installNext()

                }
            }

            STATUS_SUCCESS -> {
                installer.onAppDone(pkg)

                // For example, with a target of 1, the first success gives 1 installed, so
                // allInstalled is true and onAllDone runs instead of installNext.
                if (installer.allInstalled()) installer.onAllDone()
                else  installer.installNext()
            }

            else -> {
                var message: String

                // Codes not listed here fall back to the generic failure text.
                when (status) {
                    STATUS_FAILURE -> message = context.resources.getString(R.string.install_failure)
                    STATUS_FAILURE_ABORTED -> message = context.resources.getString(R.string.install_failure_aborted)
                    STATUS_FAILURE_BLOCKED -> message = context.resources.getString(R.string.install_failure_blocked)
                    STATUS_FAILURE_CONFLICT -> message = context.resources.getString(R.string.install_failure_conflict)
                    STATUS_FAILURE_INCOMPATIBLE -> message = context.resources.getString(R.string.install_failure_incompatible)
                    STATUS_FAILURE_INVALID -> message=  context.resources.getString(R.string.install_failure_invalid)
                    STATUS_FAILURE_STORAGE -> message = context.resources.getString(R.string.install_failure_storage)
                    else -> message = context.resources.getString(R.string.install_failure)
                }

                // The message is sent before the app is counted. This branch ends without calling
                // onAllDone or installNext.
                installer.onStatusMessage(message)
                installer.onAppDone(pkg)
            }
        }
    }

    interface InstallReceiverCallback {
        fun onAllDone()
        fun onAppDone(pkg: String?)
        fun onStatusMessage(msg: String)
        fun allInstalled(): Boolean
        fun installNext()
    }
}
