/*
 * After the normal full-width binding, paints the overview view with the presenter's background
 * color and the actions area with its actions background color, so colors set later appear
 * whenever the row is rebound.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.bundlebuy

import android.view.View
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.RowPresenter
import presenters.DetailsDescriptionPresenter
import ids.LeanbackIds

class BundleOverviewPresenter(descriptionPresenter: DetailsDescriptionPresenter?) : FullWidthDetailsOverviewRowPresenter(descriptionPresenter) {
    override fun onBindRowViewHolder(
        viewHolder: RowPresenter.ViewHolder?,
        item: Any?
    ) {
        super.onBindRowViewHolder(viewHolder, item)
        val view: View = (viewHolder as FullWidthDetailsOverviewRowPresenter.ViewHolder).overviewView
        view.setBackgroundColor(backgroundColor)
        // A missing actions background view is skipped.
        view.findViewById<View>(LeanbackIds.actionsBackground)?.setBackgroundColor(actionsBackgroundColor)
    }
}
