/*
 * Maps bundle movies to movie-listing cards in the same order. cardIndex counts up from 0, and id
 * comes from each movie's hashCode, so equal movies get equal ids.
 */
package app.utils

import np.com.geniussystems.tv.service.purchaselib.cards.models.Card
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.BundleMovie

object CardMapper {
    private var lastIndex = -1

    fun toCards(movies: List<BundleMovie>, options: MappingOptions? = null): List<Card> {
        var index = 0
        return movies.map { movie ->
            Card().apply {
                id = movie.hashCode()
                cardIndex = index++
                title = movie.name
                imageUrl = movie.image
                type = Card.Type.MOVIE_LISTING
            }
        }
    }

    class MappingOptions
}
