/*
 * Shows a payment page in a full-screen WebView for the package selected in the shared
 * PackageBuyViewModel, and reports the outcome through onBackPressed with an EPaymentStatus and a
 * message. The composable builds the start URL, resets the view model's flags, and installs a
 * WebViewClient. That client replaces the first request with an authenticated form POST sent
 * through OkHttp. URLs seen at page start set the success, error, product and abort-URL state. The
 * Back key, the Enter key and the confirm dialog then read that state to choose between going back
 * in history, aborting and reporting.
 */
package np.com.geniussystems.stb.account.ui.epayment

import android.annotation.TargetApi
import android.app.Activity
import android.app.Instrumentation
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.stb.account.AccountColorIds
import np.com.geniussystems.stb.account.AccountStringIds
import np.com.geniussystems.stb.account.model.EPaymentStoreItem
import np.com.geniussystems.stb.account.ui.component.DialogBox
import np.com.geniussystems.stb.account.ui.packagebuy.PackageBuyViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import dpad.onBackPressed
import dimens.scaledDp

@Composable
fun EPaymentScreen(
    packageId: Int,
    navController: NavController,
    onBackPressed: (EPaymentStatus, String) -> Unit
) {

    val scope = rememberCoroutineScope()

    // The view model is scoped to the package_buy back-stack entry for this packageId, so state
    // set by the buying screen, such as the selected store item, is visible here;
    // getBackStackEntry throws if that route is not on the back stack.
    val backStackEntry = remember { navController.getBackStackEntry("package_buy/$packageId") }
    val viewModel: PackageBuyViewModel = hiltViewModel(backStackEntry)
    val selectedItem = viewModel.selectedStoreItem.collectAsState().value

    // Mutable holders shared by the lambdas below; the WebView reference is filled both by the
    // update block and by onWebViewCreated after each finished page.
    val webView = Ref.ObjectRef<WebView?>()
    val url = Ref.ObjectRef<String>().apply { element = "" }

    // A null or empty coupon loads the reseller subscription path keyed by subscriber, serial and
    // package slug; any other coupon loads the coupon-discount path keyed by subscriber and
    // resourceId. A null selectedItem turns every interpolated part into the text "null".
    if (selectedItem?.coupon == "" || selectedItem?.coupon == null) {
        url.element =
            "${selectedItem?.resourcesUrl}resellers/${selectedItem?.resellerName}/subscribers/${selectedItem?.subscriberId}/serial/${selectedItem?.serial}/subscriptions/-/${selectedItem?.selectedPackageItem?.slug}"
    } else {
        url.element =
            "${selectedItem?.resourcesUrl}subscriber/subscription/v1/subscribers/${selectedItem?.subscriberId}/packages/${selectedItem?.resourceId}/coupon-discount"
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                setBackgroundColor(context.resources.getColor(AccountColorIds.webViewBackground))
                // Clearing the cache and cookies before the first load means no stored page or
                // session cookie from an earlier visit is reused.
                clearCache(true)
                clearCookies()
                // The flags live in the shared view model and outlive this screen, so they are
                // reset before the client is installed; otherwise a success or error flag left
                // from an earlier visit would drive Back and Enter handling at once.
                viewModel.khaltiDialogFlow.value = false
                viewModel.progressFlow.value = false
                viewModel.requestFlow.value = false
                viewModel.setProductId("")
                viewModel.setBaseUrl("")
                webViewClient =
                    createWebViewClient(
                        selectedItem,
                        { v -> setLoading(viewModel, v) },
                        viewModel,
                        { v -> finishPayment(viewModel, onBackPressed, v) },
                        { wv -> onWebViewCreated(webView, scope, wv) })

                // This load is the request that the client's first-request interception turns into
                // the payment POST.
                loadUrl(url.element)
                (context as Activity).window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }
        },
        update = {
            webView.element = it
        },
        modifier = Modifier
            .onBackPressed {

                // Back checks the flags in a fixed order: a seen success reports Success, then a
                // seen error aborts (only when an action base URL was captured) and reports
                // Cancelled with the stored message, and otherwise it steps back in WebView
                // history or, at the first page, raises the confirm dialog.
                if (viewModel.khaltiDialogFlow.value) {
                    onBackPressed(EPaymentStatus.Success, "")
                } else if (viewModel.progressFlow.value) {
                    if (viewModel.baseUrl.value.isNotEmpty())
                        viewModel.initiateAbortApi()
                    onBackPressed(EPaymentStatus.Cancelled, viewModel.cancelMessage.value)
                } else {
                    webView.element?.let {
                        if (it.canGoBack()) {
                            webView.element?.goBack()
                        } else {
                            viewModel.requestFlow.value = true
                        }
                    }
                }
            }
            .focusable()
    )
    // The dialog is shown while requestFlow is true; dismissing it hides it and hands focus back
    // to the WebView, and the trailing action hides it, aborts when a base URL was captured, and
    // reports Cancelled.
    if (viewModel.requestFlow.value) DialogBox(
        Modifier
            .fillMaxSize()
            .padding(
                start = scaledDp(20),
                end = scaledDp(20),
                bottom = scaledDp(20),
            ),
        onDismiss = { retryWebView(viewModel, webView) },
        title = stringResource(id = AccountStringIds.paymentDialogTitle),
        message = stringResource(id = AccountStringIds.paymentDialogMessage),
        positiveButtonText = stringResource(id = AccountStringIds.paymentDialogOk),
        negativeButtonText = stringResource(id = AccountStringIds.paymentDialogCancel)
    ) {
        viewModel.requestFlow.value = false
        if (viewModel.baseUrl.value.isNotEmpty()) viewModel.initiateAbortApi()
        onBackPressed(EPaymentStatus.Cancelled, viewModel.cancelMessage.value)
    }

}

