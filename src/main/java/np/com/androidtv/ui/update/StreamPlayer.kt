/*
 * Wraps one lazily built ExoPlayer and reports its events to a PlayerListener. play builds the
 * player if needed, cancels any earlier load job, and starts prepareStream on the main scope.
 * prepareStream picks a DASH, SmoothStreaming, HLS or progressive source from the URL. A ready
 * state calls onPlayerAttached, an ended state calls onPlayerReleased, and errors become
 * setLoading(true or false) depending on whether they look like decoder failures. release drops
 * the player, so the next start or play builds a new one that is registered as a listener again.
 */
package np.com.androidtv.ui.update

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class StreamPlayer(
    private val context: Context,private val iPlayer: PlayerListener) : Player.Listener {

    /**
     * This is null before createPlayer and after releasePlayer, so calls such as pause or stop do
     * nothing then.
     */
    private var player: ExoPlayer? = null
    private var currentUrl: String? = null

    fun getPlayer(): ExoPlayer? = player

    fun start() = createPlayer()

    /**
     * Coroutines launched here run on the main thread, where the player is built and used.
     */
    private val playScope = MainScope()

    /** Starts the player if needed and loads url. prepareStream never returns, so it runs in its own job. */
    fun play(url: String) {
        start()
        // Each earlier prepareStream job stays suspended forever, so it is cancelled here to stop
        // those jobs from piling up.
        playScope.coroutineContext.cancelChildren()
        // A failure while preparing is reported like any other non-decoder playback error.
        playScope.launch(CoroutineExceptionHandler { _, _ -> iPlayer.setLoading(false) }) { prepareStream(url) }
    }

    fun pause() { player?.pause() }

    fun stop() { player?.stop() }

    fun release() = releasePlayer()

    @SuppressLint("UnsafeOptInUsageError")
    suspend fun recreatePlayer() {
        releasePlayer()
        delay(200)
        createPlayer()
    }

    // The continuation is never resumed, so the caller stays suspended after this call.
    suspend fun prepareStream(url: String, playWhenReady: Boolean = true): Unit = suspendCoroutine {
        currentUrl = url
        // With no player, nothing is loaded, so start must have run first.
        val exoPlayer = player ?: return@suspendCoroutine

        val uri = Uri.parse(url)
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        exoPlayer.setMediaItem(mediaItem)

        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // This lets streams follow redirects between http and https.
        dataSourceFactory.setAllowCrossProtocolRedirects(true)
        // The type is inferred from the URL path, so a URL ending in .m3u8 gives HLS and one
        // ending in .mpd gives DASH. A type without a branch, such as RTSP, throws; the exception
        // reaches play's handler, which calls setLoading(false).
        val mediaSource = when (val type = Util.inferContentType(uri, null)) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> throw IllegalStateException("Unsupported type: $type")
        }

        player?.setMediaSource(mediaSource)
        exoPlayer.playWhenReady = playWhenReady
        // With playWhenReady true, playback begins once buffering reaches the ready state, and
        // that state triggers onPlaybackStateChanged.
        exoPlayer.prepare()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun createPlayer() {
        if (player == null) {
            player = ExoPlayer.Builder(context).build()
            player?.addListener(this)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY ->{
                iPlayer.onPlayerAttached(player!!)
            }
            Player.STATE_ENDED -> {
                // Only the listener is told here; the player itself stays alive.
                iPlayer.onPlayerReleased()
            }
        }
        super.onPlaybackStateChanged(state)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        // Detect decoder / codec failures (hardware decoder issues)
        val hardcodedError = error.cause is MediaCodecVideoDecoderException ||
                error.cause is IllegalStateException ||
                error.message?.contains("MediaCodec", ignoreCase = true) == true ||
                error.message?.contains("decoder", ignoreCase = true) == true ||
                (error.cause?.message?.contains("OMX.amlogic", ignoreCase = true) == true) ||
                (error.cause?.message?.contains("0x80001000") == true)

        // An error whose cause is an IOException and whose message matches none of these checks
        // gives setLoading(false).
        iPlayer.setLoading(hardcodedError)
    }
}
