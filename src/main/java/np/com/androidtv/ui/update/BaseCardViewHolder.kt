/*
 * Gives every dashboard card holder its binding's root as the item view and a bind step that each
 * subclass fills.
 */
package np.com.androidtv.ui.update

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseCardViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

  abstract fun bind(cardItem:DashboardAdapter.CardItem)

}
