/*
 * Builds a full-screen TV video player in Jetpack Compose on top of a media3 PlayerView, driven by
 * the StateFlows of VideoPlayerViewModel. The screen UI state decides what is drawn. Done with a
 * URL shows the video with its overlays, the control bar, the settings and playlist panels and the
 * seek bar. Loading, or Done with an empty URL, shows a spinner, and Error shows a retry overlay.
 * Remote-control focus moves between the controls through FocusRequesters, and each focused
 * control stores itself in the view model so focus can go back to it later. A local seeking flag
 * makes the shown time follow the seek target until a seek-ending callback clears it. Watch
 * history is saved or removed through one helper, called from the back key and from lifecycle
 * callbacks, and the player is released from lifecycle callbacks.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import icons.PlayerIcons
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerTimer
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerControls
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerControlsIcon
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerErrorOverlay
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerPlaylistPanel
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerSeekBar
import np.com.geniussystems.android.stb.player_compose.player.component.VideoPlayerSettingsPanel
import np.com.geniussystems.android.stb.player_compose.player.component.observable.ObserveLifecycleEvents
import np.com.geniussystems.android.stb.player_compose.player.component.observable.ObserveMediaSettingFocused
import np.com.geniussystems.android.stb.player_compose.player.component.observable.ObservePlayListButtonFocused
import np.com.geniussystems.android.stb.player_compose.player.component.observable.ObserveSeekbarFocused
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import np.com.geniussystems.android.stb.player_compose.player.config.FilmStripConfig
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig
import np.com.geniussystems.android.stb.player_compose.player.config.SubtitleConfig
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingsEnum
import np.com.geniussystems.android.stb.player_compose.player.model.PlaylistItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel
import np.com.geniussystems.android.stb.player_compose.player.view_model.rememberVideoPlayerState
import tracker.TrpTracker
import unnamed.VideoPlayerScreenUiState
import utils.formatTwoDigits
import dpad.handleDPadKeyEvents
import utils.ifElse
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

/**
 * Renders the whole player screen and wires each control to the view model. hiltViewModel()
 * supplies the model from the current ViewModelStoreOwner unless one is passed. The caller
 * receives every non-null playback state and the episode navigation codes through onPlayerState,
 * playlist selections as a slug through onPlaylistItemClick, and watch-history save or remove
 * requests through the last two callbacks. The ad object is handed only to player initialization,
 * and watermarkImage is loaded as an overlay image.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun VideoPlayer(
    watermarkImage: String,
    model: VideoPlayerViewModel = hiltViewModel(),
    config: DrmConfig?,
    subtitleConfig: SubtitleConfig?,
    mediaMetaConfig: MediaMetadataConfig,
    filmStripConfig: FilmStripConfig,
    onPlayerState: (Int, VideoPlayerViewModel) -> Unit,
    onPlaylistItemClick: (String, VideoPlayerViewModel) -> Unit,
    onSaveToWatchHistory: (Map<String, Any>, Lifecycle.Event) -> Unit,
    onRemoveFromWatchHistory: (String) -> Unit,
    ad: PlayerAd,
) {
    // Kept for player initialization and for settings selections, which both need an Android
    // Context rather than a Compose scope.
    val context: Context = LocalContext.current

    // The player is nullable. Everything inside the Done branch that draws video or controls waits
    // until a player has been emitted.
    val player by model.playerFlow.collectAsState()
    val screenUiState by model.screenUiStateFlow.collectAsState()

    val videoPlayerState = rememberVideoPlayerState(targetSeek = 4)  // 4 seconds

    // Read from loadingFlow. While true it locks and hides the controls, and it stops the D-pad
    // handlers from opening them.
    val isAdShowing by model.loadingFlow.collectAsState()
    val isPlaying by model.playingFlow.collectAsState()

    // One-shot flag. Each seek-ending callback sets it so that the playback resuming after a seek
    // does not pop the controls open again. The isPlaying effect below clears it the first time it
    // would otherwise show them.
    var suppressAutoShowOnNextPlay by remember { mutableStateOf(false) }

    val showFingerPrint by model.fingerPrintVisibleFlow.collectAsState()
    val playerState by model.playbackStateFlow.collectAsState()
    val title by model.titleFlow.collectAsState()
    val fingerPrintOffsetX by model.fingerPrintXFlow.collectAsState()
    val fingerPrintOffsetY by model.fingerPrintYFlow.collectAsState()
    val showError by model.errorFlow.collectAsState()
    val errorMessage by model.errorMessageFlow.collectAsState()

    // Remembered so the same FrameLayout lives across recompositions. It is given to the view
    // model's initialize together with the ad, and it is later stacked above the PlayerView inside
    // the AndroidView. A transparent background keeps the video beneath it visible.
    val playerView = remember {
        FrameLayout(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    // Starts player setup once, and later starts or resumes playback when the UI state becomes
    // Done.
    ObservePlayerInitialization(model, context, playerView, ad)

    // Re-runs every time isAdShowing flips. True locks and hides the controls. False only unlocks
    // them, and the controls come back through the playing effect below, not here.
    LaunchedEffect(isAdShowing) {
        if (isAdShowing) {
            videoPlayerState.lock()
            videoPlayerState.hideControls(true)
        } else {
            videoPlayerState.unlock()
        }
    }

    // Keyed on both values, so it also runs when loading ends while the video is already playing.
    // Example: isAdShowing goes from true to false with isPlaying true, and the controls show with
    // 4 unless the suppression flag is set, in which case that one run only clears the flag.
    LaunchedEffect(isPlaying, isAdShowing) {
        if (isPlaying && !isAdShowing) {
            if (suppressAutoShowOnNextPlay) {
                suppressAutoShowOnNextPlay = false
            } else {
                videoPlayerState.showControls(4)
            }
        }
    }

    // The settings panel is tied to overlayVisibleFlow and the playlist panel to
    // controlsLockedFlow. The buttons toggle them through setOverlayVisible and setControlsLocked,
    // and each panel's back-key handler sets its own flag back to false.
    val showSettingsPanel by model.overlayVisibleFlow.collectAsState()
    val showPlaylistPanel by model.controlsLockedFlow.collectAsState()

    //region[ Focus Requester ]
    val settingsPanelFocusRequester = remember { FocusRequester() }
    // Target of a D-pad up release on every control button, and of the focus effects that fire
    // when the controls appear.
    val seekBarFocusRequester = remember { FocusRequester() }
    val playlistPanelFocusRequester = remember { FocusRequester() }
    val previousFocusRequester = remember { FocusRequester() }
    val nextFocusRequester = remember { FocusRequester() }
    val backwardFocusRequester = remember { FocusRequester() }
    val forwardFocusRequester = remember { FocusRequester() }
    val playPauseFocusRequester = remember { FocusRequester() }
    val mediaSettingFocusRequester = remember { FocusRequester() }
    val playListButtonFocusRequester = remember { FocusRequester() }
    val errorRetryFocusRequester = remember { FocusRequester() }
    // Attached to the inner player box, which takes focus whenever the controls hide so that D-pad
    // presses reach its key handlers.
    val mainBoxFocusRequester = remember { FocusRequester() }
    //endregion

    LaunchedEffect(showError) {
        // The retry requester is attached only inside the Error branch, so this request has a
        // target only while that branch is shown.
        if (showError) {
            errorRetryFocusRequester.requestFocus()
        }
    }

    val duration by model.durationFlow.collectAsState()

    // Seeds the view model's focus target with play/pause. Restoring focus before any other
    // control has been focused lands there.
    Init(model, playPauseFocusRequester)

    // The callback moves focus to the seek bar only when the controls are visible, a player exists
    // and it is playing. With a paused player, focus stays where it was.
    ObserveVideoPlayerState(videoPlayerState, model) {
        if (videoPlayerState.isControlsVisible && model.playerFlow.value != null) {
            val exoPlayer = model.playerFlow.value
            if (exoPlayer != null && exoPlayer.isPlaying) {
                seekBarFocusRequester.requestFocus()
            }
        }
    }
    // Each observer receives the model, its own requester and the shared player state.
    ObserveMediaSettingFocused(model, mediaSettingFocusRequester, videoPlayerState)
    ObservePlayListButtonFocused(model, playListButtonFocusRequester, videoPlayerState)
    ObserveSeekbarFocused(model, seekBarFocusRequester, videoPlayerState)

    // Set on the first left or right step in the seek bar. It is cleared by each seek-ending
    // callback and by the play/pause button when it starts playback.
    var isSeeking by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // While seeking, the shown position follows the seek target instead of the player
    val currentPosition: Duration = if (isSeeking) {
        model.watchTime.longValue.toDuration(DurationUnit.MILLISECONDS)
    } else {
        // The position flow is collected only in the non-seeking branch. As soon as isSeeking is
        // set, the shown time stops following the player.
        val position by model.positionFlow.collectAsState()
        position.toDuration(DurationUnit.MILLISECONDS)
    }
    // Hours appear only when non-zero. Example: 3725000 ms splits into 1 h, 2 min, 5 s and uses
    // the three-part form, while 65000 ms gives 0 h and uses the minutes:seconds form with 1 and
    // 5.
    val currentPositionText = currentPosition.toComponents { hours, minutes, seconds, _ ->
        if (hours > 0L) {
            "$hours:${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        } else {
            "${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        }
    }
    // Same formatting rule as the position, applied to the duration in milliseconds from
    // durationFlow.
    val durationText = duration.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
        if (hours > 0L) {
            "$hours:${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        } else {
            "${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        }
    }

    // These three lists are only passed through to the settings panel.
    val mediaSettingsList by model.mediaSettingsFlow.collectAsState()
    val audioSettings by model.audioSettingsFlow.collectAsState()
    val playbackSpeedSettings by model.playbackSpeedFlow.collectAsState()

    // Every non-null state is forwarded. On STATE_ENDED with the controls visible, play/pause takes
    // focus.
    LaunchedEffect(playerState) {
        // Because the effect is keyed on the state value, the same state arriving twice in a row
        // is forwarded only once.
        playerState?.let { state ->
            onPlayerState(state, model)
            if (playerState == Player.STATE_ENDED && videoPlayerState.isControlsVisible) {
                playPauseFocusRequester.requestFocus()
            }
        }
    }

    // Same Context as above, handed to the lifecycle observer.
    val lifecycleContext = LocalContext.current
    // Four callbacks in order. The first does nothing. The second saves history labelled ON_PAUSE.
    // The third saves history labelled ON_STOP and releases the player only if it reports ready.
    // The fourth releases the player unconditionally.
    ObserveLifecycleEvents(
        { },
        {
            saveWatchHistory(model, onRemoveFromWatchHistory, onSaveToWatchHistory, Lifecycle.Event.ON_PAUSE)
        },
        {
            saveWatchHistory(model, onRemoveFromWatchHistory, onSaveToWatchHistory, Lifecycle.Event.ON_STOP)
            if (model.isPlayerReady()) {
                model.releasePlayer()
            }
        },
        {
            model.releasePlayer()
        },
        lifecycleContext
    )

    // Any UI state other than Done, Error or Loading draws nothing.
    when (screenUiState) {
        is VideoPlayerScreenUiState.Done -> {
            // screenUiState is a delegated property, so Kotlin cannot smart-cast it and the
            // explicit cast is needed to reach url. An empty URL falls through to the spinner.
            if ((screenUiState as VideoPlayerScreenUiState.Done).url.isNotEmpty()) {
                // The outer box owns back-key handling. It can hold focus only while the controls
                // and both panels are hidden, so it does not take focus from them.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onKeyEvent {
                            // Ignored while a panel is shown, so the panels' own back handlers act
                            // instead.
                            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK && !showSettingsPanel && !showPlaylistPanel) {
                                // The press is consumed without action so that only the release
                                // acts, once per key press.
                                if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                    return@onKeyEvent true
                                }
                                if (it.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                                    // The first back release with the controls visible only hides
                                    // them. The next release, with the controls hidden, saves
                                    // history labelled ON_STOP. Both are consumed, so this handler
                                    // never passes the back key on.
                                    if (videoPlayerState.isControlsVisible) {
                                        videoPlayerState.hideControls(true)
                                        return@onKeyEvent true
                                    }
                                    saveWatchHistory(
                                        model,
                                        onRemoveFromWatchHistory,
                                        onSaveToWatchHistory,
                                        Lifecycle.Event.ON_STOP
                                    )
                                    return@onKeyEvent true
                                }
                            }
                            // Every other key, and back while a panel is open, is left to other
                            // handlers.
                            false
                        }
                        .focusable(enabled = !videoPlayerState.isControlsVisible && !showSettingsPanel && !showPlaylistPanel)
                ) {
                    // The D-pad handlers are applied through ifElse only while the controls are
                    // hidden. Left, right and enter all do the same thing: show the controls and
                    // call setBuffering(true). All three are skipped while isAdShowing is true.
                    Box(
                        modifier = Modifier
                            .ifElse(
                                !videoPlayerState.isControlsVisible,
                                Modifier.handleDPadKeyEvents(
                                    onLeft = {
                                        if (!videoPlayerState.isControlsVisible && !isAdShowing) {
                                            videoPlayerState.showControls()
                                            model.setBuffering(true)
                                        }
                                    },
                                    onRight = {
                                        if (!videoPlayerState.isControlsVisible && !isAdShowing) {
                                            videoPlayerState.showControls()
                                            model.setBuffering(true)
                                        }
                                    },
                                    onEnter = {
                                        if (!videoPlayerState.isControlsVisible && !isAdShowing) {
                                            videoPlayerState.showControls()
                                            model.setBuffering(true)
                                        }
                                    }
                                )
                            )
                            .focusRequester(mainBoxFocusRequester)
                            .focusable()
                    ) {
                        // Re-runs on each visibility change. When the controls hide, focus returns
                        // to this box so the next D-pad press reaches the handlers above.
                        LaunchedEffect(videoPlayerState.isControlsVisible) {
                            if (!videoPlayerState.isControlsVisible) {
                                mainBoxFocusRequester.requestFocus()
                            }
                        }
                        // news is the non-null player. The video surface, the overlays and the
                        // controls are composed only once it exists.
                        player?.let { news ->
                            AndroidView(
                                factory = { viewContext ->
                                    FrameLayout(viewContext).apply {
                                        layoutParams =
                                            FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.MATCH_PARENT
                                            )
                                        // The built-in controller is turned off because Compose
                                        // draws the controls. The subtitle style comes from the
                                        // model and is applied when the factory creates the view.
                                        val playerContainer =
                                            PlayerView(viewContext).apply {
                                                useController = false
                                                this.player = news
                                                subtitleView?.setStyle(
                                                    model.getSubtitleStyle()
                                                )
                                            }
                                        // The PlayerView is added first, so the remembered
                                        // playerView is drawn above the video. playerView is
                                        // detached from any earlier parent before it is added,
                                        // because Android throws IllegalStateException when a view
                                        // that already has a parent is added again, which would
                                        // happen if this factory ran a second time.
                                        addView(playerContainer)
                                        (playerView.parent as? ViewGroup)?.removeView(playerView)
                                        addView(
                                            playerView
                                        )
                                    }
                                }
                            )

                            // The offsets come from view-model flows and are measured from the
                            // top-left corner, because of the TopStart alignment. The text is
                            // empty when no metadata is set.
                            if (showFingerPrint) {
                                Box(
                                    modifier = Modifier
                                        .offset(fingerPrintOffsetX, fingerPrintOffsetY)
                                        .background(Color.Black.copy(alpha = 0.3f))
                                        .clip(RoundedCornerShape(scaledWidthDp(4)))
                                        .align(Alignment.TopStart)
                                ) {
                                    Text(
                                        MediaMetadataConfig.mediaMetadata?.fingerPrintValue ?: "",
                                        modifier = Modifier.padding(scaledWidthDp(4)),
                                        color = Color.White,
                                        fontSize = scaledSp(9f)
                                    )
                                }
                            }

                            // A fixed-size, half-transparent watermark in the bottom-right corner,
                            // inset by the padding.
                            AsyncImage(
                                model = watermarkImage,
                                contentDescription = "Watermark Image",
                                modifier = Modifier
                                    .height(scaledHeightDp(52))
                                    .width(scaledWidthDp(100))
                                    .align(Alignment.BottomEnd)
                                    .padding(end = scaledWidthDp(24), bottom = scaledHeightDp(24)),
                                alpha = 0.5f
                            )

                            // Besides the playing flag, the modifier and the state, the controls
                            // receive six content slots in this order: the centre buttons, the
                            // right-side buttons, the panels, the title block, the seek bar and
                            // the timer.
                            VideoPlayerControls(
                                news.isPlaying,
                                Modifier.align(Alignment.BottomCenter),
                                videoPlayerState,
                                {
                                    Box(modifier = Modifier.background(Color.Transparent)) {
                                        Row {
                                            // Previous and next, and the spacer after previous,
                                            // exist only when the model reports episodes.
                                            if (model.hasEpisodes()) {
                                                VideoPlayerControlsIcon(
                                                    Modifier
                                                        .focusRequester(previousFocusRequester)
                                                        .onFocusChanged {
                                                            if (it.isFocused) {
                                                                // Every control records its requester when it gains
                                                                // focus. That stored requester is what
                                                                // focusRequesterFlow returns when the settings panel
                                                                // closes or a seek ends.
                                                                model.setFocusRequester(previousFocusRequester)
                                                            }
                                                        }
                                                        .onKeyEvent {
                                                            // Returns false so the key still goes to normal
                                                            // focus handling. Only the release of D-pad up is
                                                            // turned into a jump to the seek bar.
                                                            requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                            false
                                                        },
                                                    videoPlayerState,
                                                    news.isPlaying,
                                                    ImageVector.vectorResource(id = PlayerIcons.previous),
                                                    ImageVector.vectorResource(id = PlayerIcons.previousFocused),
                                                    "media previous",
                                                    { navigateEpisode(model, onPlayerState, 9) },
                                                    !model.hasPreviousEpisode()
                                                )
                                                Spacer(modifier = Modifier.width(scaledWidthDp(16)))
                                            }
                                            VideoPlayerControlsIcon(
                                                Modifier
                                                    .focusRequester(backwardFocusRequester)
                                                    .onFocusChanged {
                                                        if (it.isFocused) {
                                                            model.setFocusRequester(backwardFocusRequester)
                                                        }
                                                    }
                                                    .onKeyEvent {
                                                        requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                        false
                                                    },
                                                videoPlayerState,
                                                news.isPlaying,
                                                ImageVector.vectorResource(id = PlayerIcons.backward),
                                                ImageVector.vectorResource(id = PlayerIcons.backwardFocused),
                                                "media back 5 sec",
                                                {
                                                    // Rewinds, then shows the controls again with 4, the
                                                    // same value used after playback starts.
                                                    model.rewind()
                                                    videoPlayerState.showControls(4)
                                                }
                                            )
                                            Spacer(modifier = Modifier.width(scaledWidthDp(16)))
                                            VideoPlayerControlsIcon(
                                                Modifier
                                                    .focusRequester(playPauseFocusRequester)
                                                    .onKeyEvent {
                                                        requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                        false
                                                    }
                                                    .onFocusChanged {
                                                        if (it.isFocused) {
                                                            model.setFocusRequester(playPauseFocusRequester)
                                                        }
                                                    },
                                                videoPlayerState,
                                                news.isPlaying,
                                                ImageVector.vectorResource(
                                                    id = if (isPlaying) PlayerIcons.pause else PlayerIcons.play
                                                ),
                                                if (isPlaying) {
                                                    ImageVector.vectorResource(id = PlayerIcons.pauseFocused)
                                                } else {
                                                    ImageVector.vectorResource(id = PlayerIcons.playFocused)
                                                },
                                                "media play/pause",
                                                {
                                                    // When the player was paused, the click will start
                                                    // playback, so isSeeking is cleared and the shown
                                                    // time follows the player again. onPlayPauseToggle
                                                    // receives the state from before the click.
                                                    val wasPlaying = news.isPlaying
                                                    if (!wasPlaying) {
                                                        isSeeking = false
                                                    }
                                                    model.onPlayPauseToggle(wasPlaying)
                                                }
                                            )
                                            Spacer(modifier = Modifier.width(scaledWidthDp(16)))
                                            VideoPlayerControlsIcon(
                                                Modifier
                                                    .focusRequester(forwardFocusRequester)
                                                    .onKeyEvent {
                                                        requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                        false
                                                    }
                                                    .onFocusChanged {
                                                        if (it.isFocused) {
                                                            model.setFocusRequester(forwardFocusRequester)
                                                        }
                                                    },
                                                videoPlayerState,
                                                news.isPlaying,
                                                ImageVector.vectorResource(id = PlayerIcons.forward),
                                                ImageVector.vectorResource(id = PlayerIcons.forwardFocused),
                                                "media forward 5 sec",
                                                {
                                                    // Mirrors the backward button: fast-forwards, then
                                                    // shows the controls again with 4.
                                                    model.fastForward()
                                                    videoPlayerState.showControls(4)
                                                }
                                            )
                                            Spacer(modifier = Modifier.width(scaledWidthDp(16)))
                                            if (model.hasEpisodes()) {
                                                // Shown only with episodes. The final argument is
                                                // true when there is no next episode.
                                                VideoPlayerControlsIcon(
                                                    Modifier
                                                        .focusRequester(nextFocusRequester)
                                                        .onKeyEvent {
                                                            requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                            false
                                                        }
                                                        .onFocusChanged {
                                                            if (it.isFocused) {
                                                                model.setFocusRequester(nextFocusRequester)
                                                            }
                                                        },
                                                    videoPlayerState,
                                                    news.isPlaying,
                                                    ImageVector.vectorResource(id = PlayerIcons.next),
                                                    ImageVector.vectorResource(id = PlayerIcons.nextFocused),
                                                    "media next",
                                                    { navigateEpisode(model, onPlayerState, 10) },
                                                    !model.hasNextEpisode()
                                                )
                                            }
                                        }
                                    }
                                },
                                {
                                    // Right-aligned buttons: the playlist button (episodes only)
                                    // and the settings button, which is always shown.
                                    Row(horizontalArrangement = Arrangement.End) {
                                        if (model.hasEpisodes()) {
                                            VideoPlayerControlsIcon(
                                                Modifier
                                                    .focusRequester(playListButtonFocusRequester)
                                                    .onKeyEvent {
                                                        requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                        false
                                                    }
                                                    .onFocusChanged {
                                                        if (it.isFocused) {
                                                            model.setFocusRequester(playListButtonFocusRequester)
                                                        }
                                                    },
                                                videoPlayerState,
                                                news.isPlaying,
                                                ImageVector.vectorResource(id = PlayerIcons.list),
                                                ImageVector.vectorResource(id = PlayerIcons.listFocused),
                                                "media list",
                                                {
                                                    // Does nothing when the episode list is empty.
                                                    // Otherwise it leaves fullscreen and flips
                                                    // controlsLocked, which opens or closes the playlist
                                                    // panel.
                                                    if (MediaMetadataConfig.episodeList.isNotEmpty()) {
                                                        model.setFullScreen(false)
                                                        model.setControlsLocked(!showPlaylistPanel)
                                                    }
                                                },
                                                MediaMetadataConfig.episodeList.isEmpty()
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(scaledWidthDp(16)))
                                        VideoPlayerControlsIcon(
                                            Modifier
                                                .focusRequester(mediaSettingFocusRequester)
                                                .onKeyEvent {
                                                    requestFocusOnDpadUp(it.nativeKeyEvent, seekBarFocusRequester)
                                                    false
                                                }
                                                .onFocusChanged {
                                                    if (it.isFocused) {
                                                        model.setFocusRequester(mediaSettingFocusRequester)
                                                    }
                                                },
                                            videoPlayerState,
                                            news.isPlaying,
                                            ImageVector.vectorResource(id = PlayerIcons.settings),
                                            ImageVector.vectorResource(id = PlayerIcons.settingsFocused),
                                            "media settings",
                                            {
                                                // Turns picture-in-picture off before toggling the
                                                // overlay flag that shows or hides the settings
                                                // panel.
                                                model.setPipMode(false)
                                                model.setOverlayVisible(!showSettingsPanel)
                                            }
                                        )
                                    }
                                },
                                {
                                    // When the panel closes, and also on the effect's first run
                                    // while it is still closed, focus goes to the last recorded
                                    // control. That is play/pause until another control has been
                                    // focused.
                                    LaunchedEffect(showSettingsPanel) {
                                        if (showSettingsPanel) {
                                            settingsPanelFocusRequester.requestFocus()
                                        } else {
                                            model.focusRequesterFlow.value.requestFocus()
                                        }
                                    }
                                    // There is no else branch, so closing the playlist panel does
                                    // not restore focus from here.
                                    LaunchedEffect(showPlaylistPanel) {
                                        if (showPlaylistPanel) {
                                            playlistPanelFocusRequester.requestFocus()
                                        }
                                    }
                                    // The panel box is focusable so it can receive the focus
                                    // request from the effect above. Its height is fixed at the
                                    // scaled 206.
                                    if (showSettingsPanel) {
                                        Box(
                                            modifier = Modifier
                                                .focusRequester(settingsPanelFocusRequester)
                                                .focusable(true)
                                                .height(scaledHeightDp(206))
                                        ) {
                                            VideoPlayerSettingsPanel(
                                                videoPlayerState,
                                                settingsPanelFocusRequester,
                                                mediaSettingsList,
                                                audioSettings,
                                                { sectionTitle: String, itemText: String, value: Any, settingsEnum: MediaSettingsEnum ->
                                                    model.onSettingItemSelected(
                                                        context,
                                                        sectionTitle,
                                                        itemText,
                                                        settingsEnum,
                                                        value
                                                    )
                                                },
                                                playbackSpeedSettings,
                                                Modifier
                                                    .background(Color.Transparent)
                                                    .onKeyEvent {
                                                        // Only the release of back is consumed. It clears
                                                        // the overlay flag, which closes the panel and
                                                        // triggers the effect that restores focus. The press
                                                        // is ignored by the outer box while the panel is
                                                        // shown.
                                                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                                                            it.nativeKeyEvent.action == KeyEvent.ACTION_UP
                                                        ) {
                                                            model.setOverlayVisible(false)
                                                            true
                                                        } else {
                                                            false
                                                        }
                                                    },
                                                model
                                            )
                                        }
                                    }
                                    if (showPlaylistPanel) {
                                        // More than two episodes cap the height at the scaled 346.
                                        // Otherwise each episode adds the scaled 112: one episode
                                        // gives 112, two give 224, and an empty list gives 0.
                                        val panelHeight = if (MediaMetadataConfig.episodeList.size > 2) {
                                            scaledHeightDp(346)
                                        } else {
                                            MediaMetadataConfig.episodeList.size * scaledHeightDp(112)
                                        }
                                        Box(
                                            modifier = Modifier
                                                .focusRequester(playlistPanelFocusRequester)
                                                .focusable(true)
                                                .height(panelHeight)
                                                .width(scaledWidthDp(416))
                                                .background(
                                                    Color(0xB32F2F2F),
                                                    RoundedCornerShape(
                                                        topStart = scaledHeightDp(8),
                                                        topEnd = scaledHeightDp(8)
                                                    )
                                                )
                                        ) {
                                            VideoPlayerPlaylistPanel(
                                                Modifier.onKeyEvent {
                                                    // Releasing back clears controlsLocked, which hides
                                                    // this panel.
                                                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                                                        it.nativeKeyEvent.action == KeyEvent.ACTION_UP
                                                    ) {
                                                        model.setControlsLocked(false)
                                                        true
                                                    } else {
                                                        false
                                                    }
                                                },
                                                MediaMetadataConfig.episodeList,
                                                videoPlayerState
                                            ) { item: PlaylistItem ->
                                                model.setControlsLocked(false)
                                                // Choosing an episode closes the panel and launches
                                                // a pause in viewModelScope. The caller then
                                                // receives the item's slug together with the model.
                                                model.viewModelScope.launch {
                                                    model.pause()
                                                }
                                                onPlaylistItemClick(item.slug, model)
                                            }
                                        }
                                    }
                                },
                                {
                                    // The title comes from titleFlow, which
                                    // ObservePlayerInitialization sets from the metadata. The
                                    // mediaInfo line is drawn only when it is not null.
                                    Column(
                                        modifier = Modifier
                                            .padding(PaddingValues(horizontal = scaledWidthDp(48)))
                                            .padding(top = scaledHeightDp(40))
                                    ) {
                                        Text(
                                            title,
                                            style = TextStyle(
                                                color = Color.White,
                                                fontSize = scaledSp(24f),
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                        Spacer(modifier = Modifier.height(scaledHeightDp(4)))
                                        val mediaInfo = MediaMetadataConfig.mediaMetadata?.mediaInfo
                                        if (mediaInfo != null) {
                                            Text(
                                                mediaInfo,
                                                style = TextStyle(
                                                    color = Color.White,
                                                    fontSize = scaledSp(12f),
                                                    fontWeight = FontWeight.Bold
                                                )
                                            )
                                        }
                                    }
                                },
                                {
                                    // The seek bar gets its requester, the shared state, a
                                    // progress callback, the shown position, the duration and four
                                    // more callbacks. Three of those end seeking, and one is
                                    // empty.
                                    VideoPlayerSeekBar(
                                        seekBarFocusRequester,
                                        videoPlayerState,
                                        { progress: Float, key: Key? ->
                                            val exoPlayer = model.playerFlow.value
                                            // The target is a fraction of the player's duration.
                                            // Example: a duration of 600000 ms at progress 0.25
                                            // gives 150000 ms. Without a player the target is 0.
                                            val seekTo = if (exoPlayer != null) {
                                                (exoPlayer.duration * progress).toLong()
                                            } else {
                                                0L
                                            }
                                            // The first left/right step pauses playback and keeps the controls open
                                            if (!isSeeking && (key == Key.DirectionLeft || key == Key.DirectionRight)) {
                                                videoPlayerState.showControls(Int.MAX_VALUE)
                                                isSeeking = true
                                                // Only the first directional step runs this block,
                                                // so beginSeeking and the pause happen once per seek
                                                // session. Later steps only move the target.
                                                model.beginSeeking()
                                                model.playerFlow.value?.pause()
                                            }
                                            // Both the view model's watchTime and seekPositionFlow
                                            // get the target. watchTime is what currentPosition
                                            // shows while isSeeking is true, so the timer tracks
                                            // the target.
                                            model.watchTime.longValue = seekTo
                                            model.seekPositionFlow.value = seekTo
                                            // Measured in milliseconds against the shown position,
                                            // and negative when moving back. Example: shown at
                                            // 148000 with a target of 150000 gives 2000.
                                            val seekDelta = seekTo - currentPosition.inWholeMilliseconds
                                            // Left steps go to setSkipSeconds and right steps to
                                            // onSeek. A null key reports nothing to the tracker.
                                            if (key == Key.DirectionLeft) {
                                                TrpTracker.trp?.setSkipSeconds(seekDelta)
                                            } else if (key == Key.DirectionRight) {
                                                TrpTracker.trp?.onSeek(seekDelta)
                                            }
                                        },
                                        currentPosition,
                                        duration.toDuration(DurationUnit.MILLISECONDS),
                                        {
                                            // Returns focus to the last recorded control, then
                                            // ends seeking, sets the suppression flag and reports
                                            // the finished seek.
                                            model.focusRequesterFlow.value.requestFocus()
                                            isSeeking = false
                                            suppressAutoShowOnNextPlay = true
                                            model.onSeekFinished(true)
                                        },
                                        { },
                                        {
                                            // Ends seeking the same way but clears focus instead
                                            // of restoring it, and hides the controls if they are
                                            // visible.
                                            isSeeking = false
                                            suppressAutoShowOnNextPlay = true
                                            model.onSeekFinished(true)
                                            focusManager.clearFocus()
                                            if (videoPlayerState.isControlsVisible) {
                                                videoPlayerState.hideControls(true)
                                            }
                                        },
                                        {
                                            // Also calls endSeeking and explicitly restarts the
                                            // player. The suppression flag keeps that restart from
                                            // reopening the controls this effect hides.
                                            isSeeking = false
                                            model.endSeeking()
                                            suppressAutoShowOnNextPlay = true
                                            model.playerFlow.value?.play()
                                            if (videoPlayerState.isControlsVisible) {
                                                videoPlayerState.hideControls(true)
                                            }
                                        }
                                    )
                                },
                                {
                                    // Uses the formatted strings computed above. While seeking,
                                    // the position text follows the seek target.
                                    VideoPlayerTimer(currentPositionText, durationText)
                                }
                            )
                        }
                    }
                }
                // End Player Box
            } else {
                // Reached when the Done state carries an empty URL.
                VideoCircularProgress()
            }
        }
        is VideoPlayerScreenUiState.Error -> {
            // Full black screen holding the error overlay. Retry reloads through the model and
            // then resets the tracker.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                VideoPlayerErrorOverlay(
                    showError,
                    errorMessage,
                    {
                        model.reload()
                        TrpTracker.reset()
                    },
                    errorRetryFocusRequester
                )
            }
        }
        is VideoPlayerScreenUiState.Loading -> {
            VideoCircularProgress()
        }
        else -> {}
    }
}

/**
 * Full black screen with a white circular progress indicator, shared by the Loading state and by
 * Done with an empty URL.
 */
