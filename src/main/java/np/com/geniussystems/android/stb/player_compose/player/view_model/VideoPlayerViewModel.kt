/*
 * Drives one ExoPlayer for a Compose player screen and publishes its state as StateFlows that the
 * UI collects. initialize stores the URL and subtitle list, then createPlayer builds the player in
 * viewModelScope and starts a polling loop that mirrors position, duration and play state every
 * 300 ms. buildMediaSource picks HLS, DASH (with sidecar subtitles and optional Widevine DRM) or a
 * default source from the URL. It can put a video ad ahead of the content or show an image ad in a
 * FrameLayout. Settings sheets read the caption, audio and speed lists and send choices back
 * through onSettingItemSelected, which applies them to the shared DefaultTrackSelector or player.
 * Playback errors become a PlayerErrorMessage, an Error screen state and an analytics event.
 */
package np.com.geniussystems.android.stb.player_compose.player.view_model

import app.analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.ui.CaptionStyleCompat
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.player_compose.player.cinePlayer.PlayerAd
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig
import np.com.geniussystems.android.stb.player_compose.player.config.SubtitleConfig
import np.com.geniussystems.android.stb.player_compose.player.constants.DrmProtectionScheme
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingItem
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingSection
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingItem
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingSection
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingsEnum
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSubtitle
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingItem
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingSection
import np.com.geniussystems.android.stb.player_compose.player.model.PlayerErrorMessage
import unnamed.VideoPlayerScreenUiState

/**
 * Callers must call initialize before any playback action; until the player is built, every method
 * that goes through _player does nothing.
 */
class VideoPlayerViewModel @Inject constructor() : ViewModel() {
    /**
     * Set together with _player at the end of createPlayer; audio-track helpers read this field
     * rather than the flow.
     */
    private var exoPlayer: ExoPlayer? = null

    // Player
    private val _player = MutableStateFlow<ExoPlayer?>(null)
    val playerFlow: StateFlow<ExoPlayer?> = _player

    private val _playing = MutableStateFlow(false)
    val playingFlow: StateFlow<Boolean> = _playing.asStateFlow()

    private val _isReady = MutableStateFlow(false)
    val readyFlow: StateFlow<Boolean> = _isReady.asStateFlow()
    /**
     * True only between beginSeeking and onSeekFinished; onSeekFinished applies the stored seek
     * position only while it is true.
     */
    private val _isSeeking = MutableStateFlow(false)

    private val _screenState =
        MutableStateFlow<VideoPlayerScreenUiState>(VideoPlayerScreenUiState.Loading)
    val screenUiStateFlow: StateFlow<VideoPlayerScreenUiState> = _screenState

    /**
     * Target position written by the UI through seekPositionFlow while the user scrubs, and reset
     * to 0 by loadMedia.
     */
    private val _seekPositionFlow = MutableStateFlow(0L)

    private val _currentPosition = MutableStateFlow(0L)
    val positionFlow: StateFlow<Long> = _currentPosition.asStateFlow()

    private val _duration = MutableStateFlow(0L)
    val durationFlow: StateFlow<Long> = _duration.asStateFlow()

    private val _isBuffering = MutableStateFlow(false)
    val bufferingFlow: StateFlow<Boolean> = _isBuffering.asStateFlow()

    private val _pip = MutableStateFlow(false)
    val pipFlow: StateFlow<Boolean> = _pip.asStateFlow()

    private val _isFullScreen = MutableStateFlow(false)
    val fullScreenFlow: StateFlow<Boolean> = _isFullScreen.asStateFlow()

    private val _isOverlayVisible = MutableStateFlow(false)
    val overlayVisibleFlow: StateFlow<Boolean> = _isOverlayVisible.asStateFlow()

    private val _isControlsLocked = MutableStateFlow(false)
    val controlsLockedFlow: StateFlow<Boolean> = _isControlsLocked.asStateFlow()

    private val _fingerPrintVisible = MutableStateFlow(false)
    val fingerPrintVisibleFlow: StateFlow<Boolean> = _fingerPrintVisible.asStateFlow()

    private val _fingerPrintX = MutableStateFlow(0.dp)
    private val _fingerPrintY = MutableStateFlow(0.dp)

    private val _playbackState = MutableStateFlow<Int?>(null)
    val playbackStateFlow: StateFlow<Int?> = _playbackState.asStateFlow()

