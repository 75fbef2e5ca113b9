package app.retry

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.app.j_2
import androidx.leanback.widget.F_2
import androidx.leanback.widget.M_2
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.ViewIds

class RetryDialogFragment : j_2() {
    
    // Cancel (id 1) closes the host activity; any other action goes back.
    override fun w1(action: F_2?) {
        // These ids match p1: 1 is CANCEL IT and 2 is TRY AGAIN.
        if (action?.c() == 1L) {
            // The result is set before finish() so the caller receives RESULT_CANCELED.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    // Stylist that supplies the layout for the action items.
    private class RetryActionAdapter : M_2() {
        override fun J(): Int = ActionTypes.retryActionItem

        /**
         * !! makes a null view holder from super fail here instead of later.
         */
        override fun z(parent: ViewGroup): M_2.g_2 =
            super.z(parent)!!
    }

    // Resource used for this dialog
    override fun B1(): Int = BuyPageLayouts.retryDialog

    // Show the title and message passed in the arguments
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing view is skipped; a missing argument sets the text to null.
        view.findViewById<TextView?>(ViewIds.dialogTitle)?.let { titleView ->
            titleView.text = arguments?.getString("title")
        }
        view.findViewById<TextView?>(ViewIds.dialogMessage)?.let { messageView ->
            messageView.text = arguments?.getString("message")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun q1(): M_2 = RetryActionAdapter()

    // Without an explicit id the title's hash code is used
    private fun buildAction(title: String, desc: String, checkSet: Boolean = true, checkShown: Boolean = false, id: Long? = null): F_2 =
        F_2.a_2(activity)
            .r(id ?: title.hashCode().toLong())
            .y(title)
            .l(true)
            .f(desc)
            .m(checkSet)
            .s(checkShown)
            .z()

    /**
     * The heading row is built without .r(), so it gets no id of its own.
     */
    override fun p1(actions: MutableList<F_2>, savedInstanceState: Bundle?) {
        // Heading row
        actions.add(
            F_2.a_2(activity)
                .y("DO YOU WANT TO TRY AGAIN?")
                .f("")
                .s(true)
                .m(false)
                .z()
        )
        // Try again and Cancel actions
        actions.add(buildAction("TRY AGAIN", "", id = 2L))
        // Explicit ids are needed because w1 compares against 1; a hash-code id would change
        // whenever the title text changes.
        actions.add(buildAction("CANCEL IT", "", id = 1L))
    }

    companion object
}
