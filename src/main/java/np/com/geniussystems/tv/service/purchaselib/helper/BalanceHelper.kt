/*
 * A fragment with no view that loads a user's pay-later template, balance or both, depending on
 * its arguments, and reports them to the host activity. onAttach stores the host as both context
 * and callback before onCreate reads the arguments and starts the requests. The requests run on
 * the io scheduler and deliver results on the main thread, and every subscription sits in one
 * CompositeDisposable that onDestroy disposes. A template failure reports an empty response and
 * lets the flow continue. A balance failure shows a toast and finishes the host activity as
 * cancelled.
 */
package np.com.geniussystems.tv.service.purchaselib.helper

import app.purchase.nav.BuyPageStrings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment

import io.reactivex.observers.DisposableSingleObserver

import network.RetrofitFactory

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.net.SocketTimeoutException

import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

internal class BalanceHelper : Fragment() {

    /**
     * Both lateinit fields are set in onAttach to the same host object, so touching them before
     * attach throws.
     */
    lateinit var mContext: Context
    lateinit var listener: BalanceCallback
    private val disposables = CompositeDisposable()

    /**
     * Both methods run on the main thread because each request observes on
     * AndroidSchedulers.mainThread().
     */
    interface BalanceCallback {
        fun onBalanceLoaded(balance: Balance)

        fun onPayLaterLoaded(payLaterResponse: PayLaterResponse)
    }

    /** The name the wizard's hosts and steps implement BalanceCallback under. */
    interface BalanceListener : BalanceCallback

    /**
     * Builds a new Retrofit instance per call. If the factory or the service returns null, the
     * safe-call chain does nothing and no callback fires.
     */
    private fun fetchBalance(
        token: String,
        baseURL: String,
        reseller: String,
        username: String
    ) {
        val retrofit = RetrofitFactory.create(baseURL, mContext)
        val apiService = retrofit?.create(ApiService::class.java)
        apiService?.fetchBalance("Bearer $token", reseller, username)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let {
                disposables.add(it.subscribeWith(object : DisposableSingleObserver<Balance>() {

                    override fun onSuccess(data: Balance) {
                        listener.onBalanceLoaded(data)
                    }

                    // Maps failures to one message. HTTP 401, 422 and 500 use string resources.
                    // Other codes read "message" from the JSON error body, so a 404 with body
                    // {"message":"x"} gives "Error 404 : x". The listener is never told of a
                    // balance error.
                    override fun onError(throwable: Throwable) {
                        var errorMessage: String
                        if (throwable is HttpException) {
                            try {
                                // The error body is read before the code is checked, so it is
                                // consumed even for the codes that ignore it. A read failure lands
                                // in the IOException branch.
                                val errorBody = throwable.response()?.errorBody()?.string()
                                errorMessage = when (val code = throwable.code()) {
                                    401 -> getString(BuyPageStrings.unauthorizedMessage)
                                    422 -> getString(BuyPageStrings.validationErrorMessage)
                                    500 -> getString(BuyPageStrings.serverErrorMessage)
                                    else -> {
                                        "Error " + code + " : " + JSONObject(errorBody).getString("message")
                                    }
                                }
                            } catch (e: IOException) {
                                errorMessage = "Error: IOException"
                                e.printStackTrace()
                            } catch (e: JSONException) {
                                errorMessage = "Error: JSONException (Unable to parse json response)"
                                e.printStackTrace()
                            }
                        } else if (throwable is SocketTimeoutException) {
                            errorMessage = "Error: SocketTimeout Exception"
                        } else {
                            errorMessage = "Something went wrong at the moment!"
                        }
                        // If the fragment is already detached, activity is null, so the toast is
                        // skipped and nothing finishes.
                        activity?.let {
                            Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
                            it.setResult(Activity.RESULT_CANCELED)
                            it.finish()
                        }

                    }

                }))
            }
    }

