/*
 * Holds the state for a grid of episode cards. The companion creates the loading, empty, children
 * and data-tree live data once per process, and every instance returns those same objects through
 * its lazy holders, so all instances of this view model share them. updateEpisodeModel stores a
 * selected subcategory as JSON on the IO dispatcher. buildCards turns an item's episodes into Card
 * objects and posts them to a per-instance LiveData that getCards exposes.
 */
package np.com.androidtv.ui.tvShows.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import repository.TvShowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory

class MoreEpisodeGridViewModel(val repository : TvShowRepository) : ViewModel() {
    companion object {
        /**
         * Each companion lazy builds its live data on first access and returns that same object
         * afterwards, whether it is reached through the companion getters or through an instance.
         */
        private val loadingState = lazy<SingleEventLiveData2<Boolean>> {
            SingleEventLiveData2<Boolean>()
        }
        private val emptyState = lazy<SingleEventLiveData2<Boolean>> {
            SingleEventLiveData2<Boolean>()
        }
        private val childrenState = lazy<SingleEventLiveData2<List<ChildrenItem?>?>> {
            SingleEventLiveData2<List<ChildrenItem?>?>()
        }

        private val dataTreeState = lazy {
            SingleEventLiveData2<DataTreeModel>()
        }

        fun getLoadingFlag(): SingleEventLiveData2<Boolean> {
            return loadingState.value
        }

        fun getChildren() : SingleEventLiveData2<List<ChildrenItem?>?> {
            return childrenState.value
        }

        fun getEmptyFlag() : SingleEventLiveData2<Boolean> {
            return emptyState.value
        }

        fun getDataTree() : SingleEventLiveData2<DataTreeModel> {
            return dataTreeState.value
        }
    }


    // Instance holders share the companion's live data
    private val childrenHolder = lazy {
        Companion.getChildren()
    }
    private val emptyHolder = lazy {
        Companion.getEmptyFlag()
    }
    private val dataTreeHolder = lazy {
        Companion.getDataTree()
    }

    /**
     * Unlike the companion's state, this belongs to one instance. Only buildCards writes to it,
     * and getCards returns it typed as LiveData.
     */
    private val cards = MutableLiveData<List<Card>>()
    private val cardsSource = lazy {
        cards
    }

    fun getCards() : LiveData<List<Card>> {
        return cardsSource.value
    }

    fun getMessage() = repository.getMessage()

     fun getChildren() : SingleEventLiveData2<List<ChildrenItem?>?>  {
        return childrenHolder.value
    }

     fun getEmptyFlag() :SingleEventLiveData2<Boolean> {
        return emptyHolder.value
    }

      fun getDataTree(): SingleEventLiveData2<MoreEpisodeGridViewModel.DataTreeModel>{
        return dataTreeHolder.value
    }

     /**
      * Returns the launched Job. A null category is passed on as null rather than serialized, so
      * the repository receives either Gson JSON text or null.
      */
     fun updateEpisodeModel(category: TvShowSubCategory?) = viewModelScope.launch (Dispatchers.IO) {
        if (category != null) {
            val moreChildrenCategory = Gson().toJson(category)
            repository.updateSubCategory(moreChildrenCategory)
        } else {
            repository.updateSubCategory(null)
        }
    }

    /**
     * Pairs a children list with an episodes list; both default to null so either can be left out.
     */
    data class DataTreeModel (
        val children : List<ChildrenItem?>? = null,
        val episodes : List<ChildrenItem?>? = null
    )



    /**
     * Builds one Card per non-null episode and hands the whole list to postValue, which may be
     * called off the main thread. Null entries are skipped, so three episodes with one null give
     * two cards.
     */
    fun buildCards(episodeModels: ChildrenItem){
        val cardx = ArrayList<Card>()
        // The first child's episodes take precedence over the item's own episodes
        episodeModels.children?.getOrNull(0)?.let { child ->
            child.episodes?.let { episodes ->
                for (model in episodes) {
                    if (model != null) {
                        val card = Card()
                        card.title = model.name
                        card.description = model.description
                        card.slug = model.slug
                        card.extraText = Gson().toJson(model)
                        card.imageUrl = model.getThumbnailUrl()
                        // The id stays "0" when getIntegerId yields null; otherwise toInt drops
                        // any fraction before the value is turned into text.
                        card.id = "0"
                        model.getIntegerId()?.let {
                            card.id = it.toInt().toString()
                        }
                        // The raw id is accepted as a String or a Double; any other type leaves
                        // identifier unset.
                        model.id?.let {
                            if (it is String) {
                                card.identifier = it
                            } else if (it is Double) {
                                card.identifier = it.toString()
                            }
                        }
                        // Here parentId comes from the first child, not from episodeModels itself.
                        card.parentId = child.getIdString()
                        card.videoUrl = model.url
                        cardx.add(card)
                    }
                }
                cards.postValue(cardx)
                // This return skips the fallback below, so a first child with an empty episode
                // list yields an empty card list rather than the item's own episodes.
                return
            }
        }

        /**
         * Reached only when there is no first child or its episodes are null; this branch never
         * sets identifier.
         */
        episodeModels.episodes?.let { episodes ->
            for (model in episodes) {
                if (model != null) {
                    val card = Card()
                    card.title = model.name
                    card.slug = model.slug
                    card.description = model.description
                    card.extraText = Gson().toJson(model)
                    card.imageUrl = model.getThumbnailUrl()
                    card.id = "0"
                    model.getIntegerId()?.let {
                        card.id = it.toInt().toString()
                    }
                    card.parentId = episodeModels.getIdString()
                    card.videoUrl = model.url
                    cardx.add(card)
                }
            }
        }
        /**
         * Posted even when nothing was added, so observers get an empty list for an item with no
         * episodes.
         */
        cards.postValue(cardx)
    }
}
