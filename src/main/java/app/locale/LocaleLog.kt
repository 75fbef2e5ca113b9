/*
 * Holds the fixed "Locale" log tag that getTag returns.
 */
package app.locale

object LocaleLog {
    private const val TAG: String = "Locale"

    fun getTag(): String = TAG
}