    private val _title = MutableStateFlow("")
    val titleFlow: StateFlow<String> = _title.asStateFlow()

    // Error
    private val _isError = MutableStateFlow(false)
    val errorFlow: StateFlow<Boolean> = _isError.asStateFlow()

    private val _errorMessage = MutableStateFlow<PlayerErrorMessage?>(null)
    val errorMessageFlow: StateFlow<PlayerErrorMessage?> = _errorMessage.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    /** Raised while an ad is on screen; the ad's hand-over to the content clears it. */
    internal val loadingState: MutableStateFlow<Boolean>
        get() = _loading

    /**
     * Reused list backing the Caption section; each DASH build clears and refills this same
     * instance, which is also the one handed to the published section.
     */
    private val subtitleSettingItems = ArrayList<MediaSettingItem>()

    /**
     * Set to false when createPlayer fails; exposed mutable through shownFlow.
     */
    private val _isShown = MutableStateFlow(true)

    //Media settings
    private val _mediaSettings = MutableStateFlow<List<MediaSettingSection>>(emptyList())
    val mediaSettingsFlow: StateFlow<List<MediaSettingSection>> = _mediaSettings

    private val _audioSettings = MutableStateFlow<List<AudioSettingSection>>(emptyList())
    val audioSettingsFlow: StateFlow<List<AudioSettingSection>> = _audioSettings

    /**
     * Sidecar subtitles for DASH sources; initialize replaces it only with a non-empty list, so an
     * earlier list survives an empty config.
     */
    private var subtitles: List<MediaSubtitle> = emptyList()

    private val _playbackSpeedSettings =
        MutableStateFlow<List<PlaybackSpeedSettingSection>>(emptyList())
    val playbackSpeedFlow: StateFlow<List<PlaybackSpeedSettingSection>> =
        _playbackSpeedSettings

    /**
     * Holds the FocusRequester the screen registers; the UI can swap it through setFocusRequester.
     */
    private var _focusRequester = MutableStateFlow(FocusRequester())
    var focusRequesterFlow: StateFlow<FocusRequester> = _focusRequester
        private set

    /**
     * _player is still null when this initializer runs, so watchTime always starts at 0.
     */
    val watchTime = mutableLongStateOf(playerFlow.value?.currentPosition ?: 0L)
    private val savedWatchTime = mutableLongStateOf(0L)

    /**
     * Exposed as a mutable flow so the UI can write the scrub target directly.
     */
    val seekPositionFlow: MutableStateFlow<Long>
        get() = _seekPositionFlow

    val fingerPrintXFlow: MutableStateFlow<Dp>
        get() = _fingerPrintX

    val fingerPrintYFlow: MutableStateFlow<Dp>
        get() = _fingerPrintY

    val shownFlow: MutableStateFlow<Boolean>
        get() = _isShown

    private var mediaUrl: String? = null
    /**
     * Created once per player in createPlayer and shared by the subtitle and reload paths; the
     * player is built with this same selector.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Replaced with a fresh builder on every subtitle change, so any earlier override is dropped
     * instead of stacked.
     */
    private var trackSelectorBuilder: DefaultTrackSelector.Parameters.Builder? = null
    private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    /**
     * Filled by onTracksChanged and cleared by loadMedia; applySubtitleTrack needs it non-null to
     * pick a subtitle group.
     */
    private var textTrackGroups: TrackGroupArray? = null
    /**
     * Only one polling job is meant to run; startPlayerUpdate cancels the previous one before
     * launching.
     */
    private var updateJob: Job? = null

    /**
     * Seeds the settings sheets so they have sections before any media loads; caption and audio
     * items stay empty until a source or track change fills them.
     */
    init {
        val playbackSpeeds = listOf(
            PlaybackSpeedSettingItem("0.25", value = 0.25f),
            PlaybackSpeedSettingItem("0.5", value = 0.5f),
            PlaybackSpeedSettingItem("1", value = 1f),
            PlaybackSpeedSettingItem("1.25", value = 1.25f),
            PlaybackSpeedSettingItem("1.5", value = 1.5f),
            PlaybackSpeedSettingItem("2", value = 2f)
        )

        _playbackSpeedSettings.value =
            listOf(PlaybackSpeedSettingSection("Playback Speed", playbackSpeeds))

        val mediaSettings = listOf(
            MediaSettingSection(
                title = "Caption", items = emptyList(), type = MediaSettingsEnum.SUB_TITlE
            )
        )
        _mediaSettings.value = mediaSettings
        _audioSettings.value = listOf(AudioSettingSection("Audio", emptyList()))
    }

