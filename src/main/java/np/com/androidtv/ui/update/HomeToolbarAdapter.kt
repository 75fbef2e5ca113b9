/*
 * The item list is fixed when the adapter is made. Each bind sets the label to the item's first
 * value and replaces the click listener, so a recycled holder reports the item it now shows.
 */
package np.com.androidtv.ui.update

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pairs.NamePair

/** The home toolbar's items as focusable labels; a click hands the item to [onClick]. */
class HomeToolbarAdapter(
    private val items: List<NamePair>,
    private val onClick: (NamePair) -> Unit,
) : RecyclerView.Adapter<HomeToolbarAdapter.ItemHolder>() {

    class ItemHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(TextView(parent.context).apply {
            /**
             * Focusable, so the D-pad can reach each label.
             */
            isFocusable = true
            setTextColor(Color.WHITE)
            setPadding(24, 8, 24, 8)
        })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.first
        // Bound again on each bind, so the click never refers to an item the holder showed
        // earlier.
        holder.label.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
