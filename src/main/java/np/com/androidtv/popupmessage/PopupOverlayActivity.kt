/*
 * Shows a timed popup with an optional image, title and message taken from the launching intent,
 * then closes itself. The overlay stays invisible until its layout is settled: at once when there
 * is no image, or when Glide reports that the image loaded or failed. Revealing it fades it in,
 * focuses the dismiss button and starts a once-a-second countdown on the main looper. The
 * countdown rewrites the button label and finishes the activity at zero. The dismiss button, a
 * touch outside or destruction also end it, and stopCountdown removes pending ticks on the button
 * and onDestroy paths.
 */
package np.com.androidtv.popupmessage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityPopupOverlayLayoutBinding

class PopupOverlayActivity : FragmentActivity() {

    private lateinit var binding: ActivityPopupOverlayLayoutBinding

    private var overlayLayout: LinearLayout? = null

    // Timer
    private var handler: Handler? = null
    private var countdownRunnable: Runnable? = null
    private var remainingSeconds: Int = 0

    // Display time in seconds
    private var displayTimeSeconds: Long = 5  // default fallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFinishOnTouchOutside(true)

        binding = ActivityPopupOverlayLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overlayLayout = binding.linearTwo
        overlayLayout?.visibility = View.INVISIBLE

        displayTimeSeconds = intent.getLongExtra("extra_display_time", 5)

        val title = intent.getStringExtra("extra_title")
        val message = intent.getStringExtra("extra_message")
        val image = intent.getStringExtra("extra_image")

        bindPopup(title, message, image, displayTimeSeconds)

    }

    private fun bindPopup(title: String?, message: String?, image: String?, displaySeconds: Long) {

        binding.messageText.text = message ?: ""
        binding.titleText.text = title ?: ""

        val hasImage = !image.isNullOrEmpty()
        val hasTitle = !title.isNullOrEmpty()

        val imageContainer = binding.frameOne
        val imageView = binding.imageView

        val popupCard = binding.linearOne
        val relative = binding.relativeLayout

        // Hide text section if the title is empty
        relative.visibility =
            if (hasTitle) View.VISIBLE else View.GONE

        if (hasImage) {

            imageContainer.visibility = View.VISIBLE

            imageView.setClipToOutline(true)

            // With a title, the image's right corners stay square so it meets the text section.
            // Without one, all four corners are rounded by 16.
            Glide.with(this)
                .load(image)
                .transform(
                    GranularRoundedCorners(
                        16f, // top left
                        if (hasTitle) 0f else 16f, // top right
                        if (hasTitle) 0f else 16f, // bottom right
                        16f  // bottom left
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still put the drawable into the image view after
                    // the overlay is revealed.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        revealOverlay()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load falls back to the no-image layout, the same as the else
                        // branch, so the card gets the wider margins.
                        imageContainer.visibility = View.GONE
                        applyMarginsDp(popupCard, 200, 86)
                        revealOverlay()
                        return false
                    }
                })
                .into(imageView)

        } else {
            imageContainer.visibility = View.GONE
            applyMarginsDp(popupCard, 200, 86)
            revealOverlay()
        }

        // Shows the full count before the overlay appears. The countdown rewrites it once the
        // overlay is revealed.
        setDismissButtonText(displaySeconds.toInt())

        binding.button
            .setOnClickListener { view ->
                stopCountdown()
                finish()
            }
    }

    private fun revealOverlay() {
        overlayLayout?.let {
            // The reveal runs once. After the overlay is visible, later calls skip the fade and do
            // not restart the countdown.
            if (it.visibility != View.VISIBLE) {
                it.alpha = 0f
                it.visibility = View.VISIBLE
                it.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()

                binding.button.requestFocus()

                // Start timer after overlay visible
                remainingSeconds = displayTimeSeconds.toInt()
                startCountdown()
            }
        }
    }

    private fun startCountdown() {
        // Clears any earlier runnable so that only one countdown posts ticks.
        stopCountdown()
        handler = Handler(Looper.getMainLooper())

        // Each tick shows the remaining count, then decrements it and reschedules itself a second
        // later. With 5 seconds the label reads 5, 4, 3, 2, 1 over four seconds, then shows 0 at
        // the fifth tick, which finishes the activity. A count of zero or less finishes on the
        // first tick.
        countdownRunnable = object : Runnable {
            override fun run() {
                if (remainingSeconds > 0) {
                    setDismissButtonText(remainingSeconds)
                    remainingSeconds--
                    handler?.postDelayed(this, 1000)
                } else {
                    setDismissButtonText(0)
                    finish()
                }
            }
        }

        handler?.post(countdownRunnable!!)
    }

    private fun stopCountdown() {
        countdownRunnable?.let { handler?.removeCallbacks(it) }
        countdownRunnable = null
        handler = null
    }

    private fun setDismissButtonText(seconds: Int) {
        binding.button.text = "Dismiss ($seconds)"
    }

    /**
     * Converts dp to pixels by screen density and sets them as the left/right and top/bottom
     * margins; at density 2.0, 200 and 86 become 400 and 172 pixels. The cast requires the view's
     * layout params to be MarginLayoutParams.
     */
    private fun applyMarginsDp(view: ViewGroup?, lDP: Int, tDP: Int) {
        if (view == null) return
        val leftDp = (lDP * resources.displayMetrics.density).toInt()
        val topDp = (tDP * resources.displayMetrics.density).toInt()
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(leftDp, topDp, leftDp, topDp)
        view.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCountdown()
    }

    companion object
}