@Composable
private fun VideoCircularProgress() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

/**
 * Runs once each time it enters composition and stores the given requester as the model's current
 * focus target.
 */
@Composable
private fun Init(videoPlayerViewModel: VideoPlayerViewModel, focusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        videoPlayerViewModel.setFocusRequester(focusRequester)
    }
}

/**
 * Re-runs whenever the screen UI state or control visibility changes. The callback is invoked only
 * while the controls are visible and the state is Done.
 */
@Composable
fun ObserveVideoPlayerState(
    videoPlayerState: VideoPlayerState,
    videoPlayerViewModel: VideoPlayerViewModel,
    onUpdateFocusRequester: () -> Unit,
) {
    val uiState by videoPlayerViewModel.screenUiStateFlow.collectAsState()
    LaunchedEffect(uiState, videoPlayerState.isControlsVisible) {
        if (videoPlayerState.isControlsVisible && uiState is VideoPlayerScreenUiState.Done) {
            onUpdateFocusRequester()
        }
    }
}

/**
 * Sets the title, initializes the player once with the metadata URL, the FrameLayout and the ads,
 * and places the fingerprint using the screen size in dp. Once the UI state becomes Done, it
 * either starts playback or resumes from the saved watch position.
 */
@Composable
private fun ObservePlayerInitialization(
    videoPlayerViewModel: VideoPlayerViewModel,
    context: Context,
    frameLayout: FrameLayout,
    ads: PlayerAd,
) {
    val uiState by videoPlayerViewModel.screenUiStateFlow.collectAsState()
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    // This call sits outside any effect, so it runs on every recomposition of this function. It
    // uses an empty title when no metadata is set.
    videoPlayerViewModel.setTitle(MediaMetadataConfig.mediaMetadata?.mediaTitle ?: "")

    LaunchedEffect(Unit) {
        // Runs once per entry into composition. Initialization comes first, then the fingerprint
        // position, using the screen size from the first composition. A missing URL becomes an
        // empty string, and null interval or duration values are passed through as is.
        videoPlayerViewModel.initialize(
            context,
            MediaMetadataConfig.mediaMetadata?.mediaUrl ?: "",
            frameLayout,
            ads
        )
        videoPlayerViewModel.updateFingerPrintPosition(
            screenWidth,
            screenHeight,
            hiddenSeconds = MediaMetadataConfig.mediaMetadata?.fingerPrintInterval,
            visibleSeconds = MediaMetadataConfig.mediaMetadata?.fingerPrintDuration
        )
    }

    LaunchedEffect(uiState) {
        if (uiState is VideoPlayerScreenUiState.Done) {
            // A saved position of zero plays from the start. Any other value, for example 90000
            // ms, is written to watchTime and seekPositionFlow before playback.
            if (MediaMetadataConfig.watchDuration.toDuration(DurationUnit.MILLISECONDS) == Duration.ZERO) {
                videoPlayerViewModel.play()
            } else {
                // Resume from the saved watch position
                val watchDuration = MediaMetadataConfig.watchDuration
                videoPlayerViewModel.watchTime.longValue = watchDuration
                videoPlayerViewModel.seekPositionFlow.value = watchDuration
                // With no player nothing is played. An explicit seekTo is issued only when
                // playbackState equals 1, and play is called for any non-null state.
                val playbackState = videoPlayerViewModel.playerFlow.value?.playbackState
                if (playbackState != null) {
                    if (playbackState == 1) {
                        videoPlayerViewModel.seekTo(watchDuration)
                    }
                    videoPlayerViewModel.play()
                }
            }
        }
    }
}

