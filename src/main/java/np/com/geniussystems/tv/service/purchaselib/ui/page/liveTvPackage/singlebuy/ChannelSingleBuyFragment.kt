/*
 * A leanback guided step with four top-level actions: a duration radio list, a payment-method
 * radio list, proceed and cancel. All shared state (channel model, config list, balance, box
 * details) is read through ResourceConfigActivity, so it must be set before this step is shown.
 * Sub-action clicks keep configIndex and paymentGateway in step with the selection; proceed then
 * calls buyFromWallet or openEPayment. On a wallet failure the step stays open with a toast and a
 * retry dialog.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.purchase.nav.BuyPageLayouts
import app.retry.RetryDialogFragment
import app.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import network.RetrofitFactory
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The single-channel buy step of ResourceConfigActivity: the channel's configs (how long, at what
 * price) from ResourceConfigActivity.channelConfigResponse, paid from the wallet when the balance
 * covers the price, else through e-payment. A paid channel returns RESULT_OK to the caller.
 */
class ChannelSingleBuyFragment : GuidedStepSupportFragment() {

    /**
     * Top-level action ids; the duration and payment ids also serve as check-set ids of their
     * radio groups, which is how onSubGuidedActionClicked tells the groups apart.
     */
    private val configActionId = 10L
    private val paymentActionId = 11L
    private val proceedActionId = 12L
    private val cancelActionId = 13L

    /**
     * Index into configs of the chosen duration; it starts at the first entry, matching the
     * sub-action checked by default.
     */
    private var configIndex = 0
    /**
     * Either "wallet" or "epayment"; onCreateActions resets it from the balance before the user
     * picks.
     */
    private var paymentGateway = "wallet"

    /**
     * Getters, so each read sees the activity's current values; a null config list reads as empty
     * and a missing balance as 0.0.
     */
    private val configs get() = ResourceConfigActivity.channelConfigResponse.orEmpty()
    private val balance get() = ResourceConfigActivity.balance?.balance ?: 0.0

    override fun onProvideTheme(): Int = BuyPageLayouts.theme

