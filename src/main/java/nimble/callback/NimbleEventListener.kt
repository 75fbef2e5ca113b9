package nimble.callback

import np.com.geniussystems.nimble.response.Nimble

/**
 * Hears the outcome of a Nimble token request made through NimbleTokenManager.
 */
interface NimbleEventListener {
    fun onNimbleTokenSuccess(nimble: Nimble)

    fun onNimbleTokenFailure(error: Throwable)
}
