/*
 * Drives a direct purchase of the first offered package. Headless helper fragments load the
 * packages and then the wallet balance, and they answer through the Callback2 and BalanceCallback
 * methods. The order is fixed: onPackagesLoaded stores packageItem and only then starts
 * loadBalance, so onBalanceLoaded and the purchase methods can read it. With enough balance the
 * wallet and e-payment buttons appear; otherwise e-payment starts at once. The wizard's result is
 * passed on to this activity's caller.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import app.purchase.nav.BuyPageStrings
import app.purchase.nav.PurchaseNavigator
import app.purchase.packages.PackageListFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import retrofit2.HttpException

import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse

import databinding.DirectPackageBinding

class DirectPackageActivity : FragmentActivity(),
    PackageListFragment.Callback2,
    BalanceHelper.BalanceCallback {

    private lateinit var binding: DirectPackageBinding
    private var subscriberHelper: PackageListFragment? = null
    /**
     * This field is lateinit and assigned only in onPackagesLoaded. It is read by onBalanceLoaded,
     * buildTVService and the price check.
     */
    private lateinit var packageItem: PackageItem
    /**
     * Stays false until showPurchaseButtons runs, so onBackPressed ignores back while loading or
     * when e-payment was started directly.
     */
    private var allowBack: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DirectPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val serviceType = intent.getSerializableExtra("ARGS_SERVICE_TYPE") as? ServiceType
        val tvService = intent.getSerializableExtra("ARGS_TV_SERVICE") as? TVService
        // If either extra is missing, no package helper is added here, so the package and balance
        // steps are not started from this method.
        if (serviceType != null && tvService != null) {
            ensureSubscriberHelper(serviceType, tvService.id)
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.walletButton.setOnClickListener {
            purchaseWithWallet()
        }

        binding.epaymentButton.setOnClickListener {
            purchaseWithEpayment()
        }

    }

    /**
     * An existing helper under the tag subscriber_helper, such as one re-attached after
     * recreation, is reused so a second loader is not added.
     */
    private fun ensureSubscriberHelper(type: ServiceType, id: Long) {
        val fragment = supportFragmentManager.findFragmentByTag("subscriber_helper") as? PackageListFragment
        subscriberHelper = fragment ?: run {
            val boxDetail = intent.getSerializableExtra("ARGS_BOX_DETAILS") as? BoxDetail
            // When box details are absent, the text fields become empty strings, while the
            // nullable ids become the text "null" through toString().
            PackageListFragment.newInstance(
                type,
                id,
                boxDetail?.serial.orEmpty(),
                boxDetail?.token.orEmpty(),
                boxDetail?.resourceURL.orEmpty(),
                boxDetail?.resellerId.toString(),
                boxDetail?.subscriberID.toString(),
                boxDetail?.deviceId.toString()
            ).also { newFragment ->
                supportFragmentManager.beginTransaction()
                    .add(newFragment, "subscriber_helper")
                    .commit()
            }
        }
    }

    override fun onPackagesLoaded(
        packages: List<MainPackage>,
        toastMessage: String,
        requestCode: Int
    ) {
        // Only the first item of the first package is used. An empty or null list at either level
        // shows the no-package view, so packages=[] stops here with no balance request.
        val firstPackage = packages.getOrNull(0)?.packageItems?.getOrNull(0)
        if (firstPackage != null) {
            packageItem = firstPackage
            loadBalance()
        } else {
            hideProgress()
            binding.noPackageView.visibility = View.VISIBLE
        }
    }

    override fun onBalanceLoaded(balance: Balance) {
        binding.packageNameText.text = String.format(
            resources.getString(
                BuyPageStrings.packageTitle,
                packageItem.packageForSale?.getOrNull(0)?.displayName
            )
        )

        binding.balanceText.text = String.format(
            resources.getString(
                BuyPageStrings.walletBalance,
                balance?.balance?.toString()
            )
        )

        binding.priceText.text = String.format(
            resources.getString(
                BuyPageStrings.packagePrice,
                packageItem.packageForSale?.getOrNull(0)?.packagePrice ?: 0
            ).toString()
        )

        if (balance != null) {
            // A missing price counts as 0.0, so any balance passes the check in that case.
            proceedWithPayment((packageItem.packageForSale?.getOrNull(0)?.packagePrice ?: 0.0), balance)
        }
    }

    private fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun onLoadFailed(e: Throwable) {
        // Errors that are not HTTP errors have no code, so the toast reads "Error null: ...".
        val code = (e as? HttpException)?.code()
        finish()
        Toast.makeText(this,
            "Error " + code + ": " + (e.message
                ?: "\"Make sure you have working internet connection!"), Toast.LENGTH_SHORT).show()
    }

    override fun onPayLaterLoaded(data: PayLaterResponse) {
    }

    /**
     * Builds a TVService from the first sale entry. Duration is split on spaces, so "30 days"
     * gives value 30 and unit "days", and a missing or non-numeric first word gives 0. A missing
     * id becomes -1, and slug is always empty.
     */
    private fun buildTVService(): TVService {
        val firstSale = packageItem.packageForSale?.getOrNull(0)
        return TVService(
            id = (firstSale?.id ?: -1).toLong(),
            title = firstSale?.displayName.orEmpty(),
            breadCrumb = packageItem.description.orEmpty(),
            price = firstSale?.price ?: 0.0,
            slug = "",
            value = with(firstSale?.duration?.split(" ") ?: listOf()) { this.getOrNull(0)?.toIntOrNull() } ?: 0,
            unit = firstSale?.duration?.split(" ")?.getOrNull(1).orEmpty()
        )
    }

    private fun getBoxDetail(): BoxDetail {
        // Unlike the other readers of this extra, this non-null cast throws if the box-detail
        // extra is absent.
        return intent.getSerializableExtra("ARGS_BOX_DETAILS") as BoxDetail
    }

    private fun proceedWithPayment(packagePrice: Double, balance: Balance) {
        if (hasEnoughBalance(balance, packagePrice)) {
            showPurchaseButtons()
        } else {
            purchaseWithEpayment()
        }
    }

    private fun hasEnoughBalance(balance: Balance, amount: Double): Boolean {
        // An equal amount counts as enough: a balance of 100.0 for a price of 100.0 shows the
        // buttons. A null balance is treated as 0.0.
        return (balance.balance ?: 0.0) >= amount
    }

    private fun loadBalance() {
        // Only one balance helper is ever added. If one is already attached under balance_helper,
        // no new request is started here.
        if (supportFragmentManager.findFragmentByTag("balance_helper") as BalanceHelper? == null) {
            val boxDetail = intent.getSerializableExtra("ARGS_BOX_DETAILS") as? BoxDetail
            val fragment = BalanceHelper.newInstanceWithMode(
                boxDetail?.token.orEmpty(),
                boxDetail?.resourceURL.orEmpty(),
                boxDetail?.resellerName.orEmpty(),
                boxDetail?.username.orEmpty(),
                BalanceHelper.Companion.MODE.BALANCE
            )

            supportFragmentManager.beginTransaction()
                .add(fragment, "balance_helper")
                .commit()
        }
    }

    private fun purchaseWithWallet() {
        startPurchase("wallet")
    }

    private fun purchaseWithEpayment() {
        startPurchase("epayment")
    }

    /**
     * Both payment paths run through here and differ only in the paymentSource string passed to
     * the navigator.
     */
    private fun startPurchase(paymentSource: String) {
        val tvService = buildTVService()
        val boxDetail = getBoxDetail()
        PurchaseNavigator.launchWizardWithGateway(
            activity = this,
            type = ServiceType.ZENOCX,
            boxDetail = boxDetail,
            tvService = tvService,
            requestCode = 101,
            paymentSource = paymentSource
        )
    }

    private fun showPurchaseButtons() {
        hideProgress()
        // Focus is placed on the wallet button so it is selected when the options appear.
        binding.walletButton.requestFocus()
        allowBack = true
        binding.paymentOptions.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, whatever the request code, is passed up as
        // RESULT_CANCELED. In both cases this activity finishes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }

    }

    override fun onBackPressed() {
        if (allowBack){
            super.onBackPressed()
        }
    }

    companion object
}
