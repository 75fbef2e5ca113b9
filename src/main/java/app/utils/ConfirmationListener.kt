/*
 * AppUtils.showConfirmDialog calls this when the user presses the positive button.
 */
package app.utils

interface ConfirmationListener {
    fun onSuccess()
}
