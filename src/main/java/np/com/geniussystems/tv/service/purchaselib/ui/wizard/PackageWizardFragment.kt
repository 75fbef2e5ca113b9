/*
 * Subscribes the box to one package for the chosen duration, or hands payment off to the e-payment
 * screen for the two e-payment gateways. submitPurchase builds the request body and the bearer
 * token, then either launches EPaymentActivity through the base class or calls subscribePackage.
 * subscribePackage sends the Retrofit request off the main thread and reports the reply on it.
 * Success and failure both end in showResult, which opens the result step, and the request's
 * disposable is kept in the shared set that the base class disposes in onStop.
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
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesSubscription
import org.json.JSONException
import org.json.JSONObject
import app.purchase.nav.BuyPageStrings
import retrofit2.HttpException

class PackageWizardFragment : PaymentWizardFragment() {

    companion object {
        @JvmField
        val FACTORY = PaymentWizardFragment.StepFactory { duration, paymentGateway, previousFragment -> newInstance(duration, paymentGateway, previousFragment) }

        fun newInstance(
            duration: Int,
            paymentGateway: String,
            previousFragment: TvServiceGuidedFragment?
        ): GuidedStepSupportFragment {
            val fragment = PackageWizardFragment()
            fragment.arguments = PaymentWizardFragment.buildArguments(duration, paymentGateway, previousFragment)
            return fragment
        }
    }

    private fun subscribePackage(payment: String, wrappedBody: PackagesSubscription) {

        // When apiService is null the request is skipped and no toast or result step appears.
        super.apiService?.buyPackage(
            payment,
            this@PackageWizardFragment.boxDetail.serial,
            wrappedBody
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(
            object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(result: SubscriptionResponse) {
                    Toast.makeText(
                        this@PackageWizardFragment.activity,
                        result.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    // showResult gets code 200 even when the server sends no message.
                    val msg = result.message ?: ""
                    this@PackageWizardFragment.showResult(msg, 200)
                }

                // Message selection: HTTP errors map by status, timeouts get their own text, and
                // other errors keep the default sentence.
                override fun onError(throwable: Throwable) {

                    var message: String? = "Something went wrong at the moment!"
                    val exc = throwable as? HttpException

                    if (exc != null) {
                        message = try {
                            // The body is read before the status check, so an IOException while
                            // reading it takes precedence even for 401, 422 or 500.
                            val errorBody = exc.response()?.errorBody()?.string()
                            when (exc.code()) {
                                401 -> getString(BuyPageStrings.errorUnauthorized)
                                422 -> getString(BuyPageStrings.errorUnprocessable)
                                500 -> getString(BuyPageStrings.errorServer)

                                else -> "Error ${exc.code()} : ${JSONObject(errorBody).getString(
                                    "message"
                                )}"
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

                    Toast.makeText(this@PackageWizardFragment.activity, message, Toast.LENGTH_SHORT)
                        .show()
                    // Code 100 marks any failure that is not an HTTP error.
                    this@PackageWizardFragment.showResult(message.orEmpty(), exc?.code() ?: 100)
                }
            })?.let { disposables.add(it) }
    }

    override fun submitPurchase() {

        val paymentGateway = this@PackageWizardFragment.paymentGateway

        // Use duration & paymentGateWay to build the retrofit call body.
        val apiBody = PackagesSubscription(
            paymentGateway = paymentGateway,
            packages = arrayListOf(PackagesItem(
                qty = this@PackageWizardFragment.duration,
                packageId = this@PackageWizardFragment.tvService.id
            ))
        )

        val token = "Bearer ${this@PackageWizardFragment.boxDetail.token}"

        // Handle different payment mechanisms accordingly
        when (this@PackageWizardFragment.paymentGateway) {
            "Khalti Scan Pay" -> launchEPayment("Khalti Scan Pay")

            "epayment" -> launchEPayment("epayment")

            else -> subscribePackage(token, apiBody)
        }
    }
}
