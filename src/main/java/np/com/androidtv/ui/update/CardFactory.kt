/*
 * Turns API records and program data into Card objects for the dashboard rows. Each builder copies
 * the ids, names, slugs and image, plus the caller's card type and category, onto a fresh Card.
 * Both builders fill the same fields in the same way, except where noted below.
 */
package np.com.androidtv.ui.update

import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ProgramData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Records

object CardFactory {

    fun recordToCard(
        row: Records,
        cardType: Card.Type,
        extra: String?,
        category: String = "",
    ): Card {

        val type = row.service?.toString()
        return Card().apply {
            id = row.id.toString()
            title = row.name
            extraText = type
            description = row.description
            localImageResourceName = "movie_placeholder"
            // A null logo throws here, whereas programDataToCard falls back to an empty URL in the
            // same case.
            imageUrl = row.logo!!
            itemType = cardType
            identifier = row.identifier.toString()
            resSlug = row.slug
            resType = row.service.toString()
            slug = row.slug
            // extraText is assigned twice; the slug written here is the value the card keeps.
            extraText = row.slug
            parentCategory = category
        }
    }

    fun programDataToCard(
        row: ProgramData,
        cardType: Card.Type,
        extra: String?,
        category: String = "",
    ): Card {

        return Card().apply {
            id = row.id.toString()
            title = row.name
            description = row.description
            localImageResourceName = "movie_placeholder"
            imageUrl = row.logo ?: ""
            itemType = cardType
            // Unlike recordToCard, the identifier here is the program id itself.
            identifier = row.id.toString()
            resSlug = row.slug
            resType = row.service.toString()
            slug = row.slug
            extraText = row.slug
            this.extra = row.type
            parentCategory = category
            // A missing duration or interaction count becomes 0.
            durationMillis = row.durationMillis?.toInt() ?: 0
            interactionCount = row.interactionCount ?: 0
            genre = row.genre
        }
    }
}
