package np.com.geniussystems.android.stb.lib.login.ui.authentication

import androidx.fragment.app.Fragment

/**
 * Fetches a String argument from the fragment's [Fragment.getArguments] bundle.
 * Returns [default] if the key is missing or the arguments bundle is null.
 */
fun Fragment.getStringArgument(key: String, default: String = ""): String =
    arguments?.getString(key) ?: default
