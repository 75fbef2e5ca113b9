/*
 * Binds a plain action row: it shows the title, and a tap on the row sends the actionId to the
 * listener.
 */
package app.userinfo.viewholders

import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionBinding

/**
 * ViewHolder for action info layout
 */
class ActionViewHolder(
    binding: ViewBinding,
    private val actionListener: OnActionClickListener?
) : BaseInfoViewHolder(binding) {

    /**
     * Any other binding type fails this cast.
     */
    private val binding = binding as AdapterUserInfoListActionBinding

    override fun bind(userInfo: Info) {
        binding.textView.setText(userInfo.title)
        binding.root.setOnClickListener {
            // A missing actionId becomes an empty string, and the call is skipped when no listener
            // is set.
            actionListener?.onAction(userInfo.actionId ?: "")
        }
    }
}
