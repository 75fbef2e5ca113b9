/*
 * Shows subscribers found for a phone number as one row per entry labelled with its username, and
 * passes the tapped entry to onSelect. Rows are inflated from subscriber_option_item and bound by
 * position into the list given at construction, which the inner holder also reads on click.
 */
package np.com.geniussystems.android.stb.lib.login.ui.phonenumber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.SubscriberInfoFromPhone

class UsernameAdapter(
    data: List<SubscriberInfoFromPhone>,
    private val onSelect: (SubscriberInfoFromPhone) -> Unit
) : RecyclerView.Adapter<UsernameAdapter.UsernameViewHolder>() {

    private var subscriberList = data

    override fun onBindViewHolder(holder: UsernameViewHolder, position: Int) {
        // A null username shows as an empty row label rather than the text "null".
        holder.usernameText.text = subscriberList[position].username ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsernameViewHolder {
        return UsernameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.subscriber_option_item, parent, false),
            onSelect
        )
    }

    override fun getItemCount(): Int = subscriberList.size

    inner class UsernameViewHolder(view: View, onSelect: (SubscriberInfoFromPhone) -> Unit) :
        RecyclerView.ViewHolder(view) {
        val usernameText: TextView = view.findViewById(R.id.optionText)!!

        init {
            view.setOnClickListener {
                // layoutPosition is read at tap time, so the entry passed matches the row as
                // currently laid out.
                onSelect(subscriberList[layoutPosition])
            }
        }
    }
}
