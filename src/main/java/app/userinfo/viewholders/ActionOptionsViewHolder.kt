/*
 * Binds an action-options row: it shows the item's title, and a tap reports the item's actionId to
 * the listener.
 */
package app.userinfo.viewholders

import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionOptionsBinding

/**
 * ViewHolder for action options layout
 */
class ActionOptionsViewHolder(
    binding: ViewBinding,
    private val actionListener: OnActionClickListener?
) : BaseInfoViewHolder(binding) {

    /**
     * Throws ClassCastException if given any other binding type.
     */
    private val binding = binding as AdapterUserInfoListActionOptionsBinding

    override fun bind(userInfo: Info) {
        binding.textView.setText(userInfo.title)
        binding.root.setOnClickListener {
            // A null actionId is sent as an empty string, and nothing happens without a listener.
            actionListener?.onAction(userInfo.actionId ?: "")
        }
    }
}
