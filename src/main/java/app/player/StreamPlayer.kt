package app.player

import A6.q_2

import B6.K_2

import E5.c_2

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.X0_2
import com.google.android.exoplayer2.l0_2
import com.google.android.exoplayer2.s0_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.x_2

import np.com.geniussystems.diagnosticlib.model.report.Audio
import np.com.geniussystems.diagnosticlib.model.report.Video
import np.com.geniussystems.diagnosticlib.model.report.VideoDetails
import np.com.geniussystems.diagnosticlib.player.StreamStats

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Collects load and frame statistics for one stream at a time. prepare configures nothing unless
 * start has already created the player.
 */
class StreamPlayer(private val context: Context) : c_2, X0_2.d_2 {

    private var player: s_2? = null

    private var playbackState: Int = 0
    private var durationMs: Long = 0L
    private var playWhenReady: Boolean = true

    private var streamUrl: String? = null
    private var continuation: Continuation<Unit>? = null

    fun start() = createPlayer()

    fun stop() = releasePlayer()

    @SuppressLint("UnsafeOptInUsageError")
    private fun createPlayer() {
        player = s_2.b_2(context).e()
        player?.g(this)
    }

    private fun releasePlayer() {
        // State is read before d() and release(), so it reflects the final playback.
        player?.apply {
            durationMs = I()
            playbackState = F()
            playWhenReady = w()
            d(this@StreamPlayer)

            audioInfo = Audio(D()?.L.toString(), D()?.a, D()?.Y, i())
            videoInfo = Video(p()?.L.toString(), p()?.Q, p()?.R, decoderCounters = B())

            stop()
            release()
        }
        player = null
    }

    /**
     * Suspends until the first playback error resumes it. An unrecognised content type throws from
     * inside the block, which fails the call.
     */
    suspend fun prepare(streamUrl: String) =
        suspendCoroutine<Unit> {
            this@StreamPlayer.streamUrl = streamUrl
            continuation = it
            resetCounters()

            player?.apply {
                // streamUrl was assigned just above; orEmpty() only satisfies the non-null type.
                val streamUri = this@StreamPlayer.streamUrl.orEmpty()
                val mediaItem = s0_2.c_2().h(streamUri).a()

                f(mediaItem)
                val dataSourceFactory = q_2.b_2().apply {
                    c(true)
                }

                // Content type inferred from the URI: 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other
                when (val type = K_2.n0(streamUri)) {
                    0 -> {
                        val mediaSource =
                            DashMediaSource.Factory(dataSourceFactory).a(mediaItem)
                        b(mediaSource)
                    }

                    1 -> {
                        val mediaSource =
                            SsMediaSource.Factory(dataSourceFactory).a(mediaItem)
                        b(mediaSource)
                    }

                    2 -> {
                        val mediaSource =
                            HlsMediaSource.Factory(dataSourceFactory).a(mediaItem)
                        b(mediaSource)
                    }

                    4 -> {
                        val mediaSource =
                            x_2.b_2(dataSourceFactory).a(mediaItem)
                        b(mediaSource)
                    }

                    else -> throw IllegalStateException("Unsupported type: $type")
                }
                o(true)
                h(this@StreamPlayer)
                e(0F)
                a()
                player?.g(this@StreamPlayer)
            }
        }

    /* Stream Stats */
    private var totalBytes = 0L
    private var totalLoadMs = 0L
    private var loadCount = 0
    private var totalCount = 0
    private var droppedFrames = 0
    private var renderedFrames = 0
    private var errorListener: PlayerErrorListener? = null

    fun setErrorListener(errorListener: PlayerErrorListener) {
        this.errorListener = errorListener
    }

    private var audioInfo: Audio? = null
    private var videoInfo: Video? = null
    private var format: l0_2? = null

    /**
     * Guards against division by zero. For example, 3000 bytes over 4 loads gives 750.
     */
    private fun averageBytes() = if (loadCount == 0) 0L else totalBytes / loadCount

    fun getRenderedFrames() = renderedFrames

    fun getTotalLoadMs() = totalLoadMs

    fun getDroppedFrames() = droppedFrames

    fun getStreamStats() = StreamStats(
        streamUrl,
        averageBytes(),
        getDroppedFrames(),
        getRenderedFrames(),
        totalCount,
        getTotalLoadMs(),
        VideoDetails(format?.R, format?.Q)
    )

    /**
     * Runs at each prepare so byte and load-time totals cover only the new stream.
     */
    private fun resetCounters() {
        totalBytes = 0
        totalLoadMs = 0
    }

    override fun c0(
        eventTime: c_2.a_2,
        mediaLoadData: Int,
        loadDurationMs: Long,
        bytesLoaded: Long
    ) {
        // Every load event counts toward the average, whatever its byte size.
        loadCount++
        totalCount += mediaLoadData
        totalBytes += bytesLoaded
        totalLoadMs += loadDurationMs
    }

    /**
     * Never cleared, so only the first error over this object's life resumes a prepare.
     */
    private var errorReported = false

    override fun v0(exoPlaybackException: PlaybackException) {
        // The continuation is resumed once at most, since resuming it again would throw. Later
        // errors still reach the listener.
        if (!errorReported) {
            continuation?.resume(Unit)
            errorReported = true
        }

        errorListener?.onError(
            exoPlaybackException.errorCode,
            exoPlaybackException.message
        )
    }
}
