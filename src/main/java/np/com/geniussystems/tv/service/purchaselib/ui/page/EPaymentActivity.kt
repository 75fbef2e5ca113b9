/*
 * Runs an in-app payment inside a WebView. onCreate builds a subscription or coupon URL from the
 * EPaymentStore extra and loads it, and PaymentWebViewClient replaces that first request with its
 * own OkHttp form POST carrying the purchase fields and auth headers. A redirect from that POST is
 * handed back as a meta-refresh page, so the WebView follows it with its own loading.
 * onPageStarted watches every URL for a success marker and for the product and action_base_url
 * query parameters. The caller gets RESULT_OK once success is seen, or RESULT_CANCELED with an
 * error message, product or action base URL on failure or cancel.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment

import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.ProductBody
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.utils.PrefUtils

import network.RetrofitFactory
import databinding.ActivityEpaymentBinding
import np.com.geniussystems.android.mobile.iptv.R
import theme.PaymentTheme
import purchase.PurchaseConfirmFragment

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the payment WebView and turns page events, keys and back presses into an activity result
 * for the caller.
 */
class EPaymentActivity : FragmentActivity() {
    private lateinit var binding: ActivityEpaymentBinding
    /**
     * Read from the ARG_SERVICE_TYPE extra; it picks the form field names and the coupon URL,
     * while serviceSlug comes from store.serviceType instead.
     */
    var serviceType: ServiceType? = null
        private set
    private var serviceSlug: String = ""
    /**
     * Set once any page URL contains payment=success; nothing in this class sets it back to false,
     * and it makes back and Enter finish with RESULT_OK.
     */
    var paymentDone: Boolean = false
    /**
     * Only the first request seen by either shouldInterceptRequest overload is replaced by
     * fetchResponse; later requests, including redirect targets, load normally.
     */
    var interceptEnabled: Boolean = true
    /**
     * Set by cancelAndExit so that onBackPressed, once web history is exhausted, finishes with a
     * cancel result instead of showing the confirmation step.
     */
    private var cancelled: Boolean = false
    var store: EPaymentStore? = null
        private set
    /**
     * Both this and product are copied from the query of any page URL containing "product", then
     * returned in cancel results and used by cancelPayment.
     */
    private var actionBaseUrl: String = ""
    private var product: String = ""

    companion object {
        /**
         * For every input element, a focus listener makes the field read-only and clears that flag
         * again after 50 ms.
         */
        private const val focusDisableScript = "var x=document.getElementsByTagName(\"input\");\n" +
                "\tfor(i=0;i<x.length;i++)\n" +
                "\t{\n" +
                "\t\tx[i].addEventListener('focus',function(){\n" +
                "\t\t\tthis.readOnly = true;\n" +
                "\t\t\tvar self = this;\n" +
                "\t\t\tsetTimeout(function(){self.readOnly = false;}, 50);\n" +
                "    \t});\n" +
                "\t}"
    }

