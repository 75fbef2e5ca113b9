package np.com.geniussystems.android.adsdk.lib

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ads.AdListener
import np.com.geniussystems.android.mobile.iptv.R

class AdView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), CoroutineScope {

    lateinit var adUnitId: String

    private val scope = SupervisorJob()


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    var autoRefreshJob : Job? = null
    private var hideCalled = false
    var needImpressionCall = true

    private val imageLoader: ImageLoader

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0).apply {
            try {
                // attrs may be null or lack the attribute; adUnitId then stays unset and reading
                // it throws.
                val tag = getString(R.styleable.AdView_adUnitId)
                if(tag != null) {
                    adUnitId = tag
                }
            } finally {
                // In finally so the TypedArray is recycled even if getString throws.
                recycle()
            }
        }
        imageLoader = ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder().apply {
                    // ImageDecoderDecoder needs API 28 or later; older devices get the other
                    // decoder factory.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build()
            )
            .build()
    }

    var adListener: AdListener?
        get() = null
        set(value) {}

    fun setHideCalled(hideCalled: Boolean) {
        this.hideCalled = hideCalled
    }

    fun hideAd() {
        // Marks the hide before cancelling; a null autoRefreshJob is simply skipped.
        hideCalled = true
        visibility = INVISIBLE
        autoRefreshJob?.cancel()
    }

    fun loadAd(adUnitId: String? = null) {

    }

    fun setListener(adListener: AdListener) {
    }

    override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Cancels work tied to scope when the view leaves the window.
            scope.cancel()
    }

}
