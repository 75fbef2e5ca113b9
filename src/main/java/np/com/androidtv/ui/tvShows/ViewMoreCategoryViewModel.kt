/*
 * Holds one genre's TV-show data and the cards built from it. The activity writes a response into
 * the single-event genre source and then calls populateCards. That method turns each non-null show
 * into a SHOWS card and publishes the whole list through the cards live data. Outside code reads
 * the cards only as read-only LiveData.
 */
package np.com.androidtv.ui.tvShows

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import np.com.androidtv.viewModel.SingleEventLiveData
import com.google.gson.Gson
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsByGenreModel
import repository.TvShowRepository

class ViewMoreCategoryViewModel(private val repository: TvShowRepository) : ViewModel() {
    private val cards = MutableLiveData<List<Card>>()
    /**
     * Both lazies hand out one live-data instance each, so every caller observes the same object.
     */
    private val cardsSource = lazy { cards }
    private val genreSource = lazy { SingleEventLiveData<TvShowsByGenreModel>() }
    fun populateCards(data: TvShowsByGenreModel) {
        // This local list shadows the cards field until it is assigned at the end.
        val cards = ArrayList<Card>()
        // When tvShows or its data is null an empty list is still published, which clears any
        // earlier cards.
        data.tvShows?.data?.forEach {
            if (it != null) {
                val card = Card().apply {
                    this.title = it.name
                    this.slug = it.slug
                    this.imageUrl = it.image
                    this.cardContentType = it.type
                    this.identifier = it.id.toString()
                    this.type = Card.Type.SHOWS
                    // The whole show item is stored as JSON in extraText.
                    this.extraText = Gson().toJson(it)
                }
                cards.add(card)
            }
        }
        // Uses setValue, which LiveData allows only on the main thread.
        this.cards.value = cards
    }

    fun getCards(): LiveData<List<Card>> {
        return cardsSource.value
    }
    fun getGenreSource(): SingleEventLiveData<TvShowsByGenreModel> {
        return genreSource.value
    }

}
