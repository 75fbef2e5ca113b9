/*
 * Binds a two-line row with the item's title as the label and its description as the body text.
 */
package app.userinfo.viewholders

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListBinding

/**
 * ViewHolder for user info layout
 */
class UserInfoViewHolder(binding: ViewBinding) : BaseInfoViewHolder(binding) {

    private val binding = binding as AdapterUserInfoListBinding

    override fun bind(userInfo: Info) {
        // Both views are looked up by id under the root, so a layout missing either id makes the
        // !! below throw NullPointerException.
        val titleTextView = binding.root.findViewById<TextView>(R.id.label_text)
        val descriptionTextView = binding.root.findViewById<TextView>(R.id.item_text)

        titleTextView!!.setText(userInfo.title)
        descriptionTextView!!.setText(userInfo.description)
    }
}
