package app.channellist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Adapter showing a list of strings; a click reports the position and the item.
 */
class ChannelListAdapter(
    private var myDataset: List<String>,
    private val onItemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<ChannelListAdapter.ViewHolder>() {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class ViewHolder(view: View, onItemClick: (Int, String) -> Unit) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.textView)!!
        private val container: View = itemView.findViewById(R.id.container)!!

        /**
         * The listener is set once per holder, not per bind; it reads layoutPosition at click
         * time, so a recycled holder reports its current item.
         */
        init {
            view.setOnClickListener {
                // Reads the adapter's current myDataset, so if the var is reassigned, clicks
                // resolve against the new list.
                onItemClick(layoutPosition, myDataset[layoutPosition])
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.channel_item, parent, false)

        return ViewHolder(adapterLayout, onItemClick)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays within range because getItemCount returns myDataset.size.
        val item = myDataset[position]
        holder.textView.text = item
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int = myDataset.size
}
