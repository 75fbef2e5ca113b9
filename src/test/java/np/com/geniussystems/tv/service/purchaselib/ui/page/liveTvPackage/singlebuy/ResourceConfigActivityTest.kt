package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import android.content.Intent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.ChannelModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.CoreRoutes

/** Buying one channel: its plans come from the backend, and a wallet order is recorded unpaid. */
@RunWith(RobolectricTestRunner::class)
class ResourceConfigActivityTest {

    @Test
    fun buysTheChannelsFirstPlanFromTheWallet() {
        val session = StubSession()
        val box = BoxDetail(session.tokenRepository.getToken()!!, "demo", "STB0001", "demo-reseller", 1, 12, "", session.backend.baseUrl())
        val intent = Intent(session.context, ResourceConfigActivity::class.java)
            .putExtra("channelModel", ChannelModel(baseUrl = session.backend.baseUrl(), id = 7, name = "News 24"))
            .putExtra("boxDetail", box)
        val activity = Robolectric.buildActivity(ResourceConfigActivity::class.java, intent).setup().get()

        awaitMain { activity.supportFragmentManager.fragments.any { it is ChannelSingleBuyFragment && it.isResumed } }
        assertEquals(listOf(31, 32), ResourceConfigActivity.channelConfigResponse!!.map { it.id })
        val step = activity.supportFragmentManager.fragments.filterIsInstance<ChannelSingleBuyFragment>().single()
        step.onGuidedActionClicked(step.findActionById(12L)!!)

        val orders = session.backend.routes(CoreRoutes::class.java).orders
        awaitMain { orders.isNotEmpty() }
        assertEquals("channels", orders.single().get("kind").asString)
        assertEquals(31, orders.single().getAsJsonObject("request").getAsJsonArray("channels")[0].asJsonObject.get("config_id").asInt)
        assertEquals("unpaid", orders.single().get("status").asString)
    }
}
