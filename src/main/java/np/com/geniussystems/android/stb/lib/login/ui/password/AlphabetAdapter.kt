/*
 * Shows a list of key labels as clickable rows in a RecyclerView and reports each tap to a
 * callback as the position (as a string) and the label at that position. setItems can swap the
 * label list. The click listener reads the current list at tap time, so existing holders report
 * the new labels.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.R

class AlphabetAdapter(
    myDataset: List<String>,
    private val onItemClick: (String, String) -> Unit
) : RecyclerView.Adapter<AlphabetAdapter.KeyViewHolder>() {

    private var items = myDataset

    /**
     * Replaces the labels without notifying RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards, as the fragment's case buttons do.
     */
    fun setItems(newItems: List<String>) {
        items = newItems
    }

    inner class KeyViewHolder(view: View, onItemClick: (String, String) -> Unit) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvKey)!!
        private val itemView: View = view.findViewById(R.id.key)!!

        init {

            view.setOnClickListener {
                // layoutPosition indexes the current items, so after switching to upper case a tap
                // at position 0 reports "A" instead of "a".
                onItemClick(layoutPosition.toString(), items[layoutPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_key_item, parent, false)
        return KeyViewHolder(adapterLayout, onItemClick)
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        holder.textView.text = items[position]
    }

    override fun getItemCount() = items.size
}
