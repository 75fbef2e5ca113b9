/*
 * Read a fragment's arguments with fallbacks; the default is used when arguments are null, or for
 * strings when the key is missing.
 */
package app.error

import androidx.fragment.app.Fragment

fun Fragment.getStringArg(key: String, default: String = ""): String {
    return arguments?.getString(key) ?: default
}

fun Fragment.getIntArg(key: String, default: Int = 0): Int {
    return arguments?.getInt(key) ?: default
}

fun Fragment.getBooleanArg(key: String, default: Boolean = false): Boolean {
    return arguments?.getBoolean(key) ?: default
}
