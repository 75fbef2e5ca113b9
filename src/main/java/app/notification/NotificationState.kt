/*
 * Pairs a private count with a notification, which defaults to a new Notification.
 */
package app.notification

import np.com.geniussystems.library.client_sdk_android.model.notification.Notification

class NotificationState(private val count: Int, val notification: Notification = Notification())
