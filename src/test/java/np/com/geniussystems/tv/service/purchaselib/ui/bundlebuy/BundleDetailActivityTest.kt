/*
 * Starts BundleDetailActivity through the session with package id 301, waits for its
 * BundleBuyFragment to resume, and reads the movie row from the fragment's adapter. Clicking the
 * Buy action makes the activity start WizardExampleActivity for a result, carrying a TVService
 * built from the bundle. The second test leaves PaymentState.isSuccess set as if an earlier
 * purchase had succeeded, and checks that the new screen stays open. PaymentState is shared static
 * state, so it is reset in finally to keep it out of other tests.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.bundlebuy

import androidx.leanback.widget.Action
import app.payment.PaymentState
import androidx.leanback.widget.ListRow
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.resumed

/** A movie bundle: its detail loads with the films it holds, and buying it opens the wizard with its package. */
@RunWith(RobolectricTestRunner::class)
class BundleDetailActivityTest {

    @Test
    fun bundleShowsItsMoviesAndBuyOpensTheWizard() {
        val session = StubSession()
        val activity = session.start(BundleDetailActivity::class.java, "package_id" to "301")
        val bundle = activity.resumed<BundleBuyFragment>()
        // Row 1 of the fragment's adapter holds the bundle's films, and this bundle has two.
        assertEquals(2, (bundle.adapter.get(1) as ListRow).adapter.size())

        // The click is made directly on the fragment with only the action given; the other
        // arguments are null.
        bundle.onItemClicked(null, Action(1, "Buy Package"), null, null)
        val wizard = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WizardExampleActivity::class.java.name, wizard.intent.component!!.className)
        val service = wizard.intent.getSerializableExtra("ARGS_TV_SERVICE") as TVService
        assertEquals(93L, service.id)
        assertEquals(7, service.value)
        assertEquals(150.0, service.price, 0.0)
    }

    @Test
    fun anEarlierPaymentsSuccessDoesNotCloseANewBundleScreen() {
        val session = StubSession()
        // a purchase before this one succeeded and left its outcome behind
        PaymentState.isSuccess = true
        try {
            val activity = session.start(BundleDetailActivity::class.java, "package_id" to "301")
            assertFalse(activity.isFinishing)
            val bundle = activity.resumed<BundleBuyFragment>()
            assertEquals(2, (bundle.adapter.get(1) as ListRow).adapter.size())
            assertFalse(activity.isFinishing)
        } finally {
            PaymentState.reset()
        }
    }
}