    /**
     * Marks the speed item equal to the player's current speed, e.g. a speed of 1.5 selects the
     * "1.5" item; with no player, nothing is selected.
     */
    fun refreshPlaybackSpeedSections() {
        _playbackSpeedSettings.value = _playbackSpeedSettings.value.map { section ->
            section.copy(items = section.items.map { item ->
                item.copy(
                    isSelected = item.value == _player.value?.playbackParameters?.speed
                )
            })
        }
    }

    /**
     * Does nothing without a URL or when a player already exists. The selector is set up before
     * the coroutine so the builder below can use it.
     */
    private fun createPlayer(context: Context, adsFrameLayout: FrameLayout, ads: PlayerAd) {
        val url = mediaUrl ?: return
        if (_player.value != null) return
        trackSelector = DefaultTrackSelector(context)
        val parametersBuilder = DefaultTrackSelector.Parameters.Builder(context)
        trackSelectorBuilder = parametersBuilder
        trackSelector?.setParameters(parametersBuilder)

        if (_player.value == null) {
            viewModelScope.launch {
                try {
                    _screenState.value = VideoPlayerScreenUiState.Loading
                    // Builds the content source before the ad source; for a DASH URL this call
                    // also rebuilds the Caption section.
                    var mediaSource = buildMediaSource(mediaUrl!!)
                    val adUrl = ads.adUrl
                    val hasAd = adUrl.isNotEmpty()
                    val isVideo = ads.isVideo
                    val hasVideoAd = hasAd && isVideo
                    // An image ad (hasAd and not isVideo) gets no media source; it is shown in
                    // adsFrameLayout instead.
                    val adMediaSource = if (hasVideoAd) buildMediaSource(adUrl) else null

                    val renderersFactory =
                        DefaultRenderersFactory(context).setEnableDecoderFallback(true)
                    val player = ExoPlayer.Builder(context, renderersFactory)
                        .setTrackSelector(trackSelector!!)
                        .build()

                    // A video ad plays ahead of the content in the same timeline
                    if (hasVideoAd) {
                        mediaSource = ConcatenatingMediaSource(adMediaSource!!, mediaSource)
                    }
                    // The source is set before the ad branch so both paths below share one player.
                    player.setMediaSource(mediaSource)

                    // Image-ad path: the player is not prepared here; it is passed to
                    // hideAdsAfterDelay, and _loading stays raised for the time the image is on
                    // screen.
                    if (hasAd && !isVideo) {
                        _loading.value = true
                        _screenState.value = VideoPlayerScreenUiState.Done(url)
                        adsFrameLayout.removeAllViews()
                        val imageView = ImageView(context)
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        adsFrameLayout.addView(imageView)
                        Glide.with(context).load(adUrl).into(imageView)
                        launch {
                            // Hands over from the image ad to the content once it has shown
                            hideAdsAfterDelay(adsFrameLayout, this@VideoPlayerViewModel, player)
                        }
                    } else {
                        // Loading stays raised only while a video ad leads the timeline; the
                        // transition listener below clears it.
                        _loading.value = hasVideoAd
                        _screenState.value = VideoPlayerScreenUiState.Done(url)
                        // seekToDefaultPosition starts from the first item's default position, so
                        // a video ad plays from its start.
                        player.prepare()
                        player.seekToDefaultPosition()
                        player.playWhenReady = true
                    }

                    player.addAnalyticsListener(DefaultAnalyticsListener())
                    player.addListener(object : Player.Listener {
                        // With a video ad, any item transition clears the ad loading state;
                        // without one, this callback changes nothing.
                        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                            if (hasVideoAd) {
                                _loading.value = false
                            }
                        }

                        // Caches the mapping so subtitle overrides can refer to the current text
                        // groups, then rebuilds the audio list to match the new tracks.
                        override fun onTracksChanged(tracks: Tracks) {
                            mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                            textTrackGroups = mappedTrackInfo?.getTrackGroups(2)
                            updateAudioSettings()
                        }

                        // Each state is published; reaching READY also clears a previous error and
                        // restores the Done screen.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            _playbackState.value = playbackState
                            if (playbackState == Player.STATE_READY) {
                                _isError.value = false
                                _screenState.value = VideoPlayerScreenUiState.Done(url)
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            handlePlaybackError(error)
                        }

                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            _playing.value = isPlaying
                        }
                    })
                    // The player is published only after every listener is attached, so
                    // isPlayerReady turns true once setup is complete.
                    exoPlayer = player
                    _player.value = exoPlayer
                } catch (e: Exception) {
                    // Any failure during setup, such as building a source, lands here and ends on
                    // the Error screen.
                    e.printStackTrace()
                    _loading.value = false
                    // A non-playback exception is wrapped with ERROR_CODE_UNSPECIFIED, so it takes
                    // the generic branch of handlePlaybackError.
                    handlePlaybackError(
                        e as? PlaybackException ?: PlaybackException(
                            e.message, e, PlaybackException.ERROR_CODE_UNSPECIFIED
                        )
                    )
                    _isReady.value = false
                    shownFlow.value = false
                }
            }
        }
    }

    /**
     * Called after every loadMedia so a new item starts with no scrub target.
     */
    private fun resetWatchTime() {
        watchTime.longValue = 0L
        _seekPositionFlow.value = 0L
    }

    /**
     * Starts from default parameters with renderer 2 disabled, the same renderer index used for
     * textTrackGroups and subtitle overrides.
     */
    private fun disableSubtitles(context: Context) {
        trackSelectorBuilder = DefaultTrackSelector.Parameters.Builder(context).apply {
            setRendererDisabled(2, true)
        }
        // The fresh builder would lose the current audio choice, so the selected audio language is
        // carried over.
        getSelectedAudioFormat()?.language?.let { language ->
            trackSelectorBuilder?.setPreferredAudioLanguage(language)
        }
        trackSelector?.setParameters(trackSelectorBuilder!!)
        trackSelector?.buildUponParameters()
    }

    /**
     * Changes the preferred language only if a current audio track has exactly that language code;
     * otherwise nothing changes.
     */
    private fun selectAudioLanguage(language: String) {
        val player = playerFlow.value ?: return
        for (group in player.currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_AUDIO) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    if (format.language == language) {
                        // Builds on the player's existing parameters, so other selections stay in
                        // place.
                        val parametersBuilder = player.trackSelectionParameters.buildUpon()
                            .setPreferredAudioLanguage(language)
                        playerFlow.value?.trackSelectionParameters = parametersBuilder.build()
                        // The list is rebuilt at once; onTracksChanged rebuilds it again when the
                        // new selection takes effect.
                        updateAudioSettings()
                        return
                    }
                }
            }
        }
    }

    // Audio settings
    private fun refreshAudioSettings() {
        // Makes one item per audio track across all audio groups, and marks the item whose Format
        // equals the selected one.
        val audioSettings = ArrayList<AudioSettingItem>()
        val selectedFormat = getSelectedAudioFormat()

        exoPlayer?.currentTracks?.let { currentTracks ->
            for (group in currentTracks.groups) {
                if (group.type == C.TRACK_TYPE_AUDIO) {
                    for (i in 0 until group.length) {
                        val format = group.getTrackFormat(i)
                        // A track with no language code is keyed as "unknown".
                        val language = format.language ?: "unknown"
                        val isSelected = format == selectedFormat
                        val title = "${getLanguageDisplayName(language)}"
                        audioSettings.add(AudioSettingItem(title, isSelected, language))
                    }
                }
            }
        }

        // With no player the section is published with an empty item list.
        _audioSettings.value = listOf(AudioSettingSection("Audio", audioSettings))
    }

    /**
     * Loops until the job is cancelled, by a later call here or by onCleared, and publishes
     * content position, duration and play state.
     */
    private fun startPlayerUpdate() {
        updateJob?.cancel()

        updateJob = viewModelScope.launch {
            while (isActive) {
                _player.value?.let {
                    // contentPosition and contentDuration are read for the current item, so during
                    // a concatenated video ad they describe the ad.
                    _currentPosition.emit(it.contentPosition)
                    _duration.emit(it.contentDuration)
                    _playing.emit(it.isPlaying)
                }
                delay(300) // refresh every 300ms
            }
        }
    }

    /**
     * Returns the first selected track in the first audio group that has one, or null with no
     * player or no selected audio.
     */
    private fun getSelectedAudioFormat(): Format? {
        val player = exoPlayer
        if (player != null) {
            for (group in player.currentTracks.groups) {
                if (group.type == C.TRACK_TYPE_AUDIO) {
                    for (i in 0 until group.length) {
                        if (group.isTrackSelected(i)) {
                            return group.getTrackFormat(i)
                        }
                    }
                }
            }
        }
        return null
    }

    private fun updateAudioSettings() {
        refreshAudioSettings()
    }

    /**
     * Two codes get fixed names; any other code is shown in the default locale's language, e.g.
     * "en" as "English" under an English locale.
     */
    private fun getLanguageDisplayName(languageCode: String): String {
        return when (languageCode) {
            "und" -> "Default"
            "bh" -> "Bhojpuri"
            else -> Locale(languageCode).displayLanguage
        }
    }

    /**
     * Picks the source type from a substring of the URL; ".m3u8" is tested first, so a URL holding
     * both markers is treated as HLS. Each call reports a media load, including the call for an
     * ad.
     */
    private fun buildMediaSource(url: String): MediaSource {
        Analytics.onMediaLoad()
        val dataSourceFactory = DefaultHttpDataSource.Factory()

        // HLS sources get neither sidecar subtitles nor DRM.
        if (url.contains(".m3u8")) {
            return HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url))
        }

        // DASH path: rebuilds the Caption section from subtitles and attaches DRM when DrmConfig
        // asks for Widevine.
        if (url.contains(".mpd")) {
            val subtitleConfigurations = ArrayList<MediaItem.SubtitleConfiguration>()
            subtitleSettingItems.clear()
            if (subtitles.isNotEmpty()) {
                // Item values line up with applySubtitleTrack: -1 turns captions off and 0..n-1 is
                // a subtitle's position in the list.
                subtitleSettingItems.add(MediaSettingItem("Off", value = -1))
                // Only the first subtitle gets SELECTION_FLAG_DEFAULT, so its item starts
                // selected; e.g. subtitles "en" and "fr" give Off(-1), English(0, selected) and
                // French(1).
                subtitles.forEachIndexed { index, subtitle ->
                    val subtitleConfiguration =
                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                            .setMimeType("application/x-subrip")
                            .setLanguage(subtitle.language)
                            .setLabel(subtitle.language)
                            .setSelectionFlags(if (index == 0) C.SELECTION_FLAG_DEFAULT else 0)
                            .build()
                    subtitleConfigurations.add(subtitleConfiguration)
                    subtitleSettingItems.add(
                        MediaSettingItem(
                            getLanguageDisplayName(subtitle.language),
                            subtitleConfiguration.selectionFlags == C.SELECTION_FLAG_DEFAULT,
                            index
                        )
                    )
                }
            } else {
                // With no subtitles, only a selected "Off" item is offered.
                subtitleSettingItems.add(MediaSettingItem("Off", true, -1))
            }
            _mediaSettings.value = listOf(
                MediaSettingSection(
                    title = "Caption",
                    items = subtitleSettingItems,
                    type = MediaSettingsEnum.SUB_TITlE
                )
            )

            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setSubtitleConfigurations(subtitleConfigurations)
                .build()
            // Without a Widevine config the provider is null and the plain factory below is used.
            val drmSessionManagerProvider = buildDrmSessionManagerProvider()
            if (drmSessionManagerProvider != null) {
                return DefaultMediaSourceFactory(dataSourceFactory)
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(mediaItem)
            }
            return DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)
        }

        // Any URL with neither marker, including the empty string loadMedia may pass, goes to the
        // default factory.
        return DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
    }

    /**
     * Returns a provider only when a DrmConfig exists and its scheme is WIDEVINE.
     */
    private fun buildDrmSessionManagerProvider(): DrmSessionManagerProvider? {
        val drmConfig = DrmConfig.drmConfig
        if (drmConfig != null && drmConfig.protectionScheme == DrmProtectionScheme.WIDEVINE) {
            val drmSessionManager = DrmConfig.buildDrmSessionManager()
            // MODE_PLAYBACK with a null offline key means licenses are fetched for playback only.
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, null)
            // The provider hands out this one manager for every media item.
            return DrmSessionManagerProvider { drmSessionManager }
        }
        return null
    }

    /**
     * Sets the error flag and Error screen first so the Retry overlay exists before the message is
     * shown.
     */
    private fun handlePlaybackError(error: PlaybackException) {
        _isError.value = true
        // The screen's Error state holds the overlay with Retry, which the error's focus request needs.
        _screenState.value = VideoPlayerScreenUiState.Error

        // Three error codes get fixed titles; every other code shows the exception's own message.
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                _errorMessage.value = PlayerErrorMessage(
                    "${error.message} (${error.errorCode})" ?: "Network Error",
                    "Target host is unreachable or URL's domain is misspelled or does not exist"
                )
                println(error.message.toString())
            }

            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                _errorMessage.value = PlayerErrorMessage("File Not Found", "File not found")
                println("File not found")
            }

            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> {
                _errorMessage.value =
                    PlayerErrorMessage("Decoder Error", "Decoder initialization error")
                println("Decoder initialization error")
            }

            else -> {
                _errorMessage.value = PlayerErrorMessage("Error", error.message.toString())
                println("Other error: ${error.message}")
            }
        }

        // Reads the message set just above, so this call must stay after the when block.
        Analytics.sendError(
            error.errorCode,
            _errorMessage.value?.description ?: "Unable to play from source."
        )
    }

    /**
     * Casts value by type: LANGUAGE expects a String, SUB_TITlE an Int and PLAYBACK_SPEED a Float,
     * and any other type throws ClassCastException.
     */
    private fun applySetting(type: MediaSettingsEnum, value: Any?, context: Context) {
        when (type) {
            MediaSettingsEnum.LANGUAGE -> selectAudioLanguage(value as String)
            MediaSettingsEnum.SUB_TITlE -> applySubtitleTrack(value as Int, context)
            MediaSettingsEnum.PLAYBACK_SPEED -> setPlaybackSpeed(value as Float)
        }
    }

    // Player actions
    private fun setPlaybackSpeed(speed: Float) {
        _player.value?.playbackParameters = PlaybackParameters(speed)
    }

    /**
     * -1 turns captions off; any other value is taken as a group index in textTrackGroups.
     */
    private fun applySubtitleTrack(positionInList: Int, context: Context) {
        if (positionInList == -1) {
            disableSubtitles(context)
        } else {
            // Selects track 0 of that group, so each subtitle group is treated as holding one
            // track.
            val selectionOverride = DefaultTrackSelector.SelectionOverride(positionInList, 0)
            // A fresh builder re-enables renderer 2 and drops any earlier override before the new
            // one is set.
            trackSelectorBuilder = DefaultTrackSelector.Parameters.Builder(context).apply {
                setRendererDisabled(2, false)
            }
            // Requires onTracksChanged to have run since the last loadMedia; a null
            // textTrackGroups throws here.
            trackSelectorBuilder?.setSelectionOverride(2, textTrackGroups!!, selectionOverride)
            // Carries over the current audio language, for the same reason as in disableSubtitles.
            getSelectedAudioFormat()?.language?.let { language ->
                trackSelectorBuilder?.setPreferredAudioLanguage(language)
            }
            trackSelector?.setParameters(trackSelectorBuilder!!)
            trackSelector?.buildUponParameters()
        }
    }

    /**
     * Clearing _player lets a later initialize build a new player, since createPlayer only checks
     * _player.
     */
    fun releasePlayer() {
        _player.value?.release()
        _player.value = null
        _loading.value = false
    }

    /**
     * Every value is turned into a string, so a missing value appears as the text "null".
     */
    fun getAnalyticsParams(): Map<String, Any> {
        val mediaMetadata = MediaMetadataConfig
        // progress_index is an integer percentage, e.g. position 30000 and duration 120000 give
        // 30000 / 1200 = 25.
        return mapOf(
            "slug" to mediaMetadata.mediaMetadata?.mediaSlug.toString(),
            "watch_duration" to playerFlow.value?.currentPosition.toString(),
            "screen_shot" to "",
            "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss a", Locale.getDefault()).format(
                Date()
            ),
            "progress_index" to playerFlow.value?.let { player ->
                player.currentPosition / ((playerFlow.value?.duration ?: 0L) / 100)
            }.toString(),
            "parent_slug" to mediaMetadata.mediaMetadata?.mediaParentSlug.toString(),
            "play_episodes" to mediaMetadata.mediaMetadata?.mediaChildrenEpisodeIndex.toString(),
        )
    }

    /**
     * Called by onSeekFinished after the stored position has been applied.
     */
    fun endSeeking() {
        _isSeeking.value = false
    }

    fun seekTo(position: Long) {
        _player.value?.seekTo(position)
    }

    fun setFullScreen(value: Boolean) {
        _isFullScreen.value = value
    }

    fun setControlsLocked(locked: Boolean) {
        _isControlsLocked.value = locked
    }

    fun setReady(value: Boolean) {
        _isReady.value = value
    }

    fun setBuffering(value: Boolean) {
        value.toString()
        _isBuffering.value = value
    }

    fun setFocusRequester(value: FocusRequester) {
        _focusRequester.value = value
    }

    fun setTitle(value: String) {
        _title.value = value
    }

    fun setPipMode(value: Boolean) {
        _pip.value = value
    }

    fun setOverlayVisible(value: Boolean) {
        _isOverlayVisible.value = value
    }

    /**
     * Runs until the calling coroutine is cancelled. Null timings hide the fingerprint and return
     * at once.
     */
    suspend fun updateFingerPrintPosition(
        width: Int, height: Int, hiddenSeconds: Int?, visibleSeconds: Int?
    ) {
        if (hiddenSeconds == null || visibleSeconds == null) {
            _fingerPrintVisible.value = false
            return
        }
        // Seconds are turned into milliseconds, e.g. 5 hidden and 3 visible give an 8-second
        // cycle.
        val hiddenDuration = hiddenSeconds * 1000L
        val visibleDuration = visibleSeconds * 1000L
        // Moves the fingerprint to a random spot each cycle, hidden then shown
        while (true) {
            _fingerPrintVisible.value = false
            // The margins keep the mark inside the area and need width above 100 and height above
            // 50, or nextInt throws; the random values are used directly as dp.
            _fingerPrintX.value = Random.nextInt(0, width - 100).dp
            _fingerPrintY.value = Random.nextInt(0, height - 50).dp
            delay(hiddenDuration)
            _fingerPrintVisible.value = true
            delay(visibleDuration)
        }
    }

    /**
     * Finds the section by title and the item by text, applies the setting for that item, and
     * republishes the list with only matching items selected.
     */
    fun onSettingItemSelected(
        context: Context,
        sectionTitle: String,
        itemText: String,
        type: MediaSettingsEnum,
        value: Any
    ) {
        when (type) {
            MediaSettingsEnum.SUB_TITlE -> {
                // Caption items are applied with the value passed in, not the item's own value.
                _mediaSettings.value = _mediaSettings.value.map { section ->
                    if (section.title == sectionTitle) {
                        section.copy(items = section.items.map { item ->
                            if (item.text == itemText) {
                                // The setting is applied inside the map, before the rebuilt list
                                // is published.
                                applySetting(type, value, context)
                            }
                            // If no item text matches, every item in that section ends up
                            // unselected.
                            item.copy(isSelected = item.text == itemText)
                        })
                    } else {
                        section
                    }
                }
            }

            // Speed and audio items are applied with their own stored value.
            MediaSettingsEnum.PLAYBACK_SPEED -> {
                _playbackSpeedSettings.value = _playbackSpeedSettings.value.map { section ->
                    if (section.title == sectionTitle) {
                        section.copy(items = section.items.map { item ->
                            if (item.text == itemText) {
                                applySetting(type, item.value, context)
                            }
                            item.copy(isSelected = item.text == itemText)
                        })
                    } else {
                        section
                    }
                }
            }

            else -> {
                // Every type other than captions and speed, that is LANGUAGE, goes to the audio
                // sections.
                _audioSettings.value = _audioSettings.value.map { section ->
                    if (section.title == sectionTitle) {
                        section.copy(items = section.items.map { item ->
                            if (item.text == itemText) {
                                applySetting(type, item.value, context)
                            }
                            item.copy(isSelected = item.text == itemText)
                        })
                    } else {
                        section
                    }
                }
            }
        }
    }

    /**
     * Builds the source even when there is no player, so the media-load report and the Caption
     * section still update; play only starts if a player exists.
     */
    fun loadMedia() {
        val mediaMetadata = MediaMetadataConfig
        setTitle(mediaMetadata.mediaMetadata?.mediaTitle ?: "")
        val mediaSource = buildMediaSource(mediaMetadata.mediaMetadata?.mediaUrl ?: "")
        // Dropping the cached groups stops a later subtitle choice from pointing at the previous
        // item's tracks.
        playerFlow.value?.let { player ->
            textTrackGroups = null
            mappedTrackInfo = null
            try {
                trackSelector?.let { selector ->
                    val parametersBuilder = selector.parameters.buildUpon()
                    // Clears overrides on every renderer so choices from the previous item do not
                    // carry over.
                    for (i in 0 until player.rendererCount) {
                        parametersBuilder.clearSelectionOverrides(i)
                    }
                    selector.setParameters(parametersBuilder.build())
                }
            } catch (e: Exception) {
                // The new source is loaded even if the old overrides could not be cleared
            }
            player.setMediaSource(mediaSource)
            player.prepare()
            player.play()
        }
        // The scrub target and watch time are reset whether or not a player exists.
        resetWatchTime()
    }

    /**
     * White text on transparent background and window, with a dark-gray drop shadow in the default
     * typeface.
     */
    fun getSubtitleStyle(): CaptionStyleCompat {
        return CaptionStyleCompat(
            Color.WHITE,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
            Color.DKGRAY,
            Typeface.DEFAULT
        )
    }

    /**
     * True only once createPlayer has published the player, and false again after releasePlayer.
     */
    fun isPlayerReady(): Boolean = _player.value != null

    fun hasEpisodes(): Boolean = MediaMetadataConfig.episodeList.isNotEmpty()

    /**
     * single requires exactly one episode whose slug matches the current media, or it throws; the
     * result is false only for the last episode.
     */
    fun hasNextEpisode(): Boolean {
        val episodeList = MediaMetadataConfig.episodeList
        if (episodeList.isEmpty()) return false
        val currentEpisodePosition =
            episodeList.single { it.slug == MediaMetadataConfig.mediaMetadata?.mediaSlug }
        // E.g. with three episodes and the current one at index 2, 2 equals size - 1 and the
        // result is false.
        return episodeList.indexOf(currentEpisodePosition) != episodeList.size - 1
    }

    fun hasPreviousEpisode(): Boolean {
        val episodeList = MediaMetadataConfig.episodeList
        if (episodeList.isEmpty()) return false
        val currentEpisodePosition =
            episodeList.single { it.slug == MediaMetadataConfig.mediaMetadata?.mediaSlug }
        // Same slug rule as hasNextEpisode; false only for the first episode.
        return episodeList.indexOf(currentEpisodePosition) != 0
    }

    /**
     * Stops the polling loop when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        updateJob?.cancel()
    }

    /**
     * Subtitles must be stored before createPlayer, since the DASH build reads them while making
     * the content source.
     */
    fun initialize(
        context: Context, url: String, adsFrameLayout: FrameLayout, ads: PlayerAd
    ) {
        mediaUrl = url
        val subtitleList = SubtitleConfig.subtitles
        if (subtitleList.isNotEmpty()) {
            subtitles = subtitleList
        }

        // createPlayer returns early when a player already exists, but the poller below is
        // restarted either way.
        createPlayer(context, adsFrameLayout, ads)
        startPlayerUpdate()
    }

    /**
     * Moves 10000 ms back from the current position, or from 0 when there is no player.
     */
    fun rewind() {
        val position = _player.value?.currentPosition ?: 0L
        _player.value?.seekTo(position - 10000L) // 10 seconds back
        Analytics.trpClient?.setSkipSeconds(10000L)
    }

    fun fastForward() {
        val position = _player.value?.currentPosition ?: 0L
        _player.value?.seekTo(position + 10000L) // 10 seconds forward
        Analytics.trpClient?.onSeek(10000L)
    }

    fun beginSeeking() {
        _isSeeking.value = true
    }

    fun reload() {
        try {
            loadMedia()
        } catch (e: Exception) {
            // A failed reload leaves the current playback as it is
        }
    }

    /**
     * playing is the state before the toggle; its inverse is emitted at once, before the player
     * reacts.
     */
    fun onPlayPauseToggle(playing: Boolean) {
        viewModelScope.launch {
            _playing.emit(!playing)

            if (!playing) {
                _player.value?.play()
                Analytics.trpClient?.onPlay()
            } else {
                _player.value?.pause()
                Analytics.trpClient?.onPause()
            }
        }
    }

    /**
     * The stored target is applied only if a seek began; after that the player resumes or pauses
     * as asked.
     */
    fun onSeekFinished(resumePlayback: Boolean) {
        if (_isSeeking.value) {
            seekTo(_seekPositionFlow.value)
            watchTime.longValue = _seekPositionFlow.value
        }

        if (resumePlayback) _player.value?.play() else _player.value?.pause()
        // Ends the seek last, so the check above still sees it active.
        endSeeking()
    }

    fun pause() {
        _player.value?.pause()
    }

    fun play() {
        _player.value?.play()
    }
}
