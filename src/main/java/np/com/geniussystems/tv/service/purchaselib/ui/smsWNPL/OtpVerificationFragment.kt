/*
 * A leanback guided-step screen that collects a six-digit OTP and posts it to a verification
 * endpoint. onViewCreated reads the title, message, box detail and TV service from the arguments,
 * and BUY must come after that because the lazy apiService reads boxDetail on first use. Focus
 * listeners swap a placeholder into and out of the OTP field. BUY checks the input and a failure
 * counter kept in preferences, then calls submitOtp. A success sets an OK result and finishes the
 * activity, while an error shows a parsed message, raises the counter and opens a retry dialog.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.smsWNPL

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionEditText
import androidx.leanback.widget.GuidedActionsStylist
import network.RetrofitFactory
import io.reactivex.schedulers.Schedulers
import app.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.OtpBody
import np.com.geniussystems.tv.service.purchaselib.utils.PrefUtils
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.ViewIds
import retrofit2.HttpException
import app.retry.RetryDialogFragment

class OtpVerificationFragment : GuidedStepSupportFragment() {
  companion object {
    /**
     * The placeholder is stored as the field's real text rather than as a hint, so updateHint and
     * the BUY check compare against this exact string.
     */
    private val hintText = "Enter OTP Code you have received"
  }

  /**
   * Built on first access only, so boxDetail must already be set by onViewCreated, or the !! in
   * createApiService throws.
   */
  protected val apiService: ApiService? by lazy { createApiService() }
  private var boxDetail: BoxDetail? = null
  private var tvService: TVService? = null
  private var otpAction: GuidedAction? = null
  /**
   * Kept so onDestroyView can dispose an in-flight request, which also dismisses the progress
   * dialog through doOnDispose.
   */
  private var otpRequest: Disposable? = null

  private fun createApiService(): ApiService? {
    val resourceURL = boxDetail!!.resourceURL
    val retrofit = RetrofitFactory.create(resourceURL, requireActivity())
    return retrofit?.create(ApiService::class.java)
  }

  override fun onProvideTheme(): Int {
    return BuyPageLayouts.otpTheme
  }

  override fun onGuidedActionFocused(action: GuidedAction?) {
    if (action?.id == 1L) {
      val vg = getActionItemView(findActionPositionById(1L))
      val editText = vg.findViewById<View>(ViewIds.actionEditText) as GuidedActionEditText

      // The edit text's own listener is attached only after this item view first changes focus,
      // chaining item focus into field focus.
      vg.setOnFocusChangeListener { _, hasFocus -> onItemFocusChanged(editText, hasFocus) }
      super.onGuidedActionFocused(action)
    }
  }

  private fun onItemFocusChanged(editText: GuidedActionEditText, hasFocus: Boolean) {
    updateHint(editText, hasFocus)
    editText.setOnFocusChangeListener { _, editHasFocus -> onEditTextFocusChanged(editText, editHasFocus) }
  }

  private fun onEditTextFocusChanged(editText: GuidedActionEditText, hasFocus: Boolean) {
    updateHint(editText, hasFocus)
    // Move the cursor behind the entered text
    if (hasFocus && editText.text.toString() != "") {
      // Putting the selection at the text length puts the cursor at the end, so "1234" gives
      // position 4.
      editText.setSelection(editText.text.toString().length)
    }
  }

  // Clears the hint text when it is shown, or puts it back into an empty field that lost focus
  private fun updateHint(editText: GuidedActionEditText, hasFocus: Boolean) {
    if (editText.text.toString() == hintText) {
      editText.setText("")
    } else if (editText.text.toString().isEmpty() && !hasFocus) {
      editText.setText(hintText)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<TextView>(ViewIds.title)?.let {
      it.text = arguments?.getString("title")
    }
    view.findViewById<TextView>(ViewIds.message)?.let {
      it.text = arguments?.getString("message")
    }
    // The keys come from SmsForWatchNowPayLaterActivity, which must have put both objects as
    // Serializable.
    boxDetail = arguments?.getSerializable(SmsForWatchNowPayLaterActivity.boxDetailArgKey) as BoxDetail?
    tvService = arguments?.getSerializable(SmsForWatchNowPayLaterActivity.tvServiceArgKey) as TVService?
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroyView() {
    otpRequest?.dispose()
    super.onDestroyView()
  }

  override fun onCreateActions(
    actions: MutableList<GuidedAction>,
    savedInstanceState: Bundle?,
  ) {
    // Input type 2 is InputType.TYPE_CLASS_NUMBER, giving a numeric keypad. The description starts
    // as hintText, so an untouched field holds the placeholder and BUY has to reject it.
    otpAction = GuidedAction.Builder(activity).id(1L).title("OTP CODE")
      .editDescription(hintText)
      .description(hintText).descriptionEditable(true)
      .descriptionInputType(2)
      .descriptionEditInputType(2)
      .build()
    actions.add(otpAction!!)

    val context = requireContext()

    // The ids 2 and 3 must match the checks in onGuidedActionClicked. hasNext on BUY shows the
    // forward chevron.
    addAction(context, actions, 2, "BUY", "", true, null)
    addAction(context, actions, 3, "CANCEL", "")
  }

  private fun addAction(
    context: Context,
    actions: MutableList<GuidedAction>,
    id: Long,
    title: String,
    description: String,
    isPrimary: Boolean = false,
    subActions: List<GuidedAction>? = null,
  ) {
    val action = GuidedAction.Builder(context).id(id).title(title).description(description).hasNext(isPrimary)
      .subActions(subActions)
      .build()
    actions.add(action)
  }

  override fun onCreateActionsStylist(): GuidedActionsStylist {
    return OtpActionsStylist()
  }

  override fun onGuidedActionClicked(action: GuidedAction?) {
    if (action?.id == 2L) {
      // BUY action clicked
      val otpCode = otpAction?.editDescription?.toString()
      // The placeholder counts as empty. "12345" gets the six-digit message, and "123456" is
      // submitted only while the failure counter is below 3. onError raises the counter and
      // nothing here lowers it.
      if (otpCode.isNullOrEmpty() || otpCode == hintText) {
        Toast.makeText(context, "OTP Code is required.", Toast.LENGTH_SHORT).show()
      } else if (otpCode.length == 6) {
        if (PrefUtils.getIntEnumPref(requireActivity(), PrefUtils.KeyEnum.PREF_TRY_SMS) < 3) {
          submitOtp(otpCode)
        } else {
          Toast.makeText(context, "You have try more than 3. Please try again after few minutes.", Toast.LENGTH_SHORT).show()
        }

      } else {
        Toast.makeText(context, "OTP Code must be 6 digits.", Toast.LENGTH_SHORT).show()
      }
    } else if (action?.id == 3L) {
      // CANCEL action clicked
      requireActivity().finish()
    }
    super.onGuidedActionClicked(action)
  }

  fun submitOtp(otpCode: String) {
    val dialog = AppUtils.showProgressDialog(requireActivity())
    dialog.show()
    val body =
      OtpBody(otpCode)
    // The !! on the reseller name, subscriber ID and service ID throws before any request is sent
    // if one is missing. If apiService is null, the chain gives null and the progress dialog stays
    // shown.
    otpRequest = apiService?.verfityOtp(
      "Bearer ${boxDetail?.token}",
      boxDetail?.resellerName!!,
      boxDetail?.subscriberID!!,
      tvService?.id!!,
      body
    )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnDispose { dialog.dismiss() }
      ?.subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
        override fun onSuccess(response: ResponseBody) {
          val json = JSONObject(response.string())
          Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show()
          dialog.dismiss()
          // The result reuses the launching intent with watch_movie_now set to true for the
          // caller.
          requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent?.putExtra("watch_movie_now", true))
          requireActivity().finish()
        }

        override fun onError(e: Throwable) {
          val httpException = e as? HttpException
          // Failures that are not HTTP errors, such as network exceptions, are shown with code
          // 100.
          val errorCode = httpException?.code() ?: 100 // Default to 100 if code not available

          var errorMessage: String? = null

          try {
            val responseBodyString = httpException?.response()?.errorBody()?.string()
            if (!responseBodyString.isNullOrBlank()) {
              val json = JSONObject(responseBodyString)
              val message = json.getString("message")
              // Quotes, dots, braces and brackets become spaces, then the text is split on colons.
              // For example, {"otp":["Invalid code."]} becomes "  otp  :  Invalid code   " and its
              // last part trims to "Invalid code". split always returns at least one element.
              val cleanedMessage = message.replace(Regex("[\".{}\\[\\]]"), " ")
              val parts = cleanedMessage.split(":")
              // Use the last part, otherwise fall back to the whole cleaned message
              errorMessage = parts.getOrElse(parts.size - 1) { cleanedMessage }.trim()
            }
          } catch (jsonException: Exception) {
            // If any exception occurred during JSON processing, errorMessage will remain null
          }

          // If we couldn't get a specific message from the JSON, fallback to the generic e.message
          if (errorMessage == null) {
            // This is reached when the error body is absent, blank or not JSON with a message
            // field.
            errorMessage = e.message ?: "Failed to subscribe the movie (Auto Message)"
          }

          Toast.makeText(
            context,
            "Error $errorCode: $errorMessage",
            Toast.LENGTH_LONG
          ).show()
          // This is the same counter that onGuidedActionClicked checks against 3, so each failed
          // verification uses up one attempt.
          PrefUtils.putIntPref(requireContext(), PrefUtils.KeyEnum.PREF_TRY_SMS, PrefUtils.getIntEnumPref(requireContext(), PrefUtils.KeyEnum.PREF_TRY_SMS) + 1)

          // This must run before the next line, because after it the name dialog refers to the
          // retry fragment.
          dialog.dismiss()

          var dialog = RetryDialogFragment()
          val args = Bundle()
          args.putString("title", "Error $errorCode: $errorMessage")
          dialog.arguments = args

          // The retry step is pushed on top of this one in the activity's fragment manager, and
          // its title carries the same code and message.
          GuidedStepSupportFragment.add(requireActivity().supportFragmentManager, dialog)
        }
      })

  }

  /**
   * Replaces the action layout with otpActionItem, which must contain ViewIds.actionEditText for
   * the lookup in onGuidedActionFocused.
   */
  class OtpActionsStylist : GuidedActionsStylist() {
    override fun onProvideLayoutId(): Int {
      return ActionTypes.otpActionItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder {
      // The default holder is returned unchanged, and only the layout id differs.
      val holder = super.onCreateViewHolder(parent)

      return holder
    }
  }

}
