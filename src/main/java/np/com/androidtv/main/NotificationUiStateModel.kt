/*
 * Immutable notification state; a notification counts as at home start only when the home row is 0
 * and a notification is present.
 */
package np.com.androidtv.main

data class NotificationUiStateModel(
    val homeRowPosition: Int = 0,
    val isThereNotification: Boolean = false
) {
    fun isNotificationAtHomeStart(): Boolean = homeRowPosition == 0 && isThereNotification
}
