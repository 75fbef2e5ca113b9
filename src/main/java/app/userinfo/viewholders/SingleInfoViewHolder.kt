/*
 * Binds a text-only row that shows the item's description.
 */
package app.userinfo.viewholders

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.AdapterUserInfoListSingleBinding

/**
 * ViewHolder for single info layout
 */
class SingleInfoViewHolder(binding: ViewBinding) : BaseInfoViewHolder(binding) {

    private val binding = binding as AdapterUserInfoListSingleBinding

    override fun bind(userInfo: Info) {
        // The view is found by id under the root rather than through a binding field, so !! throws
        // if the layout lacks secondary_text.
        val textView = binding.root.findViewById<TextView>(R.id.secondary_text)
        textView!!.setText(userInfo.description)
    }
}
