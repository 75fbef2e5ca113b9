/*
 * Hosts BalanceHelper, a fragment made by newInstanceWithMode in BALANCE mode with the session's
 * token, the backend URL, a reseller and a username, inside a FragmentActivity that implements its
 * callback. Once the fragment is added, the helper reports the wallet through onBalanceLoaded,
 * where Host stores it for the assertion.
 */
package np.com.geniussystems.tv.service.purchaselib.helper

import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The purchase screens' wallet check: BalanceHelper fetches the signed-in subscriber's wallet. */
@RunWith(RobolectricTestRunner::class)
class BalanceHelperTest {

    /**
     * The pay later callback is left empty because only the balance mode is exercised.
     */
    class Host : FragmentActivity(), BalanceHelper.BalanceCallback {
        var balance: Balance? = null
        override fun onBalanceLoaded(balance: Balance) { this.balance = balance }
        override fun onPayLaterLoaded(payLaterResponse: PayLaterResponse) {}
    }

    @Test
    fun loadsTheWalletBalanceOfTheSignedInSubscriber() {
        val session = StubSession()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val helper = BalanceHelper.newInstanceWithMode(
            session.tokenRepository.getToken()!!, session.backend.baseUrl(), "demo-reseller", "demo",
            BalanceHelper.Companion.MODE.BALANCE
        )
        // commitNow attaches the fragment at once, so it is already loading when awaitMain starts
        // waiting.
        host.supportFragmentManager.beginTransaction().add(helper, "balance").commitNow()

        awaitMain { host.balance != null }
        assertEquals(250.0, host.balance!!.balance!!, 0.0)
    }
}
