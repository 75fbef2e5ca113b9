/*
 * Turns movie models into display cards and groups them into titled rows, one per subcategory.
 * buildCardRows calls buildMovieCards for each category with the same config and start position.
 * It keeps a row only if that call returns at least one card. The optional MoreCardConfig sets the
 * card type, adds a placeholder card for an empty continue-watching list, and can add a trailing
 * "Show More" card.
 */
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
     * Makes one MovieCard per movie, in order, then possibly one extra card; positions count from
     * startPosition, so startPosition 10 with three movies gives positions 10, 11 and 12.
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
                // The id comes from the model's hashCode, so two movies with equal hash codes get
                // the same card id.
                id = m.hashCode().toString()
                position = index + startPosition
                title = m.name
                description = m.synopsis
                localImageResourceName = "movie_placeholder"
                imageUrl = m.image
                // Without a config every card is a MOVIE_LISTING card.
                type = config?.cardType ?: Card.Type.MOVIE_LISTING
                duration = m.getDuration()
                // Uses the first rating source's value, and falls back to "0/10" when the list is
                // null or empty or that value is null.
                rating = m.ratingSources?.getOrNull(0)?.ratingValue ?: "0/10"
                slug = m.slug
                progressIndex = m.progressindex
                movie = m
            }
            cardList.add(card)
        }
        // An empty continue-watching list returns only a placeholder card, and the Show More check
        // is skipped; cardList is still empty here, so the id is the hash of an empty list.
        if (movies.isEmpty() && config?.cardType == Card.Type.CONTINUE_WATCHING) {
            val card = Card().apply {
                id = cardList.hashCode().toString()
                title = "Movies that you haven't finish watching will appear here."
                description = "No Movies"
                type = Card.Type.CONTINUE_WATCHING
                progressIndex = 0
            }
            cardList.add(card)
            return cardList
        }

        // Show More is added once the movie count reaches afterOffset; with afterOffset 10, ten
        // movies give eleven cards and nine give nine, and afterOffset 0 adds it even to an empty
        // list. The show flag is not read here.
        if (config != null && movies.size >= config.afterOffset && config.enableViewMore) {
            val card = Card().apply {
                // Hashes the list as it stands, movie cards included, so the id depends on the
                // row's contents.
                id = cardList.hashCode().toString()
                title = "Show More"
                description = "Desc"
                localImageResourceName = "view_more_port"
                type = Card.Type.SHOW_MORE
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
            row.title = cat.name

            // Multi-row layout is switched on only for a continue-watching config, and it applies
            // to every row in this call.
            val isContinueWatching = config?.cardType == Card.Type.CONTINUE_WATCHING
            row.type = 0
            row.multiRows = isContinueWatching
            row.extra = cat.slug
            row.hoverPresenterSelector = hoverCardPresenter
            // Categories with null movies give no row, and an empty movie list gives a row only
            // when config adds a placeholder or Show More card.
            cat.movies?.let {
                val items = buildMovieCards(it.toList(), config, startPosition)
                if (items.isNotEmpty()) {
                    row.cards = items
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
