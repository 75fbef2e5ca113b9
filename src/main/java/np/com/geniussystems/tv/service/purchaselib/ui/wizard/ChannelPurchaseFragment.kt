/*
 * Submits a channel subscription for the service shown in the wizard and reports the outcome
 * through the base class's result step. The factory and newInstance only pack duration and gateway
 * into arguments. The base class reads them in onCreate and then calls submitPurchase, which sends
 * one request with the box token and serial. The reply goes to showResult with code 200 on
 * success, or with an HTTP or fallback code on failure. The request's disposable joins the shared
 * set that the base class disposes in onStop.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.wizard

import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import app.ui.tv.TvServiceGuidedFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels.ChannelSubscriptionItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels.ChannelsSubscription
import org.json.JSONException
import org.json.JSONObject
import app.purchase.nav.BuyPageStrings
import retrofit2.HttpException

class ChannelPurchaseFragment : PaymentWizardFragment() {

    companion object {
        @JvmField
        val FACTORY = PaymentWizardFragment.StepFactory { duration, paymentGateway, previousFragment -> newInstance(duration, paymentGateway, previousFragment!!) }

        fun newInstance(
            duration: Int,
            paymentGateway: String,
            previousFragment: TvServiceGuidedFragment
        ): GuidedStepSupportFragment {
            val fragment = ChannelPurchaseFragment()
            fragment.arguments = PaymentWizardFragment.buildArguments(duration, paymentGateway, previousFragment)
            return fragment
        }
    }

    override fun submitPurchase() {

        val paymentGateway = this@ChannelPurchaseFragment.paymentGateway

        // The body always holds exactly one item: the current service's id with the chosen
        // duration as quantity, so duration 3 sends qty 3.
        val wrappedBody = ChannelsSubscription(
            arrayOf(
                ChannelSubscriptionItem(
                    channelId = this@ChannelPurchaseFragment.tvService.id, qty = this@ChannelPurchaseFragment.duration
                )
            ), paymentGateway
        )

        // When apiService is null the whole chain is skipped, so nothing is sent and no result
        // step appears.
        super.apiService?.buyChannel(
            "Bearer ${boxDetail.token}",
            this@ChannelPurchaseFragment.boxDetail.serial,
            wrappedBody
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            DisposableSingleObserver<SubscriptionResponse>() {
            override fun onSuccess(responseBody: SubscriptionResponse) {
                Toast.makeText(this@ChannelPurchaseFragment.context, responseBody.message, Toast.LENGTH_SHORT).show()
                this@ChannelPurchaseFragment.showResult(
                    responseBody.message
                        ?: "Channel Subscribed successfully (Auto Message)", 200
                )
            }

            // Only an HttpException gets a per-status message. A SocketTimeoutException gets its
            // own text, and any other error keeps the generic default.
            override fun onError(throwable: Throwable) {

                var message: String? = "Something went wrong at the moment!"
                val exc = throwable as? HttpException

                if (exc != null) {
                    message = try {
                        val errorBody = exc.response()?.errorBody()?.string()
                        // Statuses 401, 422 and 500 map to fixed strings. Any other status, e.g.
                        // 404 with body {"message":"Not found"}, becomes "Error 404 : Not found".
                        // A body that is not JSON or has no message key ends in the JSONException
                        // branch.
                        when (exc.code()) {
                            401 -> getString(BuyPageStrings.errorUnauthorized)
                            422 -> getString(BuyPageStrings.errorUnprocessable)
                            500 -> getString(BuyPageStrings.errorServer)

                            else -> "Error ${exc.code()} : ${JSONObject(errorBody).getString("message")}"
                        }
                    } catch (ioException: IOException) {
                        ioException.printStackTrace()
                        "Error: IOException"
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                        "Error: JSONException (Unable to parse json response)"
                    }
                } else if (throwable is SocketTimeoutException) {
                    message = "Error: SocketTimeout Exception"
                }

                Toast.makeText(this@ChannelPurchaseFragment.context, message, Toast.LENGTH_SHORT).show()
                // Failures that are not HTTP errors, timeouts included, report code 100, which
                // showResult treats as a failure.
                this@ChannelPurchaseFragment.showResult(message.orEmpty(), exc?.code() ?: 100)
            }
        })?.let { this@ChannelPurchaseFragment.disposables.add(it) }
    }
}
