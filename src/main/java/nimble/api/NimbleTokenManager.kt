/*
 * Fetches a token on the IO scheduler and delivers the result on the Android main thread. On
 * success the token is stored through TokenStorage and then the listener is told. On failure only
 * the listener is told.
 */
package nimble.api

import android.content.Context

import np.com.geniussystems.nimble.response.Nimble

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import nimble.callback.NimbleEventListener
import storage.TokenStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NimbleTokenManager(private val apiService: NimbleApiClient) {
    private val TAG = "NimbleApiServiceManager"

    /**
     * Disposing the returned handle drops the callback, which holds the Context.
     */
    fun requestToken(context: Context, nimbleEvent: NimbleEventListener): Disposable {
        return apiService.fetchToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TokenCallback(context, nimbleEvent))
    }

    private class TokenCallback(private val context: Context, private val nimbleEvent: NimbleEventListener) : DisposableSingleObserver<Nimble>() {

        override fun onSuccess(response: Nimble) {

            // Runs before the listener is called, so the listener can already read the stored
            // token.
            TokenStorage.saveAccessToken(context, response.token)

            nimbleEvent.onNimbleTokenSuccess(response)
        }

        override fun onError(error: Throwable) {
            nimbleEvent.onNimbleTokenFailure(error)
        }

    }
}
