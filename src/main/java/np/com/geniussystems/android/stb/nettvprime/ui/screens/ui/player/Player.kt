/*
 * Plays either a trailer or a regular media item held in SyvoBexViewModel inside a full-screen
 * Compose player. Each time the selected item changes, PlayerScreen fetches DRM data or media info
 * and, when needed, a banner ad, and it shows a spinner until those loads finish. It then fills
 * the shared MediaMetadataConfig, SubtitleConfig, FilmStripConfig and DrmConfig objects and passes
 * them to VideoPlayer. Player callbacks go to handlePlayListItemClick and handlePlayerState, which
 * fetch media info for another playlist entry, rewrite the same config objects through
 * updatePlayerMetadata, publish a new selected MediaItem and only then call loadMedia on the
 * player's view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.player.PlayListItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.player_compose.player.cinePlayer.PlayerAd
import np.com.geniussystems.android.stb.player_compose.player.cinePlayer.VideoPlayer
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import np.com.geniussystems.android.stb.player_compose.player.config.FilmStripConfig
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig
import np.com.geniussystems.android.stb.player_compose.player.config.SubtitleConfig
import np.com.geniussystems.android.stb.player_compose.player.constants.DrmProtectionScheme
import np.com.geniussystems.android.stb.player_compose.player.model.MediaDrmConfiguration
import np.com.geniussystems.android.stb.player_compose.player.model.MediaMetadata
import np.com.geniussystems.android.stb.player_compose.player.model.PlaylistItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel
import app.analytics.Analytics

/**
 * Collects the view model's flows as Compose state, so the screen recomposes whenever any of them
 * emits. onBackPressed receives the current media item on every exit path, including fetch errors
 * and the end of playback.
 */
