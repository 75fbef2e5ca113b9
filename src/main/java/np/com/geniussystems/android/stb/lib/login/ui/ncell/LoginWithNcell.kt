/*
 * Drives a two-step phone login screen where the user enters a 10-digit mobile number and then a
 * one-time code, using either the on-screen keypad or forwarded key events. Submitting the number
 * shows a progress dialog and calls authViewModel.fetchBtbn. Its btbnResult saves service URLs and
 * then triggers ncellViewModel.requestOtp. The otpResult from that request switches the screen
 * into OTP mode. Submitting the code passes the mobile number, OTP and reseller id to
 * sendNavigation and returns the screen to number entry, with otpMode deciding which field each
 * key and submit acts on.
 */
package np.com.geniussystems.android.stb.lib.login.ui.ncell

import android.app.ProgressDialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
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

import np.com.geniussystems.android.mobile.iptv.R

import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.error.getIntArg
import app.ui2.PrefsDialogHelper
import databinding.FragmentLoginWithNcellBinding
import app.errors.SdkConfig
import app.ncell.MobileNumber
import app.channellist.ChannelListAdapter

import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModel
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModelFactory
import np.com.geniussystems.android.stb.lib.login.ui.authentication.getStringArgument
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.model.login.NCellLoginModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.OtpRequestModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class LoginWithNcell : LoginFragmentBase() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; every access below
     * uses !!, so it must run while the view exists.
     */
    private var binding: FragmentLoginWithNcellBinding? = null
    /**
     * Non-null view of binding that throws if read before onCreateView or after onDestroyView.
     */
    val viewBinding: FragmentLoginWithNcellBinding
        get() = binding!!
    /**
     * False while the mobile number is entered and true after a successful OTP request; keypad
     * taps, key events and submit all branch on it.
     */
    private var otpMode = false
    private var numericAdapter: ChannelListAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Keypad labels, where onNumericKey treats the last entry "<-" as backspace, so it must stay
     * last.
     */
    private val numerics = listOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "0",
        "<-"
    )
    /**
     * Key-click sound created in onActivityCreated; onNumericKey plays it on every tap, so keypad
     * presses rely on that setup having run.
     */
    lateinit var mediaPlayer: MediaPlayer

    companion object {
        /**
         * Stores the reseller id and name under the keys that onViewCreated and onSubmitClick read
         * back through getStringArgument and getIntArg.
         */
        fun newInstance(resellerId: Int, resellerName: String) =
            LoginWithNcell().also {
                it.arguments = Bundle().apply {
                    putInt("reseller_id", resellerId)
                    putString("reseller_name", resellerName)
                }
            }
    }

    /**
     * Both view models are scoped to this fragment and receive its arguments as default state
     * through their factories.
     */
    private val authViewModel: AuthViewModel by viewModels { createAuthFactory() }
    private fun createAuthFactory(): AuthViewModelFactory {
        return AuthViewModelFactory(this, arguments)
    }

    private val ncellViewModel: LoginWithNcellViewModel by viewModels { createNcellFactory() }
    private fun createNcellFactory(): LoginWithNcellViewModelFactory {
        return LoginWithNcellViewModelFactory(this, arguments)
    }


    /**
     * Lays the keys out in centered, wrapping rows and routes each tap to onNumericKey with its
     * position and label.
     */
    private fun setupNumericPad(
        numericRecyclerView: RecyclerView,
        keys: List<String>,
    ): ChannelListAdapter {

        var view = numericRecyclerView
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        view.layoutManager = layoutManager
        val adapter = ChannelListAdapter(keys) { position, data ->
            onNumericKey(position, data)
        }
        view.setHasFixedSize(true)
        view.layoutManager = layoutManager
        view.adapter = adapter

        return adapter
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginWithNcellBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves the reseller name from the arguments as a setting each time the view is created.
        PrefsDialogHelper.saveSetting(requireActivity(), "reseller_name", getStringArgument("reseller_name"))
        // Observed with the view lifecycle, so results stop arriving once the view is destroyed.
        ncellViewModel.otpResult.observe(viewLifecycleOwner) {
            handleOtpResponse(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mediaPlayer is lateinit and only created in onActivityCreated, so this check avoids an
        // exception if the view is torn down before that.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        // Drops the destroyed layout; any binding!! after this point throws.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sound and the keypad are set up here, after the view exists, because both need the
        // activity and binding.
        mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.key_press)
        //numerics (on-screen)
        val numericsRv = binding!!.rvNumerics
        this.numericAdapter = setupNumericPad(numericsRv, this.numerics)

        binding!!.btnSubmit.setOnClickListener { v ->
            onSubmitClick(v)
        }

        // btbnResult arrives after onSubmitClick calls fetchBtbn, and handleServicesResponse
        // continues the flow from there.
        authViewModel.btbnResult.observe(viewLifecycleOwner) { result ->
            // Handle success (data) or error
            handleServicesResponse(result)

        }


    }

    /**
     * Lets a caller forward hardware key presses to the active field. Digit keys 0–9 append their
     * display label, and DEL removes the last character. Other keys and null are ignored, and
     * unlike the keypad no sound is played.
     */
    fun handleKeyEvent(event: KeyEvent?) {

        if (event != null) {
            if (event.keyCode >= KeyEvent.KEYCODE_0 && event.keyCode <= KeyEvent.KEYCODE_9) {
                if(!otpMode)
                    binding!!.etMobileNumber.setText(binding!!.etMobileNumber.text.toString() + event.displayLabel.toString())
                else
                    binding!!.etOtp.setText(binding!!.etOtp.text.toString() + event.displayLabel.toString())
            } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                if(!otpMode)
                    // dropLast(1) on an empty string returns an empty string, so deleting in an
                    // empty field leaves it empty.
                    binding!!.etMobileNumber.setText(binding!!.etMobileNumber.text.toString().dropLast(1))
                else
                    binding!!.etOtp.setText(binding!!.etOtp.text.toString().dropLast(1))
            }
        }


    }

    /**
     * Applies one keypad tap to the field chosen by otpMode. The "<-" key deletes the last
     * character when the field is not empty, and any other label is appended, e.g. "98" plus "7"
     * gives "987".
     */
    private fun onNumericKey(position: Int, data: String) {
        mediaPlayer.start()
        if(!otpMode) {
            if (data == this.numerics.last()) {
                if (binding!!.etMobileNumber.text.toString().isNotEmpty()) {
                    binding!!.etMobileNumber.setText(binding!!.etMobileNumber.text.toString().dropLast(1))
                }
            } else {
                val numericsString = binding!!.etMobileNumber.text.toString() + data
                binding!!.etMobileNumber.setText(numericsString)
            }
        }else{
            if (data == this.numerics.last()) {
                if (binding!!.etOtp.text.toString().isNotEmpty()) {
                    binding!!.etOtp.setText(binding!!.etOtp.text.toString().dropLast(1))
                }
            } else {
                val otpString = binding!!.etOtp.text.toString() + data
                binding!!.etOtp.setText(otpString)
            }
        }
    }

    /**
     * In number mode, validates the entry and starts the service lookup; in OTP mode, hands the
     * collected credentials on and restores number entry.
     */
    private fun onSubmitClick(view: View) {
        if (otpMode) {
            if (binding!!.etOtp.text.isNullOrEmpty() || binding!!.etOtp.text!!.isEmpty()) {
                Toast.makeText(this.activity, "Please enter your OTP Code", Toast.LENGTH_LONG)
                    .show()
                return
            } else {
                // The reseller id comes from the arguments set in newInstance, and the mobile
                // field still holds the number even though it is hidden.
                sendNavigation(
                    AuthState.Authentication(NCellLoginModel(
                        mobile = binding!!.etMobileNumber.text.toString(),
                        otp = binding!!.etOtp.text.toString(),
                        resellerId = (getIntArg("reseller_id"))
                    ))
                )
                // Resets the screen to number entry and clears the code while keeping the mobile
                // number text.
                binding!!.etOtp.visibility = View.GONE
                binding!!.otpHeader.visibility = View.GONE
                binding!!.otpMessage.visibility = View.GONE

                binding!!.etMobileNumber.visibility = View.VISIBLE
                binding!!.mobileNumberHeader.visibility = View.VISIBLE
                otpMode = false
                binding!!.etOtp.setText("")
            }
        } else {
            if (binding!!.etMobileNumber.text.isNullOrEmpty() || binding!!.etMobileNumber.text!!.isEmpty()) {
                Toast.makeText(this.activity, "Please enter your mobile number.", Toast.LENGTH_LONG)
                    .show()
                return
            } else if(binding!!.etMobileNumber.text.length != 10){
                Toast.makeText(this.activity, "The mobile number must be 10 digits.", Toast.LENGTH_LONG)
                    .show()
                return
            }
            // The dialog stays up until handleServicesResponse fails or handleOtpResponse runs.
            progressDialog = PrefsDialogHelper.showProgressDialog(activity)
            // Joins the number and reseller id with a dash, e.g. "1234567890" with id 7 gives
            // "1234567890-7".
            authViewModel.fetchBtbn((binding!!.etMobileNumber.text.toString() + "-" + getIntArg("reseller_id")))
        }
    }

    /**
     * A null result is ignored. On data with status 200, it stores base URLs from SdkConfig for
     * the "auth" and "resources" services and then requests an OTP for the current number. Any
     * other result dismisses the dialog and shows the error code and message.
     */
    private fun handleServicesResponse(result: ApiResult<TaggedValue<Batabaran>, APIError>?) {
        if (result != null) {
            if (result.hasData() && (result.data.status == 200)) {
                result.data.value.services?.forEach { service ->
                    when (service?.name) {
                        "auth" -> PrefsDialogHelper.saveSetting(
                            activity as Context,
                            "RESOURCE_AUTH_BASE_URL",SdkConfig.getInstance().authBaseUrl()
                        )

                        "resources" -> PrefsDialogHelper.saveSetting(
                            activity as Context,
                            "RESOURCE_BASE_URL",SdkConfig.getPlatform()
                        )
                    }
                }


                // If the field was emptied while waiting, the dialog is closed and no OTP is
                // requested.
                if (binding!!.etMobileNumber.text.isNullOrEmpty() || binding!!.etMobileNumber.text!!.isEmpty()) {
                    progressDialog?.dismiss()
                    return
                }
                if (binding!!.etMobileNumber.text.toString().isNotEmpty()) {
                    // The trimmed text is converted to Long for MobileNumber, and the answer comes
                    // back through otpResult to handleOtpResponse.
                    ncellViewModel.requestOtp(
                        ncellMobile = MobileNumber(
                            binding!!.etMobileNumber.text.toString().trim().toLong()
                        )
                    )

                }
            } else {
                progressDialog?.dismiss()
                Toast.makeText(
                    this.activity,
                    "Error: ${result.error.statusCode} Message: ${result.error.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Closes the progress dialog first, whatever the outcome.
     */
    private fun handleOtpResponse(result: ApiResult<TaggedValue<OtpRequestModel>, APIError>) {

        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        if (result.hasData() && (result.data.status == 200)) {
            // A failure while setting the message is only logged, so the screen still switches to
            // OTP mode.
            try {
                binding!!.otpMessage.text = result.data.value.message
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding!!.etOtp.visibility = View.VISIBLE
            binding!!.otpHeader.visibility = View.VISIBLE
            binding!!.otpMessage.visibility = View.VISIBLE

            binding!!.etMobileNumber.visibility = View.GONE
            binding!!.mobileNumberHeader.visibility = View.GONE
            // From here on, keypad taps, key events and submit act on the OTP field.
            otpMode = true

        } else {
            // A failed request keeps number entry active, so the user can submit the number again.
            otpMode = false
            Toast.makeText(
                this.activity,
                "Error: ${result.error.statusCode} Message: ${result.error.message}",
                Toast.LENGTH_LONG
            ).show()

        }
    }

}
