package np.com.androidtv.ui.tvShows.buy

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.errors.SdkConfig
import nav.NavConstants
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.SubscriptionConfig
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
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
import stub.backend.StubBackend

/**
 * A show's purchase options, as its detail page opens them: the show's one offer leads to the buy
 * page with that offer's price and the signed-in box.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPageDetailActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun signIn() {
        SdkConfig.configure(context, StubBackend.shared().baseUrl(), null) {}
        var login: ApiResult<TaggedValue<LoginResponse>, APIError>? = null
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")) { login = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (login == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val session = login!!.data.value
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")
    }

    @Test
    fun theShowsOfferLeadsToTheBuyPageWithItsPrice() {
        signIn()
        NavConstants.selectedItem = ChildrenItem(
            name = "Mountain Tales", slug = "mountain-tales",
            movieSubscriptionConfig = arrayListOf(SubscriptionConfig(unit = "day", subscriptionModel = "rent", id = 9, value = 7, price = 150.0))
        )
        val intent = Intent(context, BuyPageDetailActivity::class.java)
            .putExtra(BuyPageActivity.tvServiceKey, TVService().apply { title = "Mountain Tales"; slug = "mountain-tales" })
        val activity = Robolectric.buildActivity(BuyPageDetailActivity::class.java, intent).setup().get()
        val options = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseOptionsFragment>().single()
        assertEquals(listOf("Proceed to Purchase", "CANCEL"), options.actions.map { it.title.toString() })

        options.onGuidedActionClicked(options.actions[0])

        val buy = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BuyPageActivity::class.java.name, buy.intent.component!!.className)
        val service = buy.intent.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService
        assertEquals(150.0, service.price, 0.0)
        assertEquals("rent", service.subscriptionModel)
        assertEquals("STB0001", (buy.intent.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail).serial)
    }
}
