package np.com.androidtv.ui.tvShows.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow

/**
 * A browse screen with a single header row whose page is an episode list.
 */
class MoreEpisodesBrowseFragment : BrowseSupportFragment() {

    private var rowsAdapter: ArrayObjectAdapter? = null

    companion object {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureBrowse()
        setupAdapter()
        // The factory is registered before the header row is added and before setSelectedPosition runs, so the row
        // has a page to show.
        mainFragmentRegistry.registerFragment(PageRow::class.java, EpisodesFragmentFactory())
        addHeaderRow()
        setSelectedPosition(0, true)
    }

    // region Section :: Configure Browse and Rows

    private fun configureBrowse() {
        headersState = HEADERS_HIDDEN
        isHeadersTransitionOnBackEnabled = false
        setTitle("")
        // Paired with startEntranceTransition in addHeaderRow, both called within the same
        // onActivityCreated.
        prepareEntranceTransition()
    }

    private fun addHeaderRow() {
        rowsAdapter?.run {
            val header = HeaderItem(0, "Header")
            add(PageRow(header))
        }
        startEntranceTransition()
    }

    // endregion

    // region Section :: Inner Class for Episode Fragments

    private class EpisodesFragmentFactory : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any?): Fragment {
            // rowObj is ignored. Every PageRow gets the same fragment, created with 12.
            return MoreEpisodesFragment.newInstance(12)
        }
    }

    // endregion

    override fun createEntranceTransition(): Any {
        return TransitionHelper.createAutoTransition()
    }

    // region Section :: Setup Adapter

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
        adapter = rowsAdapter
    }

    // endregion

}
