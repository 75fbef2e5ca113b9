/*
 * Opens the purchase library's package-list and wizard screens for a result. Each launch packs the
 * TV service, box detail and service type into Serializable extras under fixed keys, and the
 * gateway variants add a payment gateway string as well. Each launch also passes a
 * scene-transition options bundle. Extension functions serve Kotlin callers inside an Activity or
 * Fragment, and PurchaseNavigator repeats them as static methods. Only the package-list launch
 * resets PaymentState first, and the requestCode comes back to whichever host called
 * startActivityForResult.
 */
package app.purchase.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import app.payment.PaymentState
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity
import np.com.geniussystems.tv.service.purchaselib.ui.wizard.WizardExampleActivity

fun Activity.launchPackageList(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    // Runs before the intent is built, so any earlier payment state is reset before the package
    // list opens; none of the wizard launchers do this.
    PaymentState.reset()
    val intent = Intent(this, PackageListActivity::class.java)
    // The same three keys are written by every launcher in this file, so renaming one here means
    // renaming it in all of them.
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    // Called with no shared elements, so the options carry a scene transition without any shared
    // views.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

fun Activity.launchWizard(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    val intent = Intent(this, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * Uses requireActivity for both the intent and the options, which throws if the fragment is not
 * attached; Fragment.startActivityForResult delivers the result to this fragment's
 * onActivityResult.
 */
fun Fragment.launchWizardFromFragment(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) {
    val intent = Intent(requireActivity(), WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

fun Activity.launchWizardWithGateway(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, gateway: String) {
    val intent = Intent(this, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    // Gateway variants add a fourth extra under PAYMENT_GATEWAY; putSerializable accepts the
    // String because String is Serializable.
    bundle.putSerializable("PAYMENT_GATEWAY", gateway)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * Fragment form of launchWizardWithGateway; the result is delivered back to this fragment rather
 * than to its activity.
 */
fun Fragment.launchWizardWithGatewayFromFragment(forType: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, gateway: String) {
    val intent = Intent(activity, WizardExampleActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("ARGS_TV_SERVICE", tvService)
    bundle.putSerializable("ARGS_BOX_DETAILS", boxDetail)
    bundle.putSerializable("ARGS_SERVICE_TYPE", forType)
    bundle.putSerializable("PAYMENT_GATEWAY", gateway)
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
    intent.putExtras(bundle)
    startActivityForResult(intent, requestCode, options)
}

/**
 * The launchers above for callers that name the host as the first argument (Java, and Kotlin
 * callers outside an Activity or Fragment).
 */
object PurchaseNavigator {
    @JvmStatic
    fun launchPackageList(activity: Activity, type: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) =
        activity.launchPackageList(type, boxDetail, tvService, requestCode)

    @JvmStatic
    fun launchWizard(activity: Activity, type: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) =
        activity.launchWizard(type, boxDetail, tvService, requestCode)

    @JvmStatic
    fun launchWizardFromFragment(fragment: Fragment, type: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int) =
        fragment.launchWizardFromFragment(type, boxDetail, tvService, requestCode)

    /**
     * paymentSource is forwarded as the gateway argument and is stored under the PAYMENT_GATEWAY
     * extra.
     */
    @JvmStatic
    fun launchWizardWithGateway(activity: Activity, type: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, paymentSource: String) =
        activity.launchWizardWithGateway(type, boxDetail, tvService, requestCode, paymentSource)

    @JvmStatic
    fun launchWizardWithGatewayFromFragment(fragment: Fragment, type: ServiceType, boxDetail: BoxDetail, tvService: TVService, requestCode: Int, paymentSource: String) =
        fragment.launchWizardWithGatewayFromFragment(type, boxDetail, tvService, requestCode, paymentSource)
}
