/*
 * Describes one content item. Nearly every field is nullable, while the continue-watching, genre,
 * rating and detail-API fields have defaults.
 */
package app.syvobex

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Rated

/**
 * toProgram reads the id, name, description, thumbnails, image, slug and type from this.
 */
data class SyvoBexItem(
    val id: String?,
    val name: String?,
    val description: String?,
    val image: String?,
    val priority: Int?,
    val slug: String?,
    val type: String?,
    val thumbnails: List<SyvoBexItemThumbnail>?,
    val provider: SyvoBexItemProvider?,
    val releaseDate: String?,
    val watchDuration: Long?,
    val progressIndex: Int?,
    val isContinueWatching: Boolean = false,
    val genres: List<String>? = emptyList(),
    val rated: Rated? = null,
    val useTvShowDetailApi: Boolean = false
)
