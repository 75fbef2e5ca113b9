/*
 * Builds an ad card the way a home row does. It takes the card's presenter from
 * CardPresenterSelector, creates the view holder inside a FrameLayout set as content, and binds
 * the card. The test waits until the AdView has a drawable and the backend has an impression. It
 * then checks the request path, the view's visibility, and that exactly one impression for
 * "home-row" was counted.
 */
package np.com.geniussystems.android.adsdk.lib

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import np.com.androidtv.StubSignIn
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.ViewingRoutes

/** An ad card in a home row: its AdView asks the ad server for its slot's ad, shows the image and reports the impression. */
@RunWith(RobolectricTestRunner::class)
class AdViewTest {

    @Test
    fun anAdCardInARowShowsItsSlotsAdAndReportsTheImpression() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Sign-in uses the activity as its context and happens before the card is bound, since
        // binding starts the ad request.
        val backend = StubSignIn.signIn(activity)
        val row = FrameLayout(activity).also { activity.setContentView(it) }
        val card = Card().apply { type = Card.Type.AD; title = "Sponsored"; description = "fb_ad" }
        val presenter = CardPresenterSelector(activity).getPresenter(card)!!
        val holder = presenter.onCreateViewHolder(row)
        // The holder's view joins the window before binding, as a row's card would.
        row.addView(holder.view)
        presenter.onBindViewHolder(holder, card)

        val ad = holder.view.findViewById<AdView>(R.id.ad_view)!!
        // This is the backend's live list, so the wait below sees impressions as they arrive.
        val impressions = backend.routes(ViewingRoutes::class.java).adImpressions
        StubSignIn.idleUntil { ad.drawable != null && impressions.isNotEmpty() }
        // Only the prefix and the box's ads/home-row suffix are fixed; the segment between them
        // may vary.
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /subscriber/ads/v1/namespaces/12/") && it.endsWith("/stb/STB0001/ads/home-row") })
        assertTrue(backend.log.toString(), ad.drawable != null)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals(listOf("home-row"), impressions)
    }
}
