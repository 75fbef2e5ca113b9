/*
 * Lists login methods by name in a RecyclerView and, on tap, passes the entry's reseller id and
 * name to the callback. Missing values are replaced: a null extra or resellerId gives "0" and a
 * null name gives "", so the callback always receives two non-null strings.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods

class ResellerAdapter(
    myDataset: List<LoginMethods>,
    private val onItemClick: (String, String) -> Unit
) : RecyclerView.Adapter<ResellerAdapter.ResellerViewHolder>() {

    private var items = myDataset

    inner class ResellerViewHolder(view: View, onItemClick: (String, String) -> Unit) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvResellerName)!!
        private val itemView: View = view.findViewById(R.id.key)!!

        init {

            view.setOnClickListener {
                // An entry named "X" with no extra reports ("0", "X"). layoutPosition picks the
                // entry the row currently shows.
                onItemClick(items[layoutPosition].extra?.resellerId ?: "0", items[layoutPosition].name ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResellerViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.reseller_key_item, parent, false)
        // Every holder gets the same callback, so all rows report to one handler.
        return ResellerViewHolder(adapterLayout, onItemClick)
    }

    override fun onBindViewHolder(holder: ResellerViewHolder, position: Int) {
        // A null name leaves the row's text empty.
        holder.textView.text = items[position].name
    }

    override fun getItemCount() = items.size
}
