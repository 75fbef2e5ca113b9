package cards

import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import np.com.androidtv.utils.CardRowViewHolder
import np.com.geniussystems.android.mobile.iptv.R

class CardRowPresenterSelector(): PresenterSelector() {
    private val multiRowPresenter = ListRowPresenter()
    private val shadowPresenter = ShadowRowPresenter(FocusHighlight.ZOOM_FACTOR_LARGE)
    private val defaultPresenter = ListRowPresenter()

    init {
        shadowPresenter.setSelectEffectEnabled(true)
    }

    override fun getPresenter(item: Any?): Presenter {

        // Items other than CardRowViewHolder get the plain presenter, and so do rows that are not
        // multi-row and whose shadow flag is not true.
        if (item !is CardRowViewHolder) {
            return defaultPresenter
        }

        val row = item.cardRow
        if (row?.multiRows == true) {
            multiRowPresenter.setNumRows(2)
            return multiRowPresenter
        }

        if (row?.shadow != true) {
            return defaultPresenter
        } else {
            // One shadow presenter serves every shadow row. It is passed each row's selector when
            // there is one and is left untouched otherwise.
            row.hoverPresenterSelector?.let {
                shadowPresenter.hoverCards = it
            }
        }
        return shadowPresenter
    }

    override fun getPresenters(): Array<Presenter> {
        return arrayOf(defaultPresenter, multiRowPresenter)
    }

    /**
     * The caller supplies the zoom factor, and the second argument turns on the focus dimmer.
     */
    private class ShadowRowPresenter(zoomFactor: Int) : ListRowPresenter(zoomFactor, true) {
        var hoverCards: PresenterSelector? = null

        /**
         * Leanback sets a row's hover card up only while the row is expanded, yet moves it on every
         * selection in a selected row, collapsed too (a page whose headers show): the hover cards
         * are handed over only while the rows are expanded.
         */
        override fun onRowViewExpanded(holder: RowPresenter.ViewHolder, expanded: Boolean) {
            hoverCardPresenterSelector = if (expanded) hoverCards else null
            super.onRowViewExpanded(holder, expanded)
        }

        override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
            val vh = super.createRowViewHolder(parent)!!
            val hgv = (vh.view as ListRowView).gridView
            hgv.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
            hgv.setWindowAlignmentOffsetPercent(0f)
            // Window and item alignment both at 0 percent pin the focused item's start to this
            // pixel offset from the low edge. A null parent gives an offset of 0.
            val offset =
                parent?.resources?.getDimensionPixelSize(R.dimen.rowAlignmentOffset)
            hgv.setWindowAlignmentOffset(offset?:0)
            hgv.setItemAlignmentOffsetPercent(0f)
            return vh
        }
    }
}
