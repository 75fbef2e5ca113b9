/*
 * Runs a TV voucher-redemption screen: the activity copies the box, service and subscription
 * extras from its launching intent into companion fields and shows a guided-step fragment that
 * reads them back. The fragment offers a numeric voucher field, APPLY and CANCEL. APPLY checks an
 * attempt counter and timestamp kept in preferences before posting the code through a Retrofit and
 * RxJava call. VoucherCallback receives the result on the main thread, finishing the activity with
 * RESULT_OK on success. On failure it shows a toast and a retry dialog, and HTTP errors also raise
 * the stored attempt counter.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.voucher

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionEditText
import androidx.leanback.widget.GuidedActionsStylist
import io.reactivex.observers.DisposableSingleObserver
import com.bumptech.glide.Glide
import app.retry.RetryDialogFragment
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RetrofitFactory
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.coupon.BuyMovieWithCouponBody
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType
import np.com.geniussystems.tv.service.purchaselib.utils.PrefUtils
import np.com.geniussystems.tv.service.purchaselib.view.CoroutineActivity
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageStrings
import app.purchase.nav.Drawables
import app.purchase.nav.ViewIds
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers
import app.utils.AppUtils

class VoucherActivity : CoroutineActivity() {

    /**
     * Static state shared between the activity and its nested fragment and callback, overwritten
     * by each onCreate; boxDetail and tvService are readable from outside but only set here.
     */
    companion object {
        var boxDetail: BoxDetail? = null
            private set
        var tvService: TVService? = null
            private set
        private var serviceType: ServiceType? = null
        private var subscriptionType: SubscriptionType? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment reads the companion fields, and the transaction commits asynchronously, so
        // these assignments are in place before the fragment builds its views.
        setContentView(ActionTypes.voucherActivity)

        val frgVoucher = VoucherFragment()

        // Set extras to VoucherActivity
        boxDetail =
            intent.getSerializableExtra(BuyPageActivity.boxDetailsKey) as BoxDetail?
        serviceType =
            intent.getSerializableExtra(BuyPageActivity.serviceTypeKey) as ServiceType?
        tvService =
            intent.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService?
        subscriptionType =
            intent.getSerializableExtra("ARGS_SUBSCRIPTION_TYPE") as SubscriptionType?
        supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, frgVoucher).commit()
    }

    /**
     * Guided-step screen with three actions, voucher field (id 1), APPLY (id 2) and CANCEL
     * (CANCEL_ACTION_ID, 3), and the three custom stylists that set its layouts.
     */
    class VoucherFragment : GuidedStepSupportFragment() {

        lateinit var voucherGuidedAction: GuidedAction

        /**
         * Built on first use from boxDetail.resourceURL, so boxDetail must be non-null by then or
         * the `!!` throws; it stays null if RetrofitFactory returns null.
         */
        private val apiService: ApiService? by lazy {
            createApiService()
        }

        private var guidedActions: List<GuidedAction> = arrayListOf()

        /**
         * Kept so onDestroy can dispose an in-flight request and dismiss its progress dialog.
         */
        private var voucherCallback: VoucherCallback? = null

        private fun createApiService(): ApiService? {
            return RetrofitFactory.create(
                baseUrl = boxDetail!!.resourceURL,
                context = requireActivity()
            )?.create(ApiService::class.java)
        }

        /**
         * Appends a plain action with the given id, title and description; hasNext and subActions
         * default to none.
         */
        private fun addAction(
            context: Context, actions: MutableList<GuidedAction>, id: Long, title: String,
            description: String, hasNext: Boolean = false, subActions: List<GuidedAction>? = null
        ) {
            actions.add(
                GuidedAction.Builder(context)
                    .id(id)
                    .title(title)
                    .description(description)
                    .hasNext(hasNext)
                    .subActions(subActions)
                    .build()
            )
        }

        /**
         * Swaps the hint-like text "Enter your Voucher Code" for an empty field, or restores it
         * when the field is empty and unfocused. It then installs onVoucherFieldFocusChanged as
         * the field's own focus listener.
         */
        private fun bindVoucherField(text: GuidedActionEditText, view: View, hasFocus: Boolean) {

            if (text.text.toString() == "Enter your Voucher Code") {
                text.setText("")
            } else if ((text.text.toString().isEmpty() || text.text.toString() == "") && !hasFocus) {
                text.setText("Enter your Voucher Code")
            }

            text.setOnFocusChangeListener { view, hasFocus ->
                onVoucherFieldFocusChanged(text, view, hasFocus)
            }
        }

        /**
         * Same placeholder swap as bindVoucherField, run on each focus change of the edit text
         * itself.
         */
        private fun onVoucherFieldFocusChanged(text: GuidedActionEditText, view: View, hasFocus: Boolean) {

            if (text.text.toString() == "Enter your Voucher Code") {
                text.setText("")
            } else if ((text.text.toString().isEmpty() || text.text.toString() == "") && !hasFocus) {
                text.setText("Enter your Voucher Code")
            }

            // put the cursor at the end of the string in EditTextView
            if (hasFocus && text.text.toString() != "")
                text.setSelection(text.text.toString().length)
        }

        override fun onGuidedActionFocused(action: GuidedAction?) {

            // Only the voucher row (id 1) gets the focus hook, and super is reached only for that
            // row.
            if (action != null && action.id == 1L) {
                getActionItemView(findActionPositionById(1)).let {
                    val field = it.findViewById<GuidedActionEditText>(ViewIds.voucherEditText)
                    // The listener is set on the row view, and its first focus change attaches the
                    // edit text's own listener through bindVoucherField.
                    it.setOnFocusChangeListener { view, hasFocus ->
                        bindVoucherField(field!!, view, hasFocus)
                    }
                }
                super.onGuidedActionFocused(action)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Aligns the focused action 20 percent from the top of the grid.
            guidedActionsStylist.actionsGridView.windowAlignmentOffsetPercent = 20F
            guidanceStylist.iconView.visibility = View.VISIBLE

            // Safe calls let the text setup skip any of these views that the guidance layout
            // lacks.
            view.findViewById<TextView>(ViewIds.headerTitle)?.apply {
                text = getString(BuyPageStrings.voucherHeader)
            }

            view.findViewById<TextView>(ViewIds.serviceTitle)?.apply {
                // Reads "null" when tvService is absent, because the template converts the null
                // value to text.
                text = "${tvService?.title}"
            }

            view.findViewById<TextView>(ViewIds.servicePrice)?.apply {
                text = getString(
                    BuyPageStrings.priceFormat,
                    tvService?.value,
                    tvService?.unit
                )
            }


            // A missing image becomes an empty model, and Glide shows the placeholder while
            // loading into the guidance icon.
            val image = tvService?.image ?: ""

            Glide.with(requireActivity())
                .load(image)
                .placeholder(Drawables.placeholder)
                .into(guidanceStylist.iconView)

            super.onViewCreated(view, savedInstanceState)
        }

        override fun onCreateActions(
            actions: MutableList<GuidedAction>,
            savedInstanceState: Bundle?
        ) {
            super.onCreateActions(actions, savedInstanceState)

            // The edit title doubles as the placeholder text that the click and focus handlers
            // test against, and both input types restrict entry to digits.
            voucherGuidedAction = GuidedAction.Builder(activity)
                .id(1L)
                .title("VOUCHER CODE")
                .editTitle("Enter your Voucher Code")
                .description("Enter your Voucher Code")
                .editable(true)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .editInputType(InputType.TYPE_CLASS_NUMBER)
                .build()
            actions.add(voucherGuidedAction)

            addAction(
                requireContext(), actions,
                2L, "APPLY", "", true
            )

            addAction(
                requireContext(), actions,
                CANCEL_ACTION_ID.toLong(), "CANCEL", ""
            )

            // Keeps the same list the framework fills, so later reads see the created actions.
            guidedActions = actions

        }

        override fun onCreateActionsStylist(): GuidedActionsStylist {
            return VoucherActionStylist()
        }

        override fun onCreateButtonActionsStylist(): GuidedActionsStylist {
            return VoucherSubActionStylist()
        }

        override fun onCreateGuidanceStylist(): GuidanceStylist {
            return VoucherEditStylist()
        }

        /**
         * APPLY validates and rate-limits before submitting, CANCEL closes the activity, and every
         * click is passed on to super.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            if (action != null && action.id == 2L) {
                // editTitle holds what the user typed, and the placeholder string counts as no
                // entry.
                val voucherCode = voucherGuidedAction.editTitle.toString()
                if (voucherCode.isEmpty() || voucherCode == "Enter your Voucher Code") {
                    Toast.makeText(
                        context,
                        "Voucher Code is required.", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Failed-attempt count and the date stored with it, both read from preferences
                    // and raised only by VoucherCallback.onError.
                    var timeCounter =
                        PrefUtils.getIntEnumPref(requireActivity(), PrefUtils.KeyEnum.PREF_TRY_VOUCHER)
                    var latestTime =
                        PrefUtils.getDatePref(
                            requireActivity(),
                            PrefUtils.KeyEnum.PREF_TRY_VOUCHER_LATEST_DATE
                        )

                    // if 5 or more attempts, wait 30 min
                    if (timeCounter >= 5 && (AppUtils.getMinutesBetween(
                            latestTime,
                            Date()
                        ) <= 30) ) {

                        // Example: with a count of 5 and getMinutesBetween returning 12, the toast
                        // reads "Please wait for 18 minutes"; a result of 29 gives "1 minute".
                        val waitTime = 30 - AppUtils.getMinutesBetween(latestTime, Date())
                        val waitTimeUnit = if (
                            30 - AppUtils.getMinutesBetween(
                                latestTime,
                                Date()
                            ) == 1L
                        ) "minute"
                        else if (
                            30 - AppUtils.getMinutesBetween(
                                latestTime,
                                Date()
                            ) < 1
                        ) "less than a minute"
                        else "minutes"

                        Toast.makeText(
                            context, "Please wait for " +
                                    "$waitTime $waitTimeUnit before you try again.",
                            Toast.LENGTH_LONG
                        ).show()

                    } else {
                        // reset count
                        if (timeCounter >= 5 || (AppUtils.getMinutesBetween(
                                latestTime,
                                Date()
                            ) > 10)
                            ) {
                            // Reached with a count of 5 or more only once the 30-minute window has
                            // passed, or after more than 10 minutes since the stored date; either
                            // way the counter starts again from 0.
                            PrefUtils.putIntPrefAndDate(
                                requireActivity(),
                                PrefUtils.KeyEnum.PREF_TRY_VOUCHER,
                                0
                            )
                        }

                        submitVoucher(voucherCode)
                    }
                }

            } else if (action != null && action.id == CANCEL_ACTION_ID.toLong()) {
                activity?.finish()
            }
            super.onGuidedActionClicked(action)
        }

        /**
         * Shows a progress dialog, builds the coupon body with the service id, subscription model,
         * a quantity-like 1 and the code, and subscribes VoucherCallback to the request.
         */
        fun submitVoucher(voucherCode: String) {

            val progressDialog = AppUtils.showProgressDialog(requireActivity())
            progressDialog.show()
            val body = BuyMovieWithCouponBody(
                tvService?.id,
                tvService?.subscriptionModel,
                1,
                voucherCode
            )

            val callback = VoucherCallback(progressDialog, this)
            voucherCallback = callback

            // Requires boxDetail token and subscriberID and tvService id; a null among them throws
            // here, after the dialog is already showing.
            apiService?.buyMovieWithVoucher(
                "Bearer ${boxDetail?.token!!}",
                boxDetail?.subscriberID!!,
                tvService?.id!!,
                body
            )
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(callback) ?: progressDialog.dismiss()

        }

        override fun onDestroy() {
            // Disposing stops the callback from running after the fragment is gone, where its
            // requireActivity calls would throw.
            voucherCallback?.let {
                it.dispose()
                it.progressDialog.dismiss()
            }
            voucherCallback = null
            super.onDestroy()
        }

        companion object {
            private val CANCEL_ACTION_ID = 3
        }
    }

    /**
     * Single-result observer that holds the progress dialog and fragment so it can close the
     * dialog and drive the activity on either outcome.
     */
    class VoucherCallback(
        val progressDialog: ProgressDialog,
        val voucherFragment: VoucherFragment
    ) : DisposableSingleObserver<ResponseBody>() {
        override fun onSuccess(response: ResponseBody) {
            progressDialog.dismiss()
            Toast.makeText(
                voucherFragment.context,
                "Success", Toast.LENGTH_SHORT
            ).show()
            // Returns RESULT_OK with the launching intent plus watch_movie_now=true to whoever
            // started this activity.
            voucherFragment.requireActivity().setResult(
                Activity.RESULT_OK,
                voucherFragment.requireActivity().intent.putExtra("watch_movie_now", true)
            )
            voucherFragment.requireActivity().finish()
        }

        /**
         * Builds the toast text from the error type, shows it, then opens a RetryDialogFragment
         * whose message reports the attempts left.
         */
        override fun onError(e: Throwable) {
            var toastText =
                "Something went wrong at the moment!"
            val triesCounter =
                PrefUtils.getIntEnumPref(voucherFragment.requireActivity(), PrefUtils.KeyEnum.PREF_TRY_VOUCHER)

            // Only HTTP errors advance the stored counter; timeouts and other failures leave it
            // unchanged.
            if (e is HttpException) {
                try {
                    PrefUtils.putIntPrefAndDate(
                        voucherFragment.requireActivity(),
                        PrefUtils.KeyEnum.PREF_TRY_VOUCHER,
                        triesCounter + 1
                    )
                    val body = e.response()?.errorBody()?.string()
                    val httpCode = e.code()
                    when (httpCode) {
                        401 -> {
                            toastText = voucherFragment.getString(BuyPageStrings.unauthorized)
                        }
                        422 -> {
                            // A missing error body becomes an empty string, which JSONObject
                            // rejects, so the JSONException branch supplies the text instead.
                            toastText =
                                "ERROR $httpCode : ${AppUtils.extractMessages(JSONObject(body ?: "").getString("message"))}"
                        }
                        500 -> {
                            toastText = voucherFragment.getString(BuyPageStrings.serverError)
                        }
                        else -> {
                            toastText = "ERROR $httpCode : ${JSONObject(body ?: "").getString("message")}"
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    toastText = "Error: IOException"
                } catch (e: JSONException) {
                    e.printStackTrace()
                    toastText = "Error: JSONException (Unable to parse json response)"
                }
            } else if (e is SocketTimeoutException) {
                toastText = "Error: SocketTimeout Exception"
            }
            progressDialog.dismiss()

            Toast.makeText(
                voucherFragment.context,
                toastText, Toast.LENGTH_SHORT
            ).show()

            val dialogFragment = RetryDialogFragment()
            dialogFragment.arguments = Bundle()
            // Read back after the increment above, so it already includes this failure.
            val count = PrefUtils.getIntEnumPref(
                voucherFragment.requireActivity(),
                PrefUtils.KeyEnum.PREF_TRY_VOUCHER
            )
            // Example: a stored count of 3 gives "2 attempts left", 5 gives "No attempts left",
            // and a count of 1 or 0 leaves the message empty.
            if (count > 1) {
                val numberOfAttemptsLeft = (5 - count).toInt()
                if (numberOfAttemptsLeft == 0) {
                    dialogFragment.arguments?.putString(
                        "message",
                        "No " +
                                "attempts left. " +
                                "(5 attempts allowed in 30 minutes)"
                    )
                } else {
                    dialogFragment.arguments?.putString(
                        "message",
                        "$numberOfAttemptsLeft attempts left. " +
                                "(5 attempts allowed in 30 minutes)"
                    )
                }
            } else {
                dialogFragment.arguments?.putString("message", "")
            }
            // The dialog title repeats the toast text.
            dialogFragment.arguments!!.putString(
                "title",
                "$toastText"
            )

            // Shown as a guided step on the activity's fragment manager.
            GuidedStepSupportFragment.add(
                voucherFragment.requireActivity().supportFragmentManager,
                dialogFragment
            )
        }
    }

    /**
     * Gives the main action list the custom voucher row layout; the non-null assertion only
     * narrows the type returned by super.
     */
    class VoucherActionStylist : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int {
            return ActionTypes.voucherActionItem
        }

        override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
            val vh = super.onCreateViewHolder(parent)
            return vh!!
        }
    }

    /**
     * Button-area actions share the same row layout as the main list.
     */
    class VoucherSubActionStylist : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int {
            return ActionTypes.voucherActionItem
        }

        override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
            val vh = super.onCreateViewHolder(parent)
            return vh!!
        }
    }

    /**
     * Supplies the guidance layout in which onViewCreated looks up the header, title and price
     * views.
     */
    class VoucherEditStylist : GuidanceStylist() {
        override fun onProvideLayoutId(): Int {
            return ActionTypes.voucherGuidance
        }
    }
}
