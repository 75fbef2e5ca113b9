/*
 * Shows a guided step with two actions that let the user either go back to the running payment or
 * cancel it, and hands both outcomes to the hosting EPaymentActivity. The theme comes from
 * BuyPageLayouts.confirmStyle, and the nested stylist lays out each action row with
 * ActionTypes.actionItem. onCreateActions gives the actions fixed ids that onGuidedActionClicked
 * dispatches on, so the two must be changed together. The host activity must be an
 * EPaymentActivity, because the click handler casts to it.
 */
package purchase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageLayouts

/**
 * Guided step asking whether the running payment should be cancelled.
 */
class PurchaseConfirmFragment : GuidedStepSupportFragment() {

    override fun onProvideTheme(): Int = BuyPageLayouts.confirmStyle


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ActionPresenter()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The two choices carry the fixed ids 2 and 1, which onGuidedActionClicked matches on. The continue choice is
        // listed first.
        actions.add(buildAction("NO, CONTINUE", "", true, false, 2))
        actions.add(buildAction("YES, CANCEL IT", "", true, false, 1))
    }

    // Action id 1 cancels the payment, anything else returns to it.
    override fun onGuidedActionClicked(action: GuidedAction?) {
        when(action?.id) {
            1L -> {(activity as EPaymentActivity).cancelAndExit()}
            else -> {(activity as EPaymentActivity).goBack()}
        }
    }

    /**
     * When id is null, the id falls back to the title's hash code, so two untitled-id actions with
     * the same title would share an id. forward is passed as the enabled flag and multi as the
     * info-only flag, so both actions here are enabled and selectable.
     */
    private fun buildAction(actionName: String, actionDesc: String?, forward:Boolean = true, multi:Boolean = false, id: Long? = null): GuidedAction {
        return GuidedAction.Builder(activity)
                .id(id ?: actionName.hashCode().toLong())
                .title(actionName)
                .focusable(true)
                .description(actionDesc)
                .enabled(forward)
                .infoOnly(multi)
                .build()
    }

    class ActionPresenter : GuidedActionsStylist() {
        override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder {
            return super.onCreateViewHolder(parent)
        }

        /**
         * Each action row is inflated from this layout instead of the stylist's default one.
         */
        override fun onProvideLayoutId(): Int {
            return ActionTypes.actionItem
        }
    }

    companion object {
    }
}