@Composable
fun PlayerScreen(
    viewModel: SyvoBexViewModel,
    onBackPressed: (MediaItem?) -> Unit
) {
    val mediaItem by viewModel.selectedMediaItemFlow.collectAsState()
    val drmLoading by viewModel.drmLoadingFlow.collectAsState()

    // Starts true so the spinner shows before anything decides whether an ad is needed. The
    // trailer branch clears it at once, and the regular branch sets it from the media info's
    // showAds flag.
    var isLoadingAd by remember { mutableStateOf(true) }
    // Fingerprint interval, duration and device id are copied into MediaMetadata when the player
    // is built below.
    val fingerPrintInterval by viewModel.fingerPrintIntervalFlow.collectAsState()
    val fingerPrintDuration by viewModel.fingerPrintDurationFlow.collectAsState()
    val deviceId by viewModel.deviceIdFlow.collectAsState()
    val watermarkImage by viewModel.watermarkImageFlow.collectAsState()
    val drmToken by viewModel.drmTokenFlow.collectAsState()
    // Holds the ad handed to VideoPlayer; it begins with an empty URL and isVideo false until a
    // banner fetch replaces it.
    var playerAd = remember { mutableStateOf(PlayerAd("", false)) }
    val trailer by viewModel.selectedTrailerFlow.collectAsState()
    val isTrailer by viewModel.trailerLoadingFlow.collectAsState()
    // Keyed on mediaItem, so this block runs again whenever selectedMediaItemFlow emits, including
    // after playlist navigation calls setSelectedMediaItem. isTrailer is only read here and is not
    // a key.
    LaunchedEffect(mediaItem) {
        // Trailers skip ads, and DRM loading is cleared first, so a trailer with no releases goes
        // straight to playback.
        if(isTrailer){
            isLoadingAd = false
            viewModel.setDrmLoading(false)
            trailer?.optional?.releases?.let {
                // A DRM fetch happens only when the release list is non-empty, and it uses the pid
                // of the first release. The spinner stays up until the fetch returns, and an error
                // leaves the screen.
                if(it.isNotEmpty()){
                    viewModel.setDrmLoading(true)
                    viewModel.fetchDrm(provider = "lionsgate", pid = trailer?.optional?.releases?.firstOrNull()?.pid.toString(),
                        protectionScheme = trailer?.protectionScheme ?: "" , onSuccess = {
                            viewModel.setDrmLoading(false)
                        }, onError = {
                            viewModel.setDrmLoading(false)
                            onBackPressed(mediaItem)
                        })
                }
            }
        } else {
            // Regular path: the play URL, subtitles and film strips used below are read from the
            // view model's flows after this fetch. A failed fetch leaves the screen and never
            // clears isLoadingAd.
            viewModel.fetchMediaInfo(
                slug = mediaItem?.slug,
                onSuccess = {
                    val curEpisodeSlug = mediaItem?.parentSlug
                    isLoadingAd = viewModel.mediaInfoFlow.value?.showAds ?: false
                    if (isLoadingAd) {
                        // Ads are fetched only when showAds is true. The first banner supplies the
                        // URL and the video flag, and an empty list gives an empty URL with
                        // isVideo true. The flag is cleared on Dispatchers.Main, so the Compose
                        // state is written on the main thread whatever thread the callback runs
                        // on.
                        viewModel.fetchBannerAdInfo(
                            onSuccess = {
                                playerAd.value =
                                    PlayerAd(
                                        adUrl = it.takeIf { it.isNotEmpty() }?.get(0)?.image
                                            ?: "", isVideo = it.takeIf { it.isNotEmpty() }
                                            ?.get(0)?.isVideo
                                            ?: true
                                    )
                                viewModel.viewModelScope.launch(Dispatchers.Main) {
                                    isLoadingAd = false
                                }
                            },
                            onError = { error ->
                                viewModel.viewModelScope.launch(Dispatchers.Main) {
                                    // A failed ad fetch only clears the loading flag, so playback
                                    // starts with the initial empty ad.
                                    isLoadingAd = false
                                }
                            })
                    }
                    viewModel.trackEvent(
                        "syvobex_play",
                        hashMapOf(
                            "episode_name" to (mediaItem?.parentTitle + "(" + mediaItem?.title + ")").toString(),
                            "slug" to mediaItem?.slug.toString(),
                            "video_name" to mediaItem?.parentTitle.toString(),
                        )
                    )
                    viewModel.setDrmLoading(false)
                },
                onError = {
                    onBackPressed(mediaItem)
                }
            )
        }
    }

    // The player is built only when both DRM loading and ad loading are false, so a pending ad
    // fetch also holds back playback.
    if(drmLoading || isLoadingAd){
        Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.Red)
        }
    }else {
        val curId = mediaItem?.parentSlug ?: ""
        // Trailers play their own URL. Otherwise the first adaptive URL of the fetched media info
        // is used, and a missing or empty list leaves the URL empty.
        val videoUrl = if(isTrailer) {
            trailer?.url
        } else {
            viewModel.mediaInfoFlow.value?.adaptiveUrls?.takeIf{it.isNotEmpty()}?.get(0)?.playUrl
        }
        // Missing fields fall back to empty strings and a missing id to -1, so every argument here
        // is non-null.
        val mediaMetadata = MediaMetadata(
            mediaId = mediaItem?.id ?: -1,
            mediaParentSlug = curId,
            mediaSlug = mediaItem?.slug ?: "",
            mediaUrl = videoUrl ?: "",
            mediaTitle = mediaItem?.title ?: "",
            mediaChildrenEpisodeIndex = mediaItem?.childrenEpisodeIndex ?: "",
            fingerPrintInterval = fingerPrintInterval,
            fingerPrintDuration = fingerPrintDuration,
            fingerPrintValue = deviceId
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // These shared config objects are written again on each recomposition of this branch.
            // handlePlayListItemClick and handlePlayerState overwrite the same objects when they
            // switch episodes.
            MediaMetadataConfig.mediaMetadata = mediaMetadata
            // Trailers get no episode list. Otherwise each playlist entry maps to a PlaylistItem
            // with its slug, title, description and thumbnail.
            MediaMetadataConfig.episodeList =
                if (isTrailer) arrayListOf() else mediaItem?.playlist?.map { playlist ->
                    PlaylistItem(
                        slug = playlist.slug, title = playlist.mediaTitle, description = playlist.mediaInfo, thumbnail = playlist.mediaThumbnail
                    )
                } ?: arrayListOf()

            // The resume position comes from the view model, except for trailers, which always
            // start at zero.
            MediaMetadataConfig.watchDuration =
                if (isTrailer) 0 else viewModel.positionMillisFlow.value.toLong()
            SubtitleConfig.subtitles = viewModel.subtitlesFlow.value
            FilmStripConfig.filmStripList = if (isTrailer) emptyList() else viewModel.filmStripsFlow.value
            // Seconds covered by one film-strip thumbnail are the end time in milliseconds
            // converted to seconds, divided by the thumbnail count. For example, 600000 ms with
            // 120 thumbnails gives 600 / 120 = 5.0 seconds.
            FilmStripConfig.filmStripSecondsPerThumbnail =
                if (isTrailer) 0.0 else (viewModel.filmStripEndTimeFlow.value.toDouble() / 1000) / viewModel.filmStripsFlow.value.size
            // DrmConfig is written only when a token exists. With a null token it keeps whatever
            // value it held before.
            drmToken?.let {
                // The license URL comes from Endpoints.backend applied to a fixed proxy address,
                // and the scheme here is always Widevine.
                DrmConfig.drmConfig = MediaDrmConfiguration(
                    licenseUrl = np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://widevine-proxy.drm.technology/proxy"),
                    drmToken = it,
                    protectionScheme = DrmProtectionScheme.WIDEVINE,
                )
            }

            // Each callback receives the player's own view model, so an episode switch can call
            // loadMedia on it directly.
            VideoPlayer(
                watermarkImage = watermarkImage.toString(),
                config = DrmConfig,
                subtitleConfig = SubtitleConfig,
                mediaMetaConfig = MediaMetadataConfig,
                filmStripConfig = FilmStripConfig,
                onPlayerState = { exoPlayerState, videoPlayerViewModel ->
                    handlePlayerState(
                        exoPlayerState = exoPlayerState,
                        mediaItem = mediaItem,
                        viewModel = viewModel,
                        videoPlayerViewModel = videoPlayerViewModel,
                        onBackPressed = onBackPressed
                    )
                },
                onPlaylistItemClick = { slug, videoPlayerViewModel ->
                    handlePlayListItemClick(slug, mediaItem, viewModel, videoPlayerViewModel = videoPlayerViewModel)
                }, onSaveToWatchHistory = { data, event ->
                    if (!isTrailer) {
                        // Before saving history, the selected item is rewritten with the playing
                        // slug and type and with useTvShowDetailApi set, so selectedItemFlow
                        // points at the episode that was playing.
                        viewModel.selectedItemFlow.value?.let {item->
                            var updatedItem = item.copy(
                                slug = mediaItem?.slug,
                                type = mediaItem?.type,
                                useTvShowDetailApi = true
                            )
                            viewModel.setSelectedItem(
                                updatedItem
                            )
                        }
                        // The save runs in viewModelScope, so it goes on after this composable
                        // leaves the composition. The 500 ms delay separates the save from
                        // navigation, and a pause event saves without leaving the screen.
                        viewModel.viewModelScope.launch {
                            viewModel.saveToWatchHistory(data)
                            delay(500)
                            event.toString()
                            if (event != Lifecycle.Event.ON_PAUSE)
                                onBackPressed(mediaItem)
                        }
                        // endSession runs as soon as the coroutine is launched, before the save
                        // and the delay have finished.
                        Analytics.instance.endSession()
                    } else if (event != Lifecycle.Event.ON_PAUSE) {
                        onBackPressed(mediaItem)
                    }
                },
                onRemoveFromWatchHistory = {
                    viewModel.removeFromWatchHistory(it)
                },
                ad = playerAd.value
            )
        }
    }
}


