/*
 * Shows a leanback guided step with the cost breakdown of a coupon-discounted movie purchase and
 * lets the user pay by wallet or e-payment. onCreate reads the coupon code and onCreateActions
 * reads the serialized coupon info from the fragment arguments. Box details, the service, its type
 * and the wallet balance come from static fields on DiscountCouponActivity, so those must be set
 * before the fragment is shown. onCreateActions picks a default payment method from the total and
 * the balance, and sub-action clicks can replace it. Proceeding either posts a wallet subscription
 * through an Rx chain or starts EPaymentActivity for a result, and the result handlers then finish
 * the host activity.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.purchase.nav.ActionTypes
import app.purchase.nav.Drawables
import app.purchase.nav.ViewIds
import app.utils.AppUtils
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RetrofitFactory
import com.bumptech.glide.Glide
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.ProductBody
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesSubscription
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale
import kotlin.math.floor

class DiscountCouponFragment2 : GuidedStepSupportFragment()
{
    /**
     * Built on the first call to getApiService, so that call must come after the fragment is
     * attached. It holds null if RetrofitFactory returns no Retrofit, and later calls return the
     * same cached value.
     */
    private  val apiServiceLazy by lazy{ createApiService() }

    private fun createApiService(): ApiService? {
        // Throws if DiscountCouponActivity.boxDetail has not been set yet.
        val url = DiscountCouponActivity.boxDetail!!.resourceURL
        val retrofit = RetrofitFactory.buildRetrofit(url, requireActivity())
        return retrofit?.create(ApiService::class.java)
    }

    /**
     * onCreate replaces this with the "code" argument, which may be null. A null code makes the
     * wallet purchase in onGuidedActionClicked do nothing.
     */
    private var couponCode:String? = ""
    /**
     * Holds either a lowercase default set in onCreateActions or an uppercase sub-action title, so
     * the proceed handler lowercases it before comparing. It stays null when neither payment
     * method applies.
     */
    private var paymentMethod:String? = null

    private var couponInfo: DiscountCouponInfo? = null

    private var actions: MutableList<GuidedAction> = mutableListOf()
    private var subTotalAction: GuidedAction? = null
    private var discountAction: GuidedAction? = null
    private var vatAction: GuidedAction? = null
    private var payableAction: GuidedAction? = null
    private var tvService: TVService? = null
    private var paymentMethodAction: GuidedAction? = null

    private var walletBalance: Balance? = null
    /**
     * Counts calls to the actions stylist's onProvideItemLayoutId, which uses the count to choose
     * item layouts.
     */
    var actionIndex = 0

    /**
     * Builds a plain action and appends it to the given list. autoBlock becomes the hasNext flag.
     */
    private fun addAction(context: Context, actions: MutableList<GuidedAction>, id: Long, title: String, desc: String, autoBlock: Boolean, subActions: List<GuidedAction>?)
    {
        val action = GuidedAction.Builder(context)
            .id(id)
            .title(title)
            .description(desc)
            .hasNext(autoBlock)
            .subActions(subActions)
            .build()

        actions.add(action)
    }

    /**
     * The flags are applied crosswise: checked sets enabled, editable sets checked, checkSet sets
     * infoOnly and dividerSub sets focusable. checkSetId is applied only when autoBlock is false
     * and checked is true, which turns sibling sub-actions into one radio group.
     */
    private fun createAction(context: Context, id: Long, title: String, desc: String, autoBlock: Boolean, subActions: List<GuidedAction>?, editable: Boolean, checkSet: Boolean, checked: Boolean, checkSetId: Int,dividerSub: Boolean ): GuidedAction {
        var builder = GuidedAction.Builder(context)
            .id(id)
            .title(title)
            .enabled(checked)
            .focusable(dividerSub)
            .description(desc)
            .subActions(subActions)
            .infoOnly(checkSet)
            .checked(editable)
        if(!autoBlock && checked)
        {
            builder.checkSetId(checkSetId)
        }
        return builder.build()
    }

    /**
     * Ignores both outcomes, so an abort request is sent and then forgotten.
     */
    private  class AbortPaymentCallback : Callback<ResponseBody?> {
        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>)
        {
        }
        override fun onFailure(call: Call<ResponseBody?>, t: Throwable)
        {
        }
    }
    /**
     * Asks the server at baseUrl, as handed back by EPaymentActivity, to abort the pending payment
     * for productId. If no Retrofit or ApiService can be built, nothing is sent.
     */
    private fun abortPayment(baseUrl:String,productId: String) {
        val retrofit = RetrofitFactory.buildRetrofitWithContext(baseUrl, requireContext())
        val callback = AbortPaymentCallback()
        val apiCall = retrofit?.create(ApiService::class.java)?.abortPayment("Bearer ${DiscountCouponActivity.boxDetail?.token}", ProductBody(productId))
        apiCall?.enqueue(callback)
    }

    /**
     * Every boxDetail field, the service id, its subscription model and the service type are
     * force-unwrapped, so this throws if any of them is null. The service type extra is always
     * MOVIES, and quantity is fixed at one.
     */
    private fun startPaymentActivity()
    {
        val store = EPaymentStore(token = DiscountCouponActivity.boxDetail?.token!!,
            baseURL = DiscountCouponActivity.boxDetail?.resourceURL!!,
            resellerName = DiscountCouponActivity.boxDetail?.resellerName!!,
            resellerId = DiscountCouponActivity.boxDetail?.resellerId!!,
            subscriberID = DiscountCouponActivity.boxDetail?.subscriberID!!,
            serial = DiscountCouponActivity.boxDetail?.serial!!,
            quantity = 1,
            resourceID = DiscountCouponActivity.tvService?.id?.toInt()!!,
            subscriptionModel = DiscountCouponActivity.tvService?.subscriptionModel!!,
            serviceType = DiscountCouponActivity.serviceType!!,
            paymentGateWay = "epayment",
            coupon = couponCode)

        val intent = Intent(activity, EPaymentActivity::class.java)
        val extras = Bundle()
        extras.putSerializable("ARG_EPAYMENT_STORE", store)
        extras.putSerializable("ARG_SERVICE_TYPE", ServiceType.MOVIES)
        intent.putExtras(extras)
        // onActivityResult ignores this request code and branches on the result code alone.
        startActivityForResult(intent, 0x405)
    }

    /**
     * Handles the wallet subscription reply on the main thread. In both outcomes it dismisses the
     * progress dialog and finishes the host activity, and only success sets RESULT_OK.
     */
    private class MovieSubscriptionObserver(localProgress : ProgressDialog, context: DiscountCouponFragment2) : DisposableSingleObserver<ResponseBody>()
    {
        private var progressDialog: ProgressDialog = localProgress
        private var fragment: DiscountCouponFragment2 = context

        override fun onSuccess(result: ResponseBody) {
            progressDialog.dismiss()
            // The success body must be JSON with a "message" string, which is shown as the toast.
            val res= JSONObject(result.string())
            Toast.makeText(fragment.activity,res.getString("message"), Toast.LENGTH_SHORT).show()
            fragment.requireActivity().setResult(Activity.RESULT_OK)
            fragment.requireActivity().finish()
        }

        override fun onError(e: Throwable) {
            progressDialog.dismiss()
            var msg:String? = null
            // Errors that are not HTTP errors are reported with code 100.
            val code = if(e is HttpException) e.code() else 100
            try {
                val errorBody = if(e is HttpException) e.response()?.errorBody()?.string() else null
                if(errorBody.isNullOrBlank() == false) {
                    val response= JSONObject(errorBody)
                    val serverMessage = response.getString("message")
                    // Quotes, dots, braces and brackets become spaces, and the text after the last
                    // colon is kept. For example, {"error":"Coupon expired."} becomes "Coupon
                    // expired".
                    msg = serverMessage.replace("[\".{}\\[\\]]".toRegex(), " ")
                    val parts = msg.split(":")
                    msg = if(parts.lastIndex in 0 until parts.count()) parts[parts.lastIndex].trim() else msg.trim()
                }
            } catch (e: Exception) {
            }
            // Used when there is no error body, or when it is blank or not parseable JSON.
            if(msg == null) {
                msg = e.message ?: "Failed to subscribe the movie"
            }
            Toast.makeText(fragment.activity, "Error $code: $msg", Toast.LENGTH_LONG).show()
            fragment.requireActivity().finish()
        }
    }

    /**
     * The progress dialog is shown before the request, and only the observer dismisses it. The
     * network call runs on the io scheduler and the result is delivered on the main thread.
     */
    private fun subscribeMovie(subscription:MoviesSubscription) {
        val localProgress = AppUtils.showProgressDialog(requireActivity())
        localProgress.show()
        getApiService()?.couponThroughWalletForMovies(authorization = "Bearer ${DiscountCouponActivity.boxDetail?.token!!}",
            resellerId = DiscountCouponActivity.boxDetail?.resellerId!!,
            subscriberId = DiscountCouponActivity.boxDetail?.subscriberID!!,
            serial = DiscountCouponActivity.boxDetail?.serial!!,
            movieId = tvService?.id!!,
            moviesSubscription = subscription)

            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(MovieSubscriptionObserver(localProgress, this))
    }



    /**
     * Sub-actions all carry id 4, so any choice under the payment-method row lands here and stores
     * its title as the method.
     */
    override fun onSubGuidedActionClicked(action: GuidedAction?): Boolean
    {
        when (action?.id)
        {
            4L ->
            {
                paymentMethod = action.title as String
                paymentMethodAction?.setDescription(action.title)
                // findActionPositionById finds the parent payment-method row, which also has id 4,
                // so its new description is redrawn.
                notifyActionChanged(findActionPositionById(4L))
            }
        }
        return super.onSubGuidedActionClicked(action)
    }

    /**
     * Every branch finishes the host activity, so the purchase screen never stays open after the
     * payment activity returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode)
        {
            Activity.RESULT_OK ->
            {
                Toast.makeText(requireActivity(), "Success", Toast.LENGTH_SHORT).show()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            Activity.RESULT_CANCELED ->
            {
                // A missing product or base URL extra becomes an empty string, and the abort call
                // is sent only when a base URL came back.
                var productId = data?.getStringExtra("ARG_EPAYMENT_PRODUCT") ?: ""
                var abortService = data?.getStringExtra("ARG_EPAYMENT_ACTION_BASE_URL") ?: ""
                if(abortService != ""){
                    abortPayment(abortService, productId)
                }

                // The toast appears only when a non-empty failure message was returned, so its
                // "Payment Canceled!" fallback is never the text shown.
                if((data?.extras?.getString("ARG_EPAYMENT_FAIL_MSG")?.length?:0) > 0)
                {
                    Toast.makeText(requireActivity(), data?.extras?.getString("ARG_EPAYMENT_FAIL_MSG") ?: "Payment Canceled!", Toast.LENGTH_SHORT).show()
                }
                requireActivity().finish()
            }
            else ->
            {
                requireActivity().finish()
            }
        }
    }

    protected fun getApiService(): ApiService? = apiServiceLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponCode = requireArguments().getString("code")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the focused action row 20 percent from the edge, with alignment applied at both
        // ends of the list.
        guidedActionsStylist.actionsGridView.windowAlignmentOffsetPercent = 20f
        guidanceStylist.iconView.visibility = View.VISIBLE
        guidedActionsStylist.actionsGridView.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE

        var service = view.findViewById<TextView?>(ViewIds.headerTitle)
        service?.setText("Purchase details for")
        service = view.findViewById<TextView?>(ViewIds.serviceTitle)
        service?.setText(DiscountCouponActivity.tvService?.title.toString())
        val balance = view.findViewById<TextView?>(ViewIds.walletBalance)
        // Shows 0.0 when no balance has been loaded.
        balance?.setText("Wallet Balance NRS. ${DiscountCouponActivity.balance?.balance ?: 0.0}")
        balance?.visibility = View.VISIBLE

        Glide.with(requireActivity()).load(DiscountCouponActivity.tvService?.image ?: "").placeholder(Drawables.serviceImageDefault).into(guidanceStylist.iconView)
    }

    /**
     * Adds the rows in display order: four info-only price rows with negative ids (-13 to -16),
     * the payment-method row (id 4) and the proceed row (id 3). Only ids 3 and 4 are handled by
     * the click handlers.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?)
    {
        super.onCreateActions(actions, savedInstanceState)
        couponInfo = requireArguments().getSerializable("info") as DiscountCouponInfo?
        walletBalance = DiscountCouponActivity.balance
        tvService = DiscountCouponActivity.tvService
        subTotalAction = GuidedAction.Builder(context)
            .id(-13L)
            .title("Sub Total")
            .enabled(false)
            .focusable(false)
            .description("NRs. ${couponInfo?.amount}")
            .subActions(null)
            .infoOnly(true)
            .checked(false)
            .build()
        if (subTotalAction != null)
        {
            actions.add(subTotalAction!!)
        }

        discountAction = GuidedAction.Builder(context)
            .id(-14L)
            .title("Discount")
            .enabled(false)
            .focusable(false)
            .description("NRs. ${couponInfo?.discount_amount}")
            .subActions(null)
            .infoOnly(true)
            .checked(false)
            .build()
        if (discountAction != null)
        {
            actions.add(discountAction!!)
        }

        // Money is floored to two decimals, so a VAT of 13.456 becomes floor(1345.6) / 100 =
        // 13.45. Payable Amount is floored the same way.
        vatAction = GuidedAction.Builder(context)
            .id(-15L)
            .title("VAT")
            .enabled(false)
            .focusable(false)
            .description("NRs. ${floor((couponInfo?.vat_amount ?: 0.0)*100) / 100.0}")
            .subActions(null)
            .infoOnly(true)
            .checked(false)
            .build()
        if (vatAction != null)
        {
            actions.add(vatAction!!)
        }

        payableAction = GuidedAction.Builder(context)
            .id(-16L)
            .title("Payable Amount")
            .enabled(false)
            .focusable(false)
            .description("NRs. ${floor((couponInfo?.total ?: 0.0)*100) / 100.0}")
            .subActions(null)
            .infoOnly(true)
            .checked(false)
            .build()
        if (payableAction != null)
        {
            actions.add(payableAction!!)
        }

        val paymentMethodSubActions = ArrayList<GuidedAction>()

        // A total of zero means a 100 percent discount. The wallet counts as sufficient when the
        // balance is at least the total. E-payment is offered only for totals of 10 or more.
        val freeWallet = (couponInfo?.total ?: 0.0) == 0.0
        val defaultWallet = (walletBalance?.balance ?: 0.0) >= (couponInfo?.total ?: 0.0)
        if((couponInfo?.total ?: 0.0) >= 10.0)
        {
            paymentMethodSubActions.add(
                createAction(requireActivity(), 4, "EPAYMENT", "Proceed to select one of the payment gateways available.", false, null, !defaultWallet, false, true,4, true)
            )
        }

        // A usable wallet sub-action is enabled and checked only when the purchase is free or the
        // balance is strictly above the total. The insufficient variant is disabled, info-only,
        // unfocusable and outside the radio group.
        if(freeWallet || defaultWallet) {
            paymentMethodSubActions.add(
                createAction(requireActivity(), 4, "WALLET", if (freeWallet) "This purchase is free with 100% discount." else "You have sufficient balance in your wallet.", false, null,  freeWallet || (couponInfo?.total ?: 0.0) < (walletBalance?.balance ?: 0.0), false, true,4, true)
            )
        } else {
            paymentMethodSubActions.add(
                createAction(requireActivity(), 4, "WALLET", "You don't have sufficient balance in your wallet.", false, null,  false, true, false,4, false)
            )
        }
        // Wallet wins over e-payment as the default. For example, with a total of 8 and a balance
        // of 5, neither method applies and paymentMethod stays null.
        if (freeWallet) {
            paymentMethod = "wallet"
        } else if (defaultWallet) {
            paymentMethod = "wallet"
        } else {
            if ((couponInfo?.total ?: 0.0) >= 10.0) {
                paymentMethod = "epayment"
            }
        }
        // Passes autoBlock true, so no checkSetId is applied to this row. Its sub-actions open as
        // the method choices, and its description shows the default picked above, which is empty
        // when none applies.
        paymentMethodAction = createAction(requireActivity(), 4, "PAYMENT METHOD", 
            if(freeWallet)
                "WALLET"
            else
                if (defaultWallet) {
                    "WALLET"
                } else {
                    if ((couponInfo?.total ?: 0.0) >= 10.0) {
                        "EPAYMENT"
                    } else {
                        ""
                    }
                }, true, paymentMethodSubActions, false, false, true,3, true)
        if (paymentMethodAction != null)
        {
            actions.add(paymentMethodAction!!)
        }

        // Id 3 is the proceed action handled in onGuidedActionClicked.
        addAction(requireContext(), actions, 3, "PROCEED TO PAYMENT", "", true, null)
        this.actions = actions
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object: GuidedActionsStylist() {
            override fun onProvideLayoutId(): Int {
                return ActionTypes.actionsLayout
            }
            // Items at positions 6 and 7 keep the default item layout
            override fun onProvideItemLayoutId(): Int {
                // idx is the number of earlier calls, read from the fragment's actionIndex field,
                // not an adapter position.
                var idx=actionIndex++
                if(idx==6 || idx==7)
                    return super.onProvideItemLayoutId()
                return ActionTypes.actionItemLayout
            }
            override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder {
                return super.onCreateViewHolder(parent)!!
            }
        }
    }

    /**
     * Button actions reuse the same custom actions layout as the main list.
     */
    override fun onCreateButtonActionsStylist(): GuidedActionsStylist {
        return ActionPresenter()
    }

    /**
     * Supplies the guidance layout whose header, title, balance and icon views onViewCreated
     * fills.
     */
    override fun onCreateGuidanceStylist(): GuidanceStylist
    {
        return PurchaseActionStylist()
    }

    override fun onGuidedActionClicked(action: GuidedAction?)
    {
        when (action?.id)
        {
            3L ->
            {
                // Blocks only when the wallet cannot cover the total and e-payment is not offered.
                // For example, a total of 8 with a balance of 5 stops here.
                if ((walletBalance?.balance ?: 0.0) < (couponInfo?.total ?: 0.0) && (couponInfo?.total ?: 0.0) < 10.0)
                {
                    Toast.makeText(requireActivity(), "Insufficient balance", Toast.LENGTH_SHORT).show()
                    return
                }
                // Execution continues after this toast, and a null method is then handled like
                // e-payment.
                if(paymentMethod.isNullOrEmpty())
                {
                    Toast.makeText(requireActivity(), "Please select a payment method", Toast.LENGTH_SHORT).show()
                }

                // Any method other than wallet starts e-payment, but only for totals of 10 or
                // more. Otherwise nothing happens.
                if (paymentMethod?.lowercase(Locale.getDefault()) != "wallet")
                {
                    if ((couponInfo?.total ?: 0.0) >= 10.0)
                    {
                        startPaymentActivity()
                    }
                } else {
                    // Builds a one-movie wallet order that carries the coupon code. This throws if
                    // the service id or subscription model is null.
                    val subscription = if (couponCode != null) MoviesSubscription(
                        arrayListOf(
                            MoviesItem(
                                qty = 1,
                                movieId = tvService?.id!!
                            )
                        ), "wallet", tvService?.subscriptionModel!!, couponCode!!
                    ) else null
                    if (subscription != null) {
                        subscribeMovie(subscription)
                    }
                }
            }
        }
        super.onGuidedActionClicked(action)
    }
    /**
     * Changes only the layout resource used for the guidance panel.
     */
    private class PurchaseActionStylist : GuidanceStylist()
    {
        override fun onProvideLayoutId(): Int
        {
            return ActionTypes.guidanceLayout
        }

        override fun onCreateView(inflater: LayoutInflater?, viewGroup: ViewGroup?, guidance: GuidanceStylist.Guidance?): View
        {
            return super.onCreateView(inflater, viewGroup, guidance)
        }
    }

    /**
     * Changes only the layout resource used for the button actions.
     */
    private class ActionPresenter() : GuidedActionsStylist()
    {
        override fun onProvideLayoutId(): Int {
            return ActionTypes.actionsLayout
        }
        override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder {
            return super.onCreateViewHolder(parent)!!
        }
    }
    companion object {
    }
}