    /**
     * The balance text is fixed when the guidance is created and does not follow later changes.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            ResourceConfigActivity.channelModel.name ?: "",
            "Wallet Balance BDT. $balance",
            "Buy channel",
            null
        )

    /**
     * Value 3, unit "month", price 500.0 give "3 month - BDT. 500.0"; index must lie within
     * configs.
     */
    private fun configLabel(index: Int) = configs[index].let { "${it.value} ${it.unit} - BDT. ${it.price}" }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // One radio sub-action per config, its id equal to its index so a click maps straight back
        // to configIndex; the first is checked, matching configIndex 0.
        val configActions = configs.indices.map {
            GuidedAction.Builder(requireContext()).id(it.toLong()).title(configLabel(it))
                .checkSetId(configActionId.toInt()).checked(it == 0).build()
        }
        actions.add(GuidedAction.Builder(requireContext()).id(configActionId).title("DURATION")
            .description(if (configs.isEmpty()) "No plan is on sale" else configLabel(0)).subActions(configActions).build())
        // The wallet is preselected only when the first config's price fits the balance: price
        // 300.0 with balance 500.0 gives wallet, with 200.0 epayment; no configs gives epayment.
        paymentGateway = if (configs.isNotEmpty() && configs[0].price <= balance) "wallet" else "epayment"
        // The lowercase gateway name goes in the description, which onSubGuidedActionClicked reads
        // back; the title shows the uppercase form.
        val payments = listOf("wallet", "epayment").map {
            GuidedAction.Builder(requireContext()).title(it.uppercase()).description(it)
                .checkSetId(paymentActionId.toInt()).checked(it == paymentGateway).build()
        }
        actions.add(GuidedAction.Builder(requireContext()).id(paymentActionId).title("PAYMENT METHOD")
            .description(paymentGateway.uppercase()).subActions(payments).build())
        // Disabled when nothing is on sale, which also keeps configs[configIndex] in range on
        // proceed.
        actions.add(GuidedAction.Builder(requireContext()).id(proceedActionId).title("PROCEED TO PAYMENT")
            .enabled(configs.isNotEmpty()).build())
        actions.add(GuidedAction.Builder(requireContext()).id(cancelActionId).title("CANCEL").build())
    }

    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        // The check-set id tells which radio group was clicked; the choice is written into the
        // parent action's description and that row redrawn.
        if (action.checkSetId == configActionId.toInt()) {
            configIndex = action.id.toInt()
            findActionById(configActionId)?.description = configLabel(configIndex)
            notifyActionChanged(findActionPositionById(configActionId))
        } else if (action.checkSetId == paymentActionId.toInt()) {
            paymentGateway = action.description.toString()
            findActionById(paymentActionId)?.description = action.title
            notifyActionChanged(findActionPositionById(paymentActionId))
        }
        return super.onSubGuidedActionClicked(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            cancelActionId -> requireActivity().finish()
            proceedActionId -> if (configs.isNotEmpty()) {
                // The balance is checked again here: wallet chosen with price 600.0 against
                // balance 500.0 falls through to e-payment.
                if (paymentGateway == "wallet" && configs[configIndex].price <= balance) buyFromWallet() else openEPayment()
            }
        }
    }

    private fun buyFromWallet() {
        val box = ResourceConfigActivity.boxDetail
        val config = configs[configIndex]
        // The progress dialog goes up before the request and is dismissed in both outcomes.
        val progress = AppUtils.showProgressDialog(requireActivity())
        progress.show()
        // channelModel's baseUrl wins over the box's resource URL; the call sends the box token as
        // a bearer, the serial, and a body naming this one config with gateway "wallet".
        RetrofitFactory.create(ResourceConfigActivity.channelModel.baseUrl ?: box.resourceURL, requireActivity())
            ?.create(ApiService::class.java)
            ?.buyChannelWithConfig("Bearer ${box.token}", box.serial,
                SingleBuyConfigBody(listOf(Channel(config.channel_id, config.id, 1)), "wallet"))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<ResponseBody?>() {
                override fun onSuccess(body: ResponseBody) {
                    progress.dismiss()
                    // The host activity returns its own launching intent as the result data.
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
                    requireActivity().finish()
                }

                override fun onError(e: Throwable) {
                    progress.dismiss()
                    // HTTP errors read "Error <code>: " plus the body's JSON message field, or the
                    // HTTP reason when the body is absent or not such JSON; a 402 with
                    // {"message":"Low balance"} gives "Error 402: Low balance". Other errors use
                    // their own message or a fixed fallback.
                    val message = (e as? HttpException)?.let { http ->
                        val body = http.response()?.errorBody()?.string()
                        "Error ${http.code()}: " + (runCatching { JSONObject(body ?: "").getString("message") }.getOrNull() ?: http.message())
                    } ?: (e.message ?: "Something went wrong at the moment!")
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    val dialog = RetryDialogFragment()
                    // The same text becomes the retry dialog's title.
                    dialog.arguments = Bundle().apply { putString("title", message) }
                    // The static add places the retry step on the activity's fragment manager,
                    // above this one.
                    add(requireActivity().supportFragmentManager, dialog)
                }
            })
    }

    private fun openEPayment() {
        val box = ResourceConfigActivity.boxDetail
        val config = configs[configIndex]
        // The store carries the box identity, the channel id, "buy", the CHANNEL type, the chosen
        // gateway and the config id for the e-payment screen.
        val store = EPaymentStore(box.token, box.resourceURL, box.resellerName, box.resellerId, box.subscriberID, box.serial,
            1, config.channel_id, "buy", ServiceType.CHANNEL, paymentGateway, config.id)
        val intent = Intent(requireActivity(), EPaymentActivity::class.java)
        intent.putExtra("ARG_EPAYMENT_STORE", store)
        intent.putExtra("ARG_SERVICE_TYPE", ServiceType.CHANNEL)
        // Request code 1029 is matched again in onActivityResult.
        startActivityForResult(intent, 1029)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled payment, leaves this step open for another choice.
        if (requestCode == 1029 && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
            requireActivity().finish()
        }
    }
}
