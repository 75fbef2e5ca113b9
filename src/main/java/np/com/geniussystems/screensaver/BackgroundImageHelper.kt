/*
 * Shows a screensaver background in an ImageView supplied by the host activity. startSlideshow
 * picks one of three cases: a placeholder drawable when there are no ads, a single static ad, or a
 * timed rotation through several ads. For rotation it stores a BackgroundImageData and posts
 * rotateRunnable to a main-looper Handler. Each run loads the current image, fills the label
 * TextViews, sends an impression off the main thread, advances the index and reposts itself.
 * onPause and onStop remove pending runs, and onResume reposts while rotation data exists.
 */
package np.com.geniussystems.screensaver

import com.bumptech.glide.request.RequestOptions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import api.ScreenSaverApi

import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import np.com.geniussystems.screensaver.models.ScreenSaverAdsModel

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BackgroundImageHelper : Fragment() {
    private var handler: Handler? = null
    private var callback: BackgroundImageHelperCallback? = null
    private var backgroundData: BackgroundImageData? = null

    private val placeholderResId = ScreensaverDrawableIds.defaultBackground

    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the runs posted with it.
     */
    private val rotateRunnable = Runnable { rotateBackground() }

    /**
     * current wraps back to min once it passes max. With three models, max is 2, so indices 0, 1
     * and 2 are shown and the fourth run resets to 0.
     */
    private fun rotateBackground() {
        backgroundData?.let { data ->
            if (data.current > data.max) {
                data.current = data.min
            }
            // The impression request runs in lifecycleScope and is skipped when either the
            // impression URL or the base URL is empty.
            lifecycleScope.launch {
                data.screenSaverModel[data.current].impressionUrl?.let { impression ->
                    if (impression != "" && data.baseUrl.isNotEmpty())
                        sendBannerImpression(data.baseUrl, impression)
                }
            }
            loadBackgroundUrl(data.screenSaverModel[data.current].imageUrl.toString())
            bindLabels(data.screenSaverModel[data.current])
            // After the increment, current points at the next ad. The repost after delay
            // milliseconds keeps the loop going until a lifecycle callback removes it.
            data.current++
            handler?.postDelayed(rotateRunnable, data.delay.toLong())
        }
    }

    /**
     * Loads a drawable resource, centre-cropped with the default cross-fade. Here it is used only
     * for the empty-list placeholder.
     */
    private fun loadBackgroundResource(resId: Int) {
        callback?.let { cb ->
            if (!isAdded) {
                // Fragment is not attached, skip loading
                return
            }
            cb.getImageView()?.let { imageView ->
                Glide
                    .with(this)
                    .load(resId)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }
    }

    /**
     * Uses the same guards as loadBackgroundResource, but loads from a URL with a 2000 ms
     * cross-fade between successive ads.
     */
    private fun loadBackgroundUrl(url: String) {
        callback?.let { cb ->
            if (!isAdded) {
                // Fragment is not attached, skip loading
                return
            }
            cb.getImageView()?.let { imageView ->
                Glide
                    .with(this)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                    )
                    .transition(DrawableTransitionOptions.withCrossFade(2000))
                    .into(imageView)
            }
        }
    }

    /**
     * Reads the host activity's TOKEN intent extra, falling back to an empty string, and calls
     * ScreenSaverApi on the IO dispatcher. Any Exception is caught so it does not escape the
     * launched coroutine.
     */
    private suspend fun sendBannerImpression(
        baseUrl: String,
        impressionUrl: String
    ) {
        withContext(Dispatchers.IO) {
            val activity = activity

            val token = activity?.intent?.getStringExtra("TOKEN") ?: ""

            val api = ScreenSaverApi(baseUrl, token)
            try {
                api.sendImpression(impressionUrl)
            } catch (e: java.lang.Exception) {
                // Impression failures are ignored
            }
        }
    }

    /**
     * Looks the TextViews up in the activity rather than in this fragment's view. A null or empty
     * label or description hides its view instead of showing blank text.
     */
    private fun bindLabels(model: ScreenSaverAdsModel) {

        val txtChanelLabel = activity?.findViewById<TextView>(ScreensaverLayoutIds.labelText)
        val txtChanelLongLabel =
            activity?.findViewById<TextView>(ScreensaverLayoutIds.descriptionText)

        if (model.label.isNullOrEmpty()) {
            txtChanelLabel?.visibility = View.GONE
        } else {
            txtChanelLabel?.visibility = View.VISIBLE
            txtChanelLabel?.text = model.label
        }

        if (model.description.isNullOrEmpty()) {
            txtChanelLongLabel?.visibility = View.GONE
        } else {
            txtChanelLongLabel?.visibility = View.VISIBLE
            txtChanelLongLabel?.text = model.description
        }
    }

    /**
     * delay is given in seconds and multiplied by 1000, so 5 becomes 5000 ms. Only the multi-model
     * branch sets backgroundData, so onResume restarts rotation only in that case.
     */
    fun startSlideshow(
        models: List<ScreenSaverAdsModel>,
        delay: Int,
        baseUrl: String
    ) {
        when {
            models.isEmpty() -> loadBackgroundResource(placeholderResId)
            models.size == 1 -> {
                loadBackgroundUrl(models[0].imageUrl.toString())
                bindLabels(models[0])
            }
            else -> {
                backgroundData = BackgroundImageData(
                    max = models.size - 1,
                    delay = 1000 * delay,
                    screenSaverModel = models,
                    baseUrl = baseUrl
                )
                // Cancels the loop from any earlier call before the handler is replaced, so that
                // loop does not keep running.
                handler?.removeCallbacks(rotateRunnable)
                handler = Handler(Looper.getMainLooper())

                // Uses post rather than postDelayed, so the first ad appears immediately.
                handler?.post(rotateRunnable)
            }

        }
    }

    /**
     * Rejects any host that does not implement BackgroundImageHelperCallback, because image
     * loading depends on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = if (context is BackgroundImageHelperCallback) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement IBackgroundImageHelperCallback")
        }
    }

    override fun onPause() {
        super.onPause()
        handler?.removeCallbacks(rotateRunnable)
    }

    /**
     * Resumes from the stored current index rather than restarting at min.
     */
    override fun onResume() {
        super.onResume()
        if (backgroundData != null)
            handler?.post(rotateRunnable)
    }

    override fun onStop() {
        super.onStop()
        handler?.removeCallbacks(rotateRunnable)
    }

    /**
     * min, max and current are indices into screenSaverModel, and delay is in milliseconds.
     */
    data class BackgroundImageData(

        val min: Int = 0,
        val max: Int,
        var current: Int = 0,
        val delay: Int,
        val screenSaverModel: List<ScreenSaverAdsModel>,
        val baseUrl: String = "",
        val skipOnResume: Boolean = true
    )

    /**
     * A null ImageView from the host makes the load calls skip loading.
     */
    interface BackgroundImageHelperCallback {
        fun getImageView(): ImageView?
    }
}
