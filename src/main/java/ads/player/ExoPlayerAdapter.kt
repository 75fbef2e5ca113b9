/*
 * Adapts a media3 ExoPlayer to the Leanback PlayerAdapter contract, adding IMA ad insertion and
 * audio, video and text track selection. Callers may set an ad tag, then call setSource, which
 * stops current playback, loads a MediaItem carrying the ad configuration and prepares the player.
 * Player.Listener callbacks update the isPrepared and buffering flags and forward state to the
 * Leanback callback, the PlaybackCallbacks and the TrackListener. When the host is a
 * SurfaceHolderGlueHost, readiness also waits for a surface, tracked through SurfaceCallback.
 * Pause, play, seek and player errors are also reported to the object from TVMainActivity.getTrp()
 * whenever that call returns non-null.
 */
package ads.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.SurfaceHolder
import android.widget.FrameLayout
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.media.SurfaceHolderGlueHost
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.R
import androidx.media3.ui.TrackNameProvider
import com.google.ads.interactivemedia.v3.api.AdEvent
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.movie.media.MappedTrackData
import np.com.geniussystems.trp.data.core.trp.Trp
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import java.lang.ref.WeakReference
import java.lang.Math.rint

class ExoPlayerAdapter(context: Context, layout: FrameLayout?) :
  PlayerAdapter(),
  Player.Listener {

  /**
   * Higher-level events for the screen that owns this adapter; all are invoked on whichever thread
   * delivers the player or ad callbacks that trigger them.
   */
  interface PlaybackCallbacks {
    fun onResumed()
    fun onPaused()
    fun onEnded()
    fun onError(error: Throwable?)

    /**
     * Fired from the IMA ad event listener for both LOADED and STARTED events, so it can run more
     * than once per ad.
     */
    fun adsLoadedOrStarted()
  }

  /**
   * Receives the renderer map built by refreshTrackInfo: keys are C.TRACK_TYPE_* values and values
   * are renderer indices.
   */
  interface TrackListener {
    fun onTrackGroupsChanged(trackGroups: SparseIntArray)
  }

  // Members

  private val context: Context
  /**
   * Held weakly alongside the strong context; buildMediaSource only builds data sources while this
   * reference still resolves.
   */
  private val weakContext: WeakReference<Context>
  private var player: ExoPlayer
  private var mediaUri: Uri? = null
  private var adTagUri: Uri? = null
  private var extraUri: Uri? = null
  /**
   * Bound to the main looper, so progressRunnable always runs on the main thread.
   */
  private val handler: Handler
  private var adsLoader: ImaAdsLoader?
  private var isPrepared = false
  private var surfaceReady = false
  /**
   * Set only while the last reported state was STATE_BUFFERING; combined with isPrepared in
   * notifyPlaybackState.
   */
  private var buffering = false
  private var hlsSource: MediaSource? = null
  /**
   * Captured once, when the player first reaches STATE_READY after a preparation.
   */
  private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
  private var trackSelectionFactory: ExoTrackSelection.Factory
  private var trackSelector: DefaultTrackSelector
  private var trackListener: TrackListener? = null
  private var playbackCallbacks: PlaybackCallbacks? = null
  private var requestHeaders: HashMap<String, String>? = null
  /**
   * Non-null only when attached to a SurfaceHolderGlueHost; while null, isPrepared() does not wait
   * for a surface.
   */
  private var adHost: SurfaceHolderGlueHost? = null

  // Extensions

  private var trackNameProvider: TrackNameProvider
  /**
   * Forces the highest supported bitrate, so adaptive selection does not step down for bandwidth.
   */
  private var trackParams: DefaultTrackSelector.ParametersBuilder

  // Overrides

  override fun isPrepared() = isPrepared && (adHost == null || surfaceReady)

  /**
   * Hosts of any other type are ignored, leaving adHost null and surfaceReady false.
   */
  override fun onAttachedToHost(host: PlaybackGlueHost) {
    (host as? SurfaceHolderGlueHost)?.run {
      adHost = this
      setSurfaceHolderCallback(SurfaceCallback())
    }
  }

  /**
   * Leaves the surface callback in place; only destroy removes it.
   */
  override fun onDetachedFromHost() {}

  /**
   * Returns -1 before preparation instead of asking the player.
   */
  override fun getCurrentPosition() = if (isPrepared) player.currentPosition else -1L
  override fun getDuration() = if (isPrepared) player.duration else -1L
  /**
   * True only when prepared, in STATE_READY and set to play; a buffering player reports false.
   */
  override fun isPlaying() =
    isPrepared && player.playbackState == Player.STATE_READY && player.playWhenReady

  /**
   * Acts only while isPlaying() is true, so repeated pauses send no duplicate callbacks or Trp
   * events.
   */
  override fun pause() {

    if (isPlaying()) {

      // For TRP :: Start :: For TRP
      TVMainActivity.getTrp()?.onBufferStart()

      player.playWhenReady = false
      callback?.onPlayStateChanged(this)
      playbackCallbacks?.onPaused()
    }
  }

  override fun play() {

    // Requires preparation; playWhenReady is set before callbacks fire, so listeners reading
    // isPlaying() see the new state once the player is ready.
    if (isPrepared && !isPlaying()) {

      player.playWhenReady = true
      callback?.onPlayStateChanged(this)
      callback?.onCurrentPositionChanged(this)
      playbackCallbacks?.onResumed()

      // For TRP :: End :: For TRP
      TVMainActivity.getTrp()?.onBufferEnd()
    }
  }

  override fun seekTo(position: Long) {

    // Seeks before preparation are dropped without error.
    if (!isPrepared) return

    // For TRP :: Start :: For TRP
    TVMainActivity.getTrp()?.run {
      // The signed jump distance decides the report: at 10000 ms, seeking to 25000 sends
      // onSeek(15000), while seeking to 4000 sends onSkip(-6000); a zero distance also goes to
      // onSkip.
      val clickPostion = position - player.currentPosition
      if (clickPostion > 0)
        this.onSeek((clickPostion))
      else
        this.onSkip(clickPostion)
    }

    // Returns Unit, as player.seekTo does.
    return player.seekTo(position)
  }

  /**
   * Period between progress reports, in milliseconds.
   */
  private var updateIntervalMs = 1000L

  // Reports position changes while a callback is attached and reschedules itself.
  private val progressRunnable =
    object : Runnable {
      // With no callback attached the runnable neither reports nor reschedules, so the loop stops
      // until setProgressUpdatingEnabled is called again.
      override fun run() {
        callback?.let {
          it.onCurrentPositionChanged(this@ExoPlayerAdapter)
          it.onBufferedPositionChanged(this@ExoPlayerAdapter)
          handler.postDelayed(this, updateIntervalMs)
        }
      }
    }

  override fun setProgressUpdatingEnabled(enabled: Boolean) {

    // Removing first keeps a single pending runnable, so enabling twice does not start two report
    // loops.
    handler.removeCallbacks(progressRunnable)

    if (!enabled) return

    handler.postDelayed(progressRunnable, updateIntervalMs)
  }

  private var skipForwardMs: Int = 0
  private var skipBackMs: Int = 0

  // region player overrides

  override fun onCues(cues: MutableList<Cue>) {}
  override fun onCues(cueGroup: CueGroup) {}
  override fun onAudioSessionIdChanged(audioSessionId: Int) {}
  override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
  override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
  override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
  override fun onEvents(player: Player, events: Player.Events) {}

  override fun onIsLoadingChanged(isLoading: Boolean) {}
  override fun onIsPlayingChanged(isPlaying: Boolean) {}
  override fun onLoadingChanged(isLoading: Boolean) {}
  override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
  override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

  override fun onMetadata(metadata: Metadata) {}

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
  override fun onPlaybackStateChanged(@Player.State state: Int) {}
  override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

  /**
   * Runs before the PlaybackCallbacks error; a null exception message is logged as an empty
   * string.
   */
  override fun onPlayerError(error: PlaybackException) {

    // For TRP :: Start :: For TRP
    TVMainActivity.getTrp()?.also {
      it.sendEndLog(
        TrpInterim.createError(
          true,
          error.errorCode,
          error.message ?: ""
        ),
        true,
        false
      )
    }

    // Only the cause is forwarded, which may be null when the PlaybackException has none.
    playbackCallbacks?.onError(error.cause)
    refreshTrackInfo()
  }

  override fun onPlayerErrorChanged(error: PlaybackException?) {}

  /**
   * Central state handler: flags are updated first, then notifyPlaybackState, updateTrackState and
   * refreshTrackInfo report them in that order.
   */
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // Reset on every state so that only STATE_BUFFERING leaves it true.
    buffering = false
    when (playbackState) {

      Player.STATE_READY -> {
        // The guard makes the prepared notification fire once per preparation; pauseInternal
        // clears isPrepared so the next STATE_READY reports again.
        if (!isPrepared) {
          isPrepared = true
          mappedTrackInfo = trackSelector.currentMappedTrackInfo
          // With a surface host but no surface yet, the notification is deferred to updateSurface.
          if (adHost == null || surfaceReady) {
            callback?.onPreparedStateChanged(this)
          }
        }
      }

      Player.STATE_BUFFERING -> {
        buffering = true
      }

      Player.STATE_ENDED -> {
        playbackCallbacks?.onEnded()
      }
    }
    notifyPlaybackState()
    updateTrackState()
    refreshTrackInfo()
  }

  override fun onPositionDiscontinuity(reason: Int) {}

  override fun onPositionDiscontinuity(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int
  ) {
  }

  override fun onRenderedFirstFrame() {}
  override fun onRepeatModeChanged(repeatMode: Int) {}
  override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
  override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
  override fun onSurfaceSizeChanged(width: Int, height: Int) {}
  override fun onTimelineChanged(timeline: Timeline, reason: Int) {
  }

  override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
  override fun onTracksChanged(tracks: Tracks) {}

  /**
   * Scaling mode is reapplied on every size change, even when the size is zero.
   */
  override fun onVideoSizeChanged(videoSize: VideoSize) {
    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    // Zero sizes are not reported to the Leanback callback.
    if (videoSize.width == 0 || videoSize.height == 0) return

    // A ratio strictly between 1.0 and 1.01 is replaced by 1.3; other ratios pass through
    // unchanged.
    val pixelWidthHeightRatio =
      if (videoSize.pixelWidthHeightRatio > 1.0f &&
        videoSize.pixelWidthHeightRatio < 1.01
      ) 1.3f
      else videoSize.pixelWidthHeightRatio

    // Width is scaled by the ratio and rounded: 1920 with ratio 1.005 becomes 1.3, giving 2496,
    // while height is passed unchanged.
    val width = rint((videoSize.width * pixelWidthHeightRatio).toDouble()).toInt()
    callback?.onVideoSizeChanged(this, width, videoSize.height)
  }

  override fun onVolumeChanged(volume: Float) {}
  // endregion

  override fun getBufferedPosition() = player.bufferedPosition

  /**
   * Order matters: the track selector exists before the player uses it, the ads loader exists
   * before the media source factory lambda returns it, and the loader gets the player only after
   * the player is built.
   */
  init {
    this.context = context

    weakContext = WeakReference(context)

    handler = Handler(Looper.getMainLooper())

    trackSelectionFactory = AdaptiveTrackSelection.Factory()
    trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
    trackParams = DefaultTrackSelector.ParametersBuilder()
      .setForceHighestSupportedBitrate(true)
    trackNameProvider = DefaultTrackNameProvider(context.resources)
    trackSelector.setParameters(trackParams)

    // The ads loader is wired into playback through the media source factory below, so any
    // MediaItem with an AdsConfiguration is routed through it.
    adsLoader = ImaAdsLoader.Builder(context)
      .setAdEventListener { adEvent ->

        when (adEvent.type) {

          AdEvent.AdEventType.LOADED,
          AdEvent.AdEventType.STARTED -> run {

            playbackCallbacks?.adsLoadedOrStarted()
          }

          AdEvent.AdEventType.COMPLETED -> run {
          }

          AdEvent.AdEventType.ALL_ADS_COMPLETED -> run {
          }

          else -> {
          }
        }
      }
      .setAdErrorListener { adError ->
        adError.toString()
      }
      .setVastLoadTimeoutMs(3 * 1000)
      .setFocusSkipButtonWhenAvailable(true)
      .build()

    //region set up player
    val mediaSourceFactory =
      DefaultMediaSourceFactory(DefaultDataSourceFactory(context))
        .setAdsLoaderProvider { adsLoader }
        .setAdViewProvider { layout }

    // DefaultLoadControl arguments are min buffer, max buffer, buffer for playback and buffer
    // after rebuffer: 50 seconds buffered, playback may start with 0 ms buffered, and 5 seconds
    // are needed to resume after a rebuffer.
    val loadControl = DefaultLoadControl.Builder()
      .setBufferDurationsMs(50000, 50000, 0, 5000)
      .build()

    player = ExoPlayer.Builder(context)
      .setTrackSelector(trackSelector)
      .setLoadControl(loadControl)
      .setMediaSourceFactory(mediaSourceFactory)
      .build()

    // Speed 1f is normal playback rate.
    player.playbackParameters = PlaybackParameters(1f)
    player.addListener(this)

    adsLoader?.setPlayer(player)

    // Skip distances are 15 seconds forward and 5 seconds back.
    skipForwardMs = (15 * 1000)
    skipBackMs = (5 * 1000)

    //endregion

    refreshTrackInfo()
  }

  companion object

  /**
   * Clears preparation without touching the player; the prepared-state notification is sent only
   * when a surface exists.
   */
  private fun pauseInternal() {
    if (isPrepared) {
      isPrepared = false
      notifyPlaybackState()
      if (surfaceReady) {
        callback?.onPreparedStateChanged(this)
      }
    }
  }

  /**
   * Reports buffering while the player buffers or is not yet prepared, so a freshly stopped source
   * shows as buffering.
   */
  private fun notifyPlaybackState() {
    callback?.onBufferingStateChanged(this, buffering || !isPrepared)
  }

  /**
   * Reads buffering straight from player.playbackState rather than the buffering field; nothing is
   * sent when no Leanback callback is attached.
   */
  private fun updateTrackState() {
    val playbackState = player.playbackState
    val callback = callback ?: return
    callback.onPlayStateChanged(this)
    callback.onBufferingStateChanged(this, playbackState == Player.STATE_BUFFERING)
    if (playbackState == Player.STATE_ENDED) {
      callback.onPlayCompleted(this)
    }
  }

  /**
   * Stopping first clears isPrepared, so the next STATE_READY sends a fresh prepared notification;
   * nothing is loaded when no URI has been set.
   */
  private fun prepareAndPlay() {
    stopPlayback()
    val mediaUri = mediaUri
    if (mediaUri != null) {
      buildMediaSource(mediaUri)
      player.prepare()
      // isPrepared is false here, so this reports buffering as true.
      notifyPlaybackState()
      callback?.onPlayStateChanged(this)
    }
  }

  /**
   * Only a change between having and not having a surface is acted on; repeated surfaceCreated
   * calls with a surface already present do nothing.
   */
  private fun updateSurface(holder: SurfaceHolder?) {
    val hadSurface = surfaceReady
    surfaceReady = holder != null
    if (hadSurface == surfaceReady) return

    player.setVideoSurfaceHolder(holder)
    // isPrepared() depends on surfaceReady, so the Leanback callback must re-read it whenever the
    // surface appears or disappears.
    if (isPrepared) {
      callback?.onPreparedStateChanged(this)
    }
  }

  /**
   * Reports, per track type, the index of the renderer that has track groups.
   */
  private fun refreshTrackInfo() {
    // Does nothing until the selector has mapped tracks, which happens only after preparation.
    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
    val rendererCount = mappedTrackInfo.rendererCount
    val trackGroupsByType = SparseIntArray()
    for (rendererIndex in 0 until rendererCount) {
      val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
      if (trackGroups.length != 0) {
        // When two renderers share a type, the later index overwrites the earlier one in the map.
        when (player.getRendererType(rendererIndex)) {
          C.TRACK_TYPE_AUDIO -> trackGroupsByType.put(C.TRACK_TYPE_AUDIO, rendererIndex)
          C.TRACK_TYPE_VIDEO -> trackGroupsByType.put(C.TRACK_TYPE_VIDEO, rendererIndex)
          C.TRACK_TYPE_TEXT -> trackGroupsByType.put(C.TRACK_TYPE_TEXT, rendererIndex)
        }
      }
    }
    trackListener?.onTrackGroupsChanged(trackGroupsByType)
  }

  /**
   * Pairs with getTrackList: its None entry (-1, -1, disabled) disables the renderer and clears
   * overrides, its Auto entry (-1, -1, enabled) clears overrides, and any other entry pins that
   * group and track.
   */
  fun setTrackOverride(rendererIndex: Int, groupIndex: Int, trackIndex: Int, disabled: Boolean) {
    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
    var trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
    val parameters = trackSelector.buildUponParameters()
    parameters.setRendererDisabled(rendererIndex, disabled)
    if (groupIndex == -1 || trackIndex == -1) {
      parameters.clearSelectionOverrides(rendererIndex)
    } else {
      val override = SelectionOverride(groupIndex, trackIndex)
      parameters.setSelectionOverride(rendererIndex, trackGroups, override)
    }
    trackSelector.setParameters(parameters)
  }

  fun getMediaUri(): Uri? {
    return mediaUri
  }

  fun getPlayer(): ExoPlayer {
    return player
  }

  /**
   * The argument is used as a renderer index for getTrackGroups; an empty list is returned before
   * preparation.
   */
  fun getTrackList(renderType: Int): ArrayList<MappedTrackData> {

    val trackList = arrayListOf<MappedTrackData>()

    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return trackList

    // The list always starts with None then Auto, so real tracks begin at position 2, numbered by
    // group and track index within the group.
    trackList.add(
      MappedTrackData(
        context.getString(R.string.exo_track_selection_none),
        -1,
        -1,
        isDefault = false,
        isDisabled = true
      )
    )

    trackList.add(
      MappedTrackData(
        context.getString(R.string.exo_track_selection_auto),
        -1,
        -1,
        isDefault = true,
        isDisabled = false
      )
    )

    val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(renderType)
    for (groupIndex in 0 until trackGroups.length) {
      val group: TrackGroup = trackGroups[groupIndex]
      val trackGroupLength: Int = group.length

      if (trackGroupLength > 0) {
        repeat(trackGroupLength) {

          trackList.add(
            MappedTrackData(
              trackNameProvider.getTrackName(group.getFormat(it)),
              groupIndex,
              it,
              false,
              false
            ),
          )

        }
      }
    }
    return trackList
  }

  @SuppressLint("UnsafeOptInUsageError")
  fun buildMediaSource(mediaUri: Uri): MediaSource? {
    // Null when no ad tag is set, which leaves the MediaItem without ads.
    val adTagUri = this.adTagUri?.let { MediaItem.AdsConfiguration.Builder(it).build() }

    val videoItem = MediaItem.Builder()
      .setUri(mediaUri)
      .setAdsConfiguration(adTagUri)
      .build()

    // Loads the item into the player; prepareAndPlay relies on this call and does not use the
    // returned source.
    player.setMediaItem(videoItem)

    weakContext.get()?.let {
      val userAgent = weakContext.get()?.let { it1 -> Util.getUserAgent(it1, "ExoPlayerAdapter")  }
      val dataSourceFactory = DefaultDataSourceFactory(
        it, Util.getUserAgent(
          it,
          "mediaPlayerSample"
        ), DefaultBandwidthMeter.Builder(context).build()
      )

      val filePath = mediaUri.getLastPathSegment()

      if (filePath != null) {

        // Takes everything after the first dot: "movie.mp4" gives "mp4", and a segment with no dot
        // gives the whole segment because indexOf returns -1, so "videoplayback" matches as is.
        val ext = filePath.substring(filePath.indexOf(".", 0, false) + 1)

        if (ext == "mp4" || ext == "videoplayback") {
          // Slot 0 holds the main video and slot 1 an extra progressive source when extraUri is
          // set; null slots are filtered out before merging.
          return MergingMediaSource(
            *(if (extraUri == null) arrayOfNulls<MediaSource>(1) else arrayOfNulls<MediaSource>(2)).also { sources ->
              if (extraUri != null) {
                sources.set(
                  1,
                  ProgressiveMediaSource
                    .Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(extraUri ?: Uri.parse("")))
                )
              }
              sources.set(
                0,
                ProgressiveMediaSource
                  .Factory(DefaultDataSourceFactory(it, userAgent))
                  .createMediaSource(videoItem)
              )
            }.filterNotNull().toTypedArray()
          )
        }
      }

      // Any other URI, or one without a path segment, gets an HLS source stored in hlsSource.
      hlsSource = HlsMediaSource
        .Factory(DefaultDataSourceFactory(it, userAgent))
        .createMediaSource(videoItem)
    }

    return hlsSource
  }

  /**
   * Detaches from the surface host, stops playback and releases the player.
   */
  fun destroy() {
    // Clearing the callback first keeps later surface events from reaching updateSurface after the
    // player is released.
    adHost?.setSurfaceHolderCallback(null)
    adHost = null
    stopPlayback()
    release()
  }


  /**
   * Clears preparation before stopping, so Leanback sees unprepared and buffering state for the
   * stopped player.
   */
  fun stopPlayback() {
    pauseInternal()
    player.stop()
  }

  fun setAdTagUri(adTagUri: Uri?) {
    this.adTagUri = adTagUri
  }

  /**
   * A null URI returns false and leaves the current source playing.
   */
  fun setSource(mediaUri: Uri?): Boolean {

    if (mediaUri == null) return false

    this.mediaUri = mediaUri
    prepareAndPlay()
    return true
  }

  fun setPlaybackCallbacks(playbackCallbacks: PlaybackCallbacks?) {
    this.playbackCallbacks = playbackCallbacks
  }

  fun setRequestHeaders(requestHeaders: HashMap<String, String>?): Boolean {

    if (requestHeaders == null) return false

    this.requestHeaders = requestHeaders
    return true
  }

  fun setTrackListener(trackListener: TrackListener?) {
    this.trackListener = trackListener
  }

  /**
   * The ads loader is detached from the player before it is released; the player itself cannot be
   * reused afterwards.
   */
  fun release() {

    pauseInternal()
    surfaceReady = false
    player.release()
    adsLoader?.apply {
      setPlayer(null)
      release()
    }
  }

  /**
   * Surface creation and destruction toggle surfaceReady through updateSurface, which gates
   * isPrepared() when a surface host is attached.
   */
  inner class SurfaceCallback : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
      updateSurface(holder)
    }

    /**
     * Size or format changes keep the same holder, so the player needs no update.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
      updateSurface(null)
    }
  }
}
