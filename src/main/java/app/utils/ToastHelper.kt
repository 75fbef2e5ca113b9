/*
 * Shows a long toast whose view is a custom inflated layout, with the message placed in that
 * layout's text view.
 */
package app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.purchase.nav.ActionTypes
import app.purchase.nav.ViewIds

object ToastHelper {

    fun showToast(ctx: Context, toastMessage: String) {
        // The empty text is never shown, because the toast's view is replaced by the custom layout
        // below.
        val toast = Toast.makeText(ctx, "", Toast.LENGTH_LONG)
        val view: View =
            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                ActionTypes.custom_toast,
                null
            )

        val toastText = view.findViewById<TextView>(ViewIds.toast_message)
        // If the layout has no view with this id, the text is skipped and the toast shows the
        // layout as it is.
        toastText?.text = toastMessage
        toast.view = view
        toast.show()
    }
}
