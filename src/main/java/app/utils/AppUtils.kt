/*
 * Holds helpers for text, time spans, error JSON and dialogs. The dialog helpers build and show
 * their dialog at once. The confirm dialog passes a positive click to a ConfirmationListener, and
 * the progress dialog is returned so the caller can dismiss it.
 */
package app.utils

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.purchase.nav.ActionTypes
import org.json.JSONObject
import java.util.Date
import java.util.Locale

object AppUtils {

    /**
     * Only the first character is uppercased, using the default locale, so "hello world" becomes
     * "Hello world".
     */
    fun capitalize(text: String): String {
        return if (text.isEmpty()) {
            text
        } else text.first().toString().uppercase(Locale.getDefault()) + text.substring(1)
    }

    /**
     * Integer division truncates, so 119,999 ms gives 1 minute; an end before the start gives zero
     * or a negative count.
     */
    fun getMinutesBetween(startDate: Date, endDate: Date): Long {
        return ((endDate.time - startDate.time) / 1000) / 60
    }

    /**
     * Expects each key to map to an array whose first element is a string. Brackets are removed
     * from that string and the line is inserted at the front, so the lines come out in reverse of
     * key order, each ending in a newline. Any parse or cast failure returns the input unchanged.
     */
    fun extractMessages(jsonMessage: String): String {
        val messageBody = StringBuilder()

        // convert message to JSON
        val json: JSONObject
        val keys: Iterator<String>

        try {
            json = JSONObject(jsonMessage)
            keys = json.keys()

            // format for JSON::
            // {"subscription_type":["The selected subscription type is invalid."],"expectations":["Each expectation must be a string. An invalid type of "double" was given"]}
            while (keys.hasNext()) {
                val key = keys.next()
                val arr = json.getJSONArray(key)
                var value = arr.get(0) as String
                value = value.replace("[","")
                value = value.replace("]","")
                messageBody.insert(0, value + "\n")
            }
            return messageBody.toString()
        }
        catch (ex: Exception) {
            return jsonMessage
        }
    }

    /**
     * Every character at or below space is trimmed, so null, "" and " \n" all count as blank.
     */
    fun isBlank(text: String?): Boolean = text?.trim { it <= ' ' }.isNullOrEmpty()

    fun showConfirmDialog(context: Context?, message: String?, dialogListener: ConfirmationListener) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle("Confirmaion, Do you Agree?")
        builder.setMessage(message)


        // A positive click only calls onSuccess on the listener; which button was pressed is not
        // passed on.
        builder.setPositiveButton("yes, I agree") { dialog, which -> onConfirmClicked(dialogListener, dialog, which) }

        builder.setNegativeButton("No, Cancel it") { dialog, which -> onCancelClicked(dialog, which) }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(listener: ConfirmationListener, dialog: DialogInterface, which: Int) {
        listener.onSuccess()
    }

    /**
     * The content view and the transparent window background are set after show(), so only the
     * inflated layout is visible. Back presses and outside taps cannot cancel it, so the caller
     * has to dismiss the returned dialog.
     */
    fun showProgressDialog(context: Context?): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.show()

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        progressDialog.setContentView(ActionTypes.progress_dialog)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        return progressDialog
    }


}
