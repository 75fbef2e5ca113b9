package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import app.syvobex.SyvoBexCategory
import app.syvobex.SyvoBexItem
import app.syvobex.SyvoBexItemThumbnail
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaPublicCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaThumbnail

/**
 * Maps Drama API category models to the SyvoBex models.
 */
fun DramaGenreCategory.toGenreCategory(): SyvoBexCategory = SyvoBexCategory(
    id = id ?: 0,
    name = name,
    slug = slug,
    description = description ?: "",
    image = image.toStringId(),
    priority = priority.toIntOrZero(),
    publicCategories = publicCategories?.map { it.toPublicCategory() } ?: emptyList()
)

/**
 * Unlike the genre mapper, a missing id stays null here. Image falls back to imagePortrait, and an
 * empty thumbnail list becomes null, the same as a missing one.
 */
fun DramaPublicCategory.toPublicCategory(): SyvoBexItem = SyvoBexItem(
    id = id?.toStringId(),
    name = name,
    description = description,
    image = image ?: imagePortrait,
    priority = priority?.toIntOrZero(),
    slug = slug,
    type = type,
    thumbnails = thumbnails?.map { it.toThumbnail() }?.takeIf { it.isNotEmpty() },
    releaseDate = null,
    watchDuration = null,
    progressIndex = null,
    provider = null,
    rated = null,
    genres = emptyList(),
    useTvShowDetailApi = true
)

/**
 * A missing thumbnail type becomes an empty string; a missing width or height stays null.
 */
private fun DramaThumbnail.toThumbnail() = SyvoBexItemThumbnail(
    url = url,
    width = width?.toInt(),
    height = height?.toInt(),
    type = type ?: ""
)

/** Converts a value that may be a String or a Number to a String */
private fun Any?.toStringId(): String = when (this) {
    // Null maps to an empty string, so the genre image is never null.
    null -> ""
    is String -> this
    is Number -> this.toString()
    else -> this.toString()
}

/** Converts a value that may be a String or a Number to an Int */
private fun Any?.toIntOrZero(): Int = when (this) {
    is Number -> this.toInt()
    is String -> this.toIntOrNull() ?: 0
    else -> 0
}
