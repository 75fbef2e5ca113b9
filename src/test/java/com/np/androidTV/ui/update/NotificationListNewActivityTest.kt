/*
 * Signs the box in at the stub backend, opens the notification list, and follows it through two
 * clicks. Clicking the first row's content view sends a DELETE and removes that row. Clicking the
 * remaining row's root opens NotificationViewActivity and sends a PATCH. waitFor spins the main
 * looper through idleUntil, because backend replies arrive on other threads.
 */
package com.np.androidTV.ui.update

import androidx.recyclerview.widget.RecyclerView
import np.com.androidtv.ui.notification.NotificationViewActivity
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/** Notifications: the box's list loads; a removed one leaves it, a clicked one opens and is marked read. */
@RunWith(RobolectricTestRunner::class)
class NotificationListNewActivityTest {

    private lateinit var backend: StubBackend

    /**
     * The backend log is the failure message, so a timeout shows which requests were made.
     */
    private fun waitFor(condition: () -> Boolean) = assertTrue(backend.log.toString(), idleUntil(done = condition))

    @Test
    fun theListLoadsARemovedNotificationLeavesItAndAClickedOneOpens() {
        backend = StubSignIn.signIn()

        val activity = Robolectric.buildActivity(NotificationListNewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list)!!
        // The stub backend answers with two notifications for this box.
        waitFor { list.adapter?.itemCount == 2 }

        // A measure and layout pass makes the RecyclerView create view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1280, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.notification_content)!!.performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertTrue(backend.log.toString().contains("DELETE"))

        // The list is laid out again after the removal so that position 0 is the remaining row.
        list.measure(0, 0); list.layout(0, 0, 1280, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.notification_root)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationViewActivity::class.java.name, opened.component?.className)
        waitFor { backend.log.toString().contains("PATCH") }
        // Marking a notification read keeps it in the list, so the count stays at 1.
        assertEquals(1, list.adapter?.itemCount)
    }
}
