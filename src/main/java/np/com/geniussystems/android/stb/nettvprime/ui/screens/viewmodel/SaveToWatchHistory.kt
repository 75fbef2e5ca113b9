/*
 * Builds a watch-history record from a map of playback values and the currently selected media
 * item, then hands it to the watch-history use case. Missing map keys become the text "null"
 * through toString().
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel

internal suspend fun saveToWatchHistory(
    viewModel: SyvoBexViewModel,
    data: Map<String, Any>
) {
    val watchHistoryModel = WatchHistoryModel()
    val slug = data["slug"].toString()
    val selectedMediaItem: MediaItem? = viewModel.selectedMediaItemFlow.value
    // The playlist entry is the first one whose slug equals the map's slug; it is null when there
    // is no match.
    val playlistItem = selectedMediaItem?.playlist?.firstOrNull { it.slug == slug }

    // Resolve image fields from the currently selected media and playlist item.
    val playlistItemBannerImage = playlistItem?.mediaThumbnail.orEmpty().takeIf { it.isNotBlank() }
        ?: selectedMediaItem?.thumbnailImage.orEmpty().takeIf { it.isNotBlank() }.orEmpty()
    // Each fallback step treats blank text as missing. For example, an empty extracted URL with a
    // non-blank bannerImage picks bannerImage, and the chain ends with the playlist-derived
    // screenshot image.
    val banner = viewModel.extractThumbnailUrl(viewModel.selectedItemFlow.value)
        .orEmpty().takeIf { it.isNotBlank() }
        ?: selectedMediaItem?.bannerImage.orEmpty().takeIf { it.isNotBlank() }
        ?: selectedMediaItem?.thumbnailImage.orEmpty().takeIf { it.isNotBlank() }
        ?: playlistItemBannerImage

    val watchHistoryEntry = watchHistoryModel.apply {
        // Both id and parentId come from parent_slug.
        id = data["parent_slug"].toString()
        this.slug = slug
        parentId = data["parent_slug"].toString()
        // watch_duration and progress_index must be numeric text, or toLong and toInt throw
        // NumberFormatException.
        watchDuration = data["watch_duration"].toString().toLong()
        description = viewModel.selectedMediaItemFlow.value?.description.orEmpty()
        playEpisodes = data["play_episodes"].toString()
        createdAt = data["created_at"].toString()
        progressIndex = data["progress_index"].toString().toInt()
        this.banner = banner
        type = viewModel.selectedMediaItemFlow.value?.type.orEmpty()
        name = viewModel.selectedMediaItemFlow.value?.title.orEmpty()
        screenshot = playlistItemBannerImage
        provider = viewModel.selectedMediaItemFlow.value?.provider
        genres = viewModel.selectedMediaItemFlow.value?.genres
        rated = viewModel.selectedMediaItemFlow.value?.rated
    }

    viewModel.watchHistoryUseCase.saveWatchHistory(data = watchHistoryEntry)
}