/**
 * Builds the episode index for a newly chosen episode. For "vod" the index comes back unchanged.
 * For other types only the first element of the bracketed list is kept and the slug is appended,
 * so "[12, old-slug]" with slug "ep-3" gives "[12, ep-3]". An index without brackets is split as
 * it is, so "12" also gives "[12, ep-3]".
 */
fun appendSlugToEpisodeIndex(
    childrenEpisodeIndex: String,
    type: String,
    slug: String
): String {
    return if (type == "vod") {
        childrenEpisodeIndex
    } else {
        // Keeps the first episode index and appends the slug
        val episodeId = childrenEpisodeIndex
            .removeSurrounding("[", "]")
            .split(", ")
            .firstOrNull()
        // split always returns at least one element, so firstOrNull is never null here and the
        // result always has exactly two entries.
        listOfNotNull(episodeId, slug).toString()
    }
}

/**
 * Handles a tap on an episode in the player's list. It fetches media info for the tapped slug and
 * continues only if exactly one playlist entry has that slug. In that case it refreshes the shared
 * configs, publishes a MediaItem built from the entry plus the parent fields of mediaItem, and
 * reloads the player. A failed fetch, or a slug that is missing or appears more than once, does
 * nothing.
 */
fun handlePlayListItemClick(
    slug: String,
    mediaItem: MediaItem?,
    viewModel: SyvoBexViewModel,
    videoPlayerViewModel: VideoPlayerViewModel
) {
    viewModel.viewModelScope.launch {
        viewModel.fetchMediaInfo(
            slug = slug,
            onSuccess = {
                mediaItem?.playlist
                    ?.singleOrNull { it.slug == slug }
                    ?.let { playlistItem ->
                        val parentSlug = mediaItem.parentSlug

                        updatePlayerMetadata(
                            viewModel = viewModel,
                            playlistItem = playlistItem,
                            parentSlug = parentSlug,
                            onNotifyPlayer = {
                                mediaItem.apply {
                                    // The new item takes its id, slug, title, thumbnail and
                                    // tvShowsMediaInfoUrl from the playlist entry, keeping the
                                    // parent thumbnail when the entry's is null or blank. Every
                                    // other field comes from the current item.
                                    val updatedItem = MediaItem(
                                        id = playlistItem.id,
                                        parentTitle = this.parentTitle,
                                        parentSlug = this.parentSlug,
                                        slug = playlistItem.slug,
                                        title = playlistItem.mediaTitle,
                                        description = this.description,
                                        thumbnailImage = playlistItem.mediaThumbnail?.takeIf { it.isNotBlank() } ?: this.thumbnailImage,
                                        provider = this.provider,
                                        bannerImage = this.bannerImage,
                                        playlist = this.playlist,
                                        type = this.type,
                                        childrenEpisodeIndex =
                                            appendSlugToEpisodeIndex(this.childrenEpisodeIndex, this.type, playlistItem.slug),
                                        genres = this.genres,
                                        rated = this.rated,
                                        tvShowsMediaInfoUrl = playlistItem.tvShowsMediaInfoUrl,
                                    )

                                    // Publishing the new item makes selectedMediaItemFlow emit,
                                    // which restarts PlayerScreen's LaunchedEffect and fetches
                                    // media info again for the new slug.
                                    viewModel.setSelectedMediaItem(updatedItem)
                                }

                                // Notify player separately
                                videoPlayerViewModel.loadMedia()
                            }
                        )
                    }
            },
            onError = {}
        )
    }
}


