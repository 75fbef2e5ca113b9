/*
 * Lets the user pick one sale option of a package in a leanback guided step. The activity hands
 * all its intent extras to the step as arguments. The step reads the PackageItem from them, shows
 * its name and description as guidance, and lists one action per packageForSale entry. Choosing an
 * action opens DetailViewActivity with the host's box details, the package, the chosen sale's
 * index and the image. Both the activity and the step are gated by PaymentState.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.purchase.nav.BuyPageDrawables
import app.purchase.nav.BuyPageLayouts
import app.payment.PaymentState
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.ui.details.DetailViewActivity

class WizardPackageSelectionActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(BuyPageDrawables.windowBackground)
        val fragment = PackageSelectionFragment()
        // Passing all extras lets the step read ARG_PACKAGE_ITEM, while ARGS_BOX_DETAILS stays in
        // the host intent for the click handler.
        fragment.arguments = intent.extras
        GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)


    }

    override fun onResume() {
        super.onResume()
        if (PaymentState.isCompleted) {
            finish()
        }
    }

    class PackageSelectionFragment : GuidedStepSupportFragment() {
        private var packageItem: PackageItem? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            // Get arguments
            val arguments = arguments
            if (arguments != null) {
                // Retrieve the PackageItem from the arguments
                packageItem = arguments.getSerializable("ARG_PACKAGE_ITEM") as PackageItem
            }
            super.onCreate(savedInstanceState)
        }

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            // Create actions using packageForSale data
            packageItem?.let { packageItem ->
                packageItem.packageForSale?.let { packageForSale ->
                    for (sale in packageForSale) {
                        val action = GuidedAction.Builder(activity)
                            .title(sale.displayName)
                            .id(sale.id?.toLong() ?: -1)
                            .description("Price: ${sale.price}")
                            .build()
                        actions.add(action)
                    }
                }
            }
        }

        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance{
            return GuidanceStylist.Guidance(
                packageItem?.name,
                packageItem?.description,
                "",
                null
            )
        }

        override fun onGuidedActionClicked(action: GuidedAction?) {
            // Open the package details with the index of the chosen sale
            val intent = Intent(activity, DetailViewActivity::class.java)
            val binderAndServiceDetails = activity?.intent?.getSerializableExtra("ARGS_BOX_DETAILS")

            // Add other relevant data to the Intent
            intent.putExtra("ARGS_BOX_DETAILS", binderAndServiceDetails)

            intent.putExtra("package", packageItem)
            // Add the index
            val index = packageItem?.packageForSale?.indexOfFirst { it.id == action!!.id.toInt() }
            intent.putExtra("package_index", index)

            intent.putExtra("card", packageItem?.image)

            startActivity(intent)
        }


        override fun onProvideTheme(): Int {
            // Resource used for this wizard step
            return BuyPageLayouts.packageSelection
        }


        companion object
    }
}
