package app.userinfo.viewholders

/**
 * Told the action id of the info row the user picked.
 */
interface OnActionClickListener {
    fun onAction(action: String)
}
