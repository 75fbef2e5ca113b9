/*
 * Hosts a leanback guided step that offers to send a pay-later OTP for a TV service and requests
 * it from the API once the user confirms. onCreate copies the intent extras into companion-object
 * fields and then commits SmsOtpFragment, which reads those fields directly instead of taking
 * arguments, so they must be stored before the fragment builds its views. The send action opens a
 * confirmation dialog whose success callback calls sendOtp. A successful response pushes
 * OtpVerificationFragment, and a failure shows an error toast and pushes RetryDialogFragment.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageStrings
import app.purchase.nav.Drawables
import app.purchase.nav.ViewIds
import app.retry.RetryDialogFragment
import app.utils.AppUtils
import app.utils.ConfirmationListener

import io.reactivex.observers.DisposableSingleObserver
import network.RetrofitFactory

import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayBody
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.utils.PrefUtils
import np.com.geniussystems.tv.service.purchaselib.view.CoroutineActivity

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

class SmsForWatchNowPayLaterActivity : CoroutineActivity() {
    /**
     * Static state shared by the activity and its nested fragment; only this class can assign it,
     * and each onCreate overwrites the fields from the newest intent, setting null where an extra
     * is absent.
     */
    companion object {
        /**
         * Bundle keys read from the launching intent here and reused when the same objects are
         * handed to OtpVerificationFragment.
         */
        var boxDetailArgKey = "ARGS_BOX_DETAILS"
            private set
        var tvServiceArgKey = "ARGS_TV_SERVICE"
            private set

        var tvService: TVService? = null
            private set
        var payLaterResponse: PayLaterResponse? = null
            private set
        private var balance: Balance? = null
        var boxDetail: BoxDetail? = null
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActionTypes.SMS_OTP_LAYOUT)
        // The fragment is committed only after the companion fields below are set, because its
        // onViewCreated and sendOtp read them.
        val smsOtpFragment = SmsOtpFragment()
        // The casts target nullable types, so a missing extra gives null instead of throwing; an
        // extra of another type would still throw ClassCastException.
        payLaterResponse =
            intent.getSerializableExtra("ARGS_PAY_LATER_RESPONSE") as PayLaterResponse?
        balance =
            intent.getSerializableExtra("ARGS_BALANCE") as Balance?
        boxDetail = intent.getSerializableExtra(boxDetailArgKey) as BoxDetail?
        tvService = intent.getSerializableExtra(tvServiceArgKey) as TVService?

        supportFragmentManager.beginTransaction()
            .replace(ViewIds.CONTAINER, smsOtpFragment)
            .commit()
    }

    /**
     * Guided step with a send action and a cancel action; it implements ConfirmationListener so
     * the confirm dialog can start the OTP request.
     */
    class SmsOtpFragment : GuidedStepSupportFragment(), ConfirmationListener {
        /**
         * Built on first use, which needs boxDetail already set and the fragment attached to an
         * activity; it is null when RetrofitFactory returns null, and then sendOtp subscribes to
         * nothing.
         */
        private val apiLazy by lazy {
            createApiService(this)
        }

        private fun getApiService() = apiLazy

        /**
         * Handle of the in-flight OTP request; it is disposed before a new request and in
         * onDestroy so its callbacks don't run against a destroyed fragment.
         */
        private var otpDisposable: io.reactivex.disposables.Disposable? = null

        /**
         * Called by the confirm dialog shown for action 0.
         */
        override fun onSuccess() {
            sendOtp()
        }

        override fun onDestroy() {
            otpDisposable?.dispose()
            otpDisposable = null
            super.onDestroy()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Aligns the focused action row 20 percent along the actions grid.
            guidedActionsStylist.actionsGridView.windowAlignmentOffsetPercent = 20f
            guidanceStylist.iconView
                .visibility = View.VISIBLE

            view.findViewById<TextView>(ViewIds.HINT_VIEW)
                ?.run {
                    text = getString(BuyPageStrings.HINT)
                }

            view.findViewById<TextView>(ViewIds.TITLE_VIEW)
                ?.run {
                    // With no tvService this shows the text null, since toString on a null
                    // receiver returns that string.
                    text = tvService?.title.toString()
                }

            view.findViewById<TextView>(ViewIds.VALUE_VIEW)
                ?.run {
                    text = getString(
                        BuyPageStrings.VALUE_FORMAT,
                        tvService?.value,
                        tvService?.unit
                    )
                }


            // The pay-later template body shown here is also the text of the confirmation dialog.
            view.findViewById<TextView>(ViewIds.BODY_VIEW)
                ?.run {
                    text = payLaterResponse?.payLaterTemplate?.body
                }
            view.findViewById<TextView>(ViewIds.BODY_VIEW)
                ?.visibility = View.VISIBLE

            view.findViewById<TextView>(ViewIds.PRICE_VIEW)
                ?.run {
                    // The price comes from BuyPageActivity.tvService rather than this activity's
                    // tvService field.
                    text = getString(BuyPageStrings.PRICE_FORMAT, BuyPageActivity.tvService?.price)
                }
            view.findViewById<TextView>(ViewIds.PRICE_VIEW)
                ?.visibility = View.VISIBLE

            // A null image URL is replaced by an empty string before loading, with
            // Drawables.PLACEHOLDER shown while the image loads.
            com.bumptech.glide.Glide.with(requireActivity())
                .load(tvService?.image ?: "")
                .placeholder(Drawables.PLACEHOLDER)
                .into(guidanceStylist.iconView)

            super.onViewCreated(view, savedInstanceState)
        }

        override fun onCreateActions(
            actions: MutableList<GuidedAction>,
            savedInstanceState: Bundle?
        ) {
            // Ids 0 and 1 are the values onGuidedActionClicked compares against.
            addAction(
                requireContext(),
                actions,
                0,
                "SEND OTP TO MOBILE NUMBER",
                "",
                false,
                null
            )
            addAction(
                requireContext(),
                actions,
                1,
                "CANCEL",
                "",
                false,
                null
            )
            super.onCreateActions(actions, savedInstanceState)
        }

        override fun onCreateActionsStylist(): GuidedActionsStylist {
            return OtpActionPresenter()
        }

        override fun onCreateGuidanceStylist(): GuidanceStylist {
            return OtpButtonStylist()
        }

        override fun onGuidedActionClicked(action: GuidedAction?) {
            // Action 0 only asks for confirmation; the OTP request starts from the dialog's
            // callback to onSuccess.
            if (action?.id == 0L) {
                AppUtils.showConfirmDialog(
                    requireActivity(),
                    payLaterResponse?.payLaterTemplate?.body, this
                )
            } else if (action?.id == 1L) {
                activity?.finish()
            }
            super.onGuidedActionClicked(action)
        }

        private fun sendOtp() {
            // Dismissed in both the success and the error callback.
            val progressDialog = AppUtils.showProgressDialog(requireActivity())
            progressDialog.show()

            // The body fields come from BuyPageActivity.tvService, while the path argument below
            // uses this activity's tvService id.
            val buyMovieWithoutPayBody = BuyMovieWithoutPayBody(
                BuyPageActivity.tvService?.subscriptionModel,
                BuyPageActivity.tvService?.id
            )
            // Cancels any earlier request so repeated confirmations leave only one pending call.
            otpDisposable?.dispose()
            // The !! assertions throw NullPointerException before any network call if the box
            // detail lacks a reseller name or subscriber id or no service is set; if the API
            // service is null, nothing is subscribed and otpDisposable becomes null.
            otpDisposable = getApiService()
                ?.buyMovieWithOutPayOtp(
                    "Bearer ${boxDetail?.token}",
                    boxDetail?.resellerName!!,
                    boxDetail?.subscriberID!!,
                    tvService?.id!!,
                    buyMovieWithoutPayBody
                )
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {

                    override fun onSuccess(response: ResponseBody) {
                        // The body stream is read once here, and its message field becomes both
                        // the toast text and the verification screen's title.
                        val jsonObject = JSONObject(response.string())
                        Toast.makeText(
                            activity,
                            jsonObject.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()

                        // Stores 0 under PREF_TRY_SMS through PrefUtils after a successful send.
                        PrefUtils.putIntPrefAndDate(
                            requireContext(),
                            PrefUtils.KeyEnum.PREF_TRY_SMS, 0
                        )

                        // Passes the box and service under the same keys the activity read them
                        // from.
                        val verificationFragment = OtpVerificationFragment()
                        verificationFragment.arguments = Bundle().apply {
                            putString("title", jsonObject.getString("message"))
                            putString(
                                "message",
                                "(OTP is valid for only 5 minutes.)"
                            )
                            putSerializable(boxDetailArgKey, boxDetail)
                            putSerializable(tvServiceArgKey, tvService)
                        }
                        GuidedStepSupportFragment.add(
                            requireActivity().supportFragmentManager,
                            verificationFragment
                        )
                        progressDialog.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        // Only HTTP failures carry a status code and an error body; other errors,
                        // such as network faults, leave httpException null.
                        var httpException: HttpException? = null
                        if (e is HttpException) {
                            httpException = e

                        }
                        val errBody = httpException
                            ?.code()
                        val string = httpException
                            ?.response()
                            ?.toString()
                        // Non-HTTP errors are reported with code 100.
                        var errorCode = httpException
                            ?.code() ?: 100

                        var errorString: String? = null
                        // Any parse failure, such as a body that isn't JSON or has no message
                        // field, is swallowed and leaves errorString null.
                        try {
                            val body =
                                httpException?.response()?.errorBody()?.string()
                            if (!body.isNullOrBlank()) {
                                val js = JSONObject(body)
                                val msg = js.getString("message")

                                // remove all possible JSON clutter
                                val replaced = msg
                                    .replace(Regex("[\".{}\\[\\]]"), " ")
                                // keep only the text after the last colon
                                val cleaned = replaced
                                    .split(":")
                                    .let {
                                        // Split returns at least one piece, so this takes the text
                                        // after the last colon; for example, {"error":"Low
                                        // balance."} becomes "  error : Low balance   " after the
                                        // replacement, then "Low balance" after split and trim.
                                        if (it.size - 1 in it.indices)
                                            it[it.size - 1]
                                        else
                                            replaced
                                    }
                                    .trim()
                                errorString = cleaned
                            }
                        } catch (ignored: Exception) {
                        }

                        
                        // Falls back to the exception message, then to fixed text, so the toast
                        // and the retry title always have text.
                        if (errorString == null) {
                            errorString = e.message
                                ?: "Failed to subscribe the movie (Auto Message)"
                        }


                        // For example, this shows "Error 402: Low balance", or "Error 100: ..."
                        // for a non-HTTP failure.
                        Toast.makeText(
                            activity,
                            "Error ${errorCode}: ${errorString}",
                            Toast.LENGTH_LONG
                        ).show()

                        progressDialog.dismiss()
                        // Pushed as a new guided step titled with the cleaned error text.
                        val retryFragment = RetryDialogFragment()
                        retryFragment.arguments = Bundle().apply {
                            putString("title", errorString)
                        }
                        GuidedStepSupportFragment.add(
                            requireActivity().supportFragmentManager,
                            retryFragment
                        )
                    }
                })
        }

        /**
         * Adds one action built from the given fields; autoSave is passed to hasNext, and both
         * call sites pass false and no sub-actions.
         */
        private fun addAction(
            context: Context,
            list: MutableList<GuidedAction>,
            id: Long,
            title: String?,
            description: String?,
            autoSave: Boolean,
            subActions: List<GuidedAction>?
        ) {
            list.add(
                GuidedAction.Builder(context)
                    .id(id)
                    .title(title)
                    .description(description)
                    .hasNext(autoSave)
                    .subActions(subActions)
                    .build()
            )
        }

        companion object {
            /**
             * boxDetail must already be set by onCreate or the !! throws; the box's resourceURL is
             * used as the Retrofit base URL.
             */
            private fun createApiService(fragment: SmsOtpFragment): ApiService? {
                return RetrofitFactory.createRetrofit(boxDetail!!.resourceURL, fragment.requireActivity())
                    ?.create(ApiService::class.java)
            }
        }
    }
}
