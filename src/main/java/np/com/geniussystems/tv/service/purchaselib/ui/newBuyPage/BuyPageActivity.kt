/*
 * Prepares and shows the purchase screen by chaining helper fragments that load data before the
 * buy fragment appears. onCreate copies the intent extras into companion fields. It then either
 * starts a package-list helper (PACKAGE payment, or no payment type but a service type) or goes
 * straight to the balance helper. When packages arrive, the first main package's items are kept
 * and the balance helper starts. When the balance arrives, the activity either opens the SMS
 * pay-later screen and relays its result, or shows BuyPageFragment. A load failure closes the
 * screen with a toast.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.purchase.nav.ActionTypes
import app.purchase.nav.ViewIds
import app.purchase.packages.PackageListFragment
import com.google.gson.Gson
import java.io.Serializable
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.helper.BalanceHelper
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.KhaltiConfig
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL.SmsForWatchNowPayLaterActivity
import retrofit2.HttpException

class BuyPageActivity : FragmentActivity(), PackageListFragment.Callback2, BalanceHelper.BalanceCallback {
    /**
     * Intent keys and the state read in onCreate live here. They are shared by every instance in
     * the process and keep their values after this activity finishes, until the next onCreate
     * overwrites them.
     */
    companion object {
        private var launcherIdKey: String = "ARGS_LAUNCHER_ID"
        private var apiKeyKey: String = "ARGS_API_KEY"

        @JvmStatic
        public var boxDetailsKey: String = "ARGS_BOX_DETAILS"

        @JvmStatic
        public var balanceKey: String = "ARGS_BALANCE"
        public var tvServiceKey: String = "ARGS_TV_SERVICE"
        public var serviceTypeKey: String = "ARGS_SERVICE_TYPE"

        @JvmStatic
        public var boxDetail: BoxDetail? = null

        @JvmStatic
        public var serviceType: ServiceType? = null

        @JvmStatic
        public var tvService: TVService? = null

        @JvmStatic
        public var subscriptionType: SubscriptionType? =
            null

        @JvmStatic
        public var paymentType: PaymentType? = null

        @JvmStatic
        public var payLaterResponse: PayLaterResponse? =
            null


        //voucher enabled through intent
        public var voucherEnabled: Boolean = false

        public var message: String? = null

        private var subscriberHelper: PackageListFragment? = null

    }

    /**
     * Stays null on paths that skip package loading, so the buy fragment then gets no "packages"
     * argument.
     */
    private var packageItems: List<PackageItem>? = null

    /**
     * Uses replace, not add, so any fragment already in the buy container is swapped out.
     */
    private fun showBuyFragment(balance: Balance?, khaltiConfig: KhaltiConfig?) {
        val args = Bundle()
        args.putSerializable("balance", balance)
        args.putSerializable("khalti_config", khaltiConfig)
        packageItems?.also {
            args.putSerializable("packages", it as Serializable)
        }
        val fragment: Fragment = BuyPageFragment()

        fragment.arguments = args
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.buyFragmentContainer, fragment)
            .commit()
    }

    /**
     * Reused by tag after recreation instead of adding a duplicate. PAY_LATER widens the mode from
     * BALANCE to ALL, while every other type, including null, keeps BALANCE. Missing box fields
     * become empty strings.
     */
    private fun setupBalanceHelper() {
        val balanceHelper = supportFragmentManager
            .findFragmentByTag("balance_helper") as BalanceHelper?

        if (balanceHelper == null) {
            val token = boxDetail?.token ?: ""
            val resURL = boxDetail?.resourceURL ?: ""
            val serial = boxDetail?.username ?: ""
            val resellerName = boxDetail?.resellerName ?: ""
            var allowedMode: BalanceHelper.Companion.MODE = BalanceHelper.Companion.MODE.BALANCE

            if (paymentType == PaymentType.PAY_LATER) {
                allowedMode = BalanceHelper.Companion.MODE.ALL
            }

            val helper = BalanceHelper.newInstanceWithMode(
                token,
                resURL,
                resellerName,
                serial, allowedMode
            )

            supportFragmentManager.beginTransaction()
                .add(helper, "balance_helper")
                .commit()
        }
    }

    /**
     * Uses the same tag lookup as the balance helper; targetId goes to PackageListFragment along
     * with the box credentials.
     */
    private fun setupSubscriberHelper(serviceType: ServiceType, targetId: Long) {
        val fragment =
            supportFragmentManager.findFragmentByTag("subscriber_helper") as? PackageListFragment
        subscriberHelper = fragment
        if (subscriberHelper == null) {
            val device = boxDetail?.serial ?: ""
            val token = boxDetail?.token ?: ""
            val resURL = boxDetail?.resourceURL ?: ""
            val reseller = boxDetail?.resellerId.toString() ?: ""
            val subscriber = boxDetail?.subscriberID.toString() ?: ""
            val deviceId = boxDetail?.deviceId.toString() ?: ""

            subscriberHelper = PackageListFragment.newInstance(
                serviceType,
                targetId,
                device,

                token,
                resURL,

                reseller,
                subscriber,
                deviceId
            )

            supportFragmentManager.beginTransaction()
                .add(subscriberHelper!!, "subscriber_helper")
                .commit()
        }
    }

    /**
     * With an empty list nothing further starts, so no balance loads and the buy fragment never
     * appears. toastMessage and responseCode are not read.
     */
    override fun onPackagesLoaded(
        packages: List<MainPackage>, toastMessage: String,
        responseCode: Int
    ) {
        val mainPackage = packages.getOrNull(0)
        if (mainPackage != null) {// only the first main package is used
            packageItems = mainPackage.packageItems as List<PackageItem>
            setupBalanceHelper()
        }
    }

    /**
     * The pay-later screen opens only when all three conditions hold. For example, balance 50
     * against price 100 with enable true goes there, while balance 150 shows the buy fragment.
     * Because of the !! operators, a PAY_LATER call needs a non-null balance and price. Once
     * balance is below price, it also needs a payLaterResponse already stored by onPayLaterLoaded.
     */
    override fun onBalanceLoaded(result: Balance) {
        if (paymentType == PaymentType.PAY_LATER &&
            result?.balance!! < tvService?.price!! &&
            payLaterResponse?.enable!!
        ) {

            val intent = Intent(this@BuyPageActivity, SmsForWatchNowPayLaterActivity::class.java)
            intent.putExtra("ARGS_PAY_LATER_RESPONSE", payLaterResponse)
            intent.putExtra("ARGS_BALANCE", result)
            intent.putExtra(SmsForWatchNowPayLaterActivity.boxDetailArgKey, boxDetail)
            intent.putExtra(SmsForWatchNowPayLaterActivity.tvServiceArgKey, tvService)
            // onActivityResult relays whatever this screen returns.
            startActivityForResult(intent, 200)
        } else {

            showBuyFragment(result, KhaltiConfig())
        }
    }

    override fun onPayLaterLoaded(data: PayLaterResponse) {
        Gson().toJson(data)
        // Stored for the pay-later check in onBalanceLoaded.
        payLaterResponse = data
    }

    /**
     * The request code is not checked, so any returning activity ends this one. On OK the returned
     * intent is passed on with watch_movie_now set to true; if that intent is null, none is
     * passed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data?.putExtra("watch_movie_now", true))
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActionTypes.buyPageLayout)
        message = intent.getStringExtra("message")
        // Later methods read these companion fields, not the intent.
        boxDetail = intent.getSerializableExtra(boxDetailsKey) as BoxDetail?
        "resource url from BlacakceHelper = buypageActivity ${boxDetail?.resourceURL}"
        serviceType =
            intent.getSerializableExtra(serviceTypeKey) as ServiceType?
        tvService =
            intent.getSerializableExtra(tvServiceKey) as TVService?
        subscriptionType =
            intent.getSerializableExtra("ARGS_SUBSCRIPTION_TYPE") as SubscriptionType?

        if (intent.hasExtra("ARGS_IS_VOUCHER_ENABLED")) {
            // Only overwritten when the extra exists, so otherwise a value from an earlier launch
            // in the same process is kept.
            voucherEnabled = intent.getSerializableExtra("ARGS_IS_VOUCHER_ENABLED") as Boolean
        }

        paymentType =
            intent.getSerializableExtra("ARGS_PAYMENT_TYPE") as PaymentType?

        if (paymentType != null) {
            // BUY, RENT, PAY_LATER and else all go straight to the balance helper; only PACKAGE
            // loads the package list first.
            when (paymentType!!) {
                PaymentType.PAY_LATER -> {
                    setupBalanceHelper()

                }
                PaymentType.PACKAGE -> {
                    if (serviceType != null) {
                        // Without a passed TVService, the id of a default-constructed TVService
                        // becomes targetId.
                        setupSubscriberHelper(serviceType!!, (tvService ?: TVService()).id)
                    }
                }
                PaymentType.BUY -> {
                    setupBalanceHelper()

                }
                PaymentType.RENT -> {
                    setupBalanceHelper()

                }
                else -> {
                    setupBalanceHelper()
                }
            }
        } else {
            // With neither a payment type nor a service type, no helper is started.
            if (serviceType != null)
                setupSubscriberHelper(serviceType!!, (tvService ?: TVService()).id)
        }


    }

    override fun onLoadFailed(e: Throwable) {
        // The code is set only for HTTP errors, and the message falls back to a connection hint
        // when the throwable has none.
        val httpErrCode = (e as? HttpException)?.code()
        finish()
        Toast.makeText(
            this@BuyPageActivity,
            "Error $httpErrCode: ${e.message ?: "\"Make sure you have working internet connection!"}",
            Toast.LENGTH_SHORT
        ).show()
    }
}
