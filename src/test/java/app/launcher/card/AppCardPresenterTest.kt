/*
 * Builds an app tile through CardPresenterSelector with a listener that records each contextual
 * event, then binds a Weather card to it. The test checks the tile's title, then long-presses it
 * and clicks each of the three popup items. The first two items reach the listener as OPEN and
 * ADD_FAV in that order. The third starts the system app-details screen for the package held in
 * the card's extraText.
 */
package app.launcher.card

import android.app.Activity
import android.provider.Settings
import android.widget.FrameLayout
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.launcher.LauncherXAppCardViewPresenter
import np.com.androidtv.utils.Card
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The launcher's app tile: its name, and the long-press menu (Open, Add To Home, App Info). */
@RunWith(RobolectricTestRunner::class)
class AppCardPresenterTest {
    // The launcher's rows hand their activity to the presenters.
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun anAppTileShowsItsNameAndItsLongPressMenuActs() {
        // Events are kept in arrival order, which the assertion after the first two clicks relies
        // on.
        val events = mutableListOf<LauncherXAppCardViewPresenter.ContextualEvent>()
        val selector = CardPresenterSelector(context, object : CardEventListener {
            override fun onCardEvent(card: Card?, event: LauncherXAppCardViewPresenter.ContextualEvent) {
                events.add(event)
            }
        })
        val card = Card().apply {
            type = Card.Type.APP_LISTING
            title = "Weather"
            extraText = "np.com.geniussystems.weather"
        }
        // The cast fails if the selector picks a different presenter for an APP_LISTING card.
        val presenter = selector.getPresenter(card) as AppCardPresenter
        // A bare FrameLayout serves as the parent for inflating the tile.
        val holder = presenter.onCreateViewHolder(FrameLayout(context))
        presenter.onBindViewHolder(holder, card)
        val tile = holder.view as AppCardView
        assertEquals("Weather", tile.binding.firstTitle.text.toString())

        tile.performLongClick()
        // The long-press opens the menu. Robolectric keeps the most recent popup for reading back.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Open", "Add To Home", "App Info"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // The items carry no ids: each is clicked as the menu clicks it.
        fun click(i: Int) = menu.getItem(i).let { it.javaClass.getMethod("invoke").invoke(it) }
        // Each item's public no-arg invoke method is called through reflection. getMethod throws
        // if an item has none.
        click(0)
        click(1)
        assertEquals(listOf(LauncherXAppCardViewPresenter.ContextualEvent.OPEN, LauncherXAppCardViewPresenter.ContextualEvent.ADD_FAV), events)

        click(2)
        // The context is the activity itself, so its shadow records the settings screen that was
        // started.
        val info = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.action)
        // The data URI is "package:" followed by the card's extraText.
        assertEquals("package:np.com.geniussystems.weather", info.dataString)
    }
}
