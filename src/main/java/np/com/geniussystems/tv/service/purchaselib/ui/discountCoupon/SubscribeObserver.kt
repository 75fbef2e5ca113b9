/*
 * Handles the result of the wallet discount purchase for DiscountCouponFragment. Both paths
 * dismiss the progress dialog, show a toast and finish the fragment's activity, and only the
 * success path first sets RESULT_OK.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class SubscribeObserver(
    private val progressDialog: ProgressDialog,
    private val fragment: DiscountCouponFragment
) : io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
    override fun onError(throwable: Throwable) {
        progressDialog.dismiss()
        // Code 100 and the throwable's message are the fallback when the error is not HTTP or its
        // body yields no message; parse errors are swallowed.
        var errorCode: Int = 100
        var errorMessage: String? = null
        if (throwable is HttpException) {
            errorCode = throwable.code()
            try {
                val errorBody = throwable.response()?.errorBody()?.string()
                if (errorBody != null && errorBody.isNotBlank()) {
                    val errorResponse = JSONObject(errorBody)
                    var errorAggregateMsg = errorResponse.getString("message") ?: ""
                    // Quotes, dots, braces and brackets become spaces, and the last
                    // colon-separated part is kept: "Coupon: already used." yields "already used".
                    val regex = Regex("[\".{}\\[\\]]")
                    errorAggregateMsg = errorAggregateMsg.replace(regex, " ")
                    errorMessage = errorAggregateMsg.split(":").run {
                        this[if (size - 1 < this.size && size - 1 >= 0) size - 1 else 0].trim()
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (errorMessage == null) errorMessage =
            throwable?.message ?: "Failed to subscribe the movie"

        Toast.makeText(
            fragment.activity,
            "Error ${errorCode}: $errorMessage",
            Toast.LENGTH_LONG
        ).show()
        fragment.requireActivity().finish()
    }

    override fun onSuccess(result: ResponseBody) {
        progressDialog.dismiss()
        // The success body must be JSON with a message field, whose text becomes the toast.
        val jObject = JSONObject(result.string())
        val resultMsg = jObject.getString("message")
        Toast.makeText(fragment.activity, resultMsg, Toast.LENGTH_SHORT)
            .show()
        fragment.requireActivity().setResult(Activity.RESULT_OK)
        fragment.requireActivity().finish()
    }

}
