/*
 * Opens the channel's plan step with the stub session's box, clicks a plan and waits for the
 * backend to record the order. The plans are read from a class-level field on the activity that
 * the step's load fills.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.model.ChannelModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.CoreRoutes
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.resumed

/** Buying one channel: its plans come from the backend, and a wallet order is recorded unpaid. */
@RunWith(RobolectricTestRunner::class)
class ResourceConfigActivityTest {

    @Test
    fun buysTheChannelsFirstPlanFromTheWallet() {
        val session = StubSession()
        val activity = session.start(ResourceConfigActivity::class.java,
            "channelModel" to ChannelModel(baseUrl = session.backend.baseUrl(), id = 7, name = "News 24"), "boxDetail" to session.box)
        val step = activity.resumed<ChannelSingleBuyFragment>()
        // The field is shared by every instance, so it holds the plans of the last load, here
        // configs 31 and 32.
        assertEquals(listOf(31, 32), ResourceConfigActivity.channelConfigResponse!!.map { it.id })
        step.onGuidedActionClicked(step.findActionById(12L)!!)

        val orders = session.backend.routes(CoreRoutes::class.java).orders
        // The order is sent off the test's thread, so it must be waited for before any assert.
        awaitMain { orders.isNotEmpty() }
        // single() also checks that one click records exactly one order.
        assertEquals("channels", orders.single().get("kind").asString)
        assertEquals(31, orders.single().getAsJsonObject("request").getAsJsonArray("channels")[0].asJsonObject.get("config_id").asInt)
        assertEquals("unpaid", orders.single().get("status").asString)
    }
}
