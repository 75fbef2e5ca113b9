/*
 * Runs a sign-up form that reads name, mobile, email, coupon and password fields, checks the
 * required ones, and passes a request to DexSignupFormViewModel. The view model's result LiveData
 * then leads to one of two outcomes: it either sends navigation to a verification step or shows a
 * toast. Its loading LiveData shows a progress bar and disables the submit button and contact
 * fields while a call is pending. onViewCreated wires up input filters, keyboard Next/Done
 * chaining, a password visibility toggle and live re-validation after the first submit. It also
 * draws a QR code image on the form.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import databinding.DexSignupFormBinding
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupFormRequest
import np.com.geniussystems.android.mobile.iptv.R
import app.errors.SdkConfig
import app.ui2.ToastHelper

class DexSignupFormFragment : LoginFragmentBase() {

    private var _binding: DexSignupFormBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, and the non-null assertion throws outside
     * that window, so listeners and observers must be tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    private val viewModel: DexSignupFormViewModel by viewModels {
        createViewModelFactory()
    }

    private var passwordVisible = false
    /**
     * Set on the first submit attempt, by button or keyboard Done, and never cleared, so from then
     * on every edit re-runs validateFields through the text watcher.
     */
    private var submitRequested = false

    /**
     * Encodes a fixed link as a square QR bitmap whose side comes from the qr_code_size dimension;
     * any exception from the resource lookup or encoder is printed and turned into null.
     */
    private fun generateQrCode(): Bitmap? {
        try {
            val size = resources.getDimensionPixelSize(R.dimen.qr_code_size)
            val url = "https://watch.tvservice.example/login?register=true"

            val writer = BarcodeEncoder()
            val matrix = writer.encodeBitmap(
                url,
                BarcodeFormat.QR_CODE,
                size,
                size
            )

            return matrix
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // show qr code
    private fun showQrCode() {
        // A null bitmap hides the image view entirely rather than leaving an empty square.
        val qrBitmap = generateQrCode()
        if (qrBitmap != null) {
            binding.ivQrCode.setImageBitmap(qrBitmap)
        } else {
            binding.ivQrCode.visibility = View.GONE
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DexSignupFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etFirstName.requestFocus()

        showQrCode()
        // clearResult sets the value back to null, and the null guard drops that emission. Because
        // LiveData replays its last value to a new observer, clearing also keeps a recreated view
        // from navigating or toasting a second time.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            if (result.hasData()) {
                val data = result.data!!.value
                // Mobile and email are read back from the fields at response time; the loading
                // observer keeps them disabled during the call, so they still match what was
                // submitted.
                val mobile = binding.etMobile.text.toString().trim()
                val email = binding.etEmail.text.toString().trim().ifEmpty { null }

                // A null registrationCompleted is treated like false, so only an explicit true
                // shows the success toast; anything else goes to verification.
                if (data.registrationCompleted != true) {
                    // needsResend holds only when the account already exists and registration is
                    // explicitly incomplete; null in either flag gives false.
                    val isResend = data.existing == true && data.registrationCompleted == false
                    // When the response carries no timeToExpire, 120 is passed on instead.
                    val expiry = data.timeToExpire ?: 120
                    sendNavigation(
                        AuthState.DexSignUpVerify(
                            mobileNo = mobile,
                            email = email,
                            timeToExpire = expiry,
                            needsResend = isResend
                        )
                    )
                } else {

                    val message = data.message ?: getString(R.string.registration_success)

                    ToastHelper.showMessage(
                        binding.root,
                        message,
                        Toast.LENGTH_LONG
                    )

                }

                viewModel.clearResult()
            } else {
                // The error branch assumes getError() is non-null whenever hasData() is false, and
                // it falls back to default_error_message when the error has no message.
                ToastHelper.showMessage(
                    binding.root,
                    result.getError()!!.message ?: getString(R.string.default_error_message),
                    Toast.LENGTH_LONG
                )
                viewModel.clearResult()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.btnSubmit.isEnabled = !isLoading
            // Mobile and email are locked too, so the verify step gets the submitted values.
            binding.etMobile.isEnabled = !isLoading
            binding.etEmail.isEnabled = !isLoading
        }

        binding.btnSubmit.setOnClickListener {
            submitRequested = true
            submitForm()
        }
        setupNameFilters()
        setupFieldListeners()
        setupEditorActions()
        addValidationWatchers()
    }

    /**
     * Moves focus to [to] when the keyboard "Next" action is pressed in [from].
     */
    private fun setNextFocusOnEnter(from: EditText, to: View) {
        // Returning true consumes the Next action so the default focus search does not also run;
        // other actions return false and keep their default handling.
        from.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                to.requestFocus()
                true
            } else false
        }
    }

    private fun setupEditorActions() {
        setNextFocusOnEnter(binding.etFirstName, binding.etMiddleName)
        setNextFocusOnEnter(binding.etMiddleName, binding.etLastName)
        setNextFocusOnEnter(binding.etLastName, binding.etMobile)
        setNextFocusOnEnter(binding.etMobile, binding.etEmail)
        setNextFocusOnEnter(binding.etEmail, binding.etCoupon)
        setNextFocusOnEnter(binding.etCoupon, binding.etPassword)

        // Done on the last field hides the keyboard and takes the same path as the submit button,
        // including arming live validation.
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                submitRequested = true
                submitForm()
                true
            } else false
        }
    }

    /** Only allow letters and spaces in name fields. */
    private fun setupNameFilters() {
        // Returning null accepts the edit as typed. For example, pasting "Ann2" meets '2', and the
        // filter returns the replaced slice of dest, so none of "Ann2" is inserted.
        val nameFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                val c = source[i]
                if (!c.isLetter() && c != ' ') {
                    // Reject the whole edit by keeping the text it would replace
                    return@InputFilter dest.subSequence(dstart, dend)
                }
            }
            null
        }
        binding.etFirstName.filters = arrayOf(nameFilter)
        binding.etMiddleName.filters = arrayOf(nameFilter)
        binding.etLastName.filters = arrayOf(nameFilter)
    }

    private fun setupFieldListeners() {
        // The eye icon toggles password visibility.
        binding.passwordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            // A null transformation method shows plain text, while a new
            // PasswordTransformationMethod masks it again.
            binding.etPassword.transformationMethod = if (passwordVisible) null else PasswordTransformationMethod()
            binding.ivPasswordToggle.setImageDrawable(
                ContextCompat.getDrawable(requireContext(),
                    if (passwordVisible) R.drawable.ic_eye_open
                    else R.drawable.ic_eye_closed)
            )
        }
        // Tint eye icon black when toggle gets focus, white when it loses focus
        binding.passwordToggle.setOnFocusChangeListener { _, hasFocus ->
            binding.ivPasswordToggle.setColorFilter(
                ContextCompat.getColor(requireContext(),
                    if (hasFocus) android.R.color.black else android.R.color.white)
            )
            // The toggle's focus also drives the password border, so the container looks focused
            // whether the field itself or its eye icon holds focus.
            updatePasswordBorder(hasFocus)
        }

        binding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            updatePasswordBorder(hasFocus)
        }

    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        DexSignupFormViewModelFactory(SdkConfig.getSdk().getVerifyingState())

    private fun submitForm() {
        // Nothing is sent while any required field is empty; validateFields has already marked
        // those fields.
        if (!validateFields()) return

        // Blank middle name and email become null, while the other text fields are trimmed and
        // sent even if the trim changes them.
        val request = DexSignupFormRequest(
            fname = binding.etFirstName.text.toString().trim(),
            mname = binding.etMiddleName.text.toString().trim().ifEmpty { null },
            lname = binding.etLastName.text.toString().trim(),
            mobileNo = binding.etMobile.text.toString().trim(),
            email = binding.etEmail.text.toString().trim().ifEmpty { null },
            couponCode = binding.etCoupon.text.toString().trim(),
            password = binding.etPassword.text.toString()
        )

        viewModel.submit(request)
    }

    private fun updatePasswordBorder(focused: Boolean) {
        // While the password error text is visible, the error border is kept and focus changes do
        // not replace it.
        if (binding.tvPasswordError.isVisible) return

        binding.passwordContainer.setBackgroundResource(
            if (focused) R.drawable.bg_field_focused
            else R.drawable.bg_field_unfocused
        )
    }


    /**
     * Every check runs without returning early, so all empty fields are flagged in one pass. For
     * example, an empty first name and an empty password show both errors and return false. Middle
     * name and email are never checked.
     */
    private fun validateFields(): Boolean {
        // Always reset all borders to default first, then apply error highlights
        binding.etFirstName.setBackgroundResource(R.drawable.bg_field_default)
        binding.etLastName.setBackgroundResource(R.drawable.bg_field_default)
        binding.etMobile.setBackgroundResource(R.drawable.bg_field_default)
        binding.etCoupon.setBackgroundResource(R.drawable.bg_field_default)
        binding.passwordContainer.setBackgroundResource(R.drawable.bg_field_default)
        binding.tvFirstNameError.isVisible = false
        binding.tvLastNameError.isVisible = false
        binding.tvMobileError.isVisible = false
        binding.tvCouponError.isVisible = false
        binding.tvPasswordError.isVisible = false

        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val mobile = binding.etMobile.text.toString().trim()
        val coupon = binding.etCoupon.text.toString().trim()
        // Unlike the other fields, password is not trimmed, so a value of only spaces passes the
        // empty check.
        var password = binding.etPassword.text.toString()

        var isValid = true

        if (firstName.isEmpty()) {
            binding.tvFirstNameError.text = getString(R.string.error_first_name)
            binding.tvFirstNameError.isVisible = true
            binding.etFirstName.setBackgroundResource(R.drawable.bg_field_error)
            isValid = false
        }

        if (lastName.isEmpty()) {
            binding.tvLastNameError.text = getString(R.string.error_last_name)
            binding.tvLastNameError.isVisible = true
            binding.etLastName.setBackgroundResource(R.drawable.bg_field_error)
            isValid = false
        }

        if (mobile.isEmpty()) {
            binding.tvMobileError.text = getString(R.string.error_mobile)
            binding.tvMobileError.isVisible = true
            binding.etMobile.setBackgroundResource(R.drawable.bg_field_error)
            isValid = false
        }

        if (coupon.isEmpty()) {
            binding.tvCouponError.text = getString(R.string.error_coupon)
            binding.tvCouponError.isVisible = true
            binding.etCoupon.setBackgroundResource(R.drawable.bg_field_error)
            isValid = false
        }

        if (password.isEmpty()) {
            binding.tvPasswordError.text = getString(R.string.error_password)
            binding.tvPasswordError.isVisible = true
            binding.passwordContainer.setBackgroundResource(R.drawable.bg_field_error)
            isValid = false
        }
        return isValid
    }

    /**
     * Re-validates on every keystroke after the first submit attempt,
     * so errors clear in real time as the user fixes them.
     */
    private fun addValidationWatchers() {
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Before the first submit, typing never shows errors; afterward, each change
                // rebuilds all error states from scratch.
                if (submitRequested) validateFields()
            }
        }

        // One watcher instance is shared across the five required fields, and middle name and
        // email get no watcher.
        binding.etFirstName.addTextChangedListener(watcher)
        binding.etLastName.addTextChangedListener(watcher)
        binding.etMobile.addTextChangedListener(watcher)
        binding.etCoupon.addTextChangedListener(watcher)
        binding.etPassword.addTextChangedListener(watcher)
    }

    companion object {

        fun newInstance(): DexSignupFormFragment = DexSignupFormFragment()
    }
}
