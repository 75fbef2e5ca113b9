/*
 * Shows a package bundle's detail screen. On first creation it resets PaymentState, attaches a
 * headless authentication helper and fetches the bundle detail for the "package_id" extra on an IO
 * coroutine. A successful fetch swaps in a BundleBuyFragment holding the box details, the fetched
 * data and the API key. A 401 triggers one re-authentication, after which onSuccess fetches again.
 * Going back, or resuming after a successful payment, returns PaymentState's message and code to
 * the caller.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.bundlebuy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.purchase.nav.ActionTypes
import app.purchase.nav.ViewIds

import np.com.geniussystems.tv.service.purchaselib.helper.AuthenticationFragment
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import network.ApiResult
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import network.ErrorHandler
import network.RetrofitFactory
import app.payment.PaymentState
import np.com.geniussystems.tv.service.purchaselib.view.CoroutineActivity

class BundleDetailActivity : CoroutineActivity(),
    AuthenticationFragment.AuthenticationCallback {

    /**
     * Limits the 401 re-authentication to one attempt, because it is never set back to true.
     */
    private var canRetry = true
    /**
     * Read in onCreate; when null, fetchPackageDetail does nothing and the progress bar stays
     * visible.
     */
    private var packageId: String? = null
    private var authHelper: services.SlugSelectionListener? = null

    /**
     * RESULT_OK is set only when PaymentState reports success; any other state, including no
     * attempt at all, gives RESULT_CANCELED with the same extras.
     */
    override fun onBackPressed() {
        val resultIntent = Intent().apply {
            putExtra(
                "ARG_RESULT_MSG",
                PaymentState.resultMessage()
            )

            putExtra(
                "ARG_RESULT_CODE",
                PaymentState.resultCode()
            )
        }
        if (PaymentState.isSuccessful()) {
            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED, resultIntent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActionTypes.activityBundleDetail)
        packageId = intent?.getStringExtra("package_id")
        // Runs only on a fresh start, so recreation does not add a second helper fragment or
        // refetch.
        if (savedInstanceState == null) {
            showProgressBar()
            // Clearing the state here keeps an earlier success from making onResume finish this
            // screen at once.
            PaymentState.reset()
            initAuthHelper()
            fetchPackageDetail()
        }
    }

    override fun onResume() {
        super.onResume()
        // A payment that succeeded while the screen was covered closes it with RESULT_OK on
        // return.
        if (PaymentState.isSuccessful()) {
            onBackPressed()
        }
    }

    /**
     * Called after re-authentication succeeds; it repeats the fetch.
     */
    override fun onSuccess() {
        fetchPackageDetail()
    }

    override fun onError(msg: String) {
    }

    @Suppress("DEPRECATION")
    private fun fetchPackageDetail() {
        packageId?.let { id ->
            launch(Dispatchers.IO) {
                // The box details supply the base URL, bearer token, reseller, username and serial
                // for the request.
                val boxDetail = intent?.getSerializableExtra("ARGS_BOX_DETAILS") as BoxDetail
                val retrofit = RetrofitFactory
                    .create(boxDetail.resourceURL, this@BundleDetailActivity)
                // If no Retrofit instance can be built, the coroutine ends with no UI change.
                val api = retrofit?.create(ApiService::class.java) ?: return@launch
                // Any exception from the call becomes an ApiResult error, so the when below
                // handles both outcomes.
                val apiResult = try {
                    ApiResult.success(
                        api.fetchPackageBundleDetail(
                            authorization = "Bearer ${boxDetail.token}",
                            reseller = boxDetail.resellerName,
                            subscriber = boxDetail.username,
                            serial = boxDetail.serial,
                            packageId = id
                        )
                    )
                } catch (e: Exception) {
                    ApiResult.error(e)
                }

                when (apiResult) {
                    is ApiResult.Success -> {
                        withContext(Dispatchers.Main) {
                            hideProgressBar()
                            // Resets again so the buy fragment starts from a clean payment state.
                            PaymentState.reset()
                            val frag = BundleBuyFragment()
                            frag.arguments = Bundle().apply {
                                putSerializable(
                                    "ARGS_BOX_DETAILS", boxDetail
                                )
                                putSerializable(
                                    "args.bundle.detail", apiResult.data
                                )
                                putString(
                                    "ARGS_API_KEY",
                                    intent?.getStringExtra("ARGS_API_KEY") ?: ""
                                )
                            }
                            // Replacing under a fixed tag means a refetch after re-authentication
                            // swaps the fragment instead of stacking another one.
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    ViewIds.fragmentContainer,
                                    frag,
                                    "detail_fragment"
                                ).commit()
                        }
                    }
                    is ApiResult.Error -> {
                        withContext(Dispatchers.Main) {
                            hideProgressBar()
                        }
                        // The handler's status picks the path. For example, a first 401 starts
                        // re-authentication and onSuccess refetches; a second 401 finds canRetry
                        // false and stops.
                        val status = ErrorHandler.handle(this@BundleDetailActivity, apiResult.error).status
                        // On an unauthorized response, re-authenticate once
                        if (status == 401 && canRetry) {
                            // Cleared before the helper is called, so a repeated 401 cannot loop.
                            canRetry = false
                            // Passes the "s" extra, or an empty string when absent.
                            authHelper?.onSlugSelected(
                                intent?.getStringExtra("s") ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showProgressBar() {
        // findViewById may return null, in which case the safe call skips the change.
        findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
    }

    private fun initAuthHelper() {
        val fragId = "authentication_helper"
        // Looks the helper up by tag first so an existing instance is reused instead of added
        // twice.
        val frag = supportFragmentManager.findFragmentByTag(fragId)
        // as? yields null when the tagged fragment is absent or not a SlugSelectionListener, which
        // leads to adding a new one.
        authHelper = frag as? services.SlugSelectionListener
        if (authHelper == null) {
            val f = AuthenticationFragment()
            // commit() is asynchronous, so the fragment attaches later, but the reference is
            // usable right away.
            supportFragmentManager.beginTransaction().add(f, fragId).commit()
            authHelper = f
        }
    }

}
