package app.retry

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.ViewIds

class RetryDialogFragment : GuidedStepSupportFragment() {
    
    // Cancel (id 1) closes the host activity; any other action goes back.
    override fun onGuidedActionClicked(action: GuidedAction?) {
        // These ids match onCreateActions: 1 is CANCEL IT and 2 is TRY AGAIN.
        if (action?.id == 1L) {
            // The result is set before finish() so the caller receives RESULT_CANCELED.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    // Stylist that supplies the layout for the action items.
    private class RetryActionAdapter : GuidedActionsStylist() {
        override fun onProvideLayoutId(): Int = ActionTypes.retryActionItem

        /**
         * !! makes a null view holder from super fail here instead of later.
         */
        override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder =
            super.onCreateViewHolder(parent)!!
    }

    // Resource used for this dialog
    override fun onProvideTheme(): Int = BuyPageLayouts.retryDialog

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

    override fun onCreateActionsStylist(): GuidedActionsStylist = RetryActionAdapter()

    // Without an explicit id the title's hash code is used
    private fun buildAction(title: String, desc: String, checkSet: Boolean = true, checkShown: Boolean = false, id: Long? = null): GuidedAction =
        GuidedAction.Builder(activity)
            .id(id ?: title.hashCode().toLong())
            .title(title)
            .focusable(true)
            .description(desc)
            .enabled(checkSet)
            .infoOnly(checkShown)
            .build()

    /**
     * The heading row is built without .id(), so it gets no id of its own.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Heading row
        actions.add(
            GuidedAction.Builder(activity)
                .title("DO YOU WANT TO TRY AGAIN?")
                .description("")
                .infoOnly(true)
                .enabled(false)
                .build()
        )
        // Try again and Cancel actions
        actions.add(buildAction("TRY AGAIN", "", id = 2L))
        // Explicit ids are needed because onGuidedActionClicked compares against 1; a hash-code id would change
        // whenever the title text changes.
        actions.add(buildAction("CANCEL IT", "", id = 1L))
    }

    companion object
}
