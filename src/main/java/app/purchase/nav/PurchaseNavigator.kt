package app.purchase.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.payment.PaymentState
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity

/**
 * Resets PaymentState before every package list launch; the wizard launchers below never reset it.
 */
fun Activity.launchPackageList(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    PaymentState.reset()
    val intent = Intent(this, PackageListActivity::class.java)
    val bundle = Bundle()
    // The receiving activity reads these three ARGS_ keys, so every launcher here must use
    // identical key names.
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    val options = androidx.core.app.e_2.b(this).c()
    intent.putExtras(bundle)
    // The result returns to this activity's onActivityResult carrying requestCode.
    startActivityForResult(intent, requestCode, options)
}

fun Activity.launchWizard(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    val intent = Intent(this, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    val options = androidx.core.app.e_2.b(this).c()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * requireActivity() throws IllegalStateException if the fragment is not attached; the result goes
 * to this fragment.
 */
fun Fragment.launchWizardFromFragment(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    val intent = Intent(requireActivity(), WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    val options = androidx.core.app.e_2.b(requireActivity()).c()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * Same as launchWizard, plus the gateway under PAYMENT_GATEWAY.
 */
fun Activity.launchWizardWithGateway(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, gateway: String) {
    val intent = Intent(this, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    bundle.putSerializable("PAYMENT_GATEWAY", gateway)
    val options = androidx.core.app.e_2.b(this).c()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * Fragment form of launchWizardWithGateway; requireActivity() throws if the fragment is detached.
 */
fun Fragment.launchWizardWithGatewayFromFragment(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, gateway: String) {
    val intent = Intent(activity, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    bundle.putSerializable("PAYMENT_GATEWAY", gateway)
    val options = androidx.core.app.e_2.b(requireActivity()).c()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}
