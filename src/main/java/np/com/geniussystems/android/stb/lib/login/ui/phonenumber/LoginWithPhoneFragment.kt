/*
 * Runs a phone-number login screen where digits from an on-screen keypad or from forwarded key
 * events go into either the mobile-number field or the OTP field. Continue sends the number to the
 * view model for a subscriber lookup, and the result either requests an OTP at once or shows
 * reseller and username lists so one account can be picked. The picked account's ids are kept in
 * fields and reused for the OTP request, any resend and the final login model passed to
 * sendNavigation. The OTP response switches the layout to OTP entry and starts a countdown that
 * turns Continue into Resend OTP.
 */
package np.com.geniussystems.android.stb.lib.login.ui.phonenumber

import app.channellist.ChannelListAdapter
import android.app.ProgressDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import databinding.LoginWithPhoneBinding
import app.ui2.PrefsDialogHelper
import app.ui2.ToastHelper
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import np.com.geniussystems.android.stb.lib.login.utils.CenterLayoutManager
import np.com.geniussystems.library.client_sdk_android.model.login.PhoneLoginModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpResponseModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.SubscriberInfoFromPhone
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.android.mobile.iptv.R

class LoginWithPhoneFragment : LoginFragmentBase() {

    /**
     * Selects which field onKeyEvent edits. It becomes true once an OTP response succeeds and
     * false on any failed lookup. The on-screen keypad does not read it and checks field
     * visibility instead.
     */
    private var otpMode: Boolean = false
    /**
     * resellerId, subscriberId and username hold the chosen subscriber record, falling back to 0
     * or an empty string when the record's values are null. resendOtp and the login model read
     * them back.
     */
    private var resellerId: Int = 0
    private var subscriberId: Int = 0
    private var serialNumber: String = ""
    private var username: String = ""
    private var mobileNumber: String = ""

