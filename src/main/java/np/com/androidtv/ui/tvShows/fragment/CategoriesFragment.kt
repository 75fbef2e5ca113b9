/*
 * Stores the presenter, adapter, listeners and wanted selection in fields, so that values set
 * before the view exists are applied once it does. onViewCreated builds the presenter's view
 * holder in the dock and binds it, and bindGrid is the one place binding happens. onDestroyView
 * unbinds and drops the holder, so setters after that only store values. setGridPresenter must
 * come before onViewCreated, because a presenter set later never gets a grid created.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter

/**
 * A page holding one vertical grid: the subclass inflates its own view, and the grid presenter's
 * grid goes into that view's browse_grid_dock, showing the adapter's items. It can also be a page
 * of a BrowseSupportFragment.
 */
open class CategoriesFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Handed to BrowseSupportFragment through getMainFragmentAdapter when this fragment is one of
     * its pages.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter<Fragment>(this)
    private var gridPresenter: VerticalGridPresenter? = null
    private var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    private var adapter: ObjectAdapter? = null
    private var selectedListener: OnItemViewSelectedListener? = null
    private var clickedListener: OnItemViewClickedListener? = null
    /**
     * -1 means no selection was asked for; bindGrid only applies values of 0 or more.
     */
    private var selectedPosition = -1

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> = mainFragmentAdapter

    /**
     * Listeners set earlier are copied onto the new presenter, so listeners and the presenter can
     * be set in either order.
     */
    fun setGridPresenter(presenter: VerticalGridPresenter) {
        gridPresenter = presenter
        presenter.onItemViewSelectedListener = selectedListener
        presenter.onItemViewClickedListener = clickedListener
    }

    fun setAdapter(adapter: ObjectAdapter?) {
        this.adapter = adapter
        // Does nothing until onViewCreated has made a holder; onViewCreated binds again, so an
        // adapter set early still shows.
        bindGrid()
    }

    fun setOnItemViewSelectedListener(listener: OnItemViewSelectedListener) {
        selectedListener = listener
        gridPresenter?.onItemViewSelectedListener = listener
    }

    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener) {
        clickedListener = listener
        gridPresenter?.onItemViewClickedListener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // With no holder yet, the value is only stored and bindGrid applies it later.
        gridViewHolder?.gridView?.selectedPosition = position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the subclass's layout has no browse_grid_dock.
        val dock = view.findViewById<ViewGroup>(androidx.leanback.R.id.browse_grid_dock)!!
        // With no presenter, gridViewHolder stays null and bindGrid never binds.
        gridViewHolder = gridPresenter?.onCreateViewHolder(dock)?.also { dock.addView(it.view) }
        bindGrid()
    }

    override fun onDestroyView() {
        // Unbinds while the presenter still has the holder; then the null makes later setters only
        // store values.
        gridViewHolder?.let { gridPresenter?.onUnbindViewHolder(it) }
        gridViewHolder = null
        super.onDestroyView()
    }

    private fun bindGrid() {
        val holder = gridViewHolder ?: return
        gridPresenter?.onBindViewHolder(holder, adapter)
        // Applied again after each bind. For example, setSelectedPosition(5) before the view
        // exists selects item 5 here.
        if (selectedPosition >= 0) holder.gridView.selectedPosition = selectedPosition
    }
}
