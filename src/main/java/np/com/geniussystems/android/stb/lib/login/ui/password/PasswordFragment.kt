/*
 * Runs a key-driven login screen in three steps: pick a reseller, type a username, then type a
 * password, using on-screen key rows or hardware digit and delete keys. onActivityCreated hides
 * everything but the reseller list, and picking a reseller reveals the username keyboard. The
 * inPasswordStep flag decides which field each key edits. btnNext moves from username to password,
 * then sends an Authentication state and resets to the username step. The binding lives only
 * between onCreateView and onDestroyView, where the click-sound player is also released.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.ui.binding.PasswordFragmentBinding
import app.ui2.ToastHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import np.com.geniussystems.android.mobile.iptv.R
import java.io.Serializable
import java.util.Locale
import np.com.geniussystems.android.stb.lib.login.utils.CenterLayoutManager
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel

class PasswordFragment : LoginFragmentBase() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that span
     * throws.
     */
    private var _binding: PasswordFragmentBinding? = null
    val binding: PasswordFragmentBinding get() = _binding!!
    /**
     * Created in onActivityCreated and released in onDestroyView, where the isInitialized check
     * covers a view destroyed before creation.
     */
    lateinit var mediaPlayer: MediaPlayer


    /**
     * The last entry "<-" acts as backspace, and key taps detect it by comparing against
     * alphabetKeys.last().
     */
    private val alphabetKeys = listOf(
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o",
        "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "<-"
    )

    private val numericKeys = listOf(
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".", "_", "-", "~", "!", "@", "#", "$", "%", "&", "*"
    )

    /**
     * False while typing the username and true while typing the password; every key handler and
     * btnNext branch on it.
     */
    private var inPasswordStep = false
    private var passwordVisible = false
    private var username = ""
    private lateinit var alphabetAdapter: AlphabetAdapter
    private lateinit var numericAdapter: AlphabetAdapter

    /**
     * Lays out one key row as a wrapping, centred flexbox grid and returns its adapter so labels
     * can be swapped later. Each tap plays the click sound and edits the username or password
     * field, depending on inPasswordStep.
     */
    private fun createKeyRow(rv: RecyclerView, data: List<String>): AlphabetAdapter {
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
        rv.layoutManager = layoutManager
        val adapter = AlphabetAdapter(data) { _, key ->
            mediaPlayer.start()
            // the last alphabet key ("<-") works as backspace
            if (!inPasswordStep) {
                // Backspace removes one character, so "abc" becomes "ab", and does nothing on an
                // empty field. Upper-casing "<-" leaves it unchanged, so this match still works in
                // upper-case mode.
                if (key == alphabetKeys.last()) {
                    if(binding.etUsername.text.toString().isNotEmpty()) {
                        binding.etUsername.setText(binding.etUsername.text.toString().dropLast(1))
                    }}
                else{binding.etUsername.setText( binding.etUsername.text.toString()+key) }
            } else {
                // The same append-or-backspace logic, applied to the password field.
                if (key == alphabetKeys.last()) {
                    if(binding.etPassword.text.toString().isNotEmpty()) {
                        binding.etPassword.setText(binding.etPassword.text.toString().dropLast(1))
                    }}
                else{binding.etPassword.setText( binding.etPassword.text.toString()+key) }

            }
        }
        rv.setHasFixedSize(true)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        return adapter
    }

    /**
     * Handles hardware key releases passed in by the caller. Digits 0 to 9 append their display
     * label to the active field, and DEL drops its last character. A null event and any other key
     * are ignored. dropLast on an empty string returns empty, so DEL on an empty field changes
     * nothing.
     */
    fun onKeyUp(event: KeyEvent?) {
        event?.run {

            if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                if (!inPasswordStep) {
                    binding.etUsername.setText( binding.etUsername.text.toString()+event.displayLabel.toString())
                } else {
                    binding.etPassword.setText( binding.etPassword.text.toString()+event.displayLabel.toString())
                }


            } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (!inPasswordStep) {
                    binding.etUsername.setText(binding.etUsername.text.toString().dropLast(1))
                } else {
                    binding.etPassword.setText(binding.etPassword.text.toString().dropLast(1))
                }
            }

        }
    }

    /**
     * Everything but the reseller picker starts hidden, so a reseller must be chosen before any
     * typing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvAlphabets.visibility = View.GONE
        binding.rvNumerics.visibility = View.GONE
        binding.tvUsernameLabel.visibility = View.GONE
        binding.tvPasswordLabel.visibility = View.GONE
        binding.etPassword.visibility = View.GONE
        binding.etUsername.visibility = View.GONE
        binding.btnTogglePassword.visibility = View.GONE
        binding.layoutKeyboardOptions.visibility = View.GONE
        binding.btnNext.visibility = View.GONE

        binding.tvSelectReseller.visibility = View.VISIBLE
        binding.rvResellers.visibility = View.VISIBLE

        // Uses the same bundle key that newInstance wrote the list under.
        val listingData = getList(listData)

        binding.rvResellers.layoutManager = CenterLayoutManager(activity)

        binding.rvResellers.requestFocus()

        // The adapter reports the id as a string, defaulting to "0" when missing. toInt throws if
        // the id is not numeric.
        binding.rvResellers.adapter = ResellerAdapter(listingData) { id: String, name ->
            resellerId=id.toInt()
            resellerName=name
            // Switches to the username step by showing both key rows, the username field and Next,
            // and hiding the picker.
            binding.rvAlphabets.visibility = View.VISIBLE
            binding.rvNumerics.visibility = View.VISIBLE
            binding.tvUsernameLabel.visibility = View.VISIBLE
            binding.etUsername.visibility = View.VISIBLE
            binding.layoutKeyboardOptions.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE

            binding.tvSelectReseller.visibility = View.GONE
            binding.rvResellers.visibility = View.GONE
        }

        mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.button_click)

        // Both rows share one click handler, so digits and symbols edit the same field as letters.
        alphabetAdapter = createKeyRow(binding.rvAlphabets, alphabetKeys)
        numericAdapter = createKeyRow(binding.rvNumerics, numericKeys)

        binding.btnUpperCase.setOnClickListener {
            // Only the letter row is relabelled, and the digits and symbols stay as they are.
            alphabetAdapter.setItems(alphabetKeys.map { item -> item.uppercase(Locale.getDefault()) })
            alphabetAdapter.notifyDataSetChanged()
        }

        binding.btnLowerCase.setOnClickListener {
            alphabetAdapter.setItems(alphabetKeys)
            alphabetAdapter.notifyDataSetChanged()
        }

        // Showing the password clears the transformation method so plain text appears; hiding it
        // restores PasswordTransformationMethod. The icon switches between eye and no_eye to
        // match.
        binding.btnTogglePassword.setOnClickListener {
            if (passwordVisible) {
                passwordVisible = false
                binding.ivTogglePassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.eye
                    )
                )
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                passwordVisible = true
                binding.ivTogglePassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.no_eye
                    )
                )
                binding.etPassword.transformationMethod = null
            }
        }

        // Tints the eye icon black while the button has focus and white otherwise, so focus is
        // visible.
        binding.btnTogglePassword.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.ivTogglePassword.setColorFilter(resources.getColor(android.R.color.black))
            } else {
                binding.ivTogglePassword.setColorFilter(resources.getColor(android.R.color.white))

            }
        }

        binding.btnNext.setOnClickListener {
            // Username step: an empty username only shows a message. Otherwise the username field
            // is swapped for the password field and focus moves to the letter row.
            if (!inPasswordStep) {

                if (binding.etUsername?.text.isNullOrEmpty()) {
                    ToastHelper.showMessage(
                        binding.root,
                        "Please enter your username",
                        Toast.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                binding.etPassword.visibility = View.VISIBLE
                binding.tvPasswordLabel.visibility = View.VISIBLE
                binding.btnTogglePassword.visibility = View.VISIBLE

                binding.etUsername.visibility = View.GONE
                binding.tvUsernameLabel.visibility = View.GONE

                inPasswordStep = true
                username = binding.etUsername.text.toString()
                binding.rvAlphabets.requestFocus()
            } else {
                // Password step: an empty password stops here with a message and nothing is sent.
                if (binding.etPassword?.text.isNullOrEmpty()) {
                    ToastHelper.showMessage(
                        binding.root,
                        "Please enter your password",
                        Toast.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                // Sends the reseller id from the last reseller tap, both typed texts, and the
                // device's Build.ID as the fourth argument.
                sendNavigation(
                    AuthState.Authentication(
                        PasswordLoginModel(
                            resellerId = resellerId,
                            username = binding.etUsername.text.toString(),
                            password = binding.etPassword.text.toString(),
                            Build.ID
                        )
                    )
                )
                // Returns to the username step with both fields cleared, while the reseller choice
                // and keyboards stay in place.
                inPasswordStep = false
                binding.etPassword.visibility = View.GONE
                binding.tvPasswordLabel.visibility = View.GONE
                binding.btnTogglePassword.visibility = View.GONE
                binding.etUsername.visibility = View.VISIBLE
                binding.tvUsernameLabel.visibility = View.VISIBLE
                binding.etUsername.setText("")
                binding.etPassword.setText("")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PasswordFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Drops the binding so the destroyed view hierarchy is no longer referenced, and frees the
     * player's native resources.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
    }

    companion object {
        /**
         * Stores the reseller list as Serializable under listData. The cast throws if the given
         * list is not Serializable.
         */
        fun newInstance(resellerModels: List<LoginMethods>): PasswordFragment {
            val arguments = PasswordFragment()
            (Bundle().also { arguments.arguments = it }).putSerializable(arguments. listData, resellerModels as Serializable)
            return arguments
        }
    }

 /**
  * Stays 0 until a reseller is tapped, then holds that reseller's id for the login model.
  */
 var resellerId = 0
 var resellerName = ""
    /**
     * Bundle key shared by newInstance and getList.
     */
    val listData = "resellers"


}
