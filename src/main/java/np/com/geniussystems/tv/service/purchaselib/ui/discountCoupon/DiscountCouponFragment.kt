/*
 * Shows a leanback guided-step screen that lists the charges of a discounted coupon purchase and
 * lets the user pay by wallet or by e-payment. onCreateActions reads the "info" argument plus the
 * balance, service and box details kept on DiscountCouponActivity. It builds read-only price rows,
 * a payment method row with choice sub-rows and a proceed row, and picks a default method. Picking
 * a sub-row replaces that method. Proceeding either posts a wallet purchase handled by
 * SubscribeObserver or opens EPaymentActivity, and onActivityResult then finishes the host
 * activity, first sending an abort request when a cancelled payment returns a base URL.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import app.purchase.nav.Drawables
import app.purchase.nav.ViewIds
import app.purchase.nav.ActionTypes
import network.RetrofitFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.utils.AppUtils
import java.util.Locale
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.ProductBody
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.coupon.Channel
import np.com.geniussystems.tv.service.purchaselib.network.model.coupon.ChannelBuyFromWalletDiscountBody
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import okhttp3.ResponseBody
import retrofit2.Call

class DiscountCouponFragment : GuidedStepSupportFragment() {

    //Fragment Member Variables
    private var couponInfo: DiscountCouponInfo? = null
    /**
     * Kept so the rows can be reached after they are built; of these, only paymentMethodAction is
     * changed later, when a sub-row is picked.
     */
    private var subTotalAction: GuidedAction? = null
    private var discountAction: GuidedAction? = null
    private var vatAction: GuidedAction? = null
    private var payableAction: GuidedAction? = null
    private var paymentMethodAction: GuidedAction? = null
    private var balance: Balance? = null
    private var service: TVService? = null

    /**
     * The ids work out to 1, 2, 3 and 4: the proceed row carries 3, while the payment method row
     * and every one of its sub-rows carry 4, so clicks are told apart by these ids.
     */
    private val firstActionId = 1
    private val secondActionId = firstActionId + 1
    private val proceedActionId = secondActionId + 1
    private val paymentActionId = secondActionId + 2

    /**
     * Coupon code from the "code" argument; it becomes the coupon in the wallet body and is passed
     * to the e-payment store, and when it is null proceeding by wallet sends nothing.
     */
    private var serviceCode: String? = ""

    /**
     * Null until onCreateActions picks a default ("wallet" or "epayment") or a sub-row is clicked
     * (its title, "EPAYMENT" or "WALLET"); it is compared lowercased, so both forms match.
     */
    private var selectedPaymentMethod: String? = null
    /**
     * Counts the layout lookups made by the actions stylist below; it is never reset during the
     * life of this fragment.
     */
    var counter: Int = 0

    /**
     * Built on first use from the box detail's resource URL, and throws if
     * DiscountCouponActivity.boxDetail is still null then; only payFromWallet uses it.
     */
    protected val apiService: ApiService? by lazy {
        val boxDetail = DiscountCouponActivity.boxDetail!!
        RetrofitFactory.forResource(boxDetail.resourceURL, requireActivity())?.create(ApiService::class.java)
    }


    private var actions: List<GuidedAction> = ArrayList()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Move the vertical center position of the selected item.
        guidedActionsStylist.actionsGridView.setWindowAlignmentOffsetPercent(20f)



        // Forces the guidance icon visible so the image loaded below can show.
        guidanceStylist.iconView.visibility = View.VISIBLE


        // Align the action list to both edges.
        guidedActionsStylist.actionsGridView.setWindowAlignment(3)

        // The texts come from the service and balance held on DiscountCouponActivity; a missing
        // balance shows 0.0, and a missing service shows "null" because toString is applied to the
        // nullable title.
        view?.findViewById<TextView>(ViewIds.HINT_VIEW)?.text = "Purchase details for"
        view?.findViewById<TextView>(ViewIds.TITLE_VIEW)?.text =
            DiscountCouponActivity.tvService?.title.toString()
        view?.findViewById<TextView>(ViewIds.PRICE_VIEW)?.apply {
            text = "Wallet Balance NRS. ${DiscountCouponActivity.balance?.balance
                ?: 0.0}"
        }
        view?.findViewById<TextView>(ViewIds.PRICE_VIEW)?.visibility = View.VISIBLE
        val image =
            DiscountCouponActivity.tvService?.image ?: ""
        // Glide shows the placeholder drawable in the guidance icon until the image loads.
        com.bumptech.glide.Glide.with(requireActivity())
            .load(image)
            .placeholder(Drawables.placeholder)
            .into(guidanceStylist.iconView)

        val token = DiscountCouponActivity.boxDetail?.token

    }

    /**
     * Appends a plain action built from the given fields; here only the proceed row is made this
     * way.
     */
    private fun addAction(
        context: Context,
        actions: MutableList<GuidedAction>,
        id: Long,
        title: String,
        desc: String,
        hasNext: Boolean = false,
        subActions: List<GuidedAction>? = null
    ) {
        val action = GuidedAction.Builder(context)
            .id(id)
            .title(title)
            .description(desc)
            .hasNext(hasNext)
            .subActions(subActions)
            .build()
        actions.add(action)

    }

    /**
     * Builds the rows in display order: four disabled, info-only price rows, the payment method
     * row holding the method choices as sub-actions, then the proceed row. The list passed in is
     * also kept in the actions field.
     */
    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        super.onCreateActions(actions, savedInstanceState)
        // If the "info" argument is missing, the amounts read as null in the row texts and as 0.0
        // in the checks below.
        couponInfo =
            requireArguments().getSerializable("info") as DiscountCouponInfo?
        balance = DiscountCouponActivity.balance
        service = DiscountCouponActivity.tvService

        // Negative ids -13 to -16 keep the price rows apart from ids 1 to 4, which the click
        // handlers match.
        subTotalAction = GuidedAction.Builder(context).id(-13).title(
            "Sub Total"
        ).enabled(false).focusable(false).description(
            "NRs. " + (couponInfo?.amount)
        ).subActions(null).infoOnly(true).checked(false).build()
        if (subTotalAction != null) {
            actions.add(subTotalAction!!)
        }

        discountAction = GuidedAction.Builder(context).id(-14).title(
            "Discount"
        ).enabled(false).focusable(false).description(
            "NRs. " + (couponInfo?.discount_amount)
        ).subActions(null).infoOnly(true).checked(false).build()
        if (discountAction != null) {
            actions.add(discountAction!!)
        }

        vatAction = GuidedAction.Builder(context).id(-15).title(
            "VAT"
        ).enabled(false).focusable(false).description(
            "NRs. " + (couponInfo?.vat_amount)
        ).subActions(null).infoOnly(true).checked(false).build()
        if (vatAction != null) {
            actions.add(vatAction!!)
        }

        payableAction = GuidedAction.Builder(context).id(-16).title(
            "Payable Amount"
        ).enabled(false).focusable(false).description(
            "NRs. " + (couponInfo?.total)
        ).subActions(null).infoOnly(true).checked(false).build()
        if (payableAction != null) {
            actions.add(payableAction!!)
        }

        // amount is the payable total, free means a 100% discount, and checked means the wallet
        // balance covers the total, ties included. E-payment is offered only from 10.0 up.
        // Example: total 250 and balance 100 give a preselected EPAYMENT row and a disabled WALLET
        // row; total 5 and balance 2 give only the disabled WALLET row.
        val subActions: MutableList<GuidedAction> = ArrayList()
        val amount = couponInfo?.total ?: 0.0
        val free = amount == 0.0
        val checked = (balance?.balance ?: 0.0) >= amount
        if (amount >= 10.0) {
            subActions.add(
                createAction(
                    requireActivity(),
                    paymentActionId.toLong(),
                    "EPAYMENT",
                    "Proceed to select one of the payment gateways available.",
                    false,
                    null,
                    !checked, false, true,
                    paymentActionId
                ))
        }

        // createAction passes its focusable argument to enabled() and its enabled argument to
        // focusable(), so this wallet row ends up neither enabled nor focusable, and info-only.
        if (!free && !checked) {
            subActions.add(
                createAction(
                    requireActivity(),
                    paymentActionId.toLong(), "WALLET",
                    "You don't have sufficient balance in your wallet.",
                    false,
                    null,
                    false, true, false,
                    paymentActionId,
                    false
                )
            )
        } else {
            // Starts checked only when the purchase is free or the balance is strictly above the
            // total; with total 500 and balance 500, checked is true, yet neither sub-row starts
            // checked.
            subActions.add(
                createAction(
                    requireActivity(),
                    paymentActionId.toLong(), "WALLET",
                    if (free) "This purchase is free with 100% discount." else {
                        "You have sufficient balance in your wallet."
                    },
                    false,
                    null,
                    free || amount < (balance?.balance ?: 0.0), false, true,
                    paymentActionId
                )
            )
        }
        // The default follows the rows: wallet when free or covered, e-payment when the total is
        // at least 10.0, and otherwise it stays null, as with total 5 and balance 2.
        if (free) {
            selectedPaymentMethod = "wallet"
        } else {
            if (checked) {
                selectedPaymentMethod = "wallet"
            } else if (amount >= 10.0) {
                selectedPaymentMethod = "epayment"
            }
        }


        // The parent row's description shows the default method, or an empty text when neither
        // method applies; its sub-actions hold the choices built above.
        paymentMethodAction = createAction(
            requireActivity(),
            paymentActionId.toLong(), "PAYMENT METHOD",
            if (!free && !checked) {
                if (amount >= 10.0) {
                    "EPAYMENT"
                } else {
                    ""
                }
            } else "WALLET",
            true,
            subActions,
            false, false, true
        )
        actions.add(paymentMethodAction!!)


        // Proceed row with id 3, handled in onGuidedActionClicked.
        addAction(requireContext(), actions, proceedActionId.toLong(), "PROCEED TO PAYMENT", "", true)
        this.actions = actions
    }

    /**
     * Both branches build the same action. The parameters feed the builder as named, except that
     * focusable sets enabled, enabled sets focusable, subActionsGrouped sets infoOnly and
     * autoSelect sets checked. checkSetId groups rows into one radio-style set, so the payment
     * sub-rows share set 4.
     */
    private fun createAction(
        requireActivity: Context,
        id: Long,
        title: String,
        description: String,
        hasNext: Boolean = false,
        subActions: MutableList<GuidedAction>? = null,
        autoSelect: Boolean = false,
        subActionsGrouped: Boolean = false,
        focusable: Boolean = true,
        checkSetId: Int = 3,
        enabled: Boolean = true
    ): GuidedAction
    {
        val action: GuidedAction
        if (!hasNext && focusable)
            action = GuidedAction.Builder(requireActivity)
                .id(id)
                .title(title)
                .enabled(focusable)
                .focusable(enabled)
                .description(description)
                .subActions(subActions)
                .infoOnly(subActionsGrouped)
                .checked(autoSelect)
                .checkSetId(checkSetId)
                .build()
        else
            action = GuidedAction.Builder(requireActivity)
                .id(id)
                .title(title)
                .enabled(focusable)
                .focusable(enabled)
                .description(description)
                .subActions(subActions)
                .infoOnly(subActionsGrouped)
                .checked(autoSelect)
                .checkSetId(checkSetId)
                .build()
        return action
    }

    /**
     * Each lookup advances counter. The seventh and eighth lookups (counter 6 and 7) get
     * leanback's default item layout, and every other lookup gets ActionTypes.actionItem.
     */
    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            override fun onProvideItemLayoutId(): Int {
                val variation: Int
                if (counter == 6 || counter == 7){
                    variation = super.onProvideItemLayoutId()
                    counter += 1
                }
                else{
                    variation = ActionTypes.actionItem
                    counter += 1
                }
              return variation
            }

            override fun onProvideLayoutId(): Int {
                return ActionTypes.actionList
            }

            override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder {
                return super.onCreateViewHolder(parent)
            }

        }
    }

    /**
     * Actions in the button area use DiscountCouponStylist, with its own list layout.
     */
    override fun onCreateButtonActionsStylist(): GuidedActionsStylist {
        return DiscountCouponStylist()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return DiscountActionPresenter()
    }

    /**
     * Only the proceed row does anything here; the branch for id 2 is empty. The base method is
     * still called for every click.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action != null) {
            if (action.id == secondActionId.toLong()) {

            } else if (action.id == proceedActionId.toLong()) {
                // Blocks only when the balance is short and the total is under 10.0, where no
                // e-payment is offered. The missing-method toast does not return: a null method is
                // not "wallet", so a total of at least 10.0 still goes to e-payment.
                if ((balance?.balance ?: 0.0) < (couponInfo?.total ?: 0.0) && (couponInfo?.total ?: 0.0) < 10.0) {
                    Toast.makeText(requireActivity(), "Insufficient balance", Toast.LENGTH_SHORT)
                        .show()
                    return
                } else if (selectedPaymentMethod == null || selectedPaymentMethod?.length == 0) {
                    Toast.makeText(
                        requireActivity(),
                        "Please select a payment method",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Both "EPAYMENT" and the default "epayment" reach this branch; for totals under
                // 10.0 nothing happens in it.
                if (selectedPaymentMethod?.lowercase(Locale.getDefault()) != "wallet") {
                    if ((couponInfo?.total ?: 0.0) >= 10.0) {
                        startEpaymentActivity()
                    }
                } else {
                    // Wallet purchase body: one unit of the service id as the channel, the service
                    // slug parsed as the config id, and the coupon code.
                    val discountInfo = if (serviceCode != null) {
                        ChannelBuyFromWalletDiscountBody(
                            channels = listOf(
                                Channel(
                                    channel_id = DiscountCouponActivity.tvService?.id?.toInt() ?: 0,
                                    config_id = service?.slug?.toInt() ?: 0,
                                    qty = 1
                                )
                            ), coupon = serviceCode!!, payment_gateway = "wallet"
                        )
                    } else null
                    if (discountInfo != null) {
                        payFromWallet(discountInfo)
                    }
                }
            }
        }
        super.onGuidedActionClicked(action)
    }

    /**
     * Packs the box, service and coupon details into the e-payment store; each !! throws if its
     * value on DiscountCouponActivity is null. onActivityResult does not check request code 1029.
     */
    private fun startEpaymentActivity() {
        val ePaymentStore = EPaymentStore(
            DiscountCouponActivity.boxDetail?.token!!,
            DiscountCouponActivity.boxDetail?.resourceURL!!,
            DiscountCouponActivity.boxDetail?.resellerName!!,
            DiscountCouponActivity.boxDetail?.resellerId!!,
            DiscountCouponActivity.boxDetail?.subscriberID!!,
            DiscountCouponActivity.boxDetail?.serial!!,
            1,
            DiscountCouponActivity.tvService?.id?.toInt()!!,
            DiscountCouponActivity.tvService?.subscriptionModel!!,
            DiscountCouponActivity.serviceType!!,
            "epayment",
            service?.slug?.toInt(),
            serviceCode
        )


        val intent = Intent(activity, EPaymentActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("ARG_EPAYMENT_STORE", ePaymentStore)
        bundle.putSerializable("ARG_SERVICE_TYPE", ServiceType.CHANNEL)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1029)

    }

    /**
     * Asks the server to abort the payment for productId, using the base URL the gateway sent
     * back; the call is queued and AbortPaymentCallback ignores its outcome.
     */
    private fun abortPayment(resourceURL: String, productId: String) {
        val restPlanApi =
            RetrofitFactory.forBaseUrl(resourceURL, requireContext())?.create(
                ApiService::class.java
            )

        val responseCallback: Call<ResponseBody?>? = restPlanApi?.abortPayment(
            "Bearer " + DiscountCouponActivity.boxDetail?.token, ProductBody(productId)
        )

        responseCallback?.enqueue(AbortPaymentCallback())


    }

    /**
     * Shows a progress dialog, then sends the wallet discount purchase on the IO scheduler and
     * handles the reply on the main thread. SubscribeObserver dismisses the dialog and finishes
     * the activity whether the call succeeds or fails.
     */
    private fun payFromWallet(channelBuyFromWalletDiscountBody: ChannelBuyFromWalletDiscountBody) {
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()

        val singleObservable =
            apiService?.discountThroughWallet(
                "Bearer ${DiscountCouponActivity.boxDetail?.token}",
                DiscountCouponActivity.boxDetail?.resellerId,
                DiscountCouponActivity.boxDetail?.subscriberID,
                DiscountCouponActivity.boxDetail?.serial,
                DiscountCouponActivity.tvService?.id?.toString(),
                channelBuyFromWalletDiscountBody
            )?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        singleObservable?.subscribeWith(
            SubscribeObserver(progressDialog, this)
        )

    }

    /**
     * Branches on resultCode only. On success it reports RESULT_OK to the host and finishes. On
     * cancellation it aborts the pending payment if a base URL came back, shows any failure text
     * and finishes without setting a result here. Any other code just finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                Toast.makeText(requireActivity(), "Success", Toast.LENGTH_SHORT).show()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            Activity.RESULT_CANCELED -> {
                val productId = data?.getStringExtra("ARG_EPAYMENT_PRODUCT") ?: ""
                val actionBaseUrl = data?.getStringExtra("ARG_EPAYMENT_ACTION_BASE_URL") ?: ""
                if (actionBaseUrl != "")
                    abortPayment(actionBaseUrl, productId)

                // A toast appears only when a failure message is present and not empty.
                if (data?.extras != null && data.extras!!.getString("ARG_EPAYMENT_FAIL_MSG") != null
                    && data.extras!!.getString("ARG_EPAYMENT_FAIL_MSG")!!.isNotEmpty()
                )
                    Toast.makeText(
                        requireActivity(),
                        data.extras!!.getString(
                            "ARG_EPAYMENT_FAIL_MSG",
                            "Payment Canceled!"
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                requireActivity().finish()
            }
            else -> {
                requireActivity().finish()
            }
        }
    }


    /**
     * Every payment sub-row has id 4, so clicking any of them stores its title as the selected
     * method and shows it as the parent row's description. findActionPositionById returns the
     * parent row, since the sub-rows are not in the main list. The base method returns true, which
     * collapses the sub-list.
     */
    override fun onSubGuidedActionClicked(action: GuidedAction?): Boolean {
        if (action != null) {
            if (action.id == paymentActionId.toLong()) {
                selectedPaymentMethod = action.title as String
                paymentMethodAction?.setDescription(action.title)
                notifyActionChanged(findActionPositionById(paymentActionId.toLong()))
            }
        }
        return super.onSubGuidedActionClicked(action)
    }

    /**
     * serviceCode is read only on click and when opening e-payment, so setting it after
     * super.onCreate is early enough.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.requireArguments()
        serviceCode = bundle.getString("code")

    }

}
