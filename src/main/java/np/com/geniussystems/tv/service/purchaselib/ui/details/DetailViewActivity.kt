/*
 * Shows package details and fills them with service cards loaded by a helper fragment. onCreate
 * sets the layout and places DetailViewFragment in the detail container only on a fresh start,
 * since a restored one is kept. It then makes sure the service helper exists. The helper reports
 * back through onServicesLoaded, which passes the card groups to the detail fragment if it is
 * attached. onResume closes the screen once PaymentState reports completion.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.details

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.purchase.nav.ActionTypes
import app.purchase.nav.ViewIds
import cards.CardGroup
import app.payment.PaymentState
import services.PackageServicesFragment
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem

class DetailViewActivity : FragmentActivity(), PackageServicesFragment.Listener {

    private var serviceHelper: PackageServicesFragment? = null

    private fun setupServiceHelper() {
        // Looked up by tag so a recreated activity reuses the restored helper instead of adding a
        // second one; a new helper is added without a container.
        serviceHelper = supportFragmentManager.findFragmentByTag("package_service_helper") as? PackageServicesFragment
        if (serviceHelper == null) {
            // The "package" extra must hold a PackageItem, because this non-null cast fails when
            // it is missing.
            val packageItem = intent.getSerializableExtra("package") as PackageItem
            val ids = ArrayList<String>()
            val names = ArrayList<String>()
            packageItem.services?.forEach { service ->
                service.slug?.also { slug ->
                    ids.add(slug)
                    // Services without a slug are skipped entirely, and a missing name becomes
                    // empty, so ids and names stay aligned index by index.
                    names.add(service.name ?: "")
                }
            }
            val boxDetail = intent?.getSerializableExtra("ARGS_BOX_DETAILS") as? BoxDetail
            serviceHelper = PackageServicesFragment.newInstance(boxDetail, packageItem.slug ?: "", ids, names)
            supportFragmentManager.beginTransaction().add(serviceHelper!!, "package_service_helper").commit()
        }
    }

    override fun onServicesLoaded(data: List<CardGroup>) {
        (supportFragmentManager.findFragmentById(ViewIds.detailContainer) as? DetailViewFragment)?.addCardRows(data)

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActionTypes.detailViewLayout)
        if (savedInstanceState == null) {
            val fragment = DetailViewFragment()
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.detailContainer, fragment)
                .commit()
        }

        setupServiceHelper()
    }

    override fun onResume() {
        super.onResume()
        if (PaymentState.state.isComplete) {
            finish()
        }
    }
}
