package app.movies

import android.content.Context
import np.com.androidtv.cardPresenter.SimpleCardPresenterSelector
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.CardRow
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubCategory

object MovieCardMapper {

    /**
     * Maps movies to cards in list order, with positions starting at startPosition; for example,
     * startPosition 10 gives positions 10, 11 and 12.
     */
    fun buildMovieCards(
        movies: List<MovieModel>,
        config: MoreCardConfig? = null,
        startPosition: Int = 0,
    ): List<Card> {
        val cardList = mutableListOf<Card>()
        // Populate movies
        movies.forEachIndexed { index, m ->
            val card = MovieCard().apply {
                // The id comes from the model's hashCode, so equal movies get the same id.
                setId(m.hashCode().toString())
                setPosition(index + startPosition)
                setTitle(m.name)
                setDescription(m.synopsis)
                setLocalImageResourceName("movie_placeholder")
                setImageUrl(m.image)
                setType(config?.cardType ?: Card.Type.MOVIE_LISTING)
                setDuration(m.duration)
                // Only the first rating source is shown, and "0/10" is used when there is none.
                setRating(m.ratingSources?.getOrNull(0)?.ratingValue ?: "0/10")
                setSlug(m.slug)
                setProgressIndex(m.progressindex)
                setMovie(m)
            }
            cardList.add(card)
        }
        // An empty continue-watching list returns a single hint card early, so no Show More card
        // is ever added after it.
        if (movies.isEmpty() && config?.cardType == Card.Type.CONTINUE_WATCHING) {
            val card = Card().apply {
                setId(cardList.hashCode().toString())
                setTitle("Movies that you haven't finish watching will appear here.")
                setDescription("No Movies")
                setType(Card.Type.CONTINUE_WATCHING)
                setProgressIndex(0)
            }
            cardList.add(card)
            return cardList
        }

        // For example, afterOffset 10 with 10 movies gives 11 cards, the last being Show More.
        if (config != null && movies.size >= config.afterOffset && config.enableViewMore) {
            val card = Card().apply {
                setId(cardList.hashCode().toString())
                setTitle("Show More")
                setDescription("Desc")
                setLocalImageResourceName("view_more_port")
                setType(Card.Type.SHOW_MORE)
            }
            cardList.add(card)
        }
        return cardList
    }

    fun buildCardRows(
        category: List<MovieSubCategory>,
        config: MoreCardConfig? = null,
        startPosition: Int = 0,
        hoverCardPresenter: SimpleCardPresenterSelector,
        context: Context,
    ): List<CardRow> {
        val cardRows = mutableListOf<CardRow>()
        category.forEach { cat ->
            val row = CardRow()
            row.setTitle(cat.getName())

            // Continue-watching rows are laid out as multi-rows, and all other rows as single
            // rows.
            val shouldTeastFullWidth = config?.cardType == Card.Type.CONTINUE_WATCHING
            row.setType(0)
            row.setMultiRows(shouldTeastFullWidth)
            row.setExtra(cat.getSlug())
            row.setHoverPresenterSelector(SimpleCardPresenterSelector(context))
            // A category with null movies is skipped, and a row is added only when it has at least
            // one card.
            cat.getMovies()?.let {
                val items = buildMovieCards(it.toList(), config, startPosition)
                if (items.isNotEmpty()) {
                    row.setCards(items)
                    cardRows.add(row)
                }
            }
        }
        return cardRows
    }

    data class MoreCardConfig(
        val show: Boolean,
        val afterOffset: Int,
        val enableViewMore: Boolean,
        val cardType: Card.Type,
    )
}
