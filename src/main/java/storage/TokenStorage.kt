package storage

import android.content.Context
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

/**
 * Keeps the last Nimble stream token, apart from the user's own access token.
 */
object TokenStorage {
    private const val KEY_NIMBLE_ACCESS_TOKEN = "nimble_access_token"

    fun saveAccessToken(context: Context, token: String?) {
        PrefsHelper.putString(context, KEY_NIMBLE_ACCESS_TOKEN, token)
    }
}
