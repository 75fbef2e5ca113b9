package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.ui.binding.SignupFormBinding
import app.ui2.ToastHelper
import np.com.geniussystems.android.mobile.iptv.R
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment for the signup form.
 * User enters their details to create a new account.
 */
class SignupFormFragment : LoginFragmentBase() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. It is null at any other
     * time.
     */
    private var _binding: SignupFormBinding? = null;

    /**
     * Throws if read while no view exists, so use it only inside the view lifecycle.
     */
    private val binding: SignupFormBinding get() = _binding!!
    /**
     * The factory runs when the view model is first accessed. Here that happens when the observers
     * are attached in onViewCreated.
     */
    private val viewModel: SignupFormViewModel by viewModels { createViewModelFactory() }

    companion object {
        fun newInstance() = SignupFormFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignupFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etFirstName.requestFocus()

        // Setup spinners and pickers
        setupGenderSpinner()
        setupSpinners()

        // Observe results
        viewModel.signupResult.observe(viewLifecycleOwner) { handleSignupResult(it) }
        // Disabling the button while a request runs stops a second submit from being sent.
        viewModel.loading.observe(viewLifecycleOwner) { updateLoading(it) }

        // Click listeners
        binding.btnSignup.setOnClickListener { onSubmitClicked(it) }

    }

    /**
     * Setup gender dropdown spinner.
     */
    private fun setupGenderSpinner() {
        // Position 0 is a prompt rather than a gender. submitForm maps it to an empty string, so
        // gender is not required.
        val genders = listOf(
            getString(R.string.genderPrompt),
            getString(R.string.genderMale),
            getString(R.string.genderFemale),
            getString(R.string.genderOther)
        )
        val genderAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, genders)
        genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.spinnerGender.adapter = genderAdapter
    }

    /**
     * Setup spinners for date (day, month, year).
     */
    private fun setupSpinners() {
        // Locale.US keeps the month names in English whatever the device locale is.
        val calendar = Calendar.getInstance(Locale.US)
        val currentYear = calendar.get(Calendar.YEAR)

        // Days 1-31
        val days = (1..31).map { it.toString() }
        val dayAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, days)
        dayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.spinnerDay.adapter = dayAdapter

        // Months as short names (English); day 1 keeps short months from rolling over
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val months = (1..12).map { month ->
            calendar.set(Calendar.MONTH, month - 1)
            SimpleDateFormat("MMM", Locale.US).format(calendar.time)
        }
        val monthAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, months)
        monthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.spinnerMonth.adapter = monthAdapter

        // Years - from current year down to 1920
        val years = (currentYear downTo 1920).map { it.toString() }
        val yearAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, years)
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.spinnerYear.adapter = yearAdapter

        // Set default values
        binding.spinnerDay.setSelection(0)
        binding.spinnerMonth.setSelection(0)
        // Index 30 is the year 30 below the current one, because the list counts down from the
        // current year. minOf keeps the index within a shorter list.
        binding.spinnerYear.setSelection(minOf(30, years.size - 1)) // Default to ~30 years ago
    }

    /**
     * Get the selected birth date from spinners in English format.
     * @return Formatted date string in "dd/MM/yyyy" format, or null if invalid
     */
    private fun getBirthDate(): String? {
        // The day spinner is 1-based by position. Month stays 0-based, which is what Calendar
        // expects.
        val day = binding.spinnerDay.selectedItemPosition + 1
        val month = binding.spinnerMonth.selectedItemPosition
        val yearStr = binding.spinnerYear.selectedItem?.toString() ?: return null
        val year = yearStr.toIntOrNull() ?: return null

        val calendar = Calendar.getInstance(Locale.US)
        // Calendar is lenient by default. Day 31 in a 30-day month therefore rolls into the first
        // day of the next month.
        calendar.set(year, month, day, 0, 0, 0)
        // A rolled-over date no longer matches the chosen day, so it yields null.
        if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
            return null
        }
        // Time is zeroed, so today's date is never after now and is accepted.
        calendar.set(Calendar.MILLISECOND, 0)

        // Check if date is in the future
        val today = Calendar.getInstance()
        // A future date yields null. submitForm then sends an empty dateOfBirth instead of
        // stopping.
        if (calendar.after(today)) {
            return null
        }

        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        return sdf.format(calendar.time)
    }

    /**
     * Submit the form.
     */
    private fun onSubmitClicked(view: View) {
        submitForm()
    }

    /**
     * Check if the provided string is a valid email address format.
     * @param contact The string to validate
     * @return true if valid email format, false otherwise
     */
    private fun isValidEmail(contact: String): Boolean {
        // Callers already pass a non-empty string. The check only makes the function safe on its
        // own.
        return contact.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(contact).matches()
    }

    /**
     * Validate and submit the signup form.
     */
    private fun submitForm() {
        val firstName = binding.etFirstName.text.toString().trim()
        // An optional field: blank input is sent as null instead of an empty string.
        val lastName = binding.etLastName.text.toString().trim().takeIf { it.isNotEmpty() }
        val address = binding.etAddress.text.toString().trim()
        // Get date from spinners (returns formatted date or null if invalid)
        val dateOfBirth = getBirthDate()

        // Gender: 1=Male, 2=Female, 3=Other
        val gender = when (binding.spinnerGender.selectedItemPosition) {
            1 -> "male"
            2 -> "female"
            3 -> "other"
            else -> ""
        }
        val contact = binding.etContact.text.toString().trim()
        // Not trimmed, so leading and trailing spaces stay part of the password.
        val password = binding.etPassword.text.toString()

        // Validate required fields
        if (firstName.isEmpty()) {
            // Checks stop at the first missing field, so only one message shows at a time.
            ToastHelper.showMessage(binding.root, getString(R.string.firstNameRequired), Toast.LENGTH_SHORT)
            return
        }

        if (address.isEmpty()) {
            ToastHelper.showMessage(binding.root, getString(R.string.addressRequired), Toast.LENGTH_SHORT)
            return
        }

        if (contact.isEmpty()) {
            ToastHelper.showMessage(binding.root, getString(R.string.contactRequired), Toast.LENGTH_SHORT)
            return
        }

        if (password.isEmpty()) {
            ToastHelper.showMessage(binding.root, getString(R.string.passwordRequired), Toast.LENGTH_SHORT)
            return
        }

        // Normalize date format if provided (convert to yyyy-MM-dd)
        val normalizedDateOfBirth = dateOfBirth?.let {
            // getBirthDate always produces dd/MM/yyyy, so the first format in normalizeDate
            // matches.
            normalizeDate(it)
        } ?: ""

        // Determine email or phone based on contact format
        val (email, phone) = if (isValidEmail(contact)) {
            // Anything that is not an email is sent as a phone number without further checks.
            Pair(contact, null)
        } else {
            Pair(null, contact)
        }

        // Create signup request
        val request = SignupFormRequest(
            fname = firstName,
            lname = lastName.orEmpty(),
            address = address,
            dob = normalizedDateOfBirth,
            gender = gender,
            email = email,
            mobile_no = phone,
            password = password
        )

        viewModel.submitSignup(request)
    }

    /**
     * Normalize date format from various input formats to yyyy-MM-dd.
     * Supports: dd-MM-yyyy, yyyy-MM-dd, dd/MM/yyyy
     */
    private fun normalizeDate(dateString: String): String {
        try {
            // Try different input formats
            val formats = listOf(
                "dd/MM/yyyy" to "yyyy-MM-dd",
                "dd-MM-yyyy" to "yyyy-MM-dd",
                "yyyy-MM-dd" to "yyyy-MM-dd"
            )

            // The first format that parses wins, so list order decides the result. A parse failure
            // throws and moves on to the next format.
            for ((inputFormat, outputFormat) in formats) {
                try {
                    val inputFormatter = SimpleDateFormat(inputFormat, Locale.US)
                    val date = inputFormatter.parse(dateString)
                    if (date != null) {
                        val outputFormatter = SimpleDateFormat(outputFormat, Locale.US)
                        val formatted = outputFormatter.format(date)
                        if (formatted.isNotEmpty()) {
                            return formatted
                        }
                    }
                } catch (e: Exception) {
                    // Try next format
                }
            }
        } catch (e: Exception) {
            // If all parsing fails, return original string
        }
        // Input that no format can read is returned unchanged.
        return dateString
    }

    /**
     * Create ViewModel factory for dependency injection.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val sdk = SdkConfig.getSdk()
        val signupApi = sdk.createSignupApi()
        return SignupFormViewModelFactory(signupApi)
    }

    /**
     * Handle signup result from API.
     */
    private fun handleSignupResult(result: ApiResult<TaggedValue<SignupFormResponse>, APIError>?) {
        // clearResult sets null, and observers receive it. Ignoring null keeps a handled result
        // from being processed again.
        if (result == null) return

        if (result.hasData) {
            // Assumes data is non-null whenever hasData is true.
            val registrationResponse = result.data!!.value

            // Contact as entered by the user
            val rawContact = binding.etContact.text.toString().trim()

            // Compared with true, so a null flag counts as not completed.
            if (registrationResponse.registrationCompleted == true) {
                // Case 1: Already fully registered
                ToastHelper.showMessage(
                    binding.root,
                    registrationResponse.message ?: getString(R.string.registrationCompleted),
                    Toast.LENGTH_LONG
                )
            } else {
                // Case 2: Registration flow (New or Existing but Incomplete)
                val isIncomplete = registrationResponse.existing == true && registrationResponse.registrationCompleted == false

                // Navigate to verification with the entered contact
                sendNavigation(
                    AuthState.SignUpVerify(
                        email = rawContact,
                        timeToExpire = registrationResponse.timeToExpire ?: 120,
                        needsResend = isIncomplete
                    )
                )
            }

            // LiveData hands its last value to a new observer. Clearing it stops a recreated view
            // from navigating or showing the message again.
            viewModel.clearResult()
        } else {
            // Handle error
            val errorData = result.error!!
            ToastHelper.showMessage(
                binding.root,
                errorData.message ?: getString(R.string.signupError),
                Toast.LENGTH_LONG
            )
            viewModel.clearResult()
        }
    }


    /**
     * Update loading state.
     */
    private fun updateLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSignup.isEnabled = !isLoading
    }
}