/**
 * Rewrites the shared player configs for one playlist entry from the view model's latest media
 * info, film strips and subtitles, then calls onNotifyPlayer, so the callback always sees the
 * updated configs. MediaMetadata is built with fewer arguments than in PlayerScreen, so the
 * episode index and fingerprint fields take the constructor's defaults.
 */
fun updatePlayerMetadata(
    viewModel: SyvoBexViewModel,
    playlistItem: PlayListItem,
    parentSlug: String,
    onNotifyPlayer: () -> Unit
) {
    // Update metadata
    MediaMetadataConfig.mediaMetadata = MediaMetadata(
        mediaId = playlistItem.id,
        mediaParentSlug = parentSlug,
        mediaSlug = playlistItem.slug,
        mediaUrl = viewModel.mediaInfoFlow.value?.adaptiveUrls?.takeIf{it.isNotEmpty()}?.get(0)?.playUrl ?: "",
        mediaTitle = playlistItem.mediaTitle
    )

    // Update other configs
    FilmStripConfig.filmStripList = viewModel.filmStripsFlow.value
    // Uses the same formula as PlayerScreen: the end time in seconds divided by the number of
    // thumbnails.
    FilmStripConfig.filmStripSecondsPerThumbnail = (viewModel.filmStripEndTimeFlow.value.toDouble() / 1000) / viewModel.filmStripsFlow.value.size
    SubtitleConfig.subtitles = viewModel.subtitlesFlow.value

    // Notify player
    onNotifyPlayer()
}
/**
 * Reacts to player state codes. Codes 9 and 10 move within the playlist, Player.STATE_ENDED
 * advances to the next entry or leaves the screen, and any other code is ignored. Each move resets
 * the saved position, fetches media info for the target slug, then updates the configs, publishes
 * the new MediaItem and reloads the player.
 */
