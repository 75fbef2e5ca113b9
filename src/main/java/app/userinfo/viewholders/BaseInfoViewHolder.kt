/*
 * Shared ViewHolder type for info rows, whose item view is the binding root and whose content is
 * filled through bind.
 */
package app.userinfo.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import np.com.androidtv.ui.userinfo.Info

/**
 * Base ViewHolder for info list items
 */
abstract class BaseInfoViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each subclass sets its views and listeners here.
     */
    abstract fun bind(userInfo: Info)
}
