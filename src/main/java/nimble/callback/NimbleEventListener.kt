package nimble.callback

import np.com.geniussystems.nimble.response.Nimble

/**
 * Outcome of a Nimble token request (NimbleTokenManager.requestToken): the token, or the error.
 */
interface NimbleEventListener {
    fun onSuccess(nimble: Nimble)

    fun onFailure(error: Throwable)
}
