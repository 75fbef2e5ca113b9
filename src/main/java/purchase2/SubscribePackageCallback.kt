/*
 * Receives the single result of the wallet package purchase started by
 * PackagePurchaseFragment.subscribePackage. Both outcomes hide the progress dialog, show a toast,
 * set the host activity's result to OK or CANCELED and finish it, so the purchase screen closes
 * either way.
 */
package purchase2

import android.app.Activity
import android.app.ProgressDialog

import app.purchase.nav.BuyPageStrings
import app.utils.ToastHelper

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.SocketTimeoutException

import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

class SubscribePackageCallback(private val progressDialog: ProgressDialog, private val fragment:PackagePurchaseFragment):DisposableSingleObserver<SubscriptionResponse>() {
    override fun onSuccess(result: SubscriptionResponse) {
        progressDialog.hide()
        ToastHelper.showToast(fragment.requireContext(), result.message ?: "")
        fragment.requireActivity().setResult(Activity.RESULT_OK)
        fragment.requireActivity().finish()
    }

    override fun onError(throwable: Throwable) {
        progressDialog.hide()
        // HTTP 401, 422 and 500 map to string resources. Any other code shows the "message" field
        // of the JSON error body: for example, a 404 with {"message":"Not found"} shows Not found.
        // The body is read before the code is checked, so an IOException from reading it is caught
        // for every code.
        val errorMessage = when (throwable) {
            is HttpException -> {
                try {
                    val body = throwable.response()?.errorBody()?.string()
                    when (throwable.code()) {
                        401 -> fragment.getString(BuyPageStrings.unauthorizedMessage)
                        422 -> fragment.getString(BuyPageStrings.unprocessableMessage)
                        500 -> fragment.getString(BuyPageStrings.serverErrorMessage)
                        else -> JSONObject(body!!).getString("message")
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    "Error: IOException"
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    "Error: JSONException (Unable to parse json response)"
                }
            }
            is SocketTimeoutException -> {
                "Error: SocketTimeout Exception"
            }
            else -> "Something went wrong at the moment!"
        }
        ToastHelper.showToast(fragment.requireContext(), errorMessage)
        fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
        fragment.requireActivity().finish()
    }
}