    /**
     * Inner class, so it reads and writes the activity's flags, store and result directly; WebView
     * calls its intercept methods off the main thread, so the blocking OkHttp call in
     * fetchResponse runs there.
     */
    inner class PaymentWebViewClient : WebViewClient() {

        private fun showWebView(activity: EPaymentActivity) {
            activity.binding.webView.visibility = View.VISIBLE
            activity.binding.webView.requestFocus()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let {
                // Case-insensitive substring match anywhere in the URL, so the marker may sit in
                // the path or the query.
                if (it.contains("payment=success", ignoreCase = true)) {
                    paymentDone = true
                }
                if (it.contains("product", ignoreCase = true)) {
                    val uri = it.toUri()
                    product = uri.getQueryParameter("product") ?: ""
                    actionBaseUrl = uri.getQueryParameter("action_base_url") ?: ""
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Posts to the main looper because this callback may arrive before layout settles; the
            // page becomes visible and focused 600 ms after each finished load.
            Handler(Looper.getMainLooper()).postDelayed({
                showWebView(this@EPaymentActivity)
            }, 600)
        }

        /**
         * Reads the "message" field of a JSON error body; any parse failure, including a null or
         * plain-text body, falls back to the generic text. Finishes with RESULT_CANCELED, putting
         * the message under two keys.
         */
        fun reportError(err: String?, errCode: Int) {
            val msg = try {
                JSONObject(err).getString("message")
            } catch (e: Exception) {
                e.printStackTrace()
                "Something went wrong, please try again or report an issue."
            }
            Intent().run {
                putExtra("message", msg)
                putExtra("ARG_EPAYMENT_FAIL_MSG", msg)
                putExtra("errorCode", errCode)
                putExtra("ARG_EPAYMENT_ACTION_BASE_URL", actionBaseUrl)
                setResult(Activity.RESULT_CANCELED, this)
            }
            finish()
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            val keyCode = event?.keyCode
            // Enter and D-pad center are consumed only after success, when they route through
            // onBackPressed to return RESULT_OK; otherwise the WebView handles them.
            if (keyCode != null && keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode != null && keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            ) {
                if (paymentDone) {
                    onBackPressed()
                    return true
                }
                return super.shouldOverrideKeyEvent(view, event)
            } else if (keyCode != null && keyCode == KeyEvent.KEYCODE_BACK) {
            }
            return super.shouldOverrideKeyEvent(view, event)
        }

        // Sends the intercepted page request as a form POST describing the purchase.
        private fun fetchResponse(url: String): WebResourceResponse? {
            var errorMessage = ""
            try {
                // Redirects are turned off so a 3xx reaches the code below and can be handed to
                // the WebView, instead of OkHttp following it silently.
                val client =
                    OkHttpClient().newBuilder().addInterceptor(
                        HttpLoggingInterceptor().apply {
                            this.level = HttpLoggingInterceptor.Level.BODY
                            // Body-level logging would print these credential headers, so they are
                            // masked in the log.
                            redactHeader("Authorization")
                            redactHeader("secret-code")
                        }
                    ).followRedirects(false).followSslRedirects(false).build()
                val formBody = when {
                    // With no coupon, the form carries qty, the resource ID and the subscription
                    // model; non-channel types name the ID field by type, e.g. MOVIES sends
                    // movie_id. A store value that is null is sent as the text "null", because
                    // toString on a null reference gives that text.
                    store?.coupon == null || store?.coupon == "" -> {
                        when (serviceType) {
                            ServiceType.CHANNEL ->
                                FormBody.Builder()
                                    .add("qty", store?.quantity.toString())
                                    .add("channel_id", store?.resourceID.toString())
                                    .add("subscription_model", store?.subscriptionModel.toString())
                                    .add("config_id", store?.configId.toString())
                                    .add(
                                        "payment_gateway",
                                        if (store?.paymentGateWay != "epayment") "khalti-scan" else "epayment"
                                    )
                                    .build()
                            else ->
                                FormBody.Builder()
                                    .add("qty", store?.quantity.toString())
                                    .add(
                                        when (serviceType) {
                                            ServiceType.CHANNEL -> "channel_id"
                                            ServiceType.MOVIES -> "movie_id"
                                            ServiceType.TV_SHOWS -> "tv_show_id"
                                            ServiceType.PACKAGE -> "package_sale_id"
                                            else -> ""
                                        },
                                        store?.resourceID.toString()
                                    )
                                    .add(
                                        "payment_gateway",
                                        if (store?.paymentGateWay != "epayment") "khalti-scan" else "epayment"
                                    )
                                    .add("subscription_model", store?.subscriptionModel.toString())
                                    .build()
                        }
                    }

                    else ->
                        when (serviceType) {
                            ServiceType.MOVIES ->
                                FormBody.Builder()
                                    .add("movie_id", store?.resourceID.toString())
                                    .add("coupon", store?.coupon.toString())
                                    .add("payment_gateway", "epayment")
                                    .add(
                                        "subscription_model",
                                        store?.subscriptionModel.toString()
                                    )
                                    .build()
                            else ->
                                FormBody.Builder()
                                    .add("channel_id", store?.resourceID.toString())
                                    .add("qty", "1")
                                    .add("coupon", store?.coupon.toString())
                                    .add("payment_gateway", "epayment")
                                    .add("config_id", store?.configId.toString())
                                    .build()
                        }
                }
                // These three values feed the user-agent, e.g. "smart-atv 2.1/45 name-7 device"
                // for version 2.1, build 45 and reseller 7.
                val version = PrefUtils.getStringPref(this@EPaymentActivity, "APP_VERSION_NAME", "")
                val build = PrefUtils.getStringPref(this@EPaymentActivity, "APP_VERSION_CODE", "")
                val reseller =
                    PrefUtils.getIntPref(this@EPaymentActivity, "RESELLER_ID_PREFS", 0).toString()
                val hotelActive =
                    PrefUtils.getBooleanPref(this@EPaymentActivity, "IS_HOTEL_DETAIL_FOUND", false)
                val request = Request.Builder()
                    .url(url.trim { it <= ' ' })
                    .addHeader(
                        "Authorization",
                        "Bearer ${store?.token}"
                    )
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader(
                        "user-agent",
                        "smart-atv $version/$build ${store?.resellerName}-$reseller ${Build.DEVICE}"
                    )
                    .post(formBody)
                // The secret-code header is added only when IS_HOTEL_DETAIL_FOUND is false, with
                // "" when no code is stored.
                if (!hotelActive) {
                    request.addHeader(
                        "secret-code",
                        PrefUtils.getHotelSecretCode(this@EPaymentActivity) ?: ""
                    )
                }
                val response = client.newCall(request.build()).execute()
                val target = response.header("Location")?.let { response.request.url.resolve(it) }
                if (response.code in 300..399 && target != null) {
                    response.close()
                    // The WebView loads this tiny page and then navigates to the target itself;
                    // the target is HTML-encoded because it sits inside an attribute.
                    val page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=${TextUtils.htmlEncode(target.toString())}\"></head></html>"
                    return WebResourceResponse("text/html", "utf-8", page.byteInputStream())
                }
                if (response.code >= 400) {
                    // reportError finishes the activity with the error body's message and the
                    // status code; the body has already been read at that point.
                    reportError(response.body?.string(), response.code)
                }
                // A type such as "text/html; charset=iso-8859-1" gives mime "text/html" and that
                // charset; with no charset, "utf-8" is used.
                val contentType = response.body?.contentType()
                return WebResourceResponse(
                    contentType?.let { "${it.type}/${it.subtype}" },
                    contentType?.charset()?.name() ?: "utf-8",
                    response.body?.byteStream()
                )
            } catch (ex: HttpException) {

                // A 422 takes the first entry of the first field's array inside the "message"
                // object; other codes take the top-level "message" string, keeping a fixed
                // fallback text if parsing fails.
                val httpStatusCode = ex.code
                if (httpStatusCode == 422) {
                    try {
                        val json = ex.message ?: ""
                        val jsonObject = JSONObject(json)
                            .getJSONObject("message")

                        for (k in jsonObject.keys()) {
                            errorMessage =
                                jsonObject.getJSONArray(k).get(0).toString()
                            break
                        }
                    } catch (ex: Exception) {

                    }
                } else {
                    errorMessage = "Unable to buy package using online payment!"
                    try {
                        val json = ex.message
                        val jsonObject = JSONObject(json).getString("message")
                        errorMessage = jsonObject
                    } catch (ex: Exception) {

                    }
                }
                // Unlike reportError, this result carries the status under ARG_EPAYMENT_FAIL_CODE
                // and also includes the product.
                this@EPaymentActivity.setResult(Activity.RESULT_CANCELED, Intent().apply {
                    putExtra("ARG_EPAYMENT_FAIL_CODE", httpStatusCode)
                    putExtra("ARG_EPAYMENT_FAIL_MSG", errorMessage)
                    putExtra("ARG_EPAYMENT_PRODUCT", product)
                    putExtra("ARG_EPAYMENT_ACTION_BASE_URL", actionBaseUrl)
                })
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                // Skipped once the activity is already finishing, so an earlier result set by
                // reportError is not replaced.
                if (!isFinishing) reportError(e.message, 0)
            }
            return null
        }


        /**
         * Newer overload; it and the String overload below share the interceptEnabled
         * check-and-clear, so only one of them replaces a request.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()

            var response: WebResourceResponse? = null

            // Returning null lets the WebView load the request itself.
            if (interceptEnabled) {
                interceptEnabled = false
                response = fetchResponse(url)
            }

            return response
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            var response: WebResourceResponse? = null
            if (interceptEnabled) {
                interceptEnabled = false
                response = fetchResponse(url)
            }
            return response
        }
    }

    /**
     * Blanks and destroys the WebView whenever the activity pauses; nothing here recreates it.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.loadUrl("about:blank")
        binding.webView.onPause()
        binding.webView.destroy()
    }

    /**
     * Leaving the screen ends the payment attempt.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun clearCookies() {
        try {
            // API 22 and up clear cookies through CookieManager and flush; older versions go
            // through CookieSyncManager. Failures are swallowed, so loading still goes ahead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncMngr = CookieSyncManager.createInstance(this)
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Starts the server-side abort before navigating back, so the cancel result carries the same
     * product and action base URL that the abort used.
     */
    fun cancelAndExit() {
        cancelled = true
        if (actionBaseUrl != null) {
            cancelPayment()
        }
        onBackPressed()
    }

    fun goBack() {
        onBackPressed()
    }

    private fun cancelPayment() {
        // If RetrofitFactory returns null, no abort is sent; the call is fire-and-forget and both
        // callbacks ignore the outcome.
        val api = RetrofitFactory.build(actionBaseUrl, this)?.create(ApiService::class.java)
        api?.abortPayment("Bearer ${store?.token}", ProductBody(product))
            ?.enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                }

            })
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * The order of checks sets the result: success returns RESULT_OK, then web history is walked
     * back, then a cancelled flow returns RESULT_CANCELED. Otherwise the first back shows
     * PurchaseConfirmFragment and a later one, with it present, uses default handling.
     */
    override fun onBackPressed() {
        if (paymentDone) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                if (cancelled) {
                    setResult(Activity.RESULT_CANCELED, Intent().apply {
                        putExtra("ARG_EPAYMENT_PRODUCT", product)
                        putExtra("ARG_EPAYMENT_ACTION_BASE_URL", actionBaseUrl)
                    })
                    finish()
                } else {
                    var isFucInFragStack = false
                    for (fucInActivity in supportFragmentManager.fragments) {
                        if (fucInActivity is PurchaseConfirmFragment) {
                            isFucInFragStack = true
                        }
                    }
                    if (!isFucInFragStack) {
                        PurchaseConfirmFragment().let {
                            GuidedStepSupportFragment.add(supportFragmentManager, it)
                        }
                    }else{
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are cast to non-null types, so the activity throws on start if either is
        // missing.
        store = intent.extras?.get("ARG_EPAYMENT_STORE") as EPaymentStore
        serviceType = intent.extras?.get("ARG_SERVICE_TYPE") as ServiceType
        PaymentTheme.applyTheme(this)

        // Cache, cookies and WebView databases are cleared before the first load, so no earlier
        // session state reaches the payment pages.
        binding.webView.setBackgroundColor(resources.getColor(R.color.paymentBackground))
        with(binding.webView.settings)
        {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webView.clearCache(true)
        clearCookies()
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
        binding.webView.webViewClient = PaymentWebViewClient()
        // ZENOCX shares the "packages" path with PACKAGE; other types leave the slug empty.
        serviceSlug = when (store?.serviceType) {
            ServiceType.CHANNEL -> "channels"
            ServiceType.MOVIES -> "movies"
            ServiceType.TV_SHOWS -> "tv-shows"
            ServiceType.PACKAGE, ServiceType.ZENOCX -> "packages"

            else -> ""
        }

        // baseURL is joined directly to the path, so it needs a trailing slash. Without a coupon,
        // tv-shows and channels use their own subscriber paths and other types use the reseller
        // subscriptions path; with a coupon, the URL is a coupon-discount endpoint for movies or
        // channels.
        val url = when {
            store?.coupon == "" || store?.coupon == null -> {
                if (serviceSlug == "tv-shows") {
                    "${store?.baseURL}subscriber/subscriptions/v1/namespaces/${store?.resellerName}/subscribers/${store?.subscriberID}/stbs/${store?.serial}/tv-shows"
                } else {
                    if (store?.serviceType == ServiceType.CHANNEL) {
                        "${store?.baseURL}subscriber/subscription/v2/namespaces/${store?.resellerName}/subscribers/${store?.subscriberID}/stbs/${store?.serial}/channels/${store?.resourceID}"
                    }else{
                        "${store?.baseURL}resellers/${store?.resellerName}/subscribers/${store?.subscriberID}/serial/${store?.serial}/subscriptions/-/$serviceSlug"
                    }
                }

            }

            else -> {
                when (serviceType) {
                    ServiceType.MOVIES -> "${store?.baseURL}subscriber/subscription/v1/subscribers/${store?.subscriberID}/movies/${store?.resourceID}/coupon-discount"
                    else -> "${store?.baseURL}subscriber/subscription/v1/subscribers/${store?.subscriberID}/channels/${store?.resourceID}/coupon-discount"
                }
            }
        }

        // This load is the request the client replaces with its POST.
        binding.webView.loadUrl(url)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Carries an HTTP status in code for fetchResponse's catch, where 422 selects the per-field
     * message parsing.
     */
    class HttpException : Exception() {
        var code: Int = 0
            private set
    }
}