    /**
     * The optional callback runs after the listener on both success and failure. That is what lets
     * ALL mode chain the balance request whatever the template outcome.
     */
    private fun fetchPayLaterTemplate(
        token: String,
        baseURL: String,
        reseller: String,
        username: String,
        callback: (() -> Unit)? = null
    ) {
        val retrofit = RetrofitFactory.create(baseURL, mContext)
        val apiService = retrofit?.create(ApiService::class.java)
        apiService?.fetchPayLaterTemplate("Bearer $token", reseller, username)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let {
                disposables.add(it.subscribeWith(object : DisposableSingleObserver<PayLaterResponse>() {

                    override fun onSuccess(data: PayLaterResponse) {
                        listener.onPayLaterLoaded(data)
                        callback?.invoke()
                    }

                    override fun onError(e: Throwable) {
                        // A missing template is not fatal: report an empty one and continue
                        listener.onPayLaterLoaded(PayLaterResponse())
                        callback?.invoke()
                    }

                }))
            }
    }

    /**
     * Attaching to a host that is not a BalanceCallback fails at once, so onCreate can rely on
     * both lateinit fields being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BalanceCallback) {
            mContext = context
            listener = context
        } else {
            throw RuntimeException("$context must implement IBalanceHelperCallback")
        }
    }

    /**
     * Without arguments nothing is fetched. A missing key makes the String cast throw, and an
     * unknown mode name makes valueOf throw IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val token = it.get(ARG_TOKEN) as String
            val baseURL = it.get(ARG_BASE_URL) as String
            val reseller = it.get(ARG_RESELLER) as String
            val username = it.get(ARG_USERNAME) as String
            when (MODE.valueOf(it.get(ARG_MODE) as String)) {
                // Sequential, not parallel: the balance request only starts from the template
                // callback, so onPayLaterLoaded always precedes onBalanceLoaded.
                MODE.ALL -> {
                    fetchPayLaterTemplate(token, baseURL, reseller, username) {
                        fetchBalance(token, baseURL, reseller, username)
                    }
                }
                MODE.BALANCE -> fetchBalance(token, baseURL, reseller, username)
                // No follow-up callback, so only onPayLaterLoaded is delivered.
                MODE.TEMPLATE -> fetchPayLaterTemplate(token, baseURL, reseller, username)
            }
        }
    }

    /**
     * Disposing cancels in-flight requests, so no callback reaches a destroyed host.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        private const val ARG_BASE_URL = "ARG_BASE_URL"
        private const val ARG_TOKEN = "ARG_TOKEN"
        private const val ARG_RESELLER = "ARG_RESELLER"
        private const val ARG_USERNAME = "ARG_USERNAME"
        private const val ARG_MODE = "ARG_MODE"

        /**
         * Stored in the arguments by name and read back with valueOf, so the entry names are what
         * the bundle depends on.
         */
        internal enum class MODE {
            ALL, BALANCE, TEMPLATE
        }

        /**
         * Always uses MODE.ALL, fetching the template and then the balance.
         */
        @JvmStatic
        fun newInstance(
            token: String,
            baseURL: String,
            reseller: String,
            username: String
        ) = newInstanceWithMode(token, baseURL, reseller, username)

        /**
         * All values go into the fragment's arguments Bundle so they survive recreation. They are
         * read back in onCreate under the same keys.
         */
        fun newInstanceWithMode(
            token: String,
            baseURL: String,
            reseller: String,
            username: String,
            mode: MODE = MODE.ALL
        ): BalanceHelper {
            val fragment = BalanceHelper()
            val args = Bundle()
            args.putString(ARG_TOKEN, token)
            args.putString(ARG_BASE_URL, baseURL)
            args.putString(ARG_USERNAME, username)
            args.putString(ARG_RESELLER, reseller)
            args.putString(ARG_MODE, mode.name)
            fragment.arguments = args
            return fragment
        }
    }
}
