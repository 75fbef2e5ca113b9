/*
 * Shared strings for notification intents. The KEY_* constants name the extras that
 * NotificationActionJobIntent reads. The NOTIFICATION_ACTION_* constants choose its in-app or
 * direct route, and the NOTIFICATION_TYPE_* constants choose the handler for a link.
 */
package np.com.geniussystems.android.mobile.iptv.notification

class NotificationConstants {
    companion object {
        const val KEY_TITLE = "notification_title"
        const val KEY_MESSAGE = "notification_message"
        const val KEY_ACTION = "notification_action"
        const val KEY_TYPE = "notification_type"
        const val KEY_LINK = "notification_link"
        const val KEY_OPTIONS = "notification_options"
        const val KEY_CLICKED = "notification_clicked"
        const val NOTIFICATION_ACTION_IN_APP = "in_app"
        const val NOTIFICATION_ACTION_DIRECT = "direct"
        /**
         * This is the same literal action that the messaging service uses for its local
         * notification broadcast.
         */
        const val NOTIFICATION_MESSAGE_BROADCAST_ACTION = "notification_intent"
        const val NOTIFICATION_TYPE_MESSAGEDIALOG = "message"
        const val NOTIFICATION_TYPE_URL = "url"
        const val NOTIFICATION_TYPE_APP = "app"
        const val NOTIFICATION_TYPE_MARKET = "market"
        const val NOTIFICATION_TYPE_YOUTUBE = "youtube"
        const val NOTIFICATION_TYPE_PHONE = "phone"
        const val NOTIFICATION_TYPE_MAIL = "mail"
        const val NOTIFICATION_TYPE_ITEM = "item"
        const val NOTIFICATION_TYPE_MODULE = "module"
        /**
         * This is the "package/class" form that ComponentName.unflattenFromString expects.
         */
        const val CHROME_PACKAGE_NAME = "com.android.chrome/com.android.chrome.Main"
    }
}
