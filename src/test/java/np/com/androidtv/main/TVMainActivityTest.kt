/*
 * Runs the launcher home end to end against the stub backend. home logs the demo user in through
 * AppRun, then waits for TVMainActivity and its NewDesignFragment rows; each test then clicks,
 * sends keys or feeds results into it. Activities that home starts are not opened: started pops
 * their intents one at a time, so each click needs its own started call, and any screen a test
 * does need is built by Robolectric from its intent. Results come back only when a test hands them
 * to receiveResult itself.
 */
package np.com.androidtv.main

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import app.userinfo.viewholders.InfoActivity
import java.time.Duration
import np.com.androidtv.ui.homesearch.SearchHomeActivity
import np.com.androidtv.ui.homesearch.SearchHomeFragment
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.update.CategoryViewHolder
import np.com.androidtv.ui.update.DashboardAdapter
import np.com.androidtv.ui.update.DashboardAppViewHolder
import np.com.androidtv.ui.update.NewDesignFragment
import np.com.androidtv.ui.update.UserExitActionActivity
import np.com.androidtv.ui.update.UserInfoActivity
import np.com.androidtv.ui.update.UserInfoLogoutOptionsActivity
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.AppRun
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.LauncherSettingsActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.SettingsUiActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.screensaver.ScreenSaverMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.SyvoBexActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * The home screen's jobs, each from the app's launcher: the demo user logs in (AppRun) and reaches
 * TVMainActivity, whose NewDesignFragment fills itself from the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class TVMainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The backend is shared; its log of requests is searched by the assertions and printed as
     * their failure message.
     */
    private val backend = StubBackend.shared()
    /**
     * Set by home; show and waitFor are only usable after it.
     */
    private lateinit var run: AppRun

    /** Logs in from the launcher and waits until home shows the backend's category rows. */
    private fun home(folder: String): TVMainActivity {
        run = AppRun(folder)
        run.login("demo@example.com", "demo1234")
        // If login never reaches TVMainActivity, the screens the run went through are printed.
        assertTrue(run.screens.toString(), run.waitFor { run.current is TVMainActivity })
        val home = run.current as TVMainActivity
        // Home counts as ready once the "New movies" row is in.
        assertTrue(backend.log.toString(), run.waitFor { "New movies" in home.fragment().rowNames() })
        // A condition that never holds makes waitFor spend its whole limit, so the loading that
        // follows the rows can settle before the test starts.
        run.waitFor(1) { false }
        return home
    }

    private fun TVMainActivity.fragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as NewDesignFragment

    /**
     * Each row item must be a ChannelHomeItems, or the cast throws.
     */
    private fun NewDesignFragment.rows() = getHomeAdapter()!!.items.map { it as ChannelHomeItems }

    /**
     * A row whose channel is null contributes null, and that null still counts in the list
     * comparisons.
     */
    private fun NewDesignFragment.rowNames() = rows().map { it.getChannel()?.category }

    /** The cards the apps row (the first row) shows. */
    private fun NewDesignFragment.apps() = (rowHolder(0).binding.categoryList.adapter as DashboardAdapter).items.map { it as Card }

    /** The row's view holder on screen. */
    private fun NewDesignFragment.rowHolder(position: Int) =
        binding!!.gridView.findViewHolderForAdapterPosition(position) as CategoryViewHolder

    /** Clicks the card of the apps row (the first row) that the condition picks. */
    private fun NewDesignFragment.clickApp(pick: (Card) -> Boolean) {
        // indexOfFirst gives -1 when no card matches, and the view-holder lookup below then fails
        // the test.
        val position = apps().indexOfFirst(pick)
        val list = rowHolder(0).binding.categoryList
        list.scrollToPosition(position)
        // Scrolling only requests a layout; idling the looper runs it, so that a holder exists at
        // that position.
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.findViewHolderForAdapterPosition(position) as DashboardAppViewHolder
        holder.binding.contentLayout.performClick()
    }

    private fun NewDesignFragment.clickToolbar(label: String) =
        binding!!.homeToolbar.recyclerView.children.first { (it as TextView).text == label }.performClick()

    /** Idles the main looper until the condition holds, opening no activity that home starts. */
    private fun <T> idleUntil(seconds: Int = 20, condition: () -> T?): T? {
        // The deadline is in wall-clock time, while each pass also advances the looper by 25 ms;
        // the real sleep lets backend answers arrive on other threads.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // The first non-null value is returned; if the deadline passes first, the result is
            // null.
            condition()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The rows an info screen (user info, its confirmations) shows, laid out. */
    private fun InfoActivity.rows(): List<View> {
        val list = requireViewById<RecyclerView>(R.id.info_recycler_view)
        // The list is given 2000 px of height so that every row of these short screens is laid
        // out; a row outside it would make the !! below throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, 2000)
        // Rows come back in adapter order, so first and last name the first and last entries.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The next activity started (its intent), not opened. */
    private fun started(): Intent? = idleUntil { shadowOf(app).nextStartedActivity }

    @Test
    fun bannersRowsAndMenuComeFromTheBackend() {
        val fragment = home("home").fragment()
        run.show()
        // Four rows, in this order: the apps row, the backend's two category rows, then Customize.
        assertEquals(listOf("Apps", "Popular channels", "New movies", "Customize"), fragment.rowNames())
        // Only cards marked dynamic-menu-card come from the backend's menu; the other cards of the
        // apps row are filtered out.
        assertEquals(listOf("Live TV", "Movies", "Account", "TV Shows"), fragment.apps().filter { it.extra == "dynamic-menu-card" }.map { it.title })
        assertEquals(listOf("Kantipur News", "City Sports HD", "Himalaya Music"), fragment.rows()[1].getCards().map { it.title })
        val slider = fragment.binding!!.slider
        assertTrue(slider.isShown)
        assertEquals(2, slider.sliderAdapter.count)
        // The slider moves on to the second banner, which reports its impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(slider.scrollTimeInSec + 1L))
        assertNotNull(backend.log.toString(), idleUntil { backend.log.firstOrNull { it.contains("/banners/602/impression") } })
        // A click opens the banner's target, here the movie's detail.
        slider.performClick()
        // The click's intent is read, not opened; the detail page gets the movie through its slug
        // extra.
        val detail = started()
        assertEquals(DetailBlankActivity::class.java.name, detail?.component?.className)
        assertEquals("sultan-2016", detail?.getStringExtra("slug"))
    }

    @Test
    fun theWeatherCardShowsTheDefaultDistrict() {
        val home = home("home-weather")
        // The apps row's weather card shows the district's weather (data/library-services: Kathmandu, 288.15 K, clouds).
        assertTrue(run.waitFor { home.window.decorView.shows("Kathmandu") && home.window.decorView.shows("15°C") })
        assertTrue(home.window.decorView.shows("Cloudy"))
    }

    private fun View.shows(text: String): Boolean =
        isShown && (this is TextView && this.text.toString() == text || this is ViewGroup && children.any { it.shows(text) })

    @Test
    fun appCardsLaunchTheirAppOrScreen() {
        val player = ComponentName("com.example.player", "com.example.player.MainActivity")
        // A leanback launcher activity is registered for the package so that the app card for it
        // can resolve and start it.
        shadowOf(app.packageManager).addActivityIfNotPresent(player)
        shadowOf(app.packageManager).addIntentFilterForActivity(player,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        val fragment = home("home-apps").fragment()
        fragment.clickApp { it.packageName == "com.example.player" }
        // started() consumes this intent, so the next click's intent is read fresh.
        assertEquals(player, started()?.component)
        // A menu card passes the subscription gate (the demo box is subscribed) to its screen.
        fragment.clickApp { it.title == "Live TV" }
        assertEquals(LiveTV::class.java.name, started()?.component?.className)
        // the TV Shows card opens the VOD app
        fragment.clickApp { it.title == "TV Shows" }
        assertEquals(SyvoBexActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun dpadEditModeMovesARowAndSavesTheOrder() {
        val home = home("home-edit")
        val fragment = home.fragment()
        // Clicking the overlay of row 1 puts the adapter into edit mode, which is checked next.
        fragment.rowHolder(1).binding.overlayFrame.performClick()
        assertTrue(fragment.getHomeAdapter()!!.editable)
        // The keys go to the activity's onKeyDown: down moves the edited row one place, and center
        // ends editing.
        home.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        home.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // Rows 1 and 2 have swapped; Apps and Customize keep their places.
        assertEquals(listOf("Apps", "New movies", "Popular channels", "Customize"), fragment.rowNames())
        assertTrue(!fragment.getHomeAdapter()!!.editable)
        val saved = with(PreferenceHelper) { home.getString2("smart_tv_launcher_home_screen_list", "") }.orEmpty()
        // The saved text must hold "41" before "31". A missing "41" gives -1 and a missing "31"
        // gives an empty range, so either case fails, and the saved text is printed.
        assertTrue(saved, saved.indexOf("\"41\"") in 0 until saved.indexOf("\"31\""))
    }

    @Test
    fun theScreenSaverStartsAfterTheIdleTimeout() {
        // The setting is written before home starts, so it is in place when home reads it; the
        // platform defines its value in milliseconds.
        Settings.System.putInt(app.contentResolver, "screen_off_timeout", 1)
        home("home-idle")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Every intent started so far is drained, because home may start other screens before the
        // screen saver.
        val names = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(names.toString(), ScreenSaverMainActivity::class.java.name in names)
    }

    @Test
    fun logoutFromUserInfoEndsTheSessionAtTheBackend() {
        val home = home("home-logout")
        home.fragment().clickToolbar("Info")
        val info = started()
        assertEquals(UserInfoActivity::class.java.name, info?.component?.className)
        // The user info screen lists the signed-in user's details; Sign out asks, and "yes" confirms.
        val userInfo = Robolectric.buildActivity(UserInfoActivity::class.java, info).setup().get()
        // The texts of every row's direct TextView children, flattened into one list.
        val shown = userInfo.rows().flatMap { (it as ViewGroup).children.filterIsInstance<TextView>().map { text -> text.text.toString() }.toList() }
        assertTrue(shown.toString(), listOf("demo", "STB0001", "demo-isp").all { it in shown })
        // The last row is Sign out; it asks for confirmation through a screen started for a
        // result.
        userInfo.rows().last().performClick()
        val ask = shadowOf(userInfo).nextStartedActivityForResult.intent
        assertEquals(UserInfoLogoutOptionsActivity::class.java.name, ask.component?.className)
        val options = Robolectric.buildActivity(UserInfoLogoutOptionsActivity::class.java, ask).setup().get()
        // The first option row is the confirming "yes".
        options.rows().first().performClick()
        // Results are handed back by hand, in order: from the options screen to user info, then
        // from user info to home.
        shadowOf(userInfo).receiveResult(ask, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        assertTrue(userInfo.isFinishing)
        shadowOf(home).receiveResult(info, shadowOf(userInfo).resultCode, shadowOf(userInfo).resultIntent)
        // The app's list of started screens still holds the question asked above; home then restarts from the splash.
        val splash = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SplashActivity::class.java.name } }
        assertEquals(SplashActivity::class.java.name, splash?.component?.className)
        assertTrue(backend.log.toString(), backend.log.any { it.contains("subscribers/logout") })
        // The default "null" comes back when no access token is stored any more.
        assertEquals("null", PrefsHelper.getString(home, "access_token", "null"))
        assertTrue(home.isFinishing)
    }

    @Test
    fun launcherSettingsRefreshRestartsFromTheSplash() {
        val home = home("home-refresh")
        home.fragment().clickToolbar("Settings")
        val settings = started()
        assertEquals(SettingsUiActivity::class.java.name, settings?.component?.className)
        // The settings pick reaches home as an extra that names the launcher settings preference,
        // and home starts that screen.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_PREFERENCE_SETTINGS", "preference_launcher_settings"))
        val launcherSettings = started()
        assertEquals(LauncherSettingsActivity::class.java.name, launcherSettings?.component?.className)
        // REFRESH as the result action makes home restart from the splash.
        shadowOf(home).receiveResult(launcherSettings, Activity.RESULT_OK, Intent().putExtra("RESULT_ACTION", "REFRESH"))
        val splash = started()
        assertNotNull(splash)
        assertEquals(SplashActivity::class.java.name, splash!!.component?.className)
        // The splash is started with FLAG_ACTIVITY_CLEAR_TASK, which clears the task beneath it,
        // and home finishes.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(home.isFinishing)
    }

    @Test
    fun theSearchKeyOpensTheHomeSearchWhoseChannelHitOpensLiveTv() {
        val home = home("home-search")
        assertTrue(home.onSearchRequested()) // the remote's search key, as the window hands it on
        val opened = started()
        assertEquals(SearchHomeActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(SearchHomeActivity::class.java, opened).setup()
        val search = screen.get().supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchHomeFragment
        // Typed text is searched once the typing pauses; the channel found is a card of the Live TV row.
        search.requireView().requireViewById<EditText>(R.id.lb_search_text_editor).setText("sports")
        // Typing triggers the search; the test waits until the fragment has results.
        assertNotNull(backend.log.toString(), idleUntil { search.takeIf { it.hasItems() } })
        val row = search.resultsAdapter.get(0) as ListRow
        assertEquals("Live TV", row.headerItem.name)
        assertEquals("City Sports HD", (row.adapter.get(0) as Card).title)
        // The first result view that has a click listener is taken as the card; it may appear only
        // after layout, so the lookup is retried.
        val card = idleUntil { search.requireView().requireViewById<ViewGroup>(R.id.lb_results_frame).descendants.firstOrNull { it.hasOnClickListeners() } }
        card!!.performClick()
        val live = started()
        assertEquals(LiveTV::class.java.name, live?.component?.className)
        // The channel id travels as the string "102" under channelId.
        assertEquals("102", live?.getStringExtra("channelId"))
        screen.pause().stop().destroy() // the search results reach one observer in the process
    }

    @Test
    fun backOnTheHomeAsksToExitAndYesClosesIt() {
        val home = home("home-exit")
        // Both halves of the key are sent, because the platform handles back at the key's release.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) home.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        val ask = started()
        assertEquals(UserExitActionActivity::class.java.name, ask?.component?.className)
        val exit = Robolectric.buildActivity(UserExitActionActivity::class.java, ask).setup().get()
        exit.rows().first().performClick() // "Yes"
        // Home receives the exit screen's "yes" and finishes.
        shadowOf(home).receiveResult(ask, shadowOf(exit).resultCode, shadowOf(exit).resultIntent)
        assertTrue(home.isFinishing)
    }

    @Test
    fun backOnARecreatedHomeStillAsksToExit() {
        val home = home("home-recreate")
        // A configuration change recreates home, which gets back its home screen from the saved state.
        val again = Robolectric.buildActivity(TVMainActivity::class.java, home.intent).setup().recreate().get()
        // fragment() throws until the fragment is attached, so runCatching turns a throw into
        // another try.
        assertNotNull(idleUntil { runCatching { again.fragment().takeIf { "New movies" in it.rowNames() } }.getOrNull() })
        generateSequence { shadowOf(app).nextStartedActivity }.count() // drops the screens started while loading
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) again.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertEquals(UserExitActionActivity::class.java.name, started()?.component?.className)
    }
}
