/*
 * A fragment with no view of its own that, when created, reads the "slug" argument and asks the
 * SDK movie module for related movies. A response with data and status 200 has its sub-category's
 * movies mapped into cards in a lazily built adapter. That adapter is then handed to the host as a
 * "Related" card row through RelatedMoviesCallback. The host must implement the callback, because
 * onAttach throws otherwise. The listener is cleared on detach, so a response that arrives
 * afterwards adds nothing. The click and selection listeners open the detail screen for a clicked
 * card and record the selected card's position.
 */
package app.movie.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import np.com.androidtv.cardPresenter.MovieCardView
import app.errors.SdkConfig
import app.movies.MovieCardMapper
import np.com.androidtv.cardPresenter.MovieCardPresenter
import io.reactivex.disposables.CompositeDisposable
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.utils.CardRowViewHolder
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubCategory
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class RelatedMoviesFragment : Fragment(),OnItemViewClickedListener, OnItemViewSelectedListener {

    companion object {

        /**
         * The slug is stored under "slug", the same key onCreate reads back to start the fetch. An
         * empty slug is passed on unchecked.
         */
        fun newInstance(slug: String): RelatedMoviesFragment {
            val fragment = RelatedMoviesFragment()
            val args = Bundle()
            args.putString("slug", slug)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Set in onAttach and cleared in onDetach; while it is null, showRelatedMovies returns before
     * touching the adapter.
     */
    private var listener: RelatedMoviesCallback? = null
    private val disposables = CompositeDisposable()

    private fun fetchSubCategory(slug: String) {
        SdkConfig.getInstance().createMovieModule().fetchRelatedMovies(slug) { result ->
            handleSubCategoryResponse(result)
        }
    }

    private fun handleSubCategoryResponse(result: ApiResult<TaggedValue<MovieSubCategory?>?, APIError?>?) {
        // Only a result with data and status 200 is used. Any other result, including null, is
        // dropped without notice.
        if (result?.hasData() == true && result.data?.status == 200) {
            showRelatedMovies(
                result.data?.value as MovieSubCategory
            )
        }
    }
    /**
     * Holds the position of the last selected MovieCard, or -1 when the selected item is not a
     * card.
     */
    private var position = -1
    /**
     * Built on first use through requireContext, so it must first be touched while attached. Later
     * responses reuse the same adapter, so each one adds more cards.
     */
    private val adapterLazy: ArrayObjectAdapter by lazy {
        createRelatedAdapter()
    }

    private fun getRelatedAdapter(): ArrayObjectAdapter = adapterLazy

    private fun createRelatedAdapter(): ArrayObjectAdapter {
        return ArrayObjectAdapter(MovieCardPresenter(requireContext()))
    }
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, card: Any, rowViewHolder: RowPresenter.ViewHolder, row: Row) {
        // Only MovieCard items shown in a MovieCardView open details; a card with a null slug is
        // sent with "" as its slug.
        if (activity != null && (card is MovieCard) && itemViewHolder.view is MovieCardView) {
            val intent = Intent(activity, DetailBlankActivity::class.java)
            intent.putExtra("slug", card.slug?:"")
            startActivity(intent)
        }
    }

    override  fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        position = if (item is MovieCard) item.position else -1
    }

    fun showRelatedMovies(movieList: MovieSubCategory) {
        if (movieList.movies == null || listener == null) {
            return
        }
        val movies = movieList.movies
        // Inserting at index 0 puts the new cards ahead of any cards added earlier.
        getRelatedAdapter().addAll(0, MovieCardMapper.buildMovieCards(movies!!))
        val header = HeaderItem("Related")
            // The row wraps the live adapter instance, so cards added later also appear in a row
            // that was already handed over.
            listener?.onRelatedMoviesReady(
                CardRowViewHolder(header, getRelatedAdapter(), null)
            )

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement RelatedMoviesCallback, or attaching fails with a
        // RuntimeException.
        if (context !is RelatedMoviesCallback) {
            val message = "$context must implement RelatedMoviesCallback"
            throw RuntimeException(message)
        }
        listener = context
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    interface RelatedMoviesCallback {
        fun onRelatedMoviesReady(row: CardRowViewHolder)
    }

    // The helper is added without a view, so the fetch starts in onCreate (onViewCreated never runs).
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments no fetch starts; a missing "slug" key fetches with "".
        arguments?.let {
            val slug = it.getString("slug", "")
            fetchSubCategory(slug)}
    }
}
