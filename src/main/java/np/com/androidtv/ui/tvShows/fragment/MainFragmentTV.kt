/*
 * Builds a Leanback browse screen whose headers are hidden and which holds one PageRow for each
 * entry in a fixed, sorted map of category ids to titles. When a row is selected, the registered
 * factory creates a SubMainFragment from that row's header id. In onViewCreated the order matters:
 * the adapter must exist before rows are added, and the factory must be registered before the
 * first row is selected. The title depends on AppUtils.isEnabled(), and the search button opens
 * SearchActivity.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Row
import np.com.androidtv.SearchActivity
import np.com.androidtv.utils.AppUtils
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.ITvShows
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor.TvShowsImplementor
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import java.util.TreeMap

class MainFragmentTV : BrowseSupportFragment() {

    private var rowsAdapter: ArrayObjectAdapter? = null
    private var ITvShows: ITvShows = TvShowsImplementor()
    /**
     * TreeMap keeps the keys in ascending order, so rows appear as id 0 then id 1, and each key
     * becomes the header id that the factory passes to SubMainFragment.
     */
    private val categories = TreeMap<Long, String>().apply {
        put(0L,"TV Shows")
        put(1L,"Education")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle(true)

        if(AppUtils.isEnabled()) {
            setTitle("StarView Movies")
        } else {
            setTitle("Drama")
        }

        // Search launches SearchActivity with the "type" extra set to "tvshows".
        setOnSearchClickedListener(View.OnClickListener { view: View? ->
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("type", "tvshows")
            startActivity(intent)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the stored access token and falls back to an empty string when none is saved.
        ITvShows.loadCategories(PrefsHelper.getString(requireContext(), "access_token", ""))
        configureBrowse()
        // This must run before populateRows, which adds rows through rowsAdapter?.run and would
        // add nothing while the adapter is null.
        setupAdapter()
        // The factory is registered before selection so that selecting a PageRow can create its
        // page fragment.
        mainFragmentRegistry.registerFragment(PageRow::class.java, RowFragmentFactory())
        populateRows()
        // Position 0 is the row with id 0, the lowest key in the sorted map.
        setSelectedPosition(0, true)
        super.onViewCreated(view, savedInstanceState)
    }

    // region Section :: Configure Browse and Rows

    private fun configureBrowse() {
        // With headers hidden, only the selected row's page content is shown.
        headersState = HEADERS_HIDDEN
        isHeadersTransitionOnBackEnabled = true
    }

    private fun populateRows() {
        rowsAdapter?.run {
            categories.entries.forEach { entry ->
                val header = HeaderItem(entry.key, entry.value)
                add(PageRow(header))
            }
        }
        // Starts the transition that createEntranceTransition supplies.
        startEntranceTransition()
    }

    // endregion

    // region Section :: Inner Class for Row Fragments

    private class RowFragmentFactory : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any?): Fragment {
            // The factory is registered only for PageRow, so rowObj is expected to be a Row, and
            // its header id is the category key from the map.
            val row = rowObj as Row
            return SubMainFragment.newInstance(row.headerItem.id)
        }
    }

    // endregion

    override fun createEntranceTransition(): Any {
        // Loads Leanback's standard browse entrance transition.
        return TransitionHelper.loadTransition(context, androidx.leanback.R.transition.lb_browse_entrance_transition)
    }

    // region Section :: Setup Adapter

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
        // Hands the same adapter instance to BrowseSupportFragment, so later adds to rowsAdapter
        // appear on screen.
        adapter = rowsAdapter
    }

    // endregion
}
