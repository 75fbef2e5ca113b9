/*
 * Handles a click on one detail screen button by switching on its enum and either acting directly
 * or handing work to the two view models. Content data is read from categoryDetailState only when
 * the click happens, and seasonIndex and episodeIndex pick the season and episode for series
 * content. Failures reach the UI only through errorMessageState and showErrorDialogState, which
 * this code writes or passes on to the list calls. Navigation goes through onNavigate, and the
 * REMOVE_CONTINUE_WATCHING result is only a flag in removeContinueWatchingState.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.syvobex.SyvoBexItem
import kotlinx.coroutines.launch
import mapper.mapProvider
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButtonEnum
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.MyListModel
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

/**
 * Click handler for one of the detail screen buttons.
 */
class DetailButtonAction(
    private val syvoBexViewModel: SyvoBexViewModel,
    private val button: DetailScreenButton,
    private val errorMessageState: MutableState<String>,
    private val showErrorDialogState: MutableState<Boolean>,
    private val seasonIndex: Int,
    private val episodeIndex: Int,
    private val onNavigate: (Screen) -> Unit,
    private val detailScreenViewModel: DetailScreenViewModel,
    private val syvoBexItem: SyvoBexItem?,
    private val removeContinueWatchingState: MutableState<Boolean>,
    private val categoryDetailState: State<CategoryDetailModel?>,
    private val contentKey: String
) : () -> Unit {
    
    /**
     * Implementing () -> Unit lets an instance be passed straight to anything that expects a click
     * lambda; the call just forwards to perform.
     */
    override fun invoke() {
        perform()
    }

    fun perform() {
        // Every click clears the trailer loading flag first, and only WATCH_TRAILER sets it back
        // to true, so any other button leaves it false.
        syvoBexViewModel.setTrailerLoading(false)
        when (button.buttonEnum) {
            DetailScreenButtonEnum.PLAY,
            DetailScreenButtonEnum.PLAY_FROM_BEGINNING,
            DetailScreenButtonEnum.RESUME -> {
                val categoryDetail = categoryDetailState.value
                val provider = categoryDetail?.provider
                val providerName = provider?.name
                // The check is a case-sensitive substring match on the provider name, and a null
                // provider skips it. When it matches and checkWidevine() returns false, the error
                // dialog is shown and the player is never opened.
                if (providerName != null && providerName.contains("lionsgate") && !checkWidevine()) {
                    errorMessageState.value = "This device is not compatible for this content. Please contact your service provider for assistance."
                    showErrorDialogState.value = true
                    return
                }
                // openPlayer runs in a coroutine tied to the view model's scope, and it gets the
                // State object rather than its current value.
                syvoBexViewModel.viewModelScope.launch {
                    openPlayer(
                        button,
                        syvoBexViewModel,
                        syvoBexItem,
                        contentKey,
                        seasonIndex,
                        episodeIndex,
                        onNavigate,
                        categoryDetailState
                    )
                }
            }

            DetailScreenButtonEnum.WATCH_TRAILER -> {
                val categoryDetail = categoryDetailState.value
                // takeIf guards against an index past the end. For example, with two seasons and
                // seasonIndex 2, selectedChild is null, selectedEpisode is null too, and the
                // episode id falls back to -1.
                val selectedChild = categoryDetail?.children?.takeIf { it.size > seasonIndex }?.get(seasonIndex)
                val selectedEpisode = selectedChild?.episodes?.takeIf { it.size > episodeIndex }?.get(episodeIndex)
                // Only the exact type "vod" counts as a movie, and a null categoryDetail counts as
                // series content.
                val isVod = categoryDetail?.type == "vod"
                // Movie fields come from categoryDetail, and series fields come from the selected
                // episode. The playlist is the whole selected season, and the list string is
                // "[slug]" for a movie and "[seasonSlug, episodeSlug]" for a series. A null movie
                // slug gives "[null]".
                val mediaItem = MediaItem(
                    if (isVod) categoryDetail?.id ?: -1 else selectedEpisode?.id ?: -1,
                    categoryDetail?.name ?: "",
                    categoryDetail?.slug ?: "",
                    if (isVod) categoryDetail?.slug ?: "" else selectedEpisode?.slug ?: "",
                    categoryDetail?.name ?: "",
                    if (isVod) categoryDetail?.description ?: "" else selectedEpisode?.description ?: "",
                    syvoBexViewModel.findThumbnailUrl(if (isVod) categoryDetail?.thumbnails ?: emptyList() else selectedEpisode?.thumbnails ?: emptyList(), ThumbnailType.MEDIUM_16_9),
                    categoryDetail?.provider?.mapProvider(),
                    syvoBexViewModel.findThumbnailUrl(if (isVod) categoryDetail?.thumbnails ?: emptyList() else selectedEpisode?.thumbnails ?: emptyList(), ThumbnailType.XLARGE_16_9),
                    if (isVod) emptyList() else syvoBexViewModel.toPlayListItems(selectedChild?.episodes ?: emptyList()),
                    categoryDetail?.type ?: "",
                    if (isVod) listOf(categoryDetail?.slug).toString() else listOf(selectedChild?.slug ?: "", selectedEpisode?.slug ?: "").toString(),
                    categoryDetail?.genres,
                    categoryDetail?.rated,
                    if (isVod) "" else selectedEpisode?.url ?: ""
                )
                syvoBexViewModel.setSelectedMediaItem(mediaItem)
                // Only the first trailer is used, and a missing trailer still leads to the player
                // with null set.
                val selectedTrailer = categoryDetail?.trailers?.firstOrNull()
                syvoBexViewModel.setSelectedTrailer(selectedTrailer)
                // The media item and trailer are stored before the loading flag is raised and
                // before navigating.
                syvoBexViewModel.setTrailerLoading(true)
                onNavigate(Screen.Player)
            }

            DetailScreenButtonEnum.LIKE, DetailScreenButtonEnum.DISLIKE -> {
                val categoryDetail = categoryDetailState.value
                val isVod = categoryDetail?.type == "vod"
                // ifEmpty only handles an empty list, so seasonIndex and episodeIndex must be
                // within range here, or get throws. Movies skip the lookup entirely.
                val selectedChild = if (isVod) null else categoryDetail?.children?.ifEmpty { null }?.get(seasonIndex)
                val selectedEpisode = selectedChild?.episodes?.ifEmpty { null }?.get(episodeIndex)
                // A series with no children sends a null id and a null slug, and the completion
                // callback is empty.
                detailScreenViewModel.setLikeDislike(
                    button.buttonEnum,
                    if (isVod) categoryDetail?.id else selectedEpisode?.id,
                    if (isVod) categoryDetail?.contentSlug else selectedEpisode?.contentSlug
                ) { }
            }

            DetailScreenButtonEnum.ADD_TO_MY_LIST -> {
                // The click does nothing unless both the item and its id are non-null.
                val syvoBexItem = syvoBexItem
                if (syvoBexItem != null) {
                    syvoBexItem.id?.let {
                        val categoryDetail = categoryDetailState.value
                        val isVod = categoryDetail?.type == "vod"
                        val selectedChild = if (isVod) null else categoryDetail?.children?.ifEmpty { null }?.get(seasonIndex)
                        val selectedEpisode = selectedChild?.episodes?.ifEmpty { null }?.get(episodeIndex)
                        // Description and type fall back to the category values only when the
                        // item's string is empty, while a null string stays null. Provider falls
                        // back when it is null. Cast and director names come from the movie or the
                        // selected episode. The error states are wrapped so the add call can
                        // report failures.
                        syvoBexViewModel.addToMyList(
                            MyListModel(
                                it,
                                categoryDetail?.name,
                                syvoBexItem.description?.ifEmpty { categoryDetail?.description },
                                syvoBexItem.image,
                                categoryDetail?.slug,
                                syvoBexItem.type?.ifEmpty { categoryDetail?.type },
                                syvoBexItem.thumbnails,
                                syvoBexItem.provider ?: categoryDetail?.provider?.mapProvider(),
                                detailScreenViewModel.castNames(if (isVod) categoryDetail?.casts else selectedEpisode?.casts),
                                detailScreenViewModel.directorNames(if (isVod) categoryDetail?.directors else selectedEpisode?.directors),
                                categoryDetail?.slug,
                                categoryDetail?.genres
                            ), StringAndFlagSetter(errorMessageState, showErrorDialogState)
                        )
                    }
                }
            }

            DetailScreenButtonEnum.REMOVE_FROM_MY_LIST -> {
                val categoryDetail = categoryDetailState.value
                // Removal is keyed by the category slug, so a missing detail or slug makes this a
                // no-op.
                categoryDetail?.slug?.let {
                    syvoBexViewModel.removeFromMyListById(it, StringAndFlagSetter2(errorMessageState, showErrorDialogState))
                }
            }

            DetailScreenButtonEnum.SEASON_EPISODES -> {
                // The season selection is reset to the first season before the episodes screen
                // opens.
                detailScreenViewModel.setSeasonIndex(0)
                onNavigate(Screen.SeasonEpisodes)
            }

            DetailScreenButtonEnum.REMOVE_CONTINUE_WATCHING -> {
                // This only sets the shared flag to true, and nothing in this class sets it back.
                removeContinueWatchingState.value = true
            }
        }
    }

}
