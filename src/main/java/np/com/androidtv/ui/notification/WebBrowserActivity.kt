/*
 * Loads one URL into the layout's WebView; the URL arrives in the launching intent under the key
 * that getKey returns.
 */
package np.com.androidtv.ui.notification

import android.view.View
import android.webkit.WebView
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityWebBrowserBinding

class WebBrowserActivity : BaseActivity() {
    lateinit var binding: ActivityWebBrowserBinding

    override fun getLayout(): View {
            binding = ActivityWebBrowserBinding.inflate(layoutInflater)
            return binding.root
        }

    companion object {
        private val browseUrlKey = "browse_url"

        /**
         * Callers read the key through this method, so the key string itself stays private.
         */
        fun getKey(): String {
            return browseUrlKey
        }
    }

    override fun init() {
        val webView = findViewById<WebView>(R.id.web_view)!!
        val url = intent.getStringExtra(browseUrlKey)
        // The URL is asserted non-null, so starting this activity without the extra throws.
        webView.loadUrl(url!!)
    }
}
