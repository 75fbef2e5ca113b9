/*
 * Buys or rents a movie, choosing one of three paths by the payment gateway: an external e-payment
 * screen, a request that records the purchase without paying, or a normal subscription request.
 * submitPurchase picks the path. Each private sender issues one Retrofit call on the io scheduler,
 * delivers the reply on the main thread, and turns it into a toast plus a result step via
 * showResult. Both senders share the same error handling, which cuts the server's JSON message
 * down to its last colon-separated part. Their disposables join the base class's set, which is
 * disposed in onStop.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.wizard

import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import app.ui.tv.TvServiceGuidedFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayBody
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesSubscription
import org.json.JSONObject
import retrofit2.HttpException

class MovieWizardFragment : PaymentWizardFragment() {

    companion object {
        @JvmField
        val FACTORY = PaymentWizardFragment.StepFactory { duration, paymentGateway, previousFragment -> newInstance(duration, paymentGateway, previousFragment) }

        @JvmStatic
        fun newInstance(duration: Int, paymentGateway: String, previousFragment: TvServiceGuidedFragment?): GuidedStepSupportFragment {
            val fragment = MovieWizardFragment()
            fragment.arguments = PaymentWizardFragment.buildArguments(duration, paymentGateway, previousFragment)
            return fragment
        }
    }

    /**
     * payment receives the "Bearer …" token built in submitPurchase, not the gateway name; the
     * gateway travels inside wrappedBody.
     */
    private fun subscribeMovie(payment: String, wrappedBody: MoviesSubscription) {

        super.apiService?.buyMovie(
            payment,
            this@MovieWizardFragment.boxDetail.serial,
            wrappedBody
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            DisposableSingleObserver<SubscriptionResponse>() {
            override fun onSuccess(response: SubscriptionResponse) {
                Toast.makeText(this@MovieWizardFragment.activity, response.message, Toast.LENGTH_SHORT).show()
                // A missing message still counts as success: showResult gets an empty string and
                // code 200.
                val msg = response.message ?: ""
                this@MovieWizardFragment.showResult(msg, 200)
            }

            override fun onError(e: Throwable) {
                // Any failure that is not an HTTP error gets code 100.
                val errorCode = when (e) {
                    is HttpException -> e.code()
                    else -> 100
                }
                var message = try {
                    val errorBody = (e as? HttpException)?.response()?.errorBody()?.string()
                    if (errorBody != null && errorBody.isNotBlank()) {
                        // Quotes, dots, braces and brackets become spaces. For example, the
                        // message "Invalid data: movie already purchased." becomes "Invalid data
                        // movie already purchased ", and the step below leaves "movie already
                        // purchased".
                        val cleaned = JSONObject(errorBody).getString("message").replace(Regex("[\".{}\\[\\]]"), " ")
                        // Keep only the text after the last colon
                        cleaned.split(":").let {
                            it.getOrElse(it.size - 1) { cleaned }.trim()
                        }
                    } else {
                        null
                    }
                } catch (e: Exception){
                    // Any failure while reading or parsing the body, including a body without a
                    // message key, yields null so that the fallbacks below apply.
                    null
                }
                // Fallback order: the cleaned server message, then the exception's own message,
                // then the fixed text.
                message = message ?: e.message ?: "Failed to subscribe the movie (Auto Message)"
                val msg = "Error $errorCode: $message"
                Toast.makeText(this@MovieWizardFragment.activity, msg, Toast.LENGTH_LONG).show()
                // The toast shows the "Error code:" prefix, but the result step gets the bare
                // message, with the code passed separately.
                this@MovieWizardFragment.showResult(message, errorCode)
            }
        })?.let { disposables.add(it) }
    }

    /**
     * Same flow as subscribeMovie, but against the endpoint that records the movie without
     * payment. That endpoint is keyed by reseller name, subscriber id and the box TV id.
     */
    private fun subscribeMovieWithoutPay(payment: String, resellerName: String, subscriberId: Int, boxTvId: Long, wrappedBody: BuyMovieWithoutPayBody) {

        super.apiService?.buyMovieWithoutPaying(
            payment,
            resellerName,
            subscriberId,
            boxTvId,
            wrappedBody
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            DisposableSingleObserver<BuyMovieWithoutPayResponse>() {
            override fun onSuccess(response: BuyMovieWithoutPayResponse) {
                Toast.makeText(this@MovieWizardFragment.activity, response.message, Toast.LENGTH_SHORT).show()
                val msg = response.message ?: ""
                this@MovieWizardFragment.showResult(msg, 200)
            }

            override fun onError(e: Throwable) {
                val errorCode = when (e) {
                    is HttpException -> e.code()
                    else -> 100
                }
                // Error parsing matches subscribeMovie: the same cleaning, the same fallbacks, and
                // the same code 100 for failures that are not HTTP errors.
                var message = try {
                    val errorBody = (e as? HttpException)?.response()?.errorBody()?.string()
                    if (errorBody != null && errorBody.isNotBlank()) {
                        val cleaned = JSONObject(errorBody).getString("message").replace(Regex("[\".{}\\[\\]]"), " ")
                        // Keep only the text after the last colon
                        cleaned.split(":").let {
                            it.getOrElse(it.size - 1) { cleaned }.trim()
                        }
                    } else {
                        null
                    }
                } catch (e: Exception){
                    null
                }
                message = message ?: e.message ?: "Failed to subscribe the movie (Auto Message)"
                val msg = "Error $errorCode: $message"
                Toast.makeText(this@MovieWizardFragment.activity, msg, Toast.LENGTH_LONG).show()
                this@MovieWizardFragment.showResult(message, errorCode)
            }
        })?.let { disposables.add(it) }
    }

    override fun submitPurchase() {

        // The token is built once and passed as the payment header by both senders.
        val token = "Bearer ${boxDetail.token}"

        // Handle different payment mechanisms accordingly
        when (this@MovieWizardFragment.paymentGateway) {

            "Khalti Scan Pay" -> {
                launchEPayment("Khalti Scan Pay")
                return
            }
            "epayment" -> {
                launchEPayment("epayment")
                return
            }
            "buy_without_pay" -> {
                // Buy and rent differ only in the action word in the body. tvService.id is sent
                // both as the boxTvId argument and inside the body.
                subscribeMovieWithoutPay(
                    token,
                    this@MovieWizardFragment.boxDetail.resellerName,
                    this@MovieWizardFragment.boxDetail.subscriberID,
                    this@MovieWizardFragment.tvService.id,
                    BuyMovieWithoutPayBody("buy", this@MovieWizardFragment.tvService.id)
                )
                return
            }
            "rent_without_pay" -> {
                subscribeMovieWithoutPay(
                    token,
                    this@MovieWizardFragment.boxDetail.resellerName,
                    this@MovieWizardFragment.boxDetail.subscriberID,
                    this@MovieWizardFragment.tvService.id,
                    BuyMovieWithoutPayBody("rent", this@MovieWizardFragment.tvService.id)
                )
                return
            }
        }

        // Use duration & paymentGateWay to build the retrofit call body.
        val apiBody = MoviesSubscription(
            subscriptionModel = this@MovieWizardFragment.tvService.subscriptionModel,
            paymentGateway = this@MovieWizardFragment.paymentGateway,
            movies = arrayListOf(MoviesItem(
                movieId = this@MovieWizardFragment.tvService.id,
                qty = this@MovieWizardFragment.duration
            ))
        )

        subscribeMovie(token, apiBody)
    }
}
