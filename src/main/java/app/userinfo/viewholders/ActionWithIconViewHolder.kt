/*
 * Binds an action row with an icon: it shows the title and the drawable from the item's icon
 * resource id, and a tap reports the title.
 */
package app.userinfo.viewholders

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListActionWithIconBinding

/**
 * ViewHolder for action with icon layout
 */
class ActionWithIconViewHolder(
    binding: ViewBinding,
    private val actionListener: OnActionClickListener?
) : BaseInfoViewHolder(binding) {

    private val binding = binding as AdapterUserInfoListActionWithIconBinding

    override fun bind(userInfo: Info) {
        binding.text.setText(userInfo.title)
        // The drawable is resolved with the row's own context on every bind.
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, userInfo.iconResourceId)
        )
        binding.root.setOnClickListener {
            // This row reports the item's title rather than an actionId.
            actionListener?.onAction(userInfo.title)
        }
    }
}