fun handlePlayerState(
    exoPlayerState: Int,
    mediaItem: MediaItem?,
    viewModel: SyvoBexViewModel,
    videoPlayerViewModel: VideoPlayerViewModel,
    onBackPressed: (MediaItem?) -> Unit
) {
    // Requires exactly one playlist entry whose slug matches mediaItem.slug, because single throws
    // when there is none or more than one.
    if (mediaItem?.playlist?.isNotEmpty() == true) {
       val currentItem = mediaItem.playlist.single { it.slug == mediaItem.slug }
       val currentIndex = mediaItem.playlist.indexOf(currentItem)
        when (exoPlayerState) {
            9 -> { // Request to play previous
                // At index 0 there is no earlier entry, so nothing is fetched and the player is
                // only marked not ready.
                if (currentIndex > 0) {
                    // The position is reset before the fetch so that the next build of
                    // PlayerScreen reads a watchDuration of zero instead of the old resume point.
                    viewModel.setPositionMillis(0)
                    viewModel.viewModelScope.launch {
                        val playlistItem = mediaItem.playlist[currentIndex - 1]
                        viewModel.fetchMediaInfo(
                            slug = mediaItem.playlist[currentIndex - 1].slug,
                            onSuccess = {
                                updatePlayerMetadata(
                                    viewModel = viewModel,
                                    playlistItem = playlistItem,
                                    parentSlug = mediaItem.parentSlug,
                                    onNotifyPlayer = {
                                        viewModel.setSelectedMediaItem(
                                            MediaItem(
                                                id = playlistItem.id,
                                                parentTitle = mediaItem.parentTitle,
                                                parentSlug = mediaItem.parentSlug,
                                                slug = playlistItem.slug,
                                                title = playlistItem.mediaTitle,
                                                description = mediaItem.description,
                                                thumbnailImage = playlistItem.mediaThumbnail?.takeIf { it.isNotBlank() } ?: mediaItem.thumbnailImage,
                                                provider = mediaItem.provider,
                                                bannerImage = mediaItem.bannerImage,
                                                playlist = mediaItem.playlist,
                                                type = mediaItem.type,
                                                childrenEpisodeIndex =
                                                    appendSlugToEpisodeIndex(mediaItem.childrenEpisodeIndex, mediaItem.type, playlistItem.slug),
                                                genres = mediaItem.genres,
                                                rated = mediaItem.rated,
                                                tvShowsMediaInfoUrl = playlistItem.tvShowsMediaInfoUrl,
                                            )
                                        )
                                        videoPlayerViewModel.loadMedia()
                                    }
                                )
                            },
                            onError = {}
                        )
                    }
                } else {
                    videoPlayerViewModel.setReady(false)
                }
                return
            }

            10 -> { // Request to play next
                // A move is allowed only below the last index. With 4 entries, index 2 moves to
                // index 3, while at index 3 the player is marked not ready.
                if (currentIndex < mediaItem.playlist.size - 1) {
                    viewModel.setPositionMillis(0)
                    viewModel.viewModelScope.launch {
                        val playlistItem = mediaItem.playlist[currentIndex + 1]
                        viewModel.fetchMediaInfo(
                            slug = playlistItem.slug,
                            onSuccess = {
                                updatePlayerMetadata(
                                    viewModel = viewModel,
                                    playlistItem = playlistItem,
                                    parentSlug = mediaItem.parentSlug,
                                    onNotifyPlayer = {
                                        viewModel.setSelectedMediaItem(
                                            MediaItem(
                                                id = playlistItem.id,
                                                parentTitle = mediaItem.parentTitle,
                                                parentSlug = mediaItem.parentSlug,
                                                slug = playlistItem.slug,
                                                title = playlistItem.mediaTitle,
                                                description = mediaItem.description,
                                                thumbnailImage = playlistItem.mediaThumbnail?.takeIf { it.isNotBlank() } ?: mediaItem.thumbnailImage,
                                                provider = mediaItem.provider,
                                                bannerImage = mediaItem.bannerImage,
                                                playlist = mediaItem.playlist,
                                                type = mediaItem.type,
                                                childrenEpisodeIndex =
                                                    appendSlugToEpisodeIndex(mediaItem.childrenEpisodeIndex, mediaItem.type, playlistItem.slug),
                                                genres = mediaItem.genres,
                                                rated = mediaItem.rated,
                                                tvShowsMediaInfoUrl = playlistItem.tvShowsMediaInfoUrl,
                                            )
                                        )
                                        videoPlayerViewModel.loadMedia()
                                    }
                                )
                            },
                            onError = {}
                        )
                    }
                } else {
                    videoPlayerViewModel.setReady(false)
                }
                return
            }

            Player.STATE_ENDED -> {
                // Handle end of playlist or exit
                if (!viewModel.trailerLoadingFlow.value && currentIndex < mediaItem.playlist.size - 1) {
                    viewModel.setPositionMillis(0)
                    viewModel.viewModelScope.launch {
                        viewModel.setPositionMillis(0)
                        val playlistItem = mediaItem.playlist[currentIndex + 1]
                        // Unlike the previous and next paths, a failed fetch here leaves the
                        // screen instead of doing nothing.
                        viewModel.fetchMediaInfo(
                            slug = playlistItem.slug,
                            onSuccess = {
                                updatePlayerMetadata(
                                    viewModel = viewModel,
                                    playlistItem = playlistItem,
                                    parentSlug = mediaItem.parentSlug,
                                    onNotifyPlayer = {
                                        viewModel.setSelectedMediaItem(
                                            MediaItem(
                                                id = playlistItem.id,
                                                parentTitle = mediaItem.parentTitle,
                                                parentSlug = mediaItem.parentSlug,
                                                slug = playlistItem.slug,
                                                title = playlistItem.mediaTitle,
                                                description = mediaItem.description,
                                                thumbnailImage = playlistItem.mediaThumbnail?.takeIf { it.isNotBlank() } ?: mediaItem.thumbnailImage,
                                                provider = mediaItem.provider,
                                                bannerImage = mediaItem.bannerImage,
                                                playlist = mediaItem.playlist,
                                                type = mediaItem.type,
                                                childrenEpisodeIndex =
                                                    appendSlugToEpisodeIndex(mediaItem.childrenEpisodeIndex, mediaItem.type, playlistItem.slug),
                                                genres = mediaItem.genres,
                                                rated = mediaItem.rated,
                                                tvShowsMediaInfoUrl = playlistItem.tvShowsMediaInfoUrl,
                                            )
                                        )
                                        videoPlayerViewModel.loadMedia()
                                    }
                                )
                            },
                            onError = {
                                onBackPressed(mediaItem)
                            }
                        )
                    }
                } else {
                    onBackPressed(mediaItem)
                }
                return
            }
        }
    } else {
        // If no playlist exists, handle STATE_ENDED directly
        if (exoPlayerState == Player.STATE_ENDED) {
            // Without a playlist only STATE_ENDED has an effect, and it always exits. Codes 9 and
            // 10 are ignored.
            onBackPressed(mediaItem)
        }
    }

}
