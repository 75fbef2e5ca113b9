/*
 * Wraps an ExoPlayer that plays a network stream muted and gathers load and frame statistics from
 * it. start() builds the player, and prepare() then suspends the caller while it picks a DASH,
 * SmoothStreaming, HLS or progressive source from the URL. The player's analytics callbacks add
 * each bandwidth sample to running totals. The first playback error after a prepare resumes that
 * suspended call, and each error is also passed to an optional PlayerErrorListener.
 * getStreamStats() combines those totals with the video decoder's frame counts, and stop() copies
 * final state and formats before releasing the player.
 */
package app.player

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

import np.com.geniussystems.diagnosticlib.model.report.Audio
import np.com.geniussystems.diagnosticlib.model.report.Video
import np.com.geniussystems.diagnosticlib.model.report.VideoDetails
import np.com.geniussystems.diagnosticlib.player.StreamStats

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Registered with the player both as an analytics listener, for bandwidth samples, and as a player
 * listener, for errors.
 */
class StreamPlayer(private val context: Context) : AnalyticsListener, Player.Listener {

    /**
     * Null until start() and again after stop(); each use goes through a null-safe call, so calls
     * outside that window leave the player untouched.
     */
    private var player: ExoPlayer? = null

    /**
     * These three are copied from the player at release and hold their initial values until then.
     */
    private var playbackState: Int = 0
    private var durationMs: Long = 0L
    private var playWhenReady: Boolean = true

    private var streamUrl: String? = null
    /**
     * Set by prepare and resumed at most once per prepare, by the first error.
     */
    private var continuation: Continuation<Unit>? = null

    fun start() = createPlayer()

    fun stop() = releasePlayer()

    @SuppressLint("UnsafeOptInUsageError")
    private fun createPlayer() {
        // Built with the builder's defaults; the media item and source are attached later in
        // prepare.
        player = ExoPlayer.Builder(context).build()
        player?.addAnalyticsListener(this)
    }

    private fun releasePlayer() {
        // State is read before stop() and release(), so it reflects the final playback.
        player?.apply {
            durationMs = duration
            this@StreamPlayer.playbackState = playbackState
            this@StreamPlayer.playWhenReady = playWhenReady
            removeAnalyticsListener(this@StreamPlayer)

            // Calling toString on a null mime type yields the text "null" rather than a null
            // value.
            audioInfo = Audio(audioFormat?.sampleMimeType.toString(), audioFormat?.sampleRate?.toString(), audioFormat?.channelCount, audioDecoderCounters)
            videoInfo = Video(videoFormat?.sampleMimeType.toString(), videoFormat?.width, videoFormat?.height, decoderCounters = videoDecoderCounters)

            stop()
            release()
        }
        // Once cleared, getStreamStats falls back to the frame counts and format it last stored.
        player = null
    }

    suspend fun prepare(streamUrl: String) =
        suspendCoroutine<Unit> {
            // Stored so getStreamStats reports which URL the collected counts belong to.
            this@StreamPlayer.streamUrl = streamUrl
            continuation = it
            // Cleared before the new source is set, so an error from this stream can resume this
            // call.
            errorReported = false
            resetCounters()

            player?.apply {
                val streamUri = this@StreamPlayer.streamUrl.orEmpty()
                val mediaItem = MediaItem.Builder().setUri(streamUri).build()

                setMediaItem(mediaItem)
                // Lets redirects between HTTP and HTTPS be followed, which the factory refuses by
                // default.
                val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
                    setAllowCrossProtocolRedirects(true)
                }

                // Content type inferred from the URI: 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other
                when (val type = Util.inferContentType(streamUri)) {
                    C.CONTENT_TYPE_DASH -> {
                        val mediaSource =
                            DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        setMediaSource(mediaSource)
                    }

                    C.CONTENT_TYPE_SS -> {
                        val mediaSource =
                            SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        setMediaSource(mediaSource)
                    }

                    C.CONTENT_TYPE_HLS -> {
                        val mediaSource =
                            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        setMediaSource(mediaSource)
                    }

                    C.CONTENT_TYPE_OTHER -> {
                        val mediaSource =
                            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        setMediaSource(mediaSource)
                    }

                    else -> throw IllegalStateException("Unsupported type: $type")
                }
                setPlayWhenReady(true)
                addListener(this@StreamPlayer)
                // Playback runs at zero volume, so nothing is heard while statistics are gathered.
                setVolume(0F)
                // Loading runs asynchronously; the suspended call returns only when continuation
                // is resumed.
                prepare()
                player?.addAnalyticsListener(this@StreamPlayer)
            }
        }

    /* Stream Stats */
    private var totalBytes = 0L
    private var totalLoadMs = 0L
    private var loadCount = 0
    private var totalCount = 0
    /**
     * Refreshed from the video decoder counters on each getStreamStats call, and otherwise keep
     * their last values.
     */
    private var droppedFrames = 0
    private var renderedFrames = 0
    /**
     * Optional; errors are passed on only once a listener is set.
     */
    private var errorListener: PlayerErrorListener? = null

    fun setErrorListener(errorListener: PlayerErrorListener) {
        this.errorListener = errorListener
    }

    private var audioInfo: Audio? = null
    private var videoInfo: Video? = null
    private var format: Format? = null

    /**
     * Mean bytes per bandwidth sample using integer division: 1000 bytes over 3 samples gives 333,
     * and zero samples gives 0 rather than dividing by zero.
     */
    private fun averageBytes() = if (loadCount == 0) 0L else totalBytes / loadCount

    fun getRenderedFrames() = renderedFrames

    fun getTotalLoadMs() = totalLoadMs

    fun getDroppedFrames() = droppedFrames

    fun getStreamStats(): StreamStats {
        // Frame counts and the video format as the player's video renderer holds them now.
        player?.videoDecoderCounters?.let {
            droppedFrames = it.droppedBufferCount
            renderedFrames = it.renderedOutputBufferCount
        }
        // Keeps the last known format when the player is gone or has no video format yet.
        format = player?.videoFormat ?: format
        return StreamStats(
            streamUrl,
            averageBytes(),
            getDroppedFrames(),
            getRenderedFrames(),
            totalCount,
            getTotalLoadMs(),
            VideoDetails(format?.height, format?.width)
        )
    }

    /**
     * Runs at each prepare so byte, load-time and load-count totals cover only the new stream.
     */
    private fun resetCounters() {
        totalBytes = 0
        totalLoadMs = 0
        loadCount = 0
        totalCount = 0
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: Int,
        loadDurationMs: Long,
        bytesLoaded: Long
    ) {
        // Each callback counts as one sample; the Int argument sums into totalCount and the two
        // Longs into totalLoadMs and totalBytes as named.
        loadCount++
        totalCount += mediaLoadData
        totalBytes += bytesLoaded
        totalLoadMs += loadDurationMs
    }

    /**
     * Cleared at each prepare, so only the first error after a prepare resumes it.
     */
    private var errorReported = false

    override fun onPlayerError(exoPlaybackException: PlaybackException) {
        if (!errorReported) {
            // Before any prepare, continuation is null and nothing is resumed.
            continuation?.resume(Unit)
            errorReported = true
        }

        // Forwarded for every error, not only the first, so the listener may see several per
        // stream.
        errorListener?.onError(
            exoPlaybackException.errorCode,
            exoPlaybackException.message
        )
    }
}
