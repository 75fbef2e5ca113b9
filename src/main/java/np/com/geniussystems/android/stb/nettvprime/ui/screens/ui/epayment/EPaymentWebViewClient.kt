/*
 * Web view client that follows the payment pages by their URLs, sets the shared view model's
 * success, error, product and action-base values, and tells the screen when the flow ends. It
 * replaces the request for the subscription URL with an authorized form POST made through OkHttp.
 * A 3xx answer to that POST is returned to the WebView as an HTML refresh page so the WebView
 * navigates there itself. HTTP and other failures put a message into the view model and report
 * onPaymentFinished(false). After each page finishes, it schedules a synthetic D-pad right press
 * and passes the WebView to the screen.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import np.com.geniussystems.android.stb.nettvprime.data.model.package_buy.EPaymentStoreItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel

internal class EPaymentWebViewClient(
    private val item: EPaymentStoreItem?,
    private val onLoadingChange: (Boolean) -> Unit,
    private val model: PackageBuyViewModel,
    private val onPaymentFinished: (success: Boolean) -> Unit,
    private val onWebViewReady: (WebView) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.let {
            // Runs for every finished page, so the delayed key press and the focus request repeat
            // on each navigation.
            triggerDpadRight()
            onWebViewReady(it)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ /* nothing,just delay */ }, 600)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Three independent case-insensitive substring checks, so one URL can set several values.
        // For example, "...?product=X&action_base_url=Y" stores X and Y, and a missing parameter
        // stores "". Flags are only ever set to true here; the screen resets them.
        if (url?.contains("payment=success", ignoreCase = true) == true) {
            model.paymentSuccess.value = true
        }
        if (url?.contains("product", ignoreCase = true) == true) {
            val queryUri = Uri.parse(url)
            model.updateProductId(queryUri.getQueryParameter("product") ?: "")
            model.updateActionBaseUrl(queryUri.getQueryParameter("action_base_url") ?: "")
        }
        if (url?.contains("error", ignoreCase = true) == true) {
            model.paymentError.value = true
        }
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // Once success has been recorded, Enter ends the flow and returning true consumes the key;
        // every other key gets the default handling.
        return if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (model.paymentSuccess.value) {
                onPaymentFinished(true)
                true
            } else {
                super.shouldOverrideKeyEvent(view, event)
            }
        } else {
            super.shouldOverrideKeyEvent(view, event)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url.toString()
        // Only a URL that contains "subscriptions/-/<slug>" gets a replacement response; null
        // leaves every other request to the WebView.
        if (url.contains("subscriptions/-/${item?.selectedPackageItem?.slug}")) {
            return fetchPaymentResponse(url)
        }
        return null
    }

    /**
     * Uses a blocking execute, which relies on being called from WebView's background request
     * thread.
     */
    private fun fetchPaymentResponse(url: String): WebResourceResponse? {
        return try {
            // Logs full bodies with the Authorization value hidden; the second interceptor writes
            // to MessageLogger, which drops its output.
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            }
            // Redirects are turned off so a 3xx reaches the code below and can be handed to the
            // WebView.
            val client = OkHttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(HttpLoggingInterceptor(MessageLogger()))
                .followRedirects(false)
                .followSslRedirects(false)
                .build()

            val formBody = FormBody.Builder()
                .add("qty", "1")
                .add("package_sale_id", item?.selectedPackageItem?.packageSaleId.toString())
                .add("payment_gateway", if (item?.selectedPackageItem?.paymentGateWay != "epayment") "khalti-scan" else "epayment")
                .add("subscription_model", item?.selectedPackageItem?.subscriptionModel.toString())
                .build()

            val fetchRequest = Request.Builder()
                .url(url.trim { it <= ' ' })
                .addHeader("Authorization", "Bearer ${item?.token}")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(formBody)
                .build()

            val response = client.newCall(fetchRequest).execute()
            // For example, a 302 with Location "/pay/next" is resolved against the request URL
            // into an absolute URL. That URL is HTML-encoded into a zero-delay refresh page. A 3xx
            // with no Location falls through and is returned as is, because it lies inside
            // 200..399.
            if (response.code in 300..399) {
                val target = response.header("Location")?.let { response.request.url.resolve(it) }
                if (target != null) {
                    response.close()
                    val page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=${TextUtils.htmlEncode(target.toString())}\"></head></html>"
                    return WebResourceResponse("text/html", "utf-8", page.byteInputStream())
                }
            }
            // The body text and status code travel in HttpException to the handler below.
            if (response.code !in 200..399) {
                throw HttpException(response.body?.string().orEmpty(), response.code)
            }
            val contentType = response.body?.contentType()
            // The MIME type is built as type/subtype and the charset defaults to utf-8. The body
            // stream is handed to the WebView for reading.
            WebResourceResponse(contentType?.let { "${it.type}/${it.subtype}" }, contentType?.charset()?.name() ?: "utf-8", response.body?.byteStream())

        } catch (e: HttpException) {
            // Expects a JSON error body with a "message" key and falls back to a fixed text if
            // parsing fails. A null exception message shows nothing, but the error code is still
            // stored.
            val msg = try {
                e.message?.let { JSONObject(it).getString("message") }
            } catch (_: Exception) {
                "Unable to buy package using online payment!"
            }
            msg?.let { model.showErrorMessage(it) }
            model.setErrorCode(e.code)
            onPaymentFinished(false)
            null
        } catch (e: Exception) {
            // Network, I/O and any other errors end with the same generic message and a failed
            // finish.
            e.printStackTrace()
            model.showErrorMessage("Unable to buy package using online payment!")
            onPaymentFinished(false)
            null
        }
    }
}
