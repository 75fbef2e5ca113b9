/*
 * Shows the episodes of one item as a vertical grid of cards that are played on click. The view
 * model emits a JSON string, which is parsed into a ChildrenItem off the main thread; the result
 * sets the title and is passed to viewModel.buildCards. The card list emitted by getCards replaces
 * the grid's contents and ends the entrance transition that onCreate prepared. onCreate builds the
 * adapter before onActivityCreated wires the observers. Clicking a card opens
 * ThirdPartyVideoLoadActivity with the card's fields as extras.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.androidtv.ui.tvShows.ThirdPartyVideoLoadActivity
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MoreEpisodeGridViewModel
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.utils.Utils
import presenter.EpisodeCardPresenter
import repository.TvShowRepository

class MoreEpisodeGridFragment : VerticalGridSupportFragment(), OnItemViewClickedListener {
    private lateinit var viewModel: MoreEpisodeGridViewModel

    private var gridAdapter: ArrayObjectAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Wires the DAO into a repository and then into the factory. ViewModelProvider scoped to
        // this fragment returns the same view model across configuration changes.
        val tvShowsDao = TvShowsDatabase.Companion.getDatabase(requireContext()).getTvShowDao()
        val tvShowRepository = TvShowRepository(tvShowsDao)
        val factory = ViewModelFactory(tvShowRepository)

        viewModel =
            ViewModelProvider(this, factory).get(MoreEpisodeGridViewModel::class.java)

        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.getMessage().observe(this.viewLifecycleOwner) { jsonString ->
            loadEpisodeModel(jsonString)
        }

        viewModel.getCards().observe(this.viewLifecycleOwner) { cards ->
            updateEpisodes(cards)
        }

        setOnItemViewClickedListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("")

        val gridPresenter = VerticalGridPresenter(1)
        // The column count comes from Utils.calculateColumns with 3 passed as its second argument.
        gridPresenter.setNumberOfColumns(Utils.calculateColumns(context, 3))
        setGridPresenter(gridPresenter)

        // If context is null the adapter stays null, and updateEpisodes then changes nothing
        // because it uses safe calls.
        gridAdapter = context?.let { ArrayObjectAdapter(EpisodeCardPresenter(it)) }
        // Holds the entrance animation until updateEpisodes calls startEntranceTransition after
        // cards arrive.
        prepareEntranceTransition()
        adapter = gridAdapter
    }


    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Every grid item is cast to Card. The identifier is passed as a string and the language
        // as an empty string.
        val card = item as Card
        openVideoPlayer(
            activity as Context,
            card.videoUrl,
            card.title,
            card.slug,
            card.identifier.toString(),
            card.parentId,
            ""
        )
    }

    private fun openVideoPlayer(
        context: Context,
        args_url: String?,
        args_title: String?,
        args_slug : String?,
        args_id : String?,
        args_parent_id : String?,
        args_language : String?

    ) {

        val intent = Intent(context, ThirdPartyVideoLoadActivity::class.java)
        intent.putExtra("args_url", args_url)
        // A null title becomes an empty string; the other extras are put as given, null included.
        intent.putExtra("args_title", if (args_title != null) args_title else "")
        intent.putExtra("args_id", args_id)
        intent.putExtra("args_slug", args_slug)
        intent.putExtra("args_parent_id", args_parent_id)
        intent.putExtra("args_language", args_language)

        context.startActivity(intent)
    }

    private fun updateEpisodes(episodes: List<Any?>?) {
        // A null list leaves the grid unchanged, and an empty list clears it.
        episodes?.let {
            gridAdapter?.clear()
            // Clearing first and then inserting at index 0 replaces the whole list, so repeated
            // emissions do not pile up.
            gridAdapter?.addAll(0, it)
            startEntranceTransition()
        }
    }

    private fun loadEpisodeModel(jsonString: String?) {
        jsonString?.let {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared
            // rather than when the view is destroyed.
            viewModel.viewModelScope.launch {
                // Parse the episode JSON off the main thread
                val data = withContext(Dispatchers.IO) {
                    val gson = Gson()
                    val type = object : TypeToken<ChildrenItem?>() {}.type
                    // The cast to a non-null ChildrenItem throws if Gson returns null, for example
                    // for the JSON text null.
                    gson.fromJson<ChildrenItem>(it, type) as ChildrenItem
                }

                // withContext returns to viewModelScope's main dispatcher, so the title update and
                // buildCards run on the main thread.
                setTitle(data.name)
                viewModel.buildCards(data)
            }
        }

    }

    companion object
}
