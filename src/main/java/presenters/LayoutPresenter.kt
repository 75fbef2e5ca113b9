/*
 * Presents row headers using the row_header layout and makes each header view unable to take
 * focus.
 */
package presenters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import np.com.geniussystems.android.mobile.iptv.R

public class LayoutPresenter : RowHeaderPresenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // Runs after the default binding, so focus stays cleared whatever the superclass sets.
        viewHolder.view?.setFocusable(false)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RowHeaderPresenter.ViewHolder? {
        // Gets the inflater from the parent's context, so the header uses that context's theme.
        val inflater =
        viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With a null root, the layout_ attributes on the layout's root view are not applied when
        // inflating.
        val view = inflater.inflate(R.layout.row_header, null)
        return RowHeaderPresenter.ViewHolder(view)
    }
}
