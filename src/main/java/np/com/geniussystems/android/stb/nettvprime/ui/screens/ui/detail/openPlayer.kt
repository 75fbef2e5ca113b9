/*
 * Prepares playback of a movie or episode chosen on the detail screen, then opens the player. It
 * optionally resets the saved playback position, reports the content to analytics, and builds a
 * MediaItem from the category detail. For type "vod" the item comes from the category itself; for
 * any other type it comes from the episode picked by childrenIndex and episodeIndex. The item is
 * stored on the view model before navigating to Screen.Player.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import app.analytics.Analytics
import androidx.compose.runtime.State
import app.syvobex.SyvoBexItem
import logging.AppLog
import mapper.mapProvider
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButtonEnum
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.player_compose.player.model.TrpContent

// Helper function that reports the content, selects the media item and opens the player.
fun openPlayer(
    button: DetailScreenButton,
    viewModel: SyvoBexViewModel,
    featureSyvoBexItem: SyvoBexItem?,
    categoryName: String,
    childrenIndex: Int,
    episodeIndex: Int,
    route: (Screen) -> Unit,
    categoryDetail: State<CategoryDetailModel?>
) {
    // Reset position if the button is a play button.
    if (button.buttonEnum == DetailScreenButtonEnum.PLAY ||
        button.buttonEnum == DetailScreenButtonEnum.PLAY_FROM_BEGINNING
    ) {
        // Only PLAY and PLAY_FROM_BEGINNING reset the position to 0; any other button leaves the
        // stored position as it is.
        viewModel.setPositionMillis(0)
    }
    // Genres are joined with ", ", so ["Drama", "Comedy"] becomes "Drama, Comedy", and missing
    // genres give "N/A". Both audioLanguage and language use the first language entry. parentTitle
    // uses the featured item's name unless isCategoryDetailMode is true.
    Analytics.instance.setContent(
        TrpContent(
            category = categoryName,
            genre = readCategoryDetail(categoryDetail)?.genres?.joinToString(", ")
                ?: "N/A",
            contentProvider = readCategoryDetail(categoryDetail)?.provider?.name ?: "",
            audioLanguage = readCategoryDetail(categoryDetail)?.languages?.firstOrNull()?.language ?: "",
            language = readCategoryDetail(categoryDetail)?.languages?.firstOrNull()?.language ?: "",
            contentType = readCategoryDetail(categoryDetail)?.type ?: "",
            playEpisodes = "N/A",
            parentTitle = if (!isCategoryDetailMode(viewModel))
                featureSyvoBexItem?.name ?: ""
            else readCategoryDetail(categoryDetail)?.name ?: ""
        )
    )
    // The size check turns an out-of-range index into null instead of an exception: childrenIndex
    // 3 with 2 children gives a null season, and so a null episode.
    val seasonItem = readCategoryDetail(categoryDetail)?.children
        ?.takeIf { it.size > childrenIndex }?.get(childrenIndex)
    val episode = seasonItem?.episodes?.takeIf { it.size > episodeIndex }?.get(episodeIndex)
    // Only the exact value "vod" selects movie fields; any other value, null included, takes
    // fields from the episode.
    val type = readCategoryDetail(categoryDetail)?.type
    // A missing id becomes -1 and missing texts become "". childrenEpisodeIndex is a list printed
    // as text, for example "[season-1, ep-2]". For non-vod content, the playlist holds every
    // episode of the selected season.
    val item = MediaItem(
        id = if (type == "vod") readCategoryDetail(categoryDetail)?.id ?: -1 else episode?.id
            ?: -1,
        parentTitle = readCategoryDetail(categoryDetail)?.name ?: "",
        parentSlug = readCategoryDetail(categoryDetail)?.slug ?: "",
        slug =
            if (type == "vod")
                readCategoryDetail(categoryDetail)?.slug ?: ""
            else
            episode?.slug ?: "",
        title = if (type == "vod")
            readCategoryDetail(categoryDetail)?.name ?: ""
        else
            episode?.name ?: "",
        description =
            if (type == "vod")
                readCategoryDetail(categoryDetail)?.description ?: ""
            else
                episode?.description ?: "",
        thumbnailImage = viewModel.findThumbnailUrl(
            if (type == "vod") readCategoryDetail(categoryDetail)?.thumbnails.orEmpty() else episode?.thumbnails.orEmpty(),
            ThumbnailType.MEDIUM_16_9
        ),
        bannerImage = viewModel.findThumbnailUrl(
            if (type == "vod") readCategoryDetail(categoryDetail)?.thumbnails.orEmpty() else episode?.thumbnails.orEmpty(),
            ThumbnailType.XLARGE_16_9
        ),
        provider = readCategoryDetail(categoryDetail)?.provider?.mapProvider(),
        type = type ?: "",
        genres = readCategoryDetail(categoryDetail)?.genres,
        rated = readCategoryDetail(categoryDetail)?.rated,
        playlist = if (type == "vod") listOf()
        else viewModel.toPlayListItems(seasonItem?.episodes ?: listOf()),
        childrenEpisodeIndex = if (type == "vod")
            listOf(readCategoryDetail(categoryDetail)?.slug).toString()
        else
            listOf(seasonItem?.slug ?: "", episode?.slug ?: "").toString(),
        tvShowsMediaInfoUrl = if (type == "vod") "" else episode?.url.orEmpty()
    )
    // The item is set before route is invoked, so it is already stored when navigation to the
    // player happens.
    viewModel.setSelectedMediaItem(item)
    // The slugs are read back from selectedMediaItemFlow, which shows the value the view model
    // holds after the set.
    AppLog.d(
        "PLAYER ITEM",
        "childrenindex:: $childrenIndex , episodeIndex:: $episodeIndex " +
                ",parent slug: ${viewModel.selectedMediaItemFlow.value?.parentSlug}" +
                " || child slug: ${viewModel.selectedMediaItemFlow.value?.slug}"
    )
    // Navigate to the player.
    route.invoke(Screen.Player)
}
