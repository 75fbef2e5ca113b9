/*
 * Shows a leanback guided-step screen of purchase choices for the show stored in
 * BuyPageDetailActivity.tvService. Its options come from NavConstants.selectedItem's
 * movieSubscriptionConfig. A chosen option's price, model, unit and value are copied into that
 * shared tvService. BuyPageActivity is then started for result with request code 200. Its result
 * is passed on as the host activity's result, and the host finishes.
 */
package np.com.androidtv.ui.tvShows.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import com.bumptech.glide.Glide

import app.errors.SdkConfig

import nav.NavConstants

import np.com.androidtv.ui.tvShows.buy.BuyPageDetailActivity.Companion.tvService
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.PaymentType
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.SubscriptionType

import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageDrawables

class PurchaseOptionsFragment : GuidedStepSupportFragment() {


    private var packageItems: List<PackageItem>? = null


    /**
     * Builds one GuidedAction from the given fields and appends it to actionList. Callers use the
     * id to tell options apart in onGuidedActionClicked.
     */
    private fun addAction(context: Context, actionList: MutableList<GuidedAction>, id: Long, title: String?, desc: String?, isChecked: Boolean, subsActions: List<GuidedAction?>?) {
        (GuidedAction.Builder(context).id(id).title(title).description(desc).checked(isChecked) as GuidedAction.Builder).subActions(subsActions).build().let {
            actionList.add(
                it
            )
        }
    }

