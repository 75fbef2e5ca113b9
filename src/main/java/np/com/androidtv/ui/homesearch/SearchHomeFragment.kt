/*
 * Runs the leanback search screen. Typed text is debounced by 800 ms before SearchRunnable hands
 * it to the implementor. Results arrive separately through SearchResultViewModel, and showResults
 * turns them into Live TV and Movies rows in rowsAdapter. A click routes a Card by its serviceId
 * to LiveTV or the movie detail screen. searchPending is set on each text change and cleared on
 * submit, which lets the host activity decide whether back should only end the search.
 */
package np.com.androidtv.ui.homesearch


import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.ViewModelProvider

import io.reactivex.disposables.CompositeDisposable

import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.utils.Card
import np.com.androidtv.viewModel.model.SearchResultViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.ui.activities.mainactivity.presenter.MainActivityImplementor
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.Hit

class SearchHomeFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {

    //region properties
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    private var backgroundManager: BackgroundManager? = null
    private var backgroundDrawable: Drawable? = null
    private var displayMetrics: DisplayMetrics? = null
    /**
     * A single runnable is reused for every query; its query field is overwritten before each
     * post.
     */
    private var updateRunnable: SearchRunnable? = null
    private var searchPending: Boolean = false

    /**
     * SearchRunnable calls this when the debounce delay ends.
     */
    val implementor = MainActivityImplementor()
    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so delayed searches run on the UI thread; after onDestroy nulls
     * it, the ?. calls become no-ops.
     */
    private var handler: Handler? = null

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        setSearchResultProvider(this)
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes.
        ViewModelProvider(this)[SearchResultViewModel::class.java].results.observe(this, ::showResults)
        setupBackground()
        updateRunnable = SearchRunnable()
        setOnItemViewClickedListener { _, item, _, _ ->
            if (item is Card) {
                val id = item.serviceId
                // A card matching neither configured service id is ignored on click.
                if (id == ConfigParse.serviceType) {
                    val intent = Intent(activity, LiveTV::class.java)
                    intent.putExtra("channelId", item.id)
                    startActivity(intent)
                } else if (id == ConfigParse.movieServiceId) {
                    val intent = Intent(activity, DetailBlankActivity::class.java).apply {
                        // A null slug is sent as an empty string.
                        putExtra("slug", item.slug ?: "")
                    }
                    startActivity(intent)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Every lookup is null-safe, so if any nested id is missing the view is returned
        // unchanged.
        view?.findViewById<View>(R.id.search_bar)?.findViewById<View>(
            R.id.search_bar_items
        )?.findViewById<View>(R.id.hiddenView)?.visibility = View.GONE

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is used here and only clear in onStop, so the container stays usable across stop
        // and start.
        disposables.dispose()
        // Drops a queued search so it cannot fire after destroy.
        updateRunnable?.also { handler?.removeCallbacks(it) }
        handler = null
    }

    override fun onStop() {
        super.onStop()
        backgroundManager?.release()
        backgroundManager = null
        disposables.clear()
    }

    private fun setupBackground() {
        val activity = activity ?: return
        backgroundManager = BackgroundManager.getInstance(activity)
        backgroundManager?.attach(activity.window)
        backgroundManager?.setColor(
            ContextCompat.getColor(activity, R.color.background)
        )
        backgroundDrawable = ColorDrawable(
            ContextCompat.getColor(activity, R.color.background)
        )

        val metrics = DisplayMetrics()
        displayMetrics = metrics
        activity.windowManager.defaultDisplay.getMetrics(metrics)
    }


    fun setSearchPending(pending: Boolean) {
        searchPending = pending
    }

    fun getSearchPending() = searchPending == true
    override fun onQueryTextChange(newQuery: String?): Boolean {
        // Rows are cleared at once, so hasItems is false until new results arrive.
        rowsAdapter.clear()
        setSearchPending(true)
        // An empty query cancels the queued search and starts none, though the pending flag is
        // still set.
        updateRunnable?.also { handler?.removeCallbacks(it) }
        if (!TextUtils.isEmpty(newQuery)) {
            // The query is read only when the runnable fires, so the last text within 800 ms wins:
            // typing "ne" then "new" inside the delay runs one search for "new".
            updateRunnable?.query = newQuery
            updateRunnable?.also {
                handler?.postDelayed(it, 800L)
            }
        }

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting runs no search itself; a search already queued by the last text change still
        // fires.
        setSearchPending(false)
        return true
    }

    override fun getResultsAdapter(): ObjectAdapter = rowsAdapter

    /**
     * The implementor's hits as rows: channels and movies, each card's serviceId the type that a
     * click routes by.
     */
    private fun showResults(results: HashMap<String, List<Hit>?>?) {
        rowsAdapter.clear()
        // The row titles double as keys into results, and this list order puts Live TV above
        // Movies.
        for ((row, serviceId) in listOf("Live TV" to ConfigParse.serviceType, "Movies" to ConfigParse.movieServiceId)) {
            // A null map, a missing key or a null list all give no cards.
            val cards = results?.get(row).orEmpty().map { hit ->
                Card().apply {
                    id = hit.source.id; title = hit.source.name; slug = hit.source.slug; this.serviceId = serviceId
                    // Channels use the logo and a small square card; movies use the image and a
                    // portrait card.
                    imageUrl = if (serviceId == ConfigParse.serviceType) hit.source.logo else hit.source.image
                    type = if (serviceId == ConfigParse.serviceType) Card.Type.SQUARE_SMALL else Card.Type.SHOWS_PORTRAIT
                }
            }
            // Empty rows are skipped, so with no hits the adapter stays empty and hasItems is
            // false.
            if (cards.isNotEmpty()) rowsAdapter.add(ListRow(HeaderItem(row), ArrayObjectAdapter(CardPresenterSelector(requireContext())).apply { addAll(0, cards) }))
        }
    }

    fun hasItems() = rowsAdapter.size() > 0

    //region inner classes

    inner class SearchRunnable : Runnable {

        var query: String? = null
        override fun run() {
            // A null query is sent as an empty string.
            implementor.onQueryChanged(query ?: "", "")
        }

    }
    //endregion


    companion object
}