private fun retryWebView(
    viewModel: PackageBuyViewModel,
    webView: Ref.ObjectRef<WebView?>
) {
    viewModel.requestFlow.value = false
    // viewModelScope runs on the main dispatcher, so the focus request is made on the UI thread.
    viewModel.viewModelScope.launch {
        webView.element?.requestFocus()
    }
}

/**
 * Runs after every finished page: it stores the instance, then after 600 ms requests focus and, on
 * API 26 and later, marks the view focusable in both modes.
 */
private fun onWebViewCreated(
    webView: Ref.ObjectRef<WebView?>,
    scope: CoroutineScope,
    webViewInstance: WebView
) {
    webView.element = webViewInstance
    scope.launch {
        delay(600)
        webViewInstance.requestFocus()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewInstance.isFocusable = true
            webViewInstance.isFocusableInTouchMode = true
        }
    }
}


private fun createWebViewClient(
    selectedItem: EPaymentStoreItem?,
    setLoadingState: (Boolean) -> Unit,
    viewModel: PackageBuyViewModel,
    finishCallback: (Boolean) -> Unit,
    onWebViewCreated: (WebView) -> Unit
): WebViewClient {
    // Only the first request is replaced by the payment POST
    val firstRequest = Ref.BooleanRef().apply { element = true }

    return object : WebViewClient() {
        private fun focusDelayed() {
        }


        /**
         * Each finished page schedules a synthetic D-pad right press and a delayed focus request
         * on the WebView.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.let {
                sendDpadEvent()
                onWebViewCreated(it)
            }
            Handler(Looper.getMainLooper())
                .postDelayed({
                    focusDelayed()
                }, 600)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let {
                if (it.contains("payment=success", ignoreCase = true))
                    viewModel.khaltiDialogFlow.value = true
                if (it.contains("product", ignoreCase = true)) {
                    val uri = Uri.parse(url)
                    val product = uri.getQueryParameter("product") ?: ""
                    val actionBaseUrl = uri.getQueryParameter("action_base_url") ?: ""
                    viewModel.setProductId(product)
                    viewModel.setBaseUrl(actionBaseUrl)
                }
                // Once set, the error flag makes Back abort and cancel instead of moving through
                // history.
                if (it.contains("error", ignoreCase = true))
                    viewModel.progressFlow.value = true
            }
        }

        /**
         * Enter ends the flow as Success only after a success URL has been seen; every other key
         * keeps the default handling.
         */
        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return when (event?.keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (viewModel.khaltiDialogFlow.value) {
                        finishCallback(true)
                        true
                    } else {
                        super.shouldOverrideKeyEvent(view, event)
                    }
                }

                else -> super.shouldOverrideKeyEvent(view, event)
            }
        }

        /**
         * Both overloads clear the same flag, so only one request per client goes through
         * fetchPaymentPage; later requests return null and the WebView loads them itself. WebView
         * calls these off the UI thread, so the blocking call below does not stall the UI.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            url: String
        ): WebResourceResponse? {
            if (firstRequest.element) {
                firstRequest.element = false
                return fetchPaymentPage(url)
            }
            return null
        }

        @TargetApi(21)
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()
            if (firstRequest.element) {
                firstRequest.element = false
                return fetchPaymentPage(url)
            }
            return null
        }

        /**
         * Sends the payment form and turns the reply into something the WebView can show: a
         * redirect becomes a refresh page, a success passes the body through, and any failure
         * stores a cancel message and finishes as Cancelled.
         */
        private fun fetchPaymentPage(url: String): WebResourceResponse? {
            try {
                // A new client is built for each call, and redirects are turned off so a 3xx reply
                // can be handed back to the WebView below.
                val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    .addInterceptor(HttpLoggingInterceptor(MessageLogger()))
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .build()

                // The form always carries qty 1 and package_sale_id, which is empty when missing;
                // payment_gateway is "epayment" only on an exact match, and any other value, null
                // included, sends "khalti-scan".
                val formBodyBuilder: FormBody.Builder = FormBody.Builder()
                    .add("qty", "1")
                    .add("package_sale_id", selectedItem?.selectedPackageItem?.packageSaleId ?: "")
                    .add(
                        "payment_gateway",
                        if (selectedItem?.selectedPackageItem?.paymentGateWay == "epayment")
                            "epayment"
                        else
                            "khalti-scan"
                    )
                // A coupon wins: subscription_model is sent only when no coupon is present and the
                // model is non-empty.
                val coupon = selectedItem?.coupon
                if (!coupon.isNullOrEmpty()) {
                    formBodyBuilder.add(
                        "coupon",
                        coupon
                    )
                } else if (selectedItem?.selectedPackageItem?.subscriptionModel?.isNotEmpty() == true) {
                    formBodyBuilder.add(
                        "subscription_model",
                        selectedItem?.selectedPackageItem?.subscriptionModel.toString()
                    )
                }
                val formBody: FormBody = formBodyBuilder.build()

                val request: Request = Request.Builder()
                    .url(url.trim { it <= ' ' })
                    .addHeader("Authorization", "Bearer ${selectedItem?.token}")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .post(formBody)
                    .apply {
                        addHeader("User-Agent", "smart-atv")
                    }
                    .build()

                val response: Response = okHttpClient.newCall(request).execute()
                val target = response.header("Location")?.let { response.request.url.resolve(it) }
                // The redirect becomes a zero-delay meta refresh, so the WebView requests the
                // target itself. htmlEncode escapes quotes and ampersands so the URL stays inside
                // the content attribute.
                if (response.code in 300..399 && target != null) {
                    response.close()
                    val page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=${TextUtils.htmlEncode(target.toString())}\"></head></html>"
                    return WebResourceResponse("text/html", "utf-8", page.byteInputStream())
                }

                // A 3xx without a usable Location falls through to here and its body is passed on
                // unchanged; any code outside 200..399 raises HttpException with the body text and
                // the code.
                if (response.code !in 200..399)
                    throw HttpException(response.body?.string().orEmpty(), response.code)

                // A reply without a content type gives a null MIME type, and a missing charset
                // defaults to utf-8; the body stream stays open for the WebView to read.
                val contentType = response.body?.contentType()
                return WebResourceResponse(
                    contentType?.let { "${it.type}/${it.subtype}" },
                    contentType?.charset()?.name() ?: "utf-8",
                    response.body?.byteStream()
                )
            } catch (e: HttpException) {
                val amount = e.code
                // A body like {"message":"Package expired"} stores "Package expired". If parsing
                // throws, the default text stays, and if the exception has no message, no cancel
                // message is set.
                var message: String? = "Unable to buy package using online payment!"
                try {
                    message =
                        e.message?.let { JSONObject(it).getString("message") }
                } catch (ex: Exception) {
                }
                message?.let {
                    viewModel.setCancelMessage(it)
                }
                viewModel.setAmount(amount)
                // Returning null after finishing lets the WebView perform its own load of the same
                // URL.
                finishCallback(false)
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.setCancelMessage("Unable to buy package using online payment!")
                finishCallback(false)
                return null
            }
        }
    }
}

// Sends a D-pad right key press after one second
fun sendDpadEvent() {
    // Instrumentation's sync key calls refuse to run on the main thread, so this runs on the IO
    // dispatcher in its own scope, and any failure is caught and dropped.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            delay(1000)
            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_RIGHT)
        } catch (e: Exception) {
        }
    }
}

private fun clearCookies() {
    try {
        CookieManager.getInstance().apply {
            // removeAllCookies runs asynchronously when given a null callback, and flush writes
            // the cleared store to disk.
            removeAllCookies(null)
            flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun setLoading(
    viewModel: PackageBuyViewModel,
    value: Boolean
) {
    viewModel.requestFlow.value = value
}

private fun finishPayment(
    viewModel: PackageBuyViewModel,
    onBackPressed: (EPaymentStatus, String) -> Unit,
    value: Boolean
) {
    viewModel.requestFlow.value = false
    // fetchPaymentPage calls this from the WebView's background thread, so the result callback is
    // posted to the main dispatcher; requestFlow is cleared right away on the calling thread.
    CoroutineScope(Dispatchers.Main).launch {
        onBackPressed(
            if (value) EPaymentStatus.Success else EPaymentStatus.Cancelled,
            if (value) "" else viewModel.cancelMessage.value
        )
    }
}
