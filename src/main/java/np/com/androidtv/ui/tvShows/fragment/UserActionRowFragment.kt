/*
 * Builds one leanback row of cards from JSON text held by the view model. After the view is
 * created, it observes the view model's title data and acts only on the first non-null value. That
 * value is parsed into ShowCase entries off the main thread. The entry picked by the fragment's
 * arguments then becomes cards: its main link first, then each extra link, all placed in a single
 * row.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.androidtv.cardPresenter.CardPresenterSelector
import np.com.androidtv.ui.tvShows.ViewModelFactory
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.ui.tvShows.viewModel.MainActivityViewModel
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.stb.tvshows.network.model.showcase.ShowCase
import repository.TvShowRepository

class UserActionRowFragment : RowsSupportFragment() {
    private var rowAdapter: ArrayObjectAdapter? = null
    private lateinit var viewModel: MainActivityViewModel

    /**
     * One link's href, label and target; the annotations bind each field to the JSON key of the
     * same name.
     */
    data class Merge(
        @SerializedName("href") val href: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("target") val target: String?
    ) : Serializable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val listRowPresenter = ListRowPresenter().apply {
            shadowEnabled = false
        }
        rowAdapter = ArrayObjectAdapter(listRowPresenter)
        val gridRowAdapter = context?.let { ArrayObjectAdapter(CardPresenterSelector(it)) }
        val dao = TvShowsDatabase.getDatabase(requireContext()).getTvShowDao()
        val repository = TvShowRepository(dao)
        val factory = ViewModelFactory(repository)
        // Scoped to this fragment, so the view model is kept across configuration changes for as
        // long as the fragment lives.
        viewModel = ViewModelProvider(this, factory).get(MainActivityViewModel::class.java)
        val data = viewModel.getTitle()
        val observer = object : Observer<String?> {
            override fun onChanged(value: String?) {
                if (value != null) {
                    // Detaching on the first non-null value means the row is built once; later
                    // title changes are ignored.
                    data.removeObserver(this)
                    // Captured now so the check after parsing refers to the view that started the
                    // work.
                    val owner = viewLifecycleOwner
                    viewModel.viewModelScope.launch {
                        // JSON parsing runs on a background dispatcher; the result comes back to
                        // the main dispatcher of viewModelScope.
                        val showcaseCaseList = withContext(Dispatchers.Default) {
                            val listType =
                                object : TypeToken<ArrayList<ShowCase?>?>() {}.type
                            Gson().fromJson<Any>(value, listType) as ArrayList<ShowCase>
                        }
                        // viewModelScope outlives the view, so results are dropped if that view
                        // was destroyed while parsing.
                        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@launch
                        // No arguments skips the row; a missing key selects index 0. The index
                        // must lie inside the parsed list.
                        arguments?.getInt("ARGS_SELECTION_ID", 0)?.let { index ->
                            val showCase = showcaseCaseList[index]
                            val link = showCase.link
                            val list = showCase.links
                            val paths = mutableListOf<Merge>()
                            // The main link always comes first, even when absent, in which case
                            // its card has null fields; one main link plus two extra links gives
                            // three cards.
                            paths.add(Merge(link?.href, link?.label, link?.target))
                            list?.forEach {
                                paths.add(Merge(it.href, it.label, it.target))
                            }
                            paths.forEach { path ->
                                val card = Card()
                                // The target fills both the content type and the extra text.
                                card.cardContentType = path.target
                                card.slug = path.href
                                card.title = path.label
                                card.extraText = path.target
                                gridRowAdapter?.add(card)
                            }
                            // Every card goes into this single row.
                            rowAdapter?.add(ListRow(gridRowAdapter))
                            setAdapter(rowAdapter)
                        }
                    }
                }
            }
        }
        // Observation is bound to the view lifecycle, so it stops when the view is destroyed.
        data.observe(viewLifecycleOwner, observer)
    }
}