/**
 * Acts only on the release of D-pad up, so holding or pressing the key moves focus once per press.
 */
private fun requestFocusOnDpadUp(event: KeyEvent, focusRequester: FocusRequester) {
    if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
        focusRequester.requestFocus()
    }
}

/**
 * Does nothing when the episode list is empty. Otherwise it marks the model ready and forwards the
 * given code, 9 or 10 from the buttons above, to onPlayerState.
 */
private fun navigateEpisode(
    model: VideoPlayerViewModel,
    onPlayerState: (Int, VideoPlayerViewModel) -> Unit,
    playerState: Int,
) {
    if (MediaMetadataConfig.episodeList.isNotEmpty()) {
        model.setReady(true)
        onPlayerState(playerState, model)
    }
}

// A fully watched item is removed from the watch history instead of being saved
private fun saveWatchHistory(
    model: VideoPlayerViewModel,
    onRemoveFromWatchHistory: (String) -> Unit,
    onSaveToWatchHistory: (Map<String, Any>, Lifecycle.Event) -> Unit,
    event: Lifecycle.Event,
) {
    // Playback is paused before anything else, even when nothing ends up saved. Any exception
    // thrown inside, including from the cast or the parse below, is caught and dropped.
    try {
        model.pause()
        // History is reported only when shownFlow is true.
        if (model.shownFlow.value) {
            val watchHistory = model.getAnalyticsParams()
            // progress_index must be a String holding an integer. Example: "100" removes the entry
            // by its slug, while "99" saves the full parameter map with the given event.
            if ((watchHistory["progress_index"] as String).toInt() > 99) {
                onRemoveFromWatchHistory(watchHistory["slug"].toString())
            } else {
                onSaveToWatchHistory(watchHistory, event)
            }
        }
    } catch (e: Exception) {
    }
}
