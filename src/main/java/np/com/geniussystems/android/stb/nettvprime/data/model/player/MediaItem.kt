/*
 * Immutable value holder for one media entry; it can carry a list of PlayListItem entries, a
 * provider and a rating.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.player

import app.syvobex.SyvoBexItemProvider
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Rated

/**
 * Omitted arguments differ: playlist defaults to null but genres defaults to an empty list, though
 * both can be null; equals and copy use every field.
 */
data class MediaItem(
    val id: Int,
    val parentTitle: String,
    val parentSlug: String,
    val slug: String,
    val title: String,
    val description: String,
    val thumbnailImage: String,
    val provider: SyvoBexItemProvider?,
    val bannerImage: String,
    val playlist: List<PlayListItem>? = null,
    val type: String,
    val childrenEpisodeIndex: String,
    val genres: List<String>? = emptyList(),
    val rated: Rated?,
    val tvShowsMediaInfoUrl: String = ""
)
