package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Action
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.ui.details.DetailViewActivity
import np.com.geniussystems.tv.service.purchaselib.ui.details.DetailViewFragment
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.BalanceRepository

/**
 * The package list, then a package's detail: the box's packages show as cards; a card opens its
 * detail, which lists the services the package holds; its buy action opens the purchase wizard.
 */
@RunWith(RobolectricTestRunner::class)
class PackageListFragmentTest {

    @Test
    fun packageCardOpensItsDetailWhoseBuyActionOpensTheWizard() {
        val session = StubSession()
        BalanceRepository.packageListState.value = null
        val (row, detailIntent) = openFirstCard(session)
        assertEquals(2, row.adapter.size())
        assertEquals(DetailViewActivity::class.java.name, detailIntent.component!!.className)
        assertEquals("basic", (detailIntent.getSerializableExtra("package") as PackageItem).slug)
        val detailActivity = Robolectric.buildActivity(DetailViewActivity::class.java, detailIntent).setup().get()
        val detail = detailActivity.supportFragmentManager.fragments.filterIsInstance<DetailViewFragment>().single()
        // the overview row, then the package's live TV and movies
        awaitMain { detail.adapter.size() == 3 }

        detail.onItemClicked(null, Action(0, "Buy"), null, null)
        val wizard = shadowOf(detailActivity).nextStartedActivityForResult
        assertEquals(WizardExampleActivity::class.java.name, wizard.intent.component!!.className)
        val service = wizard.intent.getSerializableExtra("ARGS_TV_SERVICE") as TVService
        assertEquals(91L, service.id)
        assertEquals(1, service.value)
        assertEquals("month", service.unit)
    }

    @Test
    fun aPackageWithNoSaleOpensItsDetailWithoutABuy() {
        val session = StubSession()
        // the cached list holds one package that has nothing on sale
        BalanceRepository.packageListState.value = listOf(MainPackage(listOf(
            PackageItem(id = 7001, name = "Basic", slug = "basic", image = "", packageForSale = emptyList())), "All Packages"))
        try {
            // the card opens its detail at the first sale's index
            val detailIntent = openFirstCard(session).second
            assertEquals(DetailViewActivity::class.java.name, detailIntent.component!!.className)
            assertEquals(0, detailIntent.getIntExtra("package_index", -1))
            val detailActivity = Robolectric.buildActivity(DetailViewActivity::class.java, detailIntent).setup().get()
            val detail = detailActivity.supportFragmentManager.fragments.filterIsInstance<DetailViewFragment>().single()

            // with nothing on sale, the buy action starts no purchase
            detail.onItemClicked(null, Action(0, "Buy"), null, null)
            assertNull(shadowOf(detailActivity).nextStartedActivity)
        } finally {
            BalanceRepository.packageListState.value = null
        }
    }

    /** Shows the box's package list, clicks the first row's first card and gives the row and the intent it started. */
    private fun openFirstCard(session: StubSession): Pair<ListRow, Intent> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.leanback.R.style.Theme_Leanback_Browse)
        val host = controller.setup().get()
        val list = PackageListFragment().apply { arguments = bundleOf("ARGS_BOX_DETAILS" to session.box) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()

        awaitMain { (list.adapter?.size() ?: 0) > 0 }
        val row = list.adapter.get(0) as ListRow
        val card = row.adapter.get(0) as Card
        list.onItemViewClickedListener.onItemClicked(Presenter.ViewHolder(View(host)), card, RowPresenter.ViewHolder(View(host)), row)
        return row to shadowOf(host).nextStartedActivity
    }
}
