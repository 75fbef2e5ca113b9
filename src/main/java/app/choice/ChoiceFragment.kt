/*
 * Shows a two-button choice screen in the login flow: the confirm button sends
 * AuthState.DexPassword and the cancel button sends AuthState.Cancelled through sendNavigation
 * from LoginFragmentBase. The view binding exists only between onCreateView and onDestroyView.
 */
package app.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.ui.binding.FragmentChoiceBinding
import np.com.geniussystems.android.mobile.iptv.R

class ChoiceFragment : LoginFragmentBase() {
    private var binding: FragmentChoiceBinding? = null
    /**
     * Throws if called while binding is null, that is before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChoiceBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the confirm button the initial focus.
        requireBinding().confirmButton.requestFocus()
        requireBinding().confirmButton.setOnClickListener {
            sendNavigation(AuthState.DexPassword)
        }
        requireBinding().cancelButton.setOnClickListener {
            sendNavigation(AuthState.Cancelled)
        }

        // Apply main texts
        requireBinding().titleText.text = getString(R.string.choiceTitle)
        requireBinding().messageText.text = getString(R.string.choiceMessage)
    }

    companion object {
        fun create() = ChoiceFragment()
    }
}
