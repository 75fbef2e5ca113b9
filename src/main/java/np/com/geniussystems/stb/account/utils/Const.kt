/*
 * Holds shared app constants and one mutable flag, restartApp, that any caller can change.
 */
package np.com.geniussystems.stb.account.utils

import androidx.annotation.Keep

@Keep
object Const {
    const val ACCOUNT_REMOTE_PREF = "account-pref"
    var restartApp = false
    const val INTENT_ACTION_VIEW = "android.intent.action.VIEW"
    const val HOST_NAME = "account.stb.example"
}
