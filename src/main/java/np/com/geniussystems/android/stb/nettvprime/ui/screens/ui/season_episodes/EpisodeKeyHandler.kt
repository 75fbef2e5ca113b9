/*
 * Handles remote key codes for one episode card. Up and down move focus to the neighbouring
 * episode requester and record the new index in the detail view model. Back and left return focus
 * to the selected season. Enter and center report the content to Analytics, build a MediaItem from
 * the category detail, store it in the SyvoBexViewModel, and then route to the player. The episode
 * list, the season index and the category detail are read when the key is pressed, not when the
 * handler is built, so they reflect the values current at that moment.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import android.view.KeyEvent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester

import app.analytics.Analytics
import app.syvobex.SyvoBexItem
import mapper.mapProvider

import logging.AppLog
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.readCategoryDetail

import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode
import np.com.geniussystems.android.stb.player_compose.player.model.TrpContent

internal class EpisodeKeyHandler(
    private val index: Int,
    private val listState: LazyListState,
    private val episodeRequesters: List<FocusRequester>,
    private val viewModel: DetailScreenViewModel,
    private val selectedSeasonIndexMap: SnapshotStateMap<Int, Boolean>,
    private val syvoBexViewModel: SyvoBexViewModel,
    private val syvoBexItem: SyvoBexItem?,
    private val categoryName: String,
    private val episode: Episode,
    private val route: (Screen) -> Unit,
    private val episodeList: State<List<Episode>>,
    private val seasonRequesters: List<FocusRequester>,
    private val categoryDetail: State<CategoryDetailModel?>
) : (Int) -> Unit {
    /**
     * Invokes the receiver function.
     */
    override fun invoke(keyCode: Int) {
        // Any other key code matches no branch and does nothing.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Focus does not move while the list is scrolling. Index 0 has no card above it,
                // so pressing up there is ignored.
                if (index > 0 && !listState.isScrollInProgress) {
                    episodeRequesters[index - 1].requestFocus()
                    viewModel.setEpisodeIndexBackup(index - 1)
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // With 5 episodes, index 4 is the last one (4 < 4 is false), so pressing down
                // there does nothing.
                if (index < episodeList.value.size - 1 && !listState.isScrollInProgress) {
                    episodeRequesters[index + 1].requestFocus()
                    viewModel.setEpisodeIndexBackup(index + 1)
                }
            }

            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Focus is requested on every season whose map value is true. Each key must be a
                // valid position in seasonRequesters, and if no season is marked true, nothing
                // happens.
                selectedSeasonIndexMap.forEach { (key, isSelected) ->
                    if (isSelected) {
                        seasonRequesters[key].requestFocus()
                    }
                }
            }

            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Report the content, select it as the media item and open the player
                syvoBexViewModel.setPositionMillis(0L)
                // The first language entry is used here, and an empty string is used when there is
                // no detail or no language.
                val language = readCategoryDetail(categoryDetail)?.languages?.firstOrNull()?.language.orEmpty()
                val translated = readCategoryDetail(categoryDetail)?.languages?.firstOrNull()?.language.orEmpty()
                var type = readCategoryDetail(categoryDetail)?.type.orEmpty()
                // The item's title is reported, or the category name when the selected item is
                // a continue-watching one.
                val title = if (!syvoBexViewModel.isSelectedContinueWatching) {
                    // A normal selection reports the item's name, and the category detail's name
                    // is used only for continue-watching.
                    syvoBexItem?.name.orEmpty()
                } else {
                    readCategoryDetail(categoryDetail)?.name.orEmpty()
                }
                // Genres such as ["Drama", "Comedy"] become "Drama, Comedy", and missing genres
                // become "N/A".
                Analytics.setContent(
                    TrpContent(
                        category = categoryName,
                        genre = readCategoryDetail(categoryDetail)?.genres?.joinToString(", ") ?: "N/A",
                        contentProvider = readCategoryDetail(categoryDetail)?.provider?.name.orEmpty(),
                        language = language,
                        audioLanguage = translated,
                        contentType = type,
                        playEpisodes = "N/A",
                        parentTitle = title
                    )
                )
                // A "vod" detail uses its own id. Otherwise the id comes from the episode at this
                // handler's index within the current season, and -1 is used when any step is null.
                val subCategoryId = if (readCategoryDetail(categoryDetail)?.type == "vod") {
                    readCategoryDetail(categoryDetail)?.id ?: -1
                } else {
                    // The safe calls only cover null lists. A seasonIndex or index that is out of
                    // range still throws from get.
                    readCategoryDetail(categoryDetail)?.children?.get(viewModel.seasonIndex.value)?.episodes?.get(
                        index
                    )?.id ?: -1
                }
                // The playlist is built from the whole current episode list, not only from the
                // selected episode.
                syvoBexViewModel.setSelectedMediaItem(
                    MediaItem(
                        id = subCategoryId,
                        parentTitle = readCategoryDetail(categoryDetail)?.name ?: "",
                        parentSlug = if (readCategoryDetail(categoryDetail)?.type == "vod") {
                            // For "vod" the parent slug is the episode's own slug, and for any
                            // other type it is the category's slug.
                            episode.slug
                        } else {
                            readCategoryDetail(categoryDetail)?.slug ?: ""
                        },
                        slug = episode.slug,
                        title = episode.name,
                        description = readCategoryDetail(categoryDetail)?.description ?: "",
                        thumbnailImage = syvoBexViewModel.findThumbnailUrl(episode.thumbnails, ThumbnailType.MEDIUM_16_9),
                        playlist = syvoBexViewModel.toPlayListItems(episodeList.value),
                        provider = readCategoryDetail(categoryDetail)?.provider?.mapProvider(),
                        type = readCategoryDetail(categoryDetail)?.type.orEmpty(),
                        bannerImage = syvoBexViewModel.findThumbnailUrl(episode.thumbnails, ThumbnailType.XLARGE_16_9),
                        childrenEpisodeIndex = if (readCategoryDetail(categoryDetail)?.type == "vod") {
                            // A slug of "abc" gives "[abc]", and a null slug gives "[]".
                            listOfNotNull(
                                readCategoryDetail(categoryDetail)?.slug
                            ).toString()
                        } else {
                            val seasonSlug = readCategoryDetail(categoryDetail)?.children?.get(viewModel.seasonIndex.value)?.slug ?: ""
                            val episodeSlug = readCategoryDetail(categoryDetail)?.children?.get(viewModel.seasonIndex.value)?.episodes?.get(
                                index
                            )?.slug ?: ""

                            // Season slug "s1" and episode slug "e3" give "[s1, e3]", and a
                            // missing slug appears as an empty entry.
                            listOf(
                                seasonSlug,
                                episodeSlug
                            ).toString()
                        },
                        genres = readCategoryDetail(categoryDetail)?.genres,
                        rated = readCategoryDetail(categoryDetail)?.rated,
                        tvShowsMediaInfoUrl = if (readCategoryDetail(categoryDetail)?.type != "vod") {
                            // Only types other than "vod" carry the episode's URL. A "vod" item
                            // gets an empty string.
                            episode.url
                        } else {
                            ""
                        },
                    )
                )
                // This runs after setSelectedMediaItem and logs whatever selectedMediaItemFlow
                // holds at that moment.
                AppLog.d("PLAYER ITEM", " parent slug: ${syvoBexViewModel.selectedMediaItemFlow.value?.parentSlug} || child slug: ${syvoBexViewModel.selectedMediaItemFlow.value?.slug}")
                // Navigation comes last, after the analytics content and the media item have been
                // set.
                route(Screen.Player)
            }
        }
    }

}
