/*
 * Shows a TV-styled coupon entry step for buying a service. It applies the entered code through a
 * channel or movie coupon endpoint, then opens a discount details fragment with the result.
 * onCreate copies the intent extras into companion fields that the step fragment reads later, so
 * those fields must be filled before the fragment is attached. For movie purchases, onCreate first
 * fetches a refund message and attaches the fragment only after that call finishes. The fragment
 * then shows the message as an extra info row. Each network call shows a progress dialog, and its
 * callback dismisses it before reporting success or a toast error.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionEditText
import androidx.leanback.widget.GuidedActionsStylist
import com.bumptech.glide.Glide
import app.purchase.nav.ActionTypes
import app.purchase.nav.Drawables
import app.purchase.nav.ViewIds
import app.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import databinding.DiscountCouponBinding
import network.RetrofitFactory
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.CouponModel
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.SingleBuyCouponInfoBody
import np.com.geniussystems.tv.service.purchaselib.view.CoroutineActivity
import retrofit2.HttpException

class DiscountCouponActivity : CoroutineActivity() {

    private lateinit var binding : DiscountCouponBinding



    /**
     * Process-wide state shared by the activity, the step fragment and the callbacks. Every
     * onCreate overwrites it from the intent, so values from an earlier launch stay until the next
     * launch replaces them.
     */
    companion object DiscountCouponCompanion{

        val couponHint = "Enter Coupon Code"
        var boxDetail  : BoxDetail? = null
            private set
        var serviceType : ServiceType? = null
            private set
        var tvService : TVService? = null
            private set
        var balance : Balance? = null
            private set
        var subscriptionType : SubscriptionType? = null
            private set
        /**
         * Set by onCreate and by BuyRefundCallback, and read in onCreateActions. When it is null,
         * no refund row is added.
         */
        var buyRefundMessage : BuyRefundMessageModel? = null


        /**
         * Builds the service for the box's resourceURL. The !! throws if boxDetail was not set
         * from the intent.
         */
        private fun createApiService(activity: DiscountCouponActivity): ApiService? {
            return RetrofitFactory.create(boxDetail!!.resourceURL, activity)?.create(ApiService::class.java)
        }
        /**
         * Reading the lazy value builds the service on first access and reuses it afterwards.
         */
        private fun resolveApiService(apiServiceLazy : Lazy<ApiService?>) : ApiService? {
            return apiServiceLazy.value
        }

    }


    /**
     * Guided step with an optional refund info row, the coupon field, APPLY and CANCEL. Action
     * ids: 4 for the refund row, 1 for the coupon field, 2 for APPLY, 3 for CANCEL.
     */
    class CouponStepFragment : GuidedStepSupportFragment() {

        lateinit var voucherGuidedAction: GuidedAction
        /**
         * Last text read from the coupon field when APPLY is clicked.
         */
        private var couponCode: String = ""

        /**
         * Resolves to CouponStepCompanion.createApiService, so the service is built on first use
         * and needs boxDetail set and the fragment attached.
         */
        private val apiServiceLazy = lazy { createApiService(this) }
        protected val apiService: ApiService? get() = apiServiceLazy.value
        /**
         * Replaced in onCreateActions by the list the framework passes in.
         */
        private var actions = mutableListOf<GuidedAction>()

        /**
         * Builds an action with no editing and appends it. Children become its sub-actions, and
         * focusable defaults to false.
         */
        private fun addAction(
            context: Context,
            actions: MutableList<GuidedAction>,
            id: Long,
            title: String,
            description: String,
            focusable: Boolean = false,
            children: List<GuidedAction>? = null
        ) {

            val action = GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .description(description)
                .focusable(focusable)
                .subActions(children)
                .build()

            actions.add(action)
        }

        /**
         * Posts a channel coupon query with the service id, slug and code. The result goes to
         * ChannelCouponCallback, which dismisses the dialog.
         */
        private fun getChannelCouponInfo(code: String) {
            val dialog = AppUtils.showProgressDialog(requireActivity())
            dialog.show()
            val serviceId = tvService?.id ?: 0L
            // A numeric slug such as "42" becomes 42. A missing or non-numeric slug such as "abc"
            // becomes 0.
            val slugId = tvService?.slug?.toLongOrNull() ?: 0L
            val body = SingleBuyCouponInfoBody(serviceId, slugId, code, 1)
            // If apiService is null the whole chain is null, so the elvis dismisses the dialog
            // instead of leaving it open. A missing token or subscriberID throws at the !!.
            apiService?.getCouponInfoForChannelBuy(
                "Bearer ${boxDetail?.token!!}",
                boxDetail?.subscriberID!!,
                tvService?.id?.toInt() ?: 0,
                body
            )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(ChannelCouponCallback(dialog, code, this)) ?: dialog.dismiss()
        }

        @SuppressLint("CheckResult")
        private fun getMovieCouponInfo(code: String) {
            val dialog = AppUtils.showProgressDialog(requireActivity())
            dialog.show()
            // Unlike the channel path, a missing tvService id throws here rather than defaulting
            // to 0.
            val couponModel = CouponModel("buy", tvService?.id!!, code)
            apiService?.getCouponInfoForMovieBuy(
                "Bearer ${boxDetail?.token!!}",
                boxDetail?.subscriberID!!,
                tvService?.id!!,
                couponModel
            )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(MovieCouponCallback(dialog, code, this)) ?: dialog.dismiss()
        }

        /**
         * Only the coupon field (id 1) gets a focus listener on its row view, and only that case
         * reaches super.
         */
        override fun onGuidedActionFocused(action: GuidedAction?) {
            if (action != null && action.id == 1L) {
                val view = getActionItemView(findActionPositionById(1L))
                val editText = view?.findViewById<View>(ViewIds.couponEditText) as GuidedActionEditText
                // Swaps the hint text in and out of the coupon field as focus moves
                view.setOnFocusChangeListener { v, hasFocus -> attachFocusListener(editText, v, hasFocus) }
                super.onGuidedActionFocused(action)
            }
        }

        /**
         * Positions the focused row in the action grid and shows the guidance icon. It also fills
         * the title views with the service's title.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            guidedActionsStylist.actionsGridView.windowAlignmentOffsetPercent = 20f
            guidedActionsStylist.actionsGridView.itemAlignmentOffset = 0
            guidedActionsStylist.actionsGridView.windowAlignment = 3
            guidanceStylist.iconView.visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.couponTitle)?.text = "Apply Coupon for "
            view.findViewById<TextView>(ViewIds.serviceTitle)?.text = tvService?.title.toString()
            // A null image loads an empty path, so the placeholder drawable shows.
            Glide.with(requireActivity())
                .load(tvService?.image ?: "")
                .placeholder(Drawables.placeholderImage)
                .into(guidanceStylist.iconView)
        }

        /**
         * Row order is the optional refund message first, then the coupon field, APPLY and CANCEL.
         */
        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            super.onCreateActions(actions, savedInstanceState)
            val refundMessage = buyRefundMessage
            if (refundMessage != null) {
                // Info-only and not editable, so it only displays text.
                val refundAction = GuidedAction.Builder(activity)
                    .id(4L)
                    .title(refundMessage.message)
                    .description("")
                    .multilineDescription(true)
                    .editable(false)
                    .infoOnly(true)
                    .build()
                actions.add(refundAction)
            }
            // The hint is set as both the shown and the edit description, so an untouched field
            // reads as the hint text.
            voucherGuidedAction = GuidedAction.Builder(activity)
                .id(1L)
                .title("Coupon Code")
                .editDescription(couponHint)
                .description(couponHint)
                .descriptionEditable(true)
                .descriptionInputType(1)
                .descriptionEditInputType(1)
                .build()
            actions.add(voucherGuidedAction)
            // Only APPLY is marked focusable. CANCEL keeps the default of false.
            addAction(requireContext(), actions, 2L, "APPLY", "", true)
            addAction(requireContext(), actions, 3L, "CANCEL", "")
            this.actions = actions
        }

        override fun onCreateActionsStylist(): GuidedActionsStylist {
            return ContentPresenter()
        }

        override fun onCreateButtonActionsStylist(): GuidedActionsStylist {
            return ButtonPresenter()
        }

        override fun onCreateGuidanceStylist(): GuidanceStylist {
            return ActionStylist()
        }

        /**
         * APPLY validates the field and calls the coupon endpoint that matches subscriptionType.
         * CANCEL closes the activity. Every click still reaches super.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            if (action != null && action.id == 2L) {
                // editDescription holds what the user typed into the coupon field.
                couponCode = voucherGuidedAction.editDescription.toString()
                if (couponCode.isNotEmpty()) {
                    // The focus listeners write the hint back into an empty field, so text equal
                    // to the hint counts as empty.
                    if (couponCode != couponHint) {
                        // Only MOVIE_SUBSCRIPTION uses the movie endpoint. Any other value,
                        // including null, uses the channel endpoint.
                        if (subscriptionType == SubscriptionType.MOVIE_SUBSCRIPTION) {
                            getMovieCouponInfo(couponCode)
                        } else {
                            getChannelCouponInfo(couponCode)
                        }
                    } else {
                        Toast.makeText(requireActivity(), "The Coupon field is required.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireActivity(), "The Coupon field is required.", Toast.LENGTH_SHORT).show()
                }
            } else if (action != null && action.id == 3L) {
                activity?.finish()
            }
            super.onGuidedActionClicked(action)
        }

        companion object CouponStepCompanion{


            private fun createApiService(stepFragment: CouponStepFragment): ApiService? {
                return RetrofitFactory.create(boxDetail!!.resourceURL, stepFragment.requireActivity())?.create(ApiService::class.java)
            }
            /**
             * Runs when the coupon row's focus changes. It clears the field if it holds the hint
             * and puts the hint back into an empty field that lost focus. It then hands later
             * focus changes of the edit text itself to onCouponFocusChanged.
             */
            private fun attachFocusListener(
                editText: GuidedActionEditText,
                v: View?,
                hasFocus: Boolean
            ) {
                if (editText.text.toString() == couponHint) {
                    editText.setText("")
                } else if (editText.text.toString().isEmpty() || editText.text.toString() == "") {
                    if (!hasFocus) {
                        editText.setText(couponHint)
                    }
                }

                // Assigning a new listener on each call replaces the previous one rather than
                // stacking another.
                editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    onCouponFocusChanged(editText, v, hasFocus)
                }
            }
            /**
             * Same hint swap as attachFocusListener, plus cursor placement when the field gains
             * focus.
             */
            private fun onCouponFocusChanged(
                editText: GuidedActionEditText,
                v: View?,
                hasFocus: Boolean
            ) {
                if (editText.text.toString() == couponHint) {
                    editText.setText("")
                } else if (editText.text.toString().isEmpty() || editText.text.toString() == "") {
                    if (!hasFocus) {
                        editText.setText(couponHint)
                    }
                }
                // For example, with "SAVE10" in the field, gaining focus puts the cursor at index
                // 6 so typing appends.
                if (hasFocus) {
                    if (editText.text.toString() != "")
                        editText.setSelection(editText.text.toString().length)
                }
            }
        }

        /**
         * Handles the channel coupon reply. Success opens DiscountCouponFragment, and failure
         * shows a toast built from the HTTP error body.
         */
        class ChannelCouponCallback(private val dialog : ProgressDialog,
        private val code: String,
        private val stepFragment: CouponStepFragment
        ) : DisposableSingleObserver<DiscountCouponInfo>(){
            override fun onSuccess(data: DiscountCouponInfo) {
                dialog.dismiss()
                var bundle = Bundle()
                bundle.putString("code",code)
                bundle.putSerializable("info",data)
                // The code and the serializable coupon info travel as the "code" and "info"
                // arguments.
                var discountFragment2 = DiscountCouponFragment()
                discountFragment2.arguments = bundle
                // Adding to the back stack lets back return to the coupon step.
                stepFragment.activity?.supportFragmentManager?.beginTransaction()?.replace(ViewIds.fragmentContainer,discountFragment2)?.addToBackStack(null)?.commit()
            }

            /**
             * Only HttpException gives a status code and a body. Any other error, or an empty
             * body, falls through to the generic toast.
             */
            override fun onError(e: Throwable) {
                val error = "\"Something went wrong!"
                dialog.dismiss()
                val httpException = if (e is HttpException) e else null
                val errorCode = httpException?.code()
                // The error body is read once here and parsed again from this string below.
                val errorString =
                    if (e is HttpException) e.response()?.errorBody()?.string() else null
                if (errorString != null && errorString != "") {
                    try {
                        val jObjError = JSONObject(errorString)
                        // For 417 or 422, the "message" value goes through
                        // AppUtils.extractMessages. For example, a 422 body with {"message": ...}
                        // shows "Error 422: " plus the extracted text.
                        if (errorCode == 417 || errorCode == 422) {
                            val code = errorCode.toString()
                            val message =
                                JSONObject(errorString).getString("message")
                            val messageList = AppUtils.extractMessages(message)
                            val errorMessage = "Error $code: $messageList"
                            Toast.makeText(
                                stepFragment.activity,
                                errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // getString throws when "message" is missing, so the elvis fallback is
                            // never used and the catch below reports the exception instead.
                            Toast.makeText(
                                stepFragment.activity,
                                "Error " + errorCode + ": " + (jObjError.getString("message") ?: error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Reached when the body is not JSON or lacks "message". The toast shows
                        // the status code with the parser's message.
                        Toast.makeText(
                            stepFragment.activity,
                            "Error " + errorCode + ": " + (e.message ?: error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Non-HTTP failures, such as network errors, land here with a longer toast.
                    Toast.makeText(
                        stepFragment.activity,
                        "Something went wrong!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        }

        /**
         * Same error handling as ChannelCouponCallback. Success opens DiscountCouponFragment2
         * instead.
         */
        class MovieCouponCallback(private val dialog : ProgressDialog,
                                   private val code: String,
                                   private val stepFragment: CouponStepFragment
        ) : DisposableSingleObserver<DiscountCouponInfo>(){
            override fun onSuccess(data: DiscountCouponInfo) {
                dialog.dismiss()
                var bundle = Bundle()
                bundle.putString("code",code)
                bundle.putSerializable("info",data)
                // Receives the same "code" and "info" arguments as the channel path.
                var discountFragment2 = DiscountCouponFragment2()
                discountFragment2.arguments = bundle
                stepFragment.activity?.supportFragmentManager?.beginTransaction()?.replace(ViewIds.fragmentContainer,discountFragment2)?.addToBackStack(null)?.commit()
            }

            override fun onError(e: Throwable) {
                val error = "\"Something went wrong!"
                dialog.dismiss()
                val httpException = if (e is HttpException) e else null
                val errorCode = httpException?.code()
                val errorString =
                    if (e is HttpException) e.response()?.errorBody()?.string() else null
                if (errorString != null && errorString != "") {
                    try {
                        val jObjError = JSONObject(errorString)
                        if (errorCode == 417 || errorCode == 422) {
                            val code = errorCode.toString()
                            val message =
                                JSONObject(errorString).getString("message")
                            val messageList = AppUtils.extractMessages(message)
                            val errorMessage = "Error $code: $messageList"
                            Toast.makeText(
                                stepFragment.activity,
                                errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                stepFragment.activity,
                                "Error " + errorCode + ": " + (jObjError.getString("message") ?: error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            stepFragment.activity,
                            "Error " + errorCode + ": " + (e.message ?: error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        stepFragment.activity,
                        "Something went wrong!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Button-row stylist that inflates ActionTypes.actionLayout for each item.
     */
    class ButtonPresenter : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int {
            return ActionTypes.actionLayout
        }

        override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder  {
            val holder = super.onCreateViewHolder(parent)!!

            return holder
        }
    }

    /**
     * Stylist for the main action list. It uses the same item layout as ButtonPresenter.
     */
    class ContentPresenter : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int {
            return ActionTypes.actionLayout
        }

        override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder {
            return super.onCreateViewHolder(parent)!!
        }
    }

    /**
     * Guidance panel stylist that swaps in ActionTypes.subActionLayout. This is the layout
     * onViewCreated searches for the title views and icon.
     */
    class ActionStylist : GuidanceStylist() {

        override fun onCreateView(
            inflater: LayoutInflater?,
            parent: ViewGroup?,
            guidance: GuidanceStylist.Guidance?
        ): View {
            return super.onCreateView(inflater, parent, guidance)
        }

        override fun onProvideLayoutId(): Int {
            return ActionTypes.subActionLayout
        }
    }

    /**
     * Inflates the container and loads the intent extras into the companion fields. It then either
     * fetches the movie refund message or attaches the coupon step directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DiscountCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var couponFragment = CouponStepFragment()

        // A missing extra leaves the matching field null. A missing boxDetail also sends movie
        // purchases down the direct path below.
        boxDetail = intent.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail?
        serviceType = intent.getSerializableExtra(BuyPageActivity.serviceTypeKey) as ServiceType?
        tvService = intent.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService?
        balance = intent.getSerializableExtra(BuyPageActivity.balanceKey) as Balance?
        subscriptionType = intent.getSerializableExtra("ARGS_SUBSCRIPTION_TYPE") as SubscriptionType?

        if(subscriptionType == SubscriptionType.MOVIE_SUBSCRIPTION && boxDetail != null){
            // Resolves to the activity companion's createApiService with this activity.
            val apiServiceLazy = lazy { createApiService(this) }
            val dialog = AppUtils.showProgressDialog(this)
            dialog.show()
            val apiService = resolveApiService(apiServiceLazy)
            // When the service or the chain is null, the dialog is not dismissed and the fragment
            // is not attached here.
            apiService?.getMovieBuyRefundMessage("Bearer ${boxDetail?.token!!}")?.subscribeOn(
                Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(BuyRefundCallback(dialog, this, couponFragment))
        }
        else{
            // Cleared so a refund message left from an earlier movie launch is not shown for other
            // purchase types.
            buyRefundMessage = null
            supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, couponFragment)
                .commit()
        }

    }

    /**
     * Finishes the refund-message fetch. Both outcomes dismiss the dialog and attach the coupon
     * step, so the fragment always appears once the call completes.
     */
    class BuyRefundCallback(
        private val dialog: ProgressDialog,
        private val activity: DiscountCouponActivity,
        private val stepFragment: CouponStepFragment
    ) : DisposableSingleObserver<BuyRefundMessageModel>() {
        override fun onSuccess(data: BuyRefundMessageModel) {
            dialog.dismiss()
            // Must be set before the commit, because onCreateActions reads it when the fragment
            // builds its rows.
            DiscountCouponActivity.buyRefundMessage = data

            activity.supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, stepFragment)
                .commit()
        }

        /**
         * A failed fetch still lets the user enter a coupon, just without the refund row.
         */
        override fun onError(e: Throwable) {
            dialog.dismiss()
            DiscountCouponActivity.buyRefundMessage = null

            activity.supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, stepFragment)
                .commit()
        }
    }


}
