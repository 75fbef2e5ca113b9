/*
 * Observes one subscription request made from BuyPageFragment and either closes the purchase flow
 * or reports the failure. Both paths first dismiss the progress dialog passed in. On success the
 * hosting activity returns RESULT_OK with a watch_movie_now flag and finishes. On error a message
 * is built from the exception type and HTTP status, shown as a toast, and passed as the title to a
 * RetryDialogFragment added as a guided step.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import app.purchase.nav.BuyPageStrings
import app.retry.RetryDialogFragment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast

import androidx.leanback.app.GuidedStepSupportFragment

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.SocketTimeoutException

import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

class SubscriptionCallback(
    private val dialog: ProgressDialog,
    private val fragment: BuyPageFragment
) : DisposableSingleObserver<SubscriptionResponse>() {

    override fun onSuccess(result: SubscriptionResponse) {
        dialog.dismiss()

        Toast.makeText(fragment.context,
            result.message,
            Toast.LENGTH_SHORT)
            .show()

        // The caller receives RESULT_OK with the activity's own launch intent, which now carries
        // watch_movie_now=true.
        fragment.requireActivity().setResult(Activity.RESULT_OK, fragment.requireActivity().intent.putExtra("watch_movie_now", true))
        fragment.requireActivity().finish()

    }

    override fun onError(throwable: Throwable) {
        val errorMessage: String

        if (throwable is HttpException) {
            errorMessage = try {
                val response: Response<*>? = throwable.response()
                // Reading the error body is I/O and may throw the IOException caught below. It is
                // read even for the codes that map to string resources.
                val errorMessageFromRetrofit: String? = response?.errorBody()?.string()
                // Codes 401, 422 and 500 use fixed strings. Any other code, for example 404 with
                // body {"message":"x"}, gives "Error 404 : x". A body with no message field ends
                // in the JSONException branch.
                when (throwable.code()) {
                    401 -> fragment.getString(BuyPageStrings.errorUnauthorized)
                    422 -> fragment.getString(BuyPageStrings.errorUnprocessable)
                    500 -> fragment.getString(BuyPageStrings.errorServer)
                    else -> "Error " + throwable.code()
                        .toString() + " : " + JSONObject(errorMessageFromRetrofit.toString()).getString(
                        "message"
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
                "Error: IOException"
            } catch (e: JSONException) {
                e.printStackTrace()
                "Error: JSONException (Unable to parse json response)"
            }
        } else if (throwable is SocketTimeoutException) {
            errorMessage = "Error: SocketTimeout Exception"
        } else {
            errorMessage = "Something went wrong at the moment!"
        }
        dialog.dismiss()
        Toast.makeText(fragment.activity, errorMessage, Toast.LENGTH_SHORT).show()
        // The Bundle is attached before it is filled. The fragment holds the same object, so the
        // title set next still reaches it.
        val retry = RetryDialogFragment()
        val args = Bundle()
        retry.arguments = args
        args.putString("title", errorMessage)
        GuidedStepSupportFragment.add(
            fragment.requireActivity().supportFragmentManager,
            retry
        )

    }
}
