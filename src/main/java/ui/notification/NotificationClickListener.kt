/*
 * Receives taps on a notification row and on its removal area.
 */
package ui.notification

import np.com.geniussystems.library.client_sdk_android.model.notification.Notification

interface NotificationClickListener
{
    fun onNotificationClick(notification: Notification?)
    fun onNotificationRemove(notification: Notification?)
}
