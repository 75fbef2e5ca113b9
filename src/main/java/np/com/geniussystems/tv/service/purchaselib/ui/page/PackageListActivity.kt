/*
 * Drives a package purchase screen from the box details, service type and TV service in its
 * launching intent. When service type and TV service are both present, onCreate attaches a
 * headless balance helper. Its onBalanceLoaded stores the balance and then attaches a headless
 * package list helper, so on a fresh start the packages are requested after the balance arrives.
 * onPackagesLoaded either swaps in a purchase fragment or shows a message and closes. Closing by
 * back press, or on resume after a completed payment, reports PaymentState's message and code to
 * the caller.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import databinding.ActivityPackageListBinding
import app.purchase.nav.ViewIds
import app.payment.PaymentState
import app.purchase.packages.PackageListFragment
import app.utils.ToastHelper
import purchase2.PackagePurchaseFragment
import java.io.Serializable
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import retrofit2.HttpException

class PackageListActivity: FragmentActivity(), PackageListFragment.Callback2, BalanceHelper.BalanceCallback {

    /**
     * Null until onBalanceLoaded runs; while it is null, no balance entry goes into the purchase
     * fragment's arguments.
     */
    private var balance: Balance? = null
    private var subscriberHelper: PackageListFragment? = null
    private lateinit var binding: ActivityPackageListBinding
    private var serviceType: ServiceType? = null
    private var tvService: TVService? = null
    private var boxDetail: BoxDetail? = null

    /**
     * Reuses a helper already registered under the tag, so a restored instance or a repeated
     * balance callback adds no second one. Missing box detail strings become empty, but the three
     * ids go through toString, so a missing box detail gives the text "null" for them.
     */
    private fun addSubscriberHelper(type: ServiceType, tvServiceId: Long) {
        subscriberHelper = supportFragmentManager.findFragmentByTag("subscriber_helper")
                as? PackageListFragment
        if (subscriberHelper == null) {
            subscriberHelper = PackageListFragment.newInstance(
                type, tvServiceId,
                boxDetail?.serial ?:"",
                boxDetail?.token ?:"",
                boxDetail?.resourceURL ?:"",
                boxDetail?.resellerId.toString(),
                boxDetail?.subscriberID.toString(),
                boxDetail?.deviceId.toString()
            )

            // Added with a tag and no container view, which lets findFragmentByTag above find it
            // again.
            supportFragmentManager.beginTransaction()
                .add(
                    subscriberHelper!!, "subscriber_helper"
                )
                .commit()
        }
    }

    override fun onPackagesLoaded(packages: List<MainPackage>, toastMessage: String, resultCode: Int) {
        // An empty list shows the empty view but still falls through to the branch below that
        // closes the activity.
        if (packages.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        }

        // Only the first group counts, and its packageItems must be non-null or !! throws. For
        // example, one group with two items sends those two items on; an empty list, or one group
        // with no items, ends in the toast-and-finish branch.
        val isValid = packages.isNotEmpty() && packages[0].packageItems!!.isNotEmpty()
        if (isValid) {
            val packages = packages[0].packageItems
            val fragment = PackagePurchaseFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("ARGS_BOX_DETAILS", intent.getSerializableExtra("ARGS_BOX_DETAILS") as? BoxDetail)
                putSerializable("ARGS_SERVICE_TYPE", intent.getSerializableExtra("ARGS_SERVICE_TYPE") as? ServiceType)
                putSerializable("ARGS_TV_SERVICE", intent.getSerializableExtra("ARGS_TV_SERVICE") as? TVService)
                putSerializable("packages", packages as Serializable)
                if (balance != null) {
                    putSerializable("balance", balance as Serializable)
                }
            }
            // Replacing keeps a reload by the restored helper after recreation from stacking a
            // second purchase fragment over the restored one.
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.container, fragment).commit()
        }
        else {
            // Code 400 and every other code are handled alike: the message is shown and the
            // activity closes.
            if (resultCode == 400) {
                ToastHelper.showToast(
                    this,
                    toastMessage
                )
                finish()
            }
            else {
                ToastHelper.showToast(this, toastMessage)
                finish()
            }
        }
    }


    /**
     * The package helper is attached only when both intent values were present, the same condition
     * under which onCreate attached the balance helper.
     */
    override fun onBalanceLoaded(balance: Balance) {
        this.balance = balance
        balance.toString()

        if (serviceType != null && tvService != null) {
            addSubscriberHelper(serviceType!!, tvService!!.id)
        }
    }

    override fun onPayLaterLoaded(data: PayLaterResponse) {

    }

    /**
     * The message and code are always passed back, and only the result code tells a completed
     * payment from an unfinished one.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("ARG_RESULT_MSG", PaymentState.getResultMessage())
        returnIntent.putExtra("ARG_RESULT_CODE", PaymentState.getResultCode())
        if (PaymentState.isCompleted){
            setResult(RESULT_OK, returnIntent) // Set the result code and data of the target activity
        }
        else{
            setResult(RESULT_CANCELED, returnIntent) // Set the result code and data of the target activity
        }
        finish()
    }

    /**
     * When service type and TV service are present, box details are required too, since every
     * field read uses !!. The tag check stops a recreated activity from adding a second balance
     * helper beside the restored one.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackageListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        boxDetail = intent.getSerializableExtra("ARGS_BOX_DETAILS") as? BoxDetail
        serviceType = intent.getSerializableExtra("ARGS_SERVICE_TYPE") as? ServiceType
        tvService = intent.getSerializableExtra("ARGS_TV_SERVICE") as? TVService

        if (serviceType != null && tvService != null) {
            val fragment = BalanceHelper.newInstanceWithMode(
                boxDetail!!.token, boxDetail!!.resourceURL,
                boxDetail!!.resellerName, boxDetail!!.username
            )

            if (supportFragmentManager.findFragmentByTag("balance_helper") == null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        fragment, "balance_helper"
                    )
                    .commit()
            }
            openResourceUrl()
        }

    }
    private fun openResourceUrl() {
        boxDetail?.let { boxDetail ->
            boxDetail.resourceURL?.let { url ->
                url.toUri()
            }
        }
    }

    /**
     * Returning here after a completed payment goes through onBackPressed, so the caller gets
     * RESULT_OK before this activity closes.
     */
    override fun onResume() {
        super.onResume()
        if (PaymentState.isCompleted) {
            onBackPressed()
        }
    }

    /**
     * Every load failure shows the error's message, or the fallback text if it has none, and
     * closes without setting a result.
     */
    override fun onLoadFailed(error: Throwable) {

        val err = error as? HttpException
        err?.let { httpError ->
            httpError.code()
        }
        ToastHelper.showToast(
            this,
            error.message ?: "\"Make sure you have working internet connection!"
        )
        finish()

    }

}
