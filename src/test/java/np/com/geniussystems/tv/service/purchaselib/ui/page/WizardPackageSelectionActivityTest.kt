/*
 * Builds a package with two sales, opens the selection step on it, clicks the second sale and
 * checks the detail launch. Each action is found by its sale's id, while the detail is told the
 * sale's position in the list.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import androidx.leanback.app.GuidedStepSupportFragment
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageSale
import np.com.geniussystems.tv.service.purchaselib.ui.details.DetailViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The package-selection step: each sale of the package is a choice; one opens the package's detail at that sale. */
@RunWith(RobolectricTestRunner::class)
class WizardPackageSelectionActivityTest {

    @Test
    fun choosingASaleOpensTheDetailAtIt() {
        // Sales 91 and 94 sit at positions 0 and 1, and those ids are what the step's actions are
        // found by.
        val item = PackageItem(7001, "Basic", "basic", "", "Live TV", listOf(
            PackageSale(91, "One month", "1 month", "Basic, one month", 500.0, 500.0),
            PackageSale(94, "One year", "12 month", "Basic, one year", 5000.0, 5000.0)))
        val intent = Intent(RuntimeEnvironment.getApplication(), WizardPackageSelectionActivity::class.java)
            .putExtra("ARG_PACKAGE_ITEM", item)
        val activity = Robolectric.buildActivity(WizardPackageSelectionActivity::class.java, intent).setup().get()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)!!
        // There is one action for each sale, so two.
        assertEquals(2, step.actions.size)

        step.onGuidedActionClicked(step.findActionById(94L))
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailViewActivity::class.java.name, detail.component!!.className)
        // Clicking sale 94 gives index 1, its position in the list; the -1 default shows only if
        // the extra is missing.
        assertEquals(1, detail.getIntExtra("package_index", -1))
    }
}
