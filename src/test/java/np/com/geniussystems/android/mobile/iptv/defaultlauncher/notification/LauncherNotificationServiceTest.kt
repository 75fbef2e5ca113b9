/*
 * Feeds LauncherNotificationService posted and removed StatusBarNotifications, as the listener
 * binding would. The results are read from NotificationRepo's live data and from the count it
 * stores. Each notification is also added to the shadow service's active list, so the service
 * finds it there. The repo's live data is cleared after each test.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.notification

import android.app.Notification
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's notification badge, as the system's notification listener binding feeds it. */
@RunWith(RobolectricTestRunner::class)
class LauncherNotificationServiceTest {

    /**
     * A minimal StatusBarNotification: the package and op package are both the given app, the tag
     * is null, the Notification is empty, and it is posted now for the current user.
     */
    private fun posted(id: Int, app: String = "com.example.mail") = StatusBarNotification(app, app, id, null, 0, 0, 0,
        Notification(), Process.myUserHandle(), System.currentTimeMillis())

    @After
    fun forgetTheNotifications() {
        NotificationRepo.notificationsLiveData.value = null // the repository outlives the test
        NotificationRepo.notificationCount.value = null
    }

    @Test
    fun theBadgeCountsPostedNotificationsOnceEachAndDropsRemovedOnes() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(LauncherNotificationService::class.java).create().get()
        val shadow = shadowOf(service)
        val ranking = NotificationListenerService.RankingMap(arrayOf())

        // addActiveNotification returns the key that is later used to cancel notification 2.
        val keys = listOf(posted(1), posted(2)).map { sbn -> shadow.addActiveNotification(sbn).also { service.onNotificationPosted(sbn, ranking) } }
        // The count stays at 2 after this repost, so a repeated package and id is counted only
        // once.
        service.onNotificationPosted(posted(2), ranking) // the same notification again
        assertEquals(2, NotificationRepo.notificationCount.value)
        // Newest first: id 2 was posted after id 1.
        assertEquals(listOf(2, 1), NotificationRepo.notificationsLiveData.value!!.map { it.id })
        // readNotificationCount reads the same count back through the application context.
        assertEquals(2, NotificationRepo.readNotificationCount(app))

        // Cancelled from the active list before the removal callback, so the service no longer
        // finds it among the active notifications.
        service.cancelNotification(keys[1])
        service.onNotificationRemoved(posted(2), ranking, NotificationListenerService.REASON_CANCEL)
        assertEquals(listOf(1), NotificationRepo.notificationsLiveData.value!!.map { it.id })
        assertEquals(1, NotificationRepo.readNotificationCount(app))
    }

    @Test
    fun twoAppsNotificationsWithTheSameIdAreBothListed() {
        val service = Robolectric.buildService(LauncherNotificationService::class.java).create().get()
        val ranking = NotificationListenerService.RankingMap(arrayOf())

        listOf(posted(1), posted(1, "com.example.chat")).forEach { sbn -> shadowOf(service).addActiveNotification(sbn); service.onNotificationPosted(sbn, ranking) }
        // The same id from two packages gives two entries; chat comes first because it was posted
        // later.
        assertEquals(listOf("com.example.chat", "com.example.mail"), NotificationRepo.notificationsLiveData.value!!.map { it.packageName })
    }
}