    /**
     * The intent carries whatever tvService holds at call time, so callers must write the chosen
     * price and subscription fields into it first. Service type, payment type and subscription
     * type are fixed values. In the shown code this is only called with false.
     */
    private fun startBuyPageActivity(directBuy: Boolean) {
        Intent(activity, BuyPageActivity::class.java).apply {
            putExtra(BuyPageActivity.tvServiceKey, BuyPageDetailActivity.tvService)
            putExtra(BuyPageActivity.boxDetailsKey, getBoxDetail())
            putExtra("message", "")
            putExtra(BuyPageActivity.serviceTypeKey, ServiceType.TV_SHOWS)
            putExtra("ARGS_PAYMENT_TYPE", PaymentType.BUY)
            putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.TV_SHOW_SUBSCRIPTION)
            putExtra("ARGS_DIRECT_BUY", directBuy)
        }.let {
            startActivityForResult(it, 200)
        }
    }

    /**
     * The stored access token defaults to "" when absent. Only the first field has the "Bearer "
     * prefix removed. Every AppUtils call gets the full token.
     */
    private fun getBoxDetail(): BoxDetail {
        val token = PrefsHelper.getString(requireContext(), "access_token", "")
        return BoxDetail(token.replace("Bearer ", ""), AppUtils.getUsername(token), AppUtils.getSerial(token), AppUtils.getResellerName(token), AppUtils.getUserId(token).toInt(), AppUtils.getResellerId(token), AppUtils.getDetailsSuffix(token),SdkConfig.platform)
    }

    /**
     * For request 200, RESULT_OK is passed on and any other code becomes RESULT_CANCELED. The host
     * finishes in both cases. Other request codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Places the focused action at 20% of the grid's height.
        guidedActionsStylist.actionsGridView.windowAlignmentOffsetPercent = 20f
        guidanceStylist.iconView.visibility = View.VISIBLE
        // With package items, the first item's image is shown, and an empty list would throw.
        // Otherwise tvService's image is used, or "" when tvService or its image is null. The
        // placeholder appears while loading.
        if (packageItems != null) {
            Glide
                .with(requireActivity())
                .load(packageItems?.get(0)?.image).placeholder(
                    BuyPageDrawables.placeholder).into(
                guidanceStylist.iconView
            )
        } else {
            Glide
                .with(requireActivity())
                .load(tvService?.image
                ?: "").placeholder(
                    BuyPageDrawables.placeholder).into(
                guidanceStylist.iconView
            )
        }
        if (packageItems == null) {
            // toString on a null title yields the text "null". For a title "X", the second line
            // reads "To Continue watching X Please proceed purchasing content".
            v.findViewById<TextView>(R.id.titleText)?.text = tvService?.title.toString()
            v.findViewById<TextView>(R.id.txtTitle)?.text = "To Continue watching ${tvService?.title} Please proceed purchasing content"
        }
        super.onViewCreated(v, savedInstanceState)
    }
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
         // Zero or one config, or a null selectedItem, gives a single action with id 0. With more
         // configs, each one becomes an action keyed by its own id. For example, price 500, value
         // 30 and unit "days" show as "(BDT. 500)" and "Valid for 30 days".
         if((NavConstants.selectedItem?.movieSubscriptionConfig?.size ?: 0) <=1) {
             addAction(requireContext(), actions, 0, "Proceed to Purchase", "", false, null)
         }else{
             NavConstants.selectedItem?.movieSubscriptionConfig!!.forEach {
                 addAction(requireContext(), actions, it.id.toLong(), "Proceed to ${it.subscriptionModel} (BDT. ${it.price})", "Valid for ${it.value} ${it.unit}", false, null)
             }
         }

        // Id 1 is CANCEL, so a config whose id is 0 or 1 is handled by the fixed branches in
        // onGuidedActionClicked.
        addAction(requireContext(), actions, 1, "CANCEL", "", false, null)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return PurchaseActionsStylist()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The guidance texts are left empty. onViewCreated writes the visible titles straight into
        // the layout's views.
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return PurchaseButtonActionsStylist()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == 0L) {
            //Purchase with main price
            if (tvService!=null)
                // Id 0 needs at least one config entry. A null selectedItem or config list, or a
                // null price or value, throws here.
                tvService?.price = NavConstants.selectedItem?.movieSubscriptionConfig?.get(0)?.price!!
            if (tvService!=null)
                tvService?.subscriptionModel = NavConstants.selectedItem?.movieSubscriptionConfig?.get(0)?.subscriptionModel.toString()
            if (tvService!=null)
                tvService?.unit = NavConstants.selectedItem?.movieSubscriptionConfig?.get(0)?.unit.toString()
            if (tvService!=null)
                tvService?.value = NavConstants.selectedItem?.movieSubscriptionConfig?.get(0)?.value!!
            startBuyPageActivity(false)
        } else if (action?.id == 1L) {
            val resultIntent = Intent()
            (activity as BuyPageDetailActivity).setResult(Activity.RESULT_CANCELED);
            activity?.finish()
        } else {
            // Purchase with the price of the chosen subscription option
            NavConstants.selectedItem?.movieSubscriptionConfig?.filter {
                action?.id == it.id.toLong()
            }.let {
                // Filtering by the clicked id and taking the first match copies that option into
                // tvService. A missing match throws before the buy page starts.
                if (tvService!=null)
                    tvService?.price = it?.get(0)?.price!!
                if (tvService!=null)
                    tvService?.subscriptionModel = it?.get(0)?.subscriptionModel.toString()
                if (tvService!=null)
                    tvService?.unit = it?.get(0)?.unit.toString()
                if (tvService!=null)
                    tvService?.value = it?.get(0)?.value!!
                startBuyPageActivity(false)
            }

        }
        // Super runs after the buy page has been started or the activity finished.
        super.onGuidedActionClicked(action)
    }


    /**
     * Gives every action row the layout from ActionTypes.actionLayout.
     */
    internal class PurchaseActionsStylist : GuidedActionsStylist() {
        override fun onProvideItemLayoutId(): Int {
            return  ActionTypes.actionLayout
        }

        override fun onCreateViewHolder(parent: ViewGroup): GuidedActionsStylist.ViewHolder {
            return super.onCreateViewHolder(parent)!!
        }
    }

    /**
     * Supplies the guidance panel layout from ActionTypes.buttonActionLayout.
     */
    internal class PurchaseButtonActionsStylist : GuidanceStylist() {
        override fun onProvideLayoutId(): Int {
            return ActionTypes.buttonActionLayout
        }
    }

}
