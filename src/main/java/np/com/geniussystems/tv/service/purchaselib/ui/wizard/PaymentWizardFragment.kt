/*
 * Base step for the purchase wizard. It reads duration and gateway from its arguments, starts the
 * purchase as soon as it is created, and shows the outcome as a new guided step. Subclasses supply
 * submitPurchase, which either sends a request through the lazily built apiService or calls
 * launchEPayment. Request replies and the e-payment activity's result (via onActivityResult) both
 * end in showResult, which records successes in PaymentState and adds a PurchaseResultFragment. Rx
 * subscriptions from subclasses are collected in one CompositeDisposable that onStop disposes.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.wizard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import network.RetrofitFactory
import app.ui.tv.PurchaseResultFragment
import app.ui.tv.TvServiceGuidedFragment
import io.reactivex.disposables.CompositeDisposable
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import app.payment.PaymentState
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.BuyPageStrings

/**
 * Guided step that submits a purchase through the chosen payment gateway and shows the result.
 */
abstract class PaymentWizardFragment : TvServiceGuidedFragment() {

    companion object {
        /**
         * The fail message and fail code keys are read from the Intent that comes back to
         * onActivityResult.
         */
        private const val ARG_PAYMENT_DURATION = "ARG_PAYMENT_DURATION"
        private const val ARG_PAYMENT_GATEWAY = "ARG_PAYMENT_GATEWAY"

        /**
         * This request code ties onActivityResult back to launchEPayment.
         */
        private const val COMMAND_PAYMENT = 1029
        private const val ARG_EPAYMENT_STORE = "ARG_EPAYMENT_STORE"
        private const val ARG_EPAYMENT_FAIL_MSG = "ARG_EPAYMENT_FAIL_MSG"
        private const val ARG_EPAYMENT_FAIL_CODE = "ARG_EPAYMENT_FAIL_CODE"
        private const val ARG_SERVICE_TYPE = "ARG_SERVICE_TYPE"

        /**
         * Adds the payment duration and gateway to the previous fragment's arguments,
         * or to a new bundle when there are none.
         */
        fun buildArguments(duration: Int, paymentGateway: String, previousFragment: TvServiceGuidedFragment?): Bundle {
            // The previous fragment's own Bundle is reused, not copied. Both fragments therefore
            // see the new keys, and every key it already held carries over.
            val args = previousFragment?.arguments ?: Bundle()
            args.putInt(ARG_PAYMENT_DURATION, duration)
            args.putString(ARG_PAYMENT_GATEWAY, paymentGateway)
            return args
        }
    }

    /** Builds a payment step of the wizard (each step class holds one as FACTORY). */
    fun interface StepFactory {
        fun create(duration: Int, paymentGateway: String, previousFragment: TvServiceGuidedFragment?): GuidedStepSupportFragment
    }

    /**
     * This stylist only swaps in the highlighted item layout for the actions.
     */
    internal class WizardItemPresenter : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int = ActionTypes.highlightedItem
    }

    /**
     * Built on first use from boxDetail.resourceURL. Because of requireActivity, the first access
     * must happen while the fragment is attached. It is null when RetrofitFactory returns null,
     * and subclasses then skip their request.
     */
    protected val apiService by lazy { createApiService(this) }

    /**
     * Disposed in onStop. A disposed CompositeDisposable disposes anything added later at once, so
     * a request started after that point is cancelled immediately.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Set only in onCreate from the arguments; it is 0 when the key is missing.
     */
    protected var duration: Int = 0
        private set

    /**
     * Set only in onCreate; it is the empty string when the key is missing, which the subclasses
     * treat as a direct-request gateway.
     */
    protected var paymentGateway: String = ""
        private set

    private fun createApiService(client: PaymentWizardFragment): ApiService? {

        return RetrofitFactory.create(client.boxDetail.resourceURL, client.requireActivity())
            ?.create(ApiService::class.java)
    }

    override fun onProvideTheme(): Int = BuyPageLayouts.guided_step

    abstract fun submitPurchase()

    /**
     * Packs box, subscriber and service data with the gateway name into an EPaymentStore and opens
     * EPaymentActivity for a result. The outcome comes back through onActivityResult under
     * COMMAND_PAYMENT.
     */
    protected fun launchEPayment(gateWay: String) {

        val store = EPaymentStore(
            boxDetail.token,
            boxDetail.resourceURL,
            boxDetail.resellerName,
            boxDetail.resellerId,
            boxDetail.subscriberID,
            boxDetail.serial,
            this@PaymentWizardFragment.duration,
            tvService.id.toInt(),
            tvService.subscriptionModel,
            serviceType,
            gateWay
        )

        val intent = Intent(this@PaymentWizardFragment.requireActivity(), EPaymentActivity::class.java)
        val argBundle = Bundle()
        argBundle.putSerializable(ARG_EPAYMENT_STORE, store)
        argBundle.putSerializable(ARG_SERVICE_TYPE, serviceType)
        intent.putExtras(argBundle)
        startActivityForResult(intent, COMMAND_PAYMENT)
    }

    protected fun showResult(msg: String, code: Int) {

        // Only code 200 updates PaymentState, so a failure leaves whatever an earlier success
        // stored.
        if (code == 200) {
            PaymentState.isSuccess = true
            PaymentState.message = msg
            PaymentState.code = code
        }

        val purchaseFragment = PurchaseResultFragment.newInstance(msg, code, this)
        // Stacks the result step on top of this one, so the flow continues there.
        GuidedStepSupportFragment.add(this.fragmentManager, purchaseFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            COMMAND_PAYMENT -> {
                // Any other result code, cancel included, is a failure. Its message and code come
                // from the returned extras, defaulting to "Payment Canceled!" and 100 when data or
                // the extras are missing.
                if (resultCode == Activity.RESULT_OK) {
                    showResult("Payment Successful!", 200)
                }
                else {
                    val message = data?.getStringExtra(ARG_EPAYMENT_FAIL_MSG) ?: "Payment Canceled!"
                    val code = data?.getIntExtra(ARG_EPAYMENT_FAIL_CODE, 100) ?: 100
                    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show()
                    showResult(message, code)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both fields must be set before submitPurchase, which reads them to build its request.
        paymentGateway = this@PaymentWizardFragment.arguments?.getString(ARG_PAYMENT_GATEWAY) ?: ""
        duration = this@PaymentWizardFragment.arguments?.getInt(ARG_PAYMENT_DURATION) ?: 0

        // The purchase starts each time onCreate runs; no user action triggers it.
        submitPurchase()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        this@PaymentWizardFragment.disposables.dispose()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        // A single action with id 1; this class does not handle its click.
        actions.add(
            GuidedAction.Builder(activity)
                .id(1)
                .title(BuyPageStrings.actionLabel)
                .hasNext(true)
                .build()
        )
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return WizardItemPresenter()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {

        // The guidance title and breadcrumb come from the service being bought, and no icon is
        // shown.
        val icon = null
        val title = this@PaymentWizardFragment.tvService.title
        val breadcrumb = this@PaymentWizardFragment.tvService.breadCrumb
        val description = getString(BuyPageStrings.guidanceDescription)

        return GuidanceStylist.Guidance(title, description, breadcrumb, icon)
    }
}
