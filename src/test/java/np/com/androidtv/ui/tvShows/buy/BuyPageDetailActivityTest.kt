/*
 * Checks the step from a show's purchase options to the buy page under Robolectric. It signs in,
 * selects a show with a single rent offer, and builds the activity with that show's TVService. It
 * then clicks the first action of the activity's one PurchaseOptionsFragment. The intent that is
 * started is read back: the offer's price and model must be copied into the TVService extra, and
 * box details must travel with it.
 */
package np.com.androidtv.ui.tvShows.buy

import android.content.Context
import android.content.Intent
import nav.NavConstants
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.SubscriptionConfig
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn

/**
 * A show's purchase options, as its detail page opens them: the show's one offer leads to the buy
 * page with that offer's price and the signed-in box.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPageDetailActivityTest {

    /**
     * The application context serves both the sign-in and the launching intent.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theShowsOfferLeadsToTheBuyPageWithItsPrice() {
        // Sign-in comes before the activity is built, because the box details the buy page
        // receives are asserted at the end.
        StubSignIn.signIn(context)
        // NavConstants.selectedItem is global state the activity reads. Its only
        // SubscriptionConfig is where the expected price 150.0 and model "rent" come from.
        NavConstants.selectedItem = ChildrenItem(
            name = "Mountain Tales", slug = "mountain-tales",
            movieSubscriptionConfig = arrayListOf(SubscriptionConfig(unit = "day", subscriptionModel = "rent", id = 9, value = 7, price = 150.0))
        )
        val intent = Intent(context, BuyPageDetailActivity::class.java)
            .putExtra(BuyPageActivity.tvServiceKey, TVService().apply { title = "Mountain Tales"; slug = "mountain-tales" })
        // setup() runs create, start and resume, so the fragment exists by the next line.
        val activity = Robolectric.buildActivity(BuyPageDetailActivity::class.java, intent).setup().get()
        // single() fails the test if no PurchaseOptionsFragment, or more than one, was added.
        val options = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseOptionsFragment>().single()
        assertEquals(listOf("Proceed to Purchase", "CANCEL"), options.actions.map { it.title.toString() })

        // Index 0 is "Proceed to Purchase", per the assertion above.
        options.onGuidedActionClicked(options.actions[0])

        // The buy page must be started for a result; a plain startActivity would leave this empty.
        val buy = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BuyPageActivity::class.java.name, buy.intent.component!!.className)
        val service = buy.intent.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService
        // A delta of 0.0 demands the exact price.
        assertEquals(150.0, service.price, 0.0)
        assertEquals("rent", service.subscriptionModel)
        assertEquals("STB0001", (buy.intent.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail).serial)
    }
}
