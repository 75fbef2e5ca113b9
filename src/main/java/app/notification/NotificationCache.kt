/*
 * Holds one shared, observable notification state, which starts with count zero.
 */
package app.notification

import androidx.lifecycle.MutableLiveData

object NotificationCache {
    val state = MutableLiveData<NotificationState>(NotificationState(0))
}
