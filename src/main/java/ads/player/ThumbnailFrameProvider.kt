/*
 * Supplies seek-bar thumbnail bitmaps for a transport glue, one per evenly spaced timestamp across
 * the media's duration. Without a URL pattern, every frame is a 1x1 empty bitmap. With a pattern,
 * each frame is fetched through Glide from a URL built from the pattern, the slug and the 1-based
 * index, and a failed fetch gives a dark frame labelled with the index. The companion's attach
 * methods install a provider on the glue. They do so at once if the glue is prepared, and
 * otherwise through a one-shot player callback.
 */
package ads.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.Glide
import androidx.leanback.media.PlaybackGlue
import glue.TransportGlue
import np.com.geniussystems.android.mobile.iptv.R
import java.util.concurrent.ExecutionException

class ThumbnailFrameProvider : FrameProvider {

    private val appContext: Context
    private val labelPaint: Paint
    /**
     * Set only by the choice of constructor; createFrame uses it to choose between a placeholder
     * and a Glide download.
     */
    private var useRemoteImages: Boolean
    private var urlPattern: String? = null
    private var slug: String? = null
    /**
     * Size of fallback frames, in pixels; stays 0 with the placeholder constructor, which never
     * draws one.
     */
    private var thumbHeight = 0
    private var thumbWidth = 0

    constructor(appContext: Context, durationMs: Long, intervalMs: Long) : super(16, 24) {
        this.appContext = appContext
        useRemoteImages = false
        // stepCount is duration / interval, and the timestamps split the duration evenly. For
        // example, 600000 ms with a 6000 ms interval gives 100 entries at 0, 6000, … 594000. An
        // interval longer than the duration gives an empty array, and an interval of 0 throws
        // ArithmeticException, which the attach methods guard against.
        val stepCount = (durationMs / intervalMs).toInt()
        val timestamps = LongArray(stepCount) { idx -> idx * durationMs / stepCount }
        setTimestamps(timestamps)

        labelPaint = Paint()
        labelPaint.textSize = 18f
        labelPaint.color = Color.WHITE
    }

    constructor(
        appContext: Context,
        durationMs: Long,
        intervalMs: Long,
        pathPattern: String,
        slug: String
    ) : super(16, 24) {
        this.appContext = appContext
        urlPattern = pathPattern
        this.slug = slug
        useRemoteImages = true
        val stepCount = (durationMs / intervalMs).toInt()
        val timestamps = LongArray(stepCount) { idx -> idx * durationMs / stepCount }
        setTimestamps(timestamps)

        labelPaint = Paint()
        labelPaint.textSize = 18f
        labelPaint.color = Color.WHITE
        // Fallback frame size comes from dimension resources, in pixels.
        thumbHeight = appContext.resources.getDimensionPixelSize(R.dimen.thumbnail_height)
        thumbWidth = appContext.resources.getDimensionPixelSize(R.dimen.thumbnailWidth)
    }

    override fun createFrame(task: Any, idx: Int, position: Long): Bitmap? {
        // Without a URL pattern only an empty placeholder frame is produced
        if (!useRemoteImages) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        try {
            // Waits 100 ms before each remote fetch; an interrupt only cuts the wait short, and
            // the cancellation check follows either way.
            Thread.sleep(100)
        } catch (e: InterruptedException) {
        }

        // A task reported as cancelled gets no frame and no network request.
        if (isCancelled(task)) return null

        // The pattern receives the slug first and then idx + 1, so frame 0 requests image 1.
        val url = String.format(urlPattern!!, slug, idx + 1)
        val future = Glide.with(appContext).asBitmap()
            .load(url)
            .submit()

        // On failure a dark frame labelled with the index is drawn instead
        try {
            // get() blocks this thread until Glide finishes loading or fails.
            return future.get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            val bmp = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.DKGRAY)
            // The label is the 0-based idx, drawn in 18 px white text 16 px in from the left, with
            // its baseline 16 px above the bottom.
            canvas.drawText(idx.toString(), 16f, (thumbHeight - 16).toFloat(), labelPaint)
            return bmp
        } catch (e: InterruptedException) {
            e.printStackTrace()
            val bmp = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.DKGRAY)
            canvas.drawText(idx.toString(), 16f, (thumbHeight - 16).toFloat(), labelPaint)
            return bmp
        }
    }

    companion object FACTORY {

        /**
         * Installs a placeholder provider with no URL pattern, so the frames are 1x1 empty
         * bitmaps. A 90000 ms duration gives a 900 ms interval and 100 timestamps. A 250 ms
         * duration gives a 2 ms interval and 125 timestamps. Anything under 100 ms gives an
         * interval of 0 and no provider.
         */
        fun attach(playbackGlue: TransportGlue<*>, context: Context) {
            if (playbackGlue.isPrepared()) {
                // The interval is a hundredth of the duration, so there are about 100 thumbnails.
                // Media too short for a non-zero interval gets no thumbnails.
                if (playbackGlue.getDuration() / 100 > 0) playbackGlue.setSeekProvider(
                    ThumbnailFrameProvider(context, playbackGlue.getDuration(), playbackGlue.getDuration() / 100)
                )
            } else {
                // Attach the provider once the glue becomes prepared
                playbackGlue.addPlayerCallback(object : PlaybackGlue.PlayerCallback() {
                    override fun onPreparedStateChanged(glue: PlaybackGlue) {
                        // Changes that leave the glue unprepared are ignored, and the callback
                        // stays registered until one reports prepared.
                        if (glue.isPrepared()) {
                            // Removed before installing, so the provider is set once, on the first
                            // change to prepared.
                            glue.removePlayerCallback(this)
                            if ((glue as TransportGlue<*>).getDuration() / 100 > 0) glue.setSeekProvider(
                                ThumbnailFrameProvider(
                                    context,
                                    glue.getDuration(),
                                    glue.getDuration() / 100
                                )
                            )
                        }
                    }
                })
            }
        }

        /**
         * Same flow as attach but with the URL-based constructor. context, pathPattern and slug
         * must be non-null, or !! throws NullPointerException: at once if the glue is prepared,
         * otherwise inside the callback when preparation finishes.
         */
        fun attachWithPath(
            playbackGlue: TransportGlue<*>,
            context: Context?,
            pathPattern: String?,
            slug: String?
        ) {
            if (playbackGlue.isPrepared()) {
                if (playbackGlue.getDuration() / 100 > 0) playbackGlue.setSeekProvider(
                    ThumbnailFrameProvider(
                        context!!, playbackGlue.getDuration(), playbackGlue.getDuration() / 100, pathPattern!!, slug!!
                    )
                )
            } else {
                playbackGlue.addPlayerCallback(object : PlaybackGlue.PlayerCallback() {
                    override fun onPreparedStateChanged(glue: PlaybackGlue) {
                        if (glue.isPrepared()) {
                            glue.removePlayerCallback(this)
                            if ((glue as TransportGlue<*>).getDuration() / 100 > 0) glue.setSeekProvider(
                                ThumbnailFrameProvider(
                                    context!!,
                                    glue.getDuration(),
                                    glue.getDuration() / 100,
                                    pathPattern!!,
                                    slug!!
                                )
                            )
                        }
                    }
                })
            }
        }
    }
}
