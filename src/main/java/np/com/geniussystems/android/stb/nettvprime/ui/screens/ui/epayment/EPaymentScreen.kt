/*
 * Shows the e-payment web page in a WebView inside Compose and turns what happens there into a
 * single onBackPressed(status, message) call. The factory clears the cache, cookies and the view
 * model's payment flags, installs EPaymentWebViewClient and loads a URL built from the selected
 * payment item. The client writes success, error and product values into the shared
 * PackageBuyViewModel, and this screen reads them when the user presses back or cancels. Whenever
 * loadingState is true, a dialog lets the user either resume or cancel the payment. D-pad left is
 * routed to the same back handling.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

import android.app.Activity
import android.app.Instrumentation
import android.os.Build
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import np.com.geniussystems.android.mobile.iptv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.ui.components.DialogBox
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.PackageBuyViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import dimens.scaledWidthDp

@Composable
fun EPaymentScreen(
    packageBuyViewModel: PackageBuyViewModel,
    onBackPressed: (status: EPaymentStatus, message: String) -> Unit,
) {
    val storeItem = packageBuyViewModel.selectedPaymentItemFlow.collectAsState().value
    // Local holder that is recreated on every recomposition; both the update block and the
    // client's onWebViewReady fill it, and the back and dialog handlers read it.
    var webView: WebView? = null
    // Segments are joined with no extra slash after resourcesUrl, so for resourcesUrl R, reseller
    // A, subscriber 7, serial S and slug P the result is
    // "Rresellers/A/subscribers/7/serial/S/subscriptions/-/P". The "subscriptions/-/P" tail is
    // what the client matches to replace this load with its own POST.
    val url: String =
        "${storeItem?.resourcesUrl}resellers/${storeItem?.resellerName}/subscribers/${storeItem?.subscriberId}/serial/${storeItem?.serial}/subscriptions/-/${storeItem?.selectedPackageItem?.slug}"

    // Handle back press
    fun handleBackPress() {
        // The order of checks matters: a recorded success wins over an error, and only when
        // neither flag is set does back navigate inside the page.
        if (packageBuyViewModel.paymentSuccess.value) {
            onBackPressed(EPaymentStatus.Success, "")
        } else if (packageBuyViewModel.paymentError.value) {
            //If Status is failed, then cancel the request
            if (packageBuyViewModel.referenceCode.value.isNotEmpty()) {
                // The abort call is made only when a reference code exists, meaning a payment
                // request was actually created.
                packageBuyViewModel.initiateAbortApi()
            }
            onBackPressed(EPaymentStatus.Cancelled, packageBuyViewModel.cancelMessage.value)
        } else {
            // With history, back moves one page back; at the first page it opens the
            // resume-or-cancel dialog instead; while webView is still null nothing happens.
            if (webView != null) {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    packageBuyViewModel.loadingState.value = true
                }
            }
        }
    }

    // On Cancel Payment
    fun onCancelPayment() {
        // Hides the dialog first so it is gone before the cancellation is reported.
        packageBuyViewModel.loadingState.value = false
        //If Status is failed, then cancel the request
        if (packageBuyViewModel.referenceCode.value.isNotEmpty()) {
            packageBuyViewModel.initiateAbortApi()
        }
        onBackPressed(EPaymentStatus.Cancelled, packageBuyViewModel.cancelMessage.value)
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                setBackgroundColor(context.resources.getColor(R.color.webViewBackground))

                // Removes cache and cookies so no session from an earlier payment is carried into
                // this one; cookie errors are only printed.
                clearCache(true)
                try {
                    CookieManager.getInstance().apply {
                        removeAllCookies(null)
                        flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Reset View Model
                packageBuyViewModel.paymentSuccess.value = false
                // These flags are reset before the client is installed and the URL is loaded, so a
                // success or error left over from an earlier purchase cannot end this flow early.
                packageBuyViewModel.paymentError.value = false
                packageBuyViewModel.loadingState.value = false
                packageBuyViewModel.updateProductId("")
                packageBuyViewModel.updateActionBaseUrl("")

                webViewClient = EPaymentWebViewClient(
                    item = storeItem,
                    onLoadingChange = { packageBuyViewModel.loadingState.value = it },
                    model = packageBuyViewModel,
                    onPaymentFinished = { isSuccess ->
                        packageBuyViewModel.loadingState.value = false
                        CoroutineScope(Dispatchers.Main).launch {
                            // Success is reported with an empty message, and a failure with the
                            // view model's cancelMessage. The call is posted to the main
                            // dispatcher because the client can invoke this callback from its
                            // request-interception path.
                            val state =
                                if (isSuccess) EPaymentStatus.Success else EPaymentStatus.Cancelled
                            onBackPressed(
                                state,
                                if (isSuccess) "" else packageBuyViewModel.cancelMessage.value,
                            )
                        }
                    },
                    onWebViewReady = {
                        webView = it
                        it.requestFocus() // Request focus for WebView
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Lets the WebView hold focus in touch mode as well, so D-pad keys
                            // reach the page.
                            it.isFocusable = true
                            it.isFocusableInTouchMode = true
                        }
                    }
                )
                // Loading this URL goes through the client's shouldInterceptRequest, which matches
                // the slug suffix and answers with its own POST response.
                loadUrl(url)
                ((context as Activity).window)?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }
        },
        modifier = Modifier
            .onKeyDown(
                onDpadLeft = { handleBackPress() }
            )
            .onFocusEvent { }
            .focusable(),
        update = { webViewTmp ->
            webView = webViewTmp
        }
    )

    // The dialog is visible exactly while loadingState is true. The positive button clears the
    // flag and hands focus back to the WebView, and dismissing cancels the payment.
    if (packageBuyViewModel.loadingState.value) {
        DialogBox(
            modifier = Modifier.fillMaxWidth().padding(
                start = 20.scaledWidthDp,
                end = 20.scaledWidthDp,
                bottom = 20.scaledWidthDp
            ),
            onPositiveButton = {
                packageBuyViewModel.loadingState.value = false
                packageBuyViewModel.viewModelScope.launch {
                    webView?.requestFocus()
                }
            },
            title = stringResource(R.string.paymentDialogTitle),
            message = stringResource(R.string.paymentDialogMessage),
            positiveText = stringResource(R.string.paymentDialogConfirm),
            negativeText = stringResource(R.string.paymentDialogDismiss),
            onDismiss = {
                onCancelPayment()
            }
        )
    }
}


/**
 * Called by the web view client after each page finishes loading.
 */
fun triggerDpadRight() {
    sendDpadEvent()
}

private fun sendDpadEvent() {
    // Runs on the IO dispatcher because sendKeyDownUpSync blocks until the event is handled and
    // cannot be used on the main thread. It waits one second, then injects a DPAD_RIGHT press and
    // release.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            delay(1000)
            Instrumentation().sendKeyDownUpSync(
                KeyEvent.KEYCODE_DPAD_RIGHT
            )
        } catch (e: Exception) {
        }
    }
}
