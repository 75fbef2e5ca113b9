/*
 * Image view that shows an ad, doing its loading in coroutines on the main thread. loadAd fetches
 * the ad record through IAdsApiService, either by slot id with reseller, serial and user id taken
 * from the stored access token or from a full URL, then draws the image with Coil and calls the
 * impression URL. The AdListener hears success or failure. hideAd keeps the view invisible across
 * later loads, and detaching from the window cancels the shared job, so no load started after that
 * runs.
 */
package np.com.geniussystems.android.adsdk.lib

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import network.RetrofitFactory
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import ads.AdListener
import np.com.geniussystems.android.mobile.iptv.R

class AdView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), CoroutineScope {

    /**
     * Must be set, from the adUnitId XML attribute or through loadAd, before a load runs; reading
     * it unset throws inside the coroutine, and the catch reports that as onAdFailedToLoad.
     */
    lateinit var adUnitId: String

    /**
     * Parent of every launched load; as a SupervisorJob, one failed child does not cancel the
     * scope, and cancelling it in onDetachedFromWindow stops all of them.
     */
    private val supervisorJob = SupervisorJob()


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /**
     * The current load; loadAd and hideAd cancel it, so only one request at a time updates the
     * image.
     */
    var autoRefreshJob : Job? = null
    private var hideCalled = false
    /**
     * When false, loadAd skips the impression request.
     */
    var needImpressionCall = true

    private val imageLoader: ImageLoader

    init {
        // Copies adUnitId from XML only when the attribute is present, otherwise leaving the
        // lateinit unset; recycle in finally frees the TypedArray even if reading throws.
        context.obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0).apply {
            try {
                val unitId = getString(R.styleable.AdView_adUnitId)
                if(unitId != null) {
                    adUnitId = unitId
                }
            } finally {
                recycle()
            }
        }
        imageLoader = ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder().apply {
                    // ImageDecoder exists only from API 28 (P), so older devices fall back to
                    // Coil's GifDecoder for animated images.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build()
            )
            .build()
    }

    private var listener: AdListener? = null

    /**
     * Shares its backing field with setListener, so either way of setting replaces the single
     * listener.
     */
    var adListener: AdListener?
        get() = listener
        set(value) { listener = value }

    /**
     * Passing false lets the next successful load make the view visible again after hideAd.
     */
    fun setHideCalled(hideCalled: Boolean) {
        this.hideCalled = hideCalled
    }

    /**
     * Cancels the running load too; the flag keeps later successful loads from making the view
     * visible.
     */
    fun hideAd() {
        hideCalled = true
        visibility = INVISIBLE
        autoRefreshJob?.cancel()
    }

    /**
     * Asks the ad server (the "ads" service of discovery) for the ad of this view's slot, or of the
     * URL given as unit id, for the signed-in box, shows its image and reports the impression.
     */
    fun loadAd(adUnitId: String? = null) {
        adUnitId?.let { this.adUnitId = it }
        autoRefreshJob?.cancel()
        autoRefreshJob = launch {
            try {
                val token = PrefsHelper.getString(context, "access_token", "")
                // Base URL comes from the stored "ads" preference, falling back to
                // Endpoints.adsAggUrl, and a new service is built on every load.
                val service = RetrofitFactory.build(PrefsHelper.getString(context, "ads", Endpoints.adsAggUrl))
                    .create(IAdsApiService::class.java)
                val unit = this@AdView.adUnitId
                // Unit ids starting with http are called as absolute URLs; any other id becomes
                // the slot in the path, with the other ids taken from the token by AppUtils.
                val ad = if (unit.startsWith("http")) service.adsUrl(unit)
                    else service.ads(unit, AppUtils.getResellerId(token).toString(), AppUtils.getSerial(token), AppUtils.getUserId(token))
                val result = imageLoader.execute(ImageRequest.Builder(context).data(ad.imageUrl).target(this@AdView).build())
                // Turns a failed Coil request into an exception, so the listener gets
                // onAdFailedToLoad instead of onAdLoaded.
                if (result !is SuccessResult) throw IllegalStateException("ad image not loaded: ${ad.imageUrl}")
                if (!hideCalled) visibility = VISIBLE
                listener?.onAdLoaded()
                // Runs after onAdLoaded, and a failure here still reaches onAdFailedToLoad, so one
                // load can report both.
                if (needImpressionCall && !ad.impressionUrl.isNullOrBlank()) service.impression(ad.impressionUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener?.onAdFailedToLoad(e.message)
            }
        }
    }

    fun setListener(adListener: AdListener) {
        listener = adListener
    }

    override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Cancels work tied to supervisorJob when the view leaves the window.
            supervisorJob.cancel()
    }

}
