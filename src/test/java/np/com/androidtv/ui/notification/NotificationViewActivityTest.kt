/*
 * Builds NotificationViewActivity from a Notification passed as the notification_data extra and
 * checks where its Open button leads. The url type sends the link to WebBrowserActivity and
 * finishes the viewer. The module type with link livetv starts LiveTV with the channel id taken
 * from the JSON in notificationOptions. Each started intent is read from the activity's shadow. In
 * the first test that intent is fed back into Robolectric to build the browser.
 */
package np.com.androidtv.ui.notification

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import np.com.androidtv.ui.livetv.LiveTV
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications: one shown with its title and message; Open on a link shows it in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class NotificationViewActivityTest {

    @Test
    fun openShowsTheLinkInTheBrowser() {
        // The notificationType "url" selects the browser path, and notificationLink is the address
        // the browser must load.
        val notification = Notification(7, "Match tonight", "Watch the final live.", notificationType = "url", notificationLink = "https://example.org/final")
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationViewActivity::class.java)
            .putExtra("notification_data", notification)
        val view = Robolectric.buildActivity(NotificationViewActivity::class.java, intent).setup().get()
        assertEquals("Match tonight", view.requireViewById<TextView>(R.id.notification_title).text.toString())
        assertEquals("Watch the final live.", view.requireViewById<TextView>(R.id.notification_message).text.toString())

        view.requireViewById<Button>(R.id.btn_open).performClick()
        // nextStartedActivity returns the intent Open fired, without launching that activity.
        val opened = shadowOf(view).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, opened.component?.className)
        // Open also finishes the notification screen.
        assertTrue(view.isFinishing)

        // The browser is built from the very intent Open produced, so the link must reach the
        // WebView through that intent.
        val browser = Robolectric.buildActivity(WebBrowserActivity::class.java, opened).setup().get()
        // The WebView shadow records the last loadUrl call, so no page is actually fetched.
        assertEquals("https://example.org/final", shadowOf(browser.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** A live TV notice names its channel by id and has no slug: Open starts Live TV on that channel. */
    @Test
    fun openOnALiveTvNoticeStartsLiveTvOnItsChannel() {
        // The channel id appears only in the options JSON, as the string 12.
        val notification = Notification(8, "Match on now", "The final is live.", notificationType = "module", notificationLink = "livetv", notificationOptions = "{\"id\":\"12\"}")
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationViewActivity::class.java)
            .putExtra("notification_data", notification)
        val view = Robolectric.buildActivity(NotificationViewActivity::class.java, intent).setup().get()

        view.requireViewById<Button>(R.id.btn_open).performClick()
        val opened = shadowOf(view).nextStartedActivity
        assertEquals(LiveTV::class.java.name, opened.component?.className)
        // The id reaches Live TV unchanged, as the string extra channel_id.
        assertEquals("12", opened.getStringExtra("channel_id"))
    }
}
