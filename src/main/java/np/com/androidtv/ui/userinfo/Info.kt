/*
 * Immutable row model for the user info screen: a title, an optional description, a display type,
 * an icon resource and an action id.
 */
package np.com.androidtv.ui.userinfo

import androidx.annotation.Keep

@Keep
data class Info(val title: String, val description: String = "", val type: Type = Type.MULTIPLE, val iconResourceId: Int = 0, val actionId: String? = null) {
    @Keep
    enum class Type(val value: Int) {
        MULTIPLE(0), SINGLE(1), ACTION(2), ACTION_OPTION(3), ACTION_WITH_ICON(4)
    }
}
