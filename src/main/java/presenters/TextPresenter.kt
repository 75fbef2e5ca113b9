/*
 * Presents row headers by inflating hleader_item and putting the HeaderItem name into its
 * header_label text.
 */
package presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import np.com.geniussystems.android.mobile.iptv.R

class TextPresenter : RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): RowHeaderPresenter.ViewHolder? {
        // Inflated against the parent for its layout parameters but not attached, which leaves
        // attaching to the row view.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hleader_item, parent, false)
        return RowHeaderPresenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // The superclass binding is not called, and an item that is not a HeaderItem returns here
        // with the view unchanged.
        val page = item as? HeaderItem ?: return

        val textView = viewHolder.view.findViewById<TextView>(R.id.header_label)
        // The text stays unset if the layout has no header_label view.
        textView?.text = page.name
    }
}
