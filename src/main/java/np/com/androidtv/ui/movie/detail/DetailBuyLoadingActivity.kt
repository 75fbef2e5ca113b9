/*
 * Bridges the movie detail screen and the purchase library: about 200 ms after creation it reads
 * ARGS_MOVIE and ARGS_PAYMENT_TYPE from its intent. It builds a TVService from the movie and a
 * BoxDetail from the stored access token. It then opens the purchase wizard for BUY or RENT, or
 * the package list for PACKAGE, with request code 987. onActivityResult turns the outcome into
 * this activity's own result. A successful package purchase restarts the app from SplashActivity,
 * other successful purchases return RESULT_OK and request a fresh movie detail, and any other
 * result returns RESULT_CANCELED.
 */
package np.com.androidtv.ui.movie.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import app.base.BaseActivity
import app.errors.SdkConfig
import app.purchase.nav.PurchaseNavigator
import io.reactivex.disposables.CompositeDisposable
import moviepresenter.MovieDetailPresenter
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor.MovieDetailImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.TVService

class DetailBuyLoadingActivity : BaseActivity() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Given a null view; this activity does not implement MovieDetailView, so it gets no detail
     * callbacks from it.
     */
    private var implementor: MovieDetailPresenter = MovieDetailImplementor(null)

    companion object;

    /**
     * Sent in the ARGS_PAYMENT_TYPE extra; selects which price, which subscription config and
     * which purchase screen are used.
     */
    enum class PaymentType {
        RENT, PACKAGE, BUY
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Takes the activity explicitly because it runs from a delayed lambda; the splash screen
     * starts and this activity closes.
     */
    private fun restartApp(activity: DetailBuyLoadingActivity) {
        val intentToRestart = Intent(activity, SplashActivity::class.java)
        activity.startActivity(intentToRestart)
        activity.finish()
    }

    private fun launchPurchase(activity: DetailBuyLoadingActivity, accessToken: String) {
        val movie = activity.intent.getSerializableExtra("ARGS_MOVIE")
        // If the extra is missing or is not a MovieDetailModel, nothing is launched and this
        // activity stays open.
        if (movie is MovieDetailModel) {

            val tvService = TVService()

            tvService.title = movie.name
            tvService.breadCrumb = ""
            // A null movie id becomes 0.
            tvService.id = (movie.id ?: 0).toLong()
            tvService.slug = movie.slug
            tvService.subscriptionModel

            // The "Bearer " prefix is stripped, so "Bearer abc" is passed as "abc";
            // Integer.parseInt throws if the user id in the token is not numeric.
            val revenueInfo = BoxDetail(
                accessToken.replace("Bearer ", ""),
                AppUtils.getUsername(accessToken),
                AppUtils.getSerial(accessToken),
                AppUtils.getResellerName(accessToken),
                Integer.parseInt(AppUtils.getUserId(accessToken)),
                AppUtils.getResellerId(accessToken),
                AppUtils.getDetailsSuffix(accessToken),
                SdkConfig.getPlatform()
            )

            // A plain cast, so a missing payment type extra throws here instead of falling through
            // the when.
            val payment = activity.intent.getSerializableExtra("ARGS_PAYMENT_TYPE") as PaymentType
            when (payment) {
                PaymentType.BUY -> {
                    val subscriptionConfig = movie.subscriptionConfigForBuy
                    tvService.price = movie.buyPrice

                    // Without a buy config the service falls back to model "rent", an empty unit
                    // and value 0.
                    tvService.subscriptionModel = subscriptionConfig?.subscriptionModel ?: "rent"
                    tvService.unit = subscriptionConfig?.unit ?: ""
                    tvService.value = subscriptionConfig?.value ?: 0
                    // onActivityResult does not check the request code, so any returned result is
                    // treated as the purchase outcome.
                    PurchaseNavigator.launchWizard(
                        activity,
                        ServiceType.MOVIES,
                        revenueInfo, tvService,
                        987
                    )
                }

                PaymentType.RENT -> {
                    val subscriptionConfig = movie.subscriptionConfigForRent
                    // RENT differs from BUY only in using the plain price and the rent config; the
                    // same defaults apply.
                    tvService.price = movie.price

                    tvService.subscriptionModel = subscriptionConfig?.subscriptionModel ?: "rent"
                    tvService.unit = subscriptionConfig?.unit ?: ""
                    tvService.value = subscriptionConfig?.value ?: 0
                    PurchaseNavigator.launchWizard(
                        activity,
                        ServiceType.MOVIES,
                        revenueInfo, tvService,
                        987
                    )
                }

                // No price or subscription fields are set for PACKAGE; the package list is opened
                // with just title, id and slug.
                PaymentType.PACKAGE -> {
                    PurchaseNavigator.launchPackageList(
                        activity,
                        ServiceType.MOVIES,
                        revenueInfo, tvService,
                        987
                    )
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            val payment = intent.getSerializableExtra("ARGS_PAYMENT_TYPE") as PaymentType
            // The payment type is read again from this activity's own intent, not from the
            // returned data.
            if (payment == PaymentType.PACKAGE) {
                Toast.makeText(
                    this, "Movie app will restart to reflect your purchased package!",
                    Toast.LENGTH_SHORT
                ).show()

                val activity = this
                // Waits one second so the toast shows before the splash screen replaces this
                // activity.
                Handler().postDelayed({ restartApp(activity) }, 1000)
            } else {

                if (intent.hasExtra("ARGS_MOVIE")) {

                    val accessToken =
                        PrefsHelper.getString(
                            this,
                            "access_token",
                            ""
                        )

                    // Stays empty when the movie extra cannot be cast or has a null slug, and the
                    // fetch below is still made with "".
                    var slug = ""

                    val movieDetailModel = intent.getSerializableExtra("ARGS_MOVIE") as? MovieDetailModel
                    if (movieDetailModel != null) {
                        slug = movieDetailModel.slug ?: ""
                    }

                    // finish only schedules closing, so the fetch call below still runs on this
                    // instance.
                    finishWithResult()

                    implementor.fetchMovieDetail(
                        AppUtils.getResellerId(accessToken),
                        Integer.valueOf(AppUtils.getUserId(accessToken)),
                        AppUtils.getSerial(accessToken),
                        slug
                    )
                } else {
                    // Reports RESULT_OK even though no movie was available to refresh.
                    setResult(Activity.RESULT_OK)
                    Toast.makeText(this, "Slug not found!", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        } else {
            // A cancelled or failed purchase closes this screen with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail_buy_loading)

        val accessToken =
            PrefsHelper.getString(this, "access_token", "")
        val activity = this
        // The token is read once here and captured; the purchase launches 200 ms later on the main
        // looper.
        Handler().postDelayed({ launchPurchase(activity, accessToken) }, 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears anything held in the composite when the activity is destroyed.
        disposables.dispose()
    }
}