    /**
     * The last entry is the backspace key, because handleKeypadInput recognises backspace by
     * comparing against keypadKeys.last().
     */
    private val keypadKeys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "<-")
    /**
     * Created in onViewCreated and released in onDestroyView. It plays on every keypad press
     * before the text changes.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private var binding: LoginWithPhoneBinding? = null

    private val viewModel: LoginWithPhoneViewModel by viewModels()
    private var keypadAdapter: ChannelListAdapter? = null
    private var progressDialog: ProgressDialog? = null

    private var resendTimer: CountDownTimer? = null
    private val otpTimeoutMillis = 2 * 60 * 1000L         // 2 minutes


    /**
     * Lays the keys out as centred rows that wrap onto new lines, so the eleven keys form a grid
     * sized by the view width. Each click is forwarded to handleKeypadInput. When view is null the
     * adapter is still built and returned, but nothing is attached.
     */
    private fun setupKeypad(view: RecyclerView?, keys: List<String>): ChannelListAdapter {
        val keypadLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        view?.layoutManager = keypadLayoutManager

        val keypadAdapter = ChannelListAdapter(keys) { position, key ->
            handleKeypadInput(
                position,
                key
            )
        }
        view?.apply {
            setHasFixedSize(true)
            this.layoutManager = keypadLayoutManager
            this.adapter = keypadAdapter
        }
        return keypadAdapter
    }

    /**
     * Routes input by whether the mobile field is visible, not by otpMode. While the reseller or
     * username list hides both fields, keys therefore edit the hidden OTP field. Example: "98"
     * plus "7" gives "987", backspace then gives "98", and backspace on an empty field changes
     * nothing.
     */
    private fun handleKeypadInput(position: Int, key: String) {
        mediaPlayer.start()
        when {
            // The mobile field is visible only before a lookup result or OTP response has switched
            // the layout.
            binding != null && binding!!.etMobileNo.visibility == View.VISIBLE -> {
                if (key == keypadKeys.last()) {
                    // Handle Backspace
                    if (binding?.etMobileNo?.text.toString().isNotEmpty()) {
                        binding?.etMobileNo?.setText(binding?.etMobileNo?.text.toString().dropLast(1))
                    }
                } else {
                    // Append the selected number/character
                    binding?.etMobileNo?.setText(binding?.etMobileNo?.text.toString() + key)
                }
            }
            else -> {
                if (key == keypadKeys.last()) {
                    // Handle Backspace
                    if (binding?.etOtp?.text.toString().isNotEmpty()) {
                        binding?.etOtp?.setText(binding?.etOtp?.text.toString().dropLast(1))
                    }
                } else {
                    // Append the selected number/character
                    binding?.etOtp?.setText(binding?.etOtp?.text.toString() + key)
                }
            }
        }
    }


    /**
     * Closes any showing progress dialog first, because lookups and list picks open one before
     * calling getOtp. On status 200 the value is read as PhoneOtpResponseModel to start the
     * countdown from its timeToExpire and show its message. If that read throws, only the stack
     * trace is printed and the layout still switches to OTP entry, without a countdown.
     */
    private fun onOtpRequestResult(result: ApiResult<*, *>) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            try {
                val phoneOtpResponseModel = (result.data as TaggedValue<*>).value as PhoneOtpResponseModel
                startResendCountdown(phoneOtpResponseModel.timeToExpire)
                binding?.messageText?.text = phoneOtpResponseModel.message
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Hides the number field and both lists and shows the OTP field, keypad and Continue,
            // so later keypad presses go to the OTP field.
            binding?.etOtp?.visibility = View.VISIBLE
            binding?.otpHintLabel?.visibility = View.VISIBLE
            binding?.messageText?.visibility = View.VISIBLE
            binding?.etMobileNo?.visibility = View.GONE
            binding?.mobileNoLabel?.visibility = View.GONE
            binding?.resellerList?.visibility = View.GONE
            binding?.usernameLabel?.visibility = View.GONE
            binding?.usernameTitle?.visibility = View.GONE
            binding?.usernameList?.visibility = View.GONE
            binding?.keypad?.visibility = View.VISIBLE
            binding?.continueButton?.visibility = View.VISIBLE

            otpMode = true
        } else {
            // On failure otpMode mirrors whether the OTP field is already showing. A failed resend
            // therefore keeps key events going to the OTP field, while a failed first request
            // keeps them on the number field.
            otpMode = binding != null && binding!!.etOtp.visibility == View.VISIBLE
            binding?.root?.let {
                ToastHelper.showMessage(it,"Error: ${(result.error as? APIError)?.statusCode} Message: ${(result.error as? APIError)?.message}", Toast.LENGTH_LONG)
            }
        }

    }

    /**
     * Dispatches on the button's current label, compared lowercased. onFinish sets "Resend OTP"
     * and resendOtp sets "Continue" back, so one button serves both actions. Any other label does
     * nothing.
     */
    private fun onContinueClick(view: View?) {
        if (binding?.continueButton?.text.toString().lowercase() == "continue") {
            if (binding != null && binding!!.etMobileNo.visibility == View.VISIBLE) {
                val mobileNumber = binding?.etMobileNo?.text
                // Only the length is validated here. Example: a 9-character entry gets the
                // 10-digit message and no lookup is sent.
                if (mobileNumber == null || mobileNumber.isEmpty()) {
                    binding?.root?.let { ToastHelper.showMessage(it,"Please enter your mobile number.", Toast.LENGTH_LONG) }

                } else if (mobileNumber.length != 10) {
                    binding?.root?.let { ToastHelper.showMessage(it,"The mobile number must be 10 digits.", Toast.LENGTH_LONG) }

                } else {
                    // The dialog opened here stays up through a direct OTP request and is closed
                    // by onOtpRequestResult or onSubscriberLookupResult.
                    progressDialog = PrefsDialogHelper.showProgressDialog(activity)
                    viewModel.getSubscriberDetailFromPhone(binding?.etMobileNo?.text.toString())
                }
            } else {
                // In OTP mode, the mobile number is still read from etMobileNo; a field set to
                // GONE keeps its text.
                if (binding?.etOtp?.text.isNullOrEmpty()) {
                    binding?.root?.let { ToastHelper.showMessage(it,"Please enter your OTP Code", Toast.LENGTH_LONG) }
                } else {
                    val phoneLoginModel = PhoneLoginModel(
                        username,
                        binding?.etMobileNo?.text.toString(),
                        binding?.etOtp?.text.toString(),
                        resellerId,
                        subscriberId
                    )
                    // After handing the credentials to the host, the OTP field is cleared and the
                    // OTP layout kept, so another code can be typed if authentication fails.
                    sendNavigation(AuthState.Authentication(phoneLoginModel))
                    otpMode = true
                    binding?.etOtp?.setVisibility(View.VISIBLE)
                    binding?.otpHintLabel?.setVisibility(View.VISIBLE)
                    binding?.messageText?.setVisibility(View.VISIBLE)
                    binding?.etMobileNo?.setVisibility(View.GONE)
                    binding?.mobileNoLabel?.setVisibility(View.GONE)
                    binding?.etOtp?.setText("")
                }
            }
        } else if (binding?.continueButton?.text.toString().lowercase() == "resend otp") {
            resendOtp()
        }
    }

    /**
     * Groups the returned records by reseller id. distinctBy keeps the first record of each
     * reseller, and records with a null reseller id form one group. Zero groups shows a message,
     * one group with one record requests an OTP directly, and otherwise a list is shown to pick
     * from. Example: records A(r1), B(r1), C(r2) give uniqueReseller [A, C]. Picking C requests an
     * OTP for C, while picking A lists usernames A and B.
     */
    private fun onSubscriberLookupResult(result: ApiResult<*, *>) {
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            val dataList = (result.data as TaggedValue<*>).value as List<SubscriberInfoFromPhone>

            // Get unique resellers by reseller ID
            val uniqueReseller = dataList.distinctBy { it.reseller?.id }

            // An empty result list has no resellers, so only a message is shown and the input
            // view stays in place.
            if (uniqueReseller.isEmpty()) {
                progressDialog?.dismiss()
                binding?.root?.let { ToastHelper.showMessage(it,"No subscriber found for this mobile number.", Toast.LENGTH_LONG) }
            } else if (uniqueReseller.size == 1) {
                // Check if that reseller has only one username
                val userNames = dataList.filter { it.reseller?.id == uniqueReseller[0].reseller?.id }
                if (userNames.size == 1) {
                    // Directly fetch OTP
                    val subscriberInfo = uniqueReseller[0]
                    serialNumber = subscriberInfo.serial.orEmpty()
                    resellerId = subscriberInfo.reseller?.id ?: 0
                    subscriberId = subscriberInfo.id ?: 0
                    username = subscriberInfo.username.orEmpty()
                    mobileNumber = binding?.etMobileNo?.text.toString()

                    viewModel.getOtp(
                        PhoneOtpRequestModel(
                            binding?.etMobileNo?.text.toString(),
                            resellerId,
                            subscriberId
                        )
                    )
                } else {
                    // Show usernames of the only reseller
                    progressDialog?.dismiss()
                    // The reseller list and usernameLabel are made visible and then hidden again
                    // below, so only the username list and its title end up showing, with keypad
                    // and Continue hidden.
                    binding?.etOtp?.visibility = View.GONE
                    binding?.otpHintLabel?.visibility = View.GONE
                    binding?.messageText?.visibility = View.GONE
                    binding?.etMobileNo?.visibility = View.GONE
                    binding?.mobileNoLabel?.visibility = View.GONE
                    binding?.resellerList?.visibility = View.VISIBLE
                    binding?.usernameLabel?.visibility = View.VISIBLE
                    binding?.keypad?.visibility = View.GONE
                    binding?.continueButton?.visibility = View.GONE
                    binding?.resellerList?.visibility = View.GONE
                    binding?.usernameLabel?.visibility = View.GONE
                    binding?.usernameList?.visibility = View.VISIBLE
                    binding?.usernameTitle?.visibility = View.VISIBLE

                    binding?.usernameList?.layoutManager = CenterLayoutManager(activity)
                    binding?.usernameList?.requestFocus()
                    // Each pick opens a progress dialog, stores the picked record's ids and
                    // username, and requests an OTP with those ids. onOtpRequestResult then
                    // handles the response.
                    binding?.usernameList?.adapter = UsernameAdapter(userNames) {
                        progressDialog = PrefsDialogHelper.showProgressDialog(activity)

                        serialNumber = it.serial.orEmpty()
                        resellerId = it.reseller?.id ?: 0
                        subscriberId = it.id ?: 0
                        username = it.username.orEmpty()
                        mobileNumber = binding?.etMobileNo?.text.toString()

                        viewModel.getOtp(
                            PhoneOtpRequestModel(
                                binding?.etMobileNo?.text.toString(),
                                it.reseller?.id ?: 0,
                                it.id ?: 0
                            )
                        )
                    }
                }
            } else {
                // Show list of resellers
                progressDialog?.dismiss()

                binding?.etOtp?.visibility = View.GONE
                binding?.otpHintLabel?.visibility = View.GONE
                binding?.messageText?.visibility = View.GONE
                binding?.etMobileNo?.visibility = View.GONE
                binding?.mobileNoLabel?.visibility = View.GONE
                binding?.resellerList?.visibility = View.VISIBLE
                binding?.usernameLabel?.visibility = View.VISIBLE
                binding?.keypad?.visibility = View.GONE
                binding?.continueButton?.visibility = View.GONE

                binding?.resellerList?.layoutManager = CenterLayoutManager(activity)
                binding?.resellerList?.requestFocus()
                // The adapter gets the first record of each reseller, so selectedReseller is a
                // full record. When its reseller has a single record, that record's ids are used
                // directly.
                binding?.resellerList?.adapter = ResellerAdapter(uniqueReseller) { selectedReseller ->
                    val userNames = dataList.filter { it.reseller?.id == selectedReseller.reseller?.id }
                    if (userNames.size == 1) {
                        progressDialog = PrefsDialogHelper.showProgressDialog(activity)

                        serialNumber = selectedReseller.serial.orEmpty()
                        resellerId = selectedReseller.reseller?.id ?: 0
                        subscriberId = selectedReseller.id ?: 0
                        username = selectedReseller.username.orEmpty()
                        mobileNumber = binding?.etMobileNo?.text.toString()

                        viewModel.getOtp(
                            PhoneOtpRequestModel(
                                binding?.etMobileNo?.text.toString(),
                                selectedReseller.reseller?.id ?: 0,
                                selectedReseller.id ?: 0
                            )
                        )
                    } else {
                        // Several accounts under the chosen reseller replace the reseller list
                        // with their usernames on the same screen.
                        binding?.resellerList?.visibility = View.GONE
                        binding?.usernameLabel?.visibility = View.GONE
                        binding?.usernameList?.visibility = View.VISIBLE
                        binding?.usernameTitle?.visibility = View.VISIBLE

                        binding?.usernameList?.layoutManager = CenterLayoutManager(activity)
                        binding?.usernameList?.requestFocus()
                        binding?.usernameList?.adapter = UsernameAdapter(userNames) {
                            progressDialog = PrefsDialogHelper.showProgressDialog(activity)

                            serialNumber = it.serial.orEmpty()
                            resellerId = it.reseller?.id ?: 0
                            subscriberId = it.id ?: 0
                            username = it.username.orEmpty()
                            mobileNumber = binding?.etMobileNo?.text.toString()

                            viewModel.getOtp(
                                PhoneOtpRequestModel(
                                    binding?.etMobileNo?.text.toString(),
                                    it.reseller?.id ?: 0,
                                    it.id ?: 0
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // A 400 status goes to the host as an error state with the server message, or a
            // default text when the message is null. Any other failure only shows a message and
            // leaves the number entry in place. Both paths reset otpMode and close the dialog.
            if ((result.error as? APIError)?.statusCode == 400) {
                otpMode = false
                progressDialog?.dismiss()
                val err = AuthState.Error(
                    errorCode = (result.error as APIError).statusCode,
                    errorMessage = (result.error as APIError).message ?: "Something went Wrong"
                )
                sendNavigation(err)
            } else {
                otpMode = false
                progressDialog?.dismiss()
                binding?.root?.let {
                    ToastHelper.showMessage(it,"Error: ${(result.error as? APIError)?.statusCode} Message: ${(result.error as? APIError)?.message}", Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * timeToExpire is taken as seconds, and the timer ticks each second. Minutes and seconds come
     * from integer division. Example: 124,990 ms left gives 124 s, shown as "2 min 4 secs", and
     * 120 s shows "2 min" because zero seconds are omitted.
     */
    private fun startResendCountdown(timeToExpire: Int) {
        binding?.resendText?.visibility = View.VISIBLE

        // A resend restarts the countdown, and cancelling first stops an older timer from still
        // writing to the same text.
        resendTimer?.cancel() // cancel any existing timer

        resendTimer = object : CountDownTimer(timeToExpire * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                val message = if (secondsLeft >= 60) {
                    val minutes = secondsLeft / 60
                    val seconds = secondsLeft % 60
                    if (seconds > 0) {
                        "OTP has been sent. Please wait for $minutes min $seconds secs to request it again."
                    } else {
                        "OTP has been sent. Please wait for $minutes min to request it again."
                    }
                } else {
                    "OTP has been sent. Please wait for $secondsLeft secs to request it again."
                }
                binding?.resendText?.text = message
            }

            // Changing the label makes the next Continue click call resendOtp.
            override fun onFinish() {
                binding?.resendText?.text = "Didn't receive OTP?"
                binding?.continueButton?.text = "Resend OTP"
            }
        }.start()
    }

    /**
     * Restores the Continue label before requesting, so a click during the new countdown submits
     * the OTP instead of resending. It reuses the stored ids, and no progress dialog is opened
     * here.
     */
    private fun resendOtp() {
        binding?.continueButton?.text = "Continue"
        viewModel.getOtp(
            PhoneOtpRequestModel(
                binding?.etMobileNo?.text.toString(),
                resellerId,
                subscriberId
            )
        )
    }

    /**
     * Takes key events forwarded from outside the fragment. KEYCODE_0 to KEYCODE_9 are consecutive
     * codes, so the range test accepts exactly the ten digit keys, and displayLabel gives the
     * character to append. DEL removes the last character, and every other key is ignored. The
     * event's action is not checked, so each event passed in edits the field once.
     */
    fun onKeyEvent(event: KeyEvent?) {
        if (event == null) return
        if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            if (!otpMode)
                binding?.etMobileNo?.setText(binding?.etMobileNo?.text.toString() + event.displayLabel)
            else
                binding?.etOtp?.setText(binding?.etOtp?.text.toString() + event.displayLabel)
        } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
            if (!otpMode)
                binding?.etMobileNo?.setText(binding?.etMobileNo?.text.toString().dropLast(1))
            else
                binding?.etOtp?.setText(binding?.etOtp?.text.toString().dropLast(1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is nulled in onDestroyView, which is why every later view access goes
        // through binding?.
        binding = LoginWithPhoneBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    /**
     * The timer is cancelled before the binding goes away, since its callbacks write to binding
     * views. The isInitialized check covers a view destroyed before onViewCreated created the
     * player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()     // Clean up timer
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new player is created for each view and paired with the release in onDestroyView.
        mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.key_press)

        // Initialize the keypad
        keypadAdapter = setupKeypad(binding?.keypad, keypadKeys)
        binding?.continueButton?.setOnClickListener { onContinueClick(it) }

        // Both observers are tied to the view's lifecycle, so results only reach the handlers
        // while the binding exists.
        viewModel.getSubscriberInfo().observe(viewLifecycleOwner) {result: ApiResult<*, *> -> onSubscriberLookupResult(result) }
        viewModel.getOtpResponse().observe(viewLifecycleOwner) { result: ApiResult<*, *> -> onOtpRequestResult(result) }
        binding?.keypad?.requestFocus()
    }

    companion object
}
