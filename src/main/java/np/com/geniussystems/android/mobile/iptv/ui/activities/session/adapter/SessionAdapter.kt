/*
 * Shows a fixed list of SessionModel items as RecyclerView rows inflated from item_session. Each
 * row shows the device id, a reformatted creation date and a device icon. A row click hands the
 * bound session to the onSessionClick lambda. The icon tint follows the row's focus state: black
 * when focused, otherwise session_icon_default.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel

class SessionAdapter(
    private val sessionList: List<SessionModel>,
    private val onSessionClick: (SessionModel) -> Unit
) : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into "MMM dd, yyyy HH:mm:ss". If the text does not parse,
     * the input string is returned unchanged. Both formatters use the default locale, so the month
     * abbreviation follows the device language.
     */
    private fun formatDate(date: String): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val desiredFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault())
        return try {
            val parsedDate = originalFormat.parse(date)
            desiredFormat.format(parsedDate ?: return date) ?: date
        } catch (e: Exception) {
            date
        }
    }

    /**
     * Focus is read from itemView at call time, which is why the same method serves both the
     * initial bind and the focus listener. SRC_IN replaces the icon's colours with the tint while
     * keeping the icon's alpha shape.
     */
    private fun updateFocusColor(holder: SessionViewHolder) {
        val color = if (holder.itemView.isFocused) {
            ContextCompat.getColor(holder.itemView.context, android.R.color.black)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.session_icon_default)
        }
        holder.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Both listeners are set again on every bind, so a recycled holder points at its newly bound
     * session rather than the previous one.
     */
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val session = sessionList[position]
        holder.title.text = session.deviceId
        holder.date.text = formatDate(session.createAt)
        holder.icon.setImageResource(R.drawable.ic_session_device)

        // Handle Click Event
        holder.itemView.setOnClickListener {
            onSessionClick.invoke(session)
        }

        // Set the initial color based on focus
        updateFocusColor(holder)

        // Update drawable color on focus change
        holder.itemView.setOnFocusChangeListener { _, _ -> updateFocusColor(holder) }
    }

    override fun getItemCount(): Int = sessionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_session, parent, false)
        return SessionViewHolder(view)
    }

    class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail if item_session lacks any of these three ids.
         */
        val icon: ImageView = itemView.findViewById(R.id.session_icon)!!
        val title: TextView = itemView.findViewById(R.id.session_device_id)!!
        val date: TextView = itemView.findViewById(R.id.session_date)!!
    }
}
