/*
 * Holds the four views of one result row, looked up once per inflated item. The !! makes a layout
 * missing any of these ids fail when the holder is built.
 */
package np.com.geniussystems.diagnosticapp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

public class ResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val statusIcon = itemView.findViewById<ImageView>(LayoutIds.statusIcon)!!
    val headerView = itemView.findViewById<TextView>(LayoutIds.header)!!
    val messageView = itemView.findViewById<TextView>(LayoutIds.message)!!
    val container = itemView.findViewById<View>(LayoutIds.container)!!
}
