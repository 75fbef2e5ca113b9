/*
 * Checks EventHandler's routing, with a plain FragmentActivity as the caller. Three tables pair an
 * input with the expected component class name or intent action. Home cards go to openItemAsync;
 * ad banners go to openItemAsync as an AD card plus their index in the banner list; toolbar labels
 * go to onSettingsItemSelected. After each call, the next started intent is taken from the
 * activity's shadow and compared. For banners it must also carry the href in its slug, card or
 * channel_id extra.
 */
package np.com.androidtv.ui.update

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.pairs.NamePair
import com.np.androidTV.ui.update.NotificationListNewActivity
import kotlinx.coroutines.runBlocking
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.MovieTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.tvShows.MoviesDetailActivity
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.AppDrawerActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.settings.SettingsUiActivity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.SyvoBexActivity
import np.com.geniussystems.library.client_sdk_android.model.ads.AdLink
import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel
import np.com.geniussystems.stb.account.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** EventHandler sends each home card and toolbar item to the screen it names. */
@RunWith(RobolectricTestRunner::class)
class EventHandlerTest {

    /**
     * A dynamic menu card is an APP_LISTING card whose extra is "dynamic-menu-card"; its slug
     * alone picks the screen.
     */
    private fun menuCard(slug: String) = Card().apply {
        type = Card.Type.APP_LISTING
        extra = "dynamic-menu-card"
        this.slug = slug
    }

    /**
     * The target doubles as the label, so failure messages name the banner.
     */
    private fun banner(target: String, href: String) =
        AdsModel(label = target, adLink = AdLink(href = href, target = target))

    @Test
    fun eachRouteStartsTheScreenItNames() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = EventHandler()
        // "tv-shows" and "cine-plus" both expect SyvoBexActivity. APPS_LISTING expects an intent
        // action, not a component.
        val cards = listOf(
            Card().apply { type = Card.Type.APP_LISTING; extra = "apps" } to AppDrawerActivity::class.java.name,
            menuCard("movies") to MovieTV::class.java.name,
            menuCard("tv-shows") to SyvoBexActivity::class.java.name,
            menuCard("cine-plus") to SyvoBexActivity::class.java.name,
            menuCard("live-tv") to LiveTV::class.java.name,
            menuCard("account") to MainActivity::class.java.name,
            Card().apply { type = Card.Type.APPS_LISTING } to Intent.ACTION_ALL_APPS,
        )
        for ((card, target) in cards) {
            runBlocking { handler.openItemAsync(activity, card) }
            // nextStartedActivity consumes the intent it returns, so each loop step sees only the
            // intent its own call started.
            val started = shadowOf(activity).nextStartedActivity
            // The failure message is the slug, or the extra for the app drawer card. The actual
            // value falls back to the action when the intent has no component.
            assertEquals(card.slug ?: card.extra, target, started.component?.className ?: started.action)
        }
        val banners = listOf(
            banner("tvshows", "a-show") to MoviesDetailActivity::class.java.name,
            banner("movies", "sultan-2016") to DetailBlankActivity::class.java.name,
            banner("channel", "102") to LiveTV::class.java.name,
            banner("syvobex_vod", "a-video") to SyvoBexActivity::class.java.name,
        )
        val bannerCard = Card().apply { type = Card.Type.AD }
        // Every call gets the same AD card and the full ad list; only position selects the banner,
        // so the handler must route by index.
        banners.forEachIndexed { position, (ad, target) ->
            runBlocking { handler.openItemAsync(activity, bannerCard, position, banners.map { it.first }) }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ad.label, target, started.component?.className)
            // What the screen is to open: the slug (in the show's card) or the channel's number.
            val opened = started.getStringExtra("slug") ?: started.getStringExtra("card") ?: started.getIntExtra("channel_id", 0).toString()
            assertTrue(ad.label, opened.contains(ad.adLink!!.href!!))
        }
        val items = listOf(
            "Settings" to SettingsUiActivity::class.java.name,
            "Notify" to NotificationListNewActivity::class.java.name,
            "Network" to Settings.ACTION_WIFI_SETTINGS,
        )
        for ((label, target) in items) {
            // The pair's second value is null, so only the label can choose the route.
            handler.onSettingsItemSelected(activity, NamePair(label, null))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(label, target, started.component?.className ?: started.action)
        }
    }
}
