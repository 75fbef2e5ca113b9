/*
 * Runs the real app launch through AppRun and signs in the lapsed subscriber. It waits for two
 * things: the main TV screen, and a first laid-out grid row with subscription info present. It
 * then clicks the Movies card through the fragment and reads the text on the message screen that
 * opens. SubscriptionStatus keeps its LiveData for the whole process, so the @After hook resets
 * it.
 */
package app.subscription

import android.widget.TextView
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.FullScreenMessageActivity
import np.com.androidtv.ui.update.CategoryViewHolder
import np.com.androidtv.ui.update.DashboardAdapter
import np.com.androidtv.ui.update.NewDesignFragment
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.AppRun
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * The subscription state home loads for the box, from the app's launcher: the lapsed user's box
 * (STB0002, its package expired) is refused a menu card its package does not allow, with the
 * backend's message instead of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SubscriptionStatusTest {

    /**
     * These values outlive the test, so they are cleared. Otherwise a later test would start with
     * this box's expired state.
     */
    @After
    fun forgetTheBox() {
        SubscriptionStatus.getSubscriptionInfo().value = null
        SubscriptionStatus.getSubscribed().value = false
    }

    @Test
    fun anExpiredBoxsMenuCardShowsTheExpiryNotice() {
        // Gets the shared stub backend before the run begins sending its requests.
        StubBackend.shared()
        val run = AppRun("subscription")
        run.login("lapsed@example.com", "lapsed1234")
        // Passing run.screens as the failure message shows which screens were reached if the main
        // screen never appears.
        assertTrue(run.screens.toString(), run.waitFor { run.current is TVMainActivity })
        val fragment = (run.current as TVMainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NewDesignFragment
        // Both conditions are needed. The subscription info and the grid's first row arrive
        // separately, and the checks and the click below rely on both.
        assertTrue(run.waitFor { SubscriptionStatus.getSubscriptionInfo().value != null && fragment.binding?.gridView?.findViewHolderForAdapterPosition(0) != null })
        assertTrue(SubscriptionStatus.isExpired())
        assertEquals(false, SubscriptionStatus.getSubscribed().value)

        // The grid's first row is a CategoryViewHolder. Its inner list holds the menu cards, and
        // each card is cast to Card so it can be found by title.
        val apps = ((fragment.binding!!.gridView.findViewHolderForAdapterPosition(0) as CategoryViewHolder)
            .binding.categoryList.adapter as DashboardAdapter).items.map { it as Card }
        // Calls the fragment's click handler directly, as a row click would. For this expired box,
        // the result should be the message screen rather than Movies.
        fragment.onItemClicked(apps.first { it.title == "Movies" })
        assertTrue(run.screens.toString(), run.waitFor { run.current is FullScreenMessageActivity })
        val notice = run.current!!.findViewById<TextView>(R.id.full_screen_message_text)!!.text.toString()
        assertEquals("Your subscription has expired", notice)
    }
}
