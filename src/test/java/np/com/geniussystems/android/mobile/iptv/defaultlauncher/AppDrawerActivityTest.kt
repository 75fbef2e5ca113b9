/*
 * Drives the app drawer through its activity. Fake TV apps are registered with the shadow package
 * manager, and the drawer fragment's adapter is read back as cards, with each card's package in
 * extraText. The test then opens a card, marks it as a favourite and announces a new package by
 * broadcast. CategoriesRepo.menuItems is set before the activity starts and cleared after each
 * test. awaitMain polls the main thread until each asynchronous change shows up.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import np.com.androidtv.ui.launcher.LauncherXAppCardViewPresenter.ContextualEvent
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app drawer as home opens it: the installed TV apps as cards, opened, made favourite, and rebuilt when a package comes. */
@RunWith(RobolectricTestRunner::class)
class AppDrawerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers a launchable activity for pkg under both the leanback and the standard launcher
     * categories, because queries for launcher activities match on these intent filters.
     */
    private fun install(pkg: String) {
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
    }

    @After
    fun forgetTheMenu() {
        CategoriesRepo.menuItems.value = null // the repository outlives the test
    }

    /**
     * Reads the adapter's whole contents; the adapter must be set and every item must be a Card,
     * or the cast fails.
     */
    private fun AppDrawerFragment.cards(): List<Card> = (0 until adapter!!.size()).map { adapter!!.get(it) as Card }

    @Test
    fun listsOpensFavouritesAndFollowsInstalls() {
        install("com.example.news")
        CategoriesRepo.menuItems.value = emptyList() // the home menu, as the start loads it
        val activity = Robolectric.buildActivity(AppDrawerActivity::class.java).setup().get()
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as AppDrawerFragment
        // The cards load asynchronously, so the test waits until the registered package appears.
        awaitMain { drawer.cards().any { it.extraText == "com.example.news" } }
        val news = drawer.cards().first { it.extraText == "com.example.news" }
        assertEquals(Card.Type.APP_LISTING, news.type)

        drawer.onCardEvent(news, ContextualEvent.OPEN)
        var opened: Intent? = null
        // The start is recorded on the shadow application; the intent is captured as soon as it
        // appears.
        awaitMain { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.example.news", opened!!.component!!.packageName)

        drawer.onCardEvent(news, ContextualEvent.ADD_FAV)
        // This is checked with no wait, so the card's type must change within onCardEvent itself.
        assertEquals(Card.Type.APP_FAVORITE_LISTING, drawer.cards().first { it.extraText == "com.example.news" }.type)

        install("com.example.radio")
        // PACKAGE_ADDED carries a package: URI. The package is installed first so that the rebuilt
        // list can find its launcher activity.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.radio")))
        awaitMain { drawer.cards().any { it.extraText == "com.example.radio" } }
    }
}
