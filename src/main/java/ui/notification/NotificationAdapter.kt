/*
 * Shows a mutable list of notifications in a RecyclerView, with each row drawn by a pinned item
 * view. Taps on a row or on its content area go to a listener, along with the notification at the
 * holder's current position. The mutator methods edit the list and then refresh every row. The
 * RecyclerView reference captured on attach is used to scroll a row into view when it gains focus.
 */
package ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.np.androidTV.ui.notification.NotificationPanelPinnedItemView

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification

/**
 * The list reference is stored, not copied, so clearing or removing here also changes the caller's
 * list.
 */
class NotificationAdapter(private val listener: NotificationClickListener, private var notifications: MutableList<Notification>) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder?>() {
    /**
     * Set in onAttachedToRecyclerView; the focus handler reads it, so the adapter must be attached
     * before any row gains focus.
     */
    private lateinit var recyclerView: RecyclerView

    fun clearNotifications() {
        notifications.clear()
        notifyDataSetChanged()
    }


    /**
     * Each layout must contain both ids and have a NotificationPanelPinnedItemView as its root, or
     * construction or bind fails.
     */
    inner class NotificationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var rootLayout =
            itemView.findViewById<ConstraintLayout>(R.id.notification_root)!!

        var contentLayout: LinearLayout =
            itemView.findViewById(R.id.notification_content)!!

        fun bind(notification: Notification) {
            val layout = itemView as NotificationPanelPinnedItemView
            layout.setNotification(notification)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var view: View
        if (viewType == selectedViewType) {
            view = inflater.inflate(R.layout.item_notification_selected, parent, false)
        } else {
            view = inflater.inflate(R.layout.item_notification, parent, false)
        }

        return NotificationViewHolder(view)
    }

    /**
     * Listeners are reattached on every bind; the focus handler captures the bound position, while
     * the click handlers look up the position later.
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position])
        holder.rootLayout.setOnClickListener { view1 ->
            handleItemClick(this, holder, view1)
        }
        holder.contentLayout?.setOnClickListener {
                view1 ->
            handleItemRemove(this, holder, view1)
        }

        holder.rootLayout.setOnFocusChangeListener { v, hasFocus ->
            if (v?.hasFocus()!!) {
                // Scrolling assumes a LinearLayoutManager, so any other manager makes the cast
                // throw.
                val manager = recyclerView.layoutManager
                (manager as LinearLayoutManager).scrollToPosition(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    public override fun getItemViewType(position: Int): Int {
        return selectedViewType
    }

    /**
     * Removal matches by equals; an absent item leaves the list unchanged but the view still
     * refreshes.
     */
    fun removeNotification(notification: Notification) {
        notifications.remove(notification)
        notifyDataSetChanged()
    }

    private fun handleItemClick(
        adapter: NotificationAdapter,
        holder: NotificationViewHolder,
        view1: View?
    ) {
        // The position is read at tap time, so the index follows the list after earlier removals.
        adapter.listener.onNotificationClick(adapter.notifications[holder.getPosition()])
    }

    private fun handleItemRemove(
        adapter: NotificationAdapter,
        holder: NotificationViewHolder,
        view1: View?
    ) {
        adapter.listener.onNotificationRemove(adapter.notifications[holder.getPosition()])
    }

    fun markAllAsRead() {
        for (i in notifications.indices) {
            val notification = notifications[i]
            notification.setStatus("1")
        }
        notifyDataSetChanged() // Refresh the RecyclerView to reflect changes
    }

    fun markAsRead(selectedNotification: Notification) {
        // indexOf returns -1 for an absent notification, so the set call then throws.
        val position = notifications.indexOf(selectedNotification)
        notifications[position].setStatus("1")
        notifyDataSetChanged() // Refresh the RecyclerView to reflect changes
    }


    private var selectedViewType = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private val viewTypeCount = 1
}
