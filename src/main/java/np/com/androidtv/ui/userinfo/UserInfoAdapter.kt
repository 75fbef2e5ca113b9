/*
 * Feeds a list of Info entries into a RecyclerView, choosing one of five row layouts per entry.
 * getItemViewType reports each entry's type value, onCreateViewHolder turns that value into the
 * matching binding and view holder, and onBindViewHolder passes the entry to that holder's bind.
 * The three action-style holders get the click listener when they are constructed, so
 * setActionClickListener must run before rows are created.
 */
package np.com.androidtv.ui.userinfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.userinfo.viewholders.ActionOptionsViewHolder
import app.userinfo.viewholders.ActionViewHolder
import app.userinfo.viewholders.ActionWithIconViewHolder
import app.userinfo.viewholders.BaseInfoViewHolder
import app.userinfo.viewholders.OnActionClickListener
import app.userinfo.viewholders.SingleInfoViewHolder
import app.userinfo.viewholders.UserInfoViewHolder

import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionBinding
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionOptionsBinding
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionWithIconBinding
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListBinding
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListSingleBinding

class UserInfoAdapter(private val userDetail: ArrayList<Info>) :
    RecyclerView.Adapter<BaseInfoViewHolder>() {

    /**
     * Null until setActionClickListener runs; holders already created keep whatever value was
     * current when they were built.
     */
    private var actionClickListener: OnActionClickListener? = null

    override fun onBindViewHolder(holder: BaseInfoViewHolder, position: Int) {
        val info = userDetail[position]
        holder.bind(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is the Info.Type value from getItemViewType, so an entry of type ACTION, for
        // example, gets an ActionViewHolder wired to the current listener.
        if (viewType == Info.Type.SINGLE.value) {
            val singleBinding = AdapterUserInfoListSingleBinding.inflate(inflater, parent, false)
            return SingleInfoViewHolder(singleBinding)
        } else if (viewType == Info.Type.ACTION.value) {
            val actionBinding = AdapterUserInfoListActionBinding.inflate(inflater, parent, false)
            return ActionViewHolder(actionBinding, actionClickListener)
        } else if (viewType == Info.Type.ACTION_OPTION.value) {
            val actionOptionsBinding = AdapterUserInfoListActionOptionsBinding.inflate(inflater, parent, false)
            return ActionOptionsViewHolder(actionOptionsBinding, actionClickListener)
        } else if (viewType == Info.Type.ACTION_WITH_ICON.value) {
            val actionWithIconBinding = AdapterUserInfoListActionWithIconBinding.inflate(inflater, parent, false)
            return ActionWithIconViewHolder(actionWithIconBinding, actionClickListener)
        }
        // Any other view type falls back to the plain info row
        val binding = AdapterUserInfoListBinding.inflate(inflater, parent, false)
        return UserInfoViewHolder(binding)
    }

    fun setActionClickListener(onActionClickListener: OnActionClickListener){
        this.actionClickListener = onActionClickListener
    }

    override fun getItemCount() = userDetail.size

    /**
     * Indexes the list directly, so position must lie within 0 until getItemCount(); a value that
     * matches none of the checks in onCreateViewHolder gets the plain UserInfoViewHolder row.
     */
    override fun getItemViewType(position: Int): Int {
        return userDetail[position].type.value
    }
}
