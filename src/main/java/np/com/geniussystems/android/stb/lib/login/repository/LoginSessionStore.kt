/*
 * Turns a JSON login payload into a LoginResponse and records, in AuthPrefs backed by the
 * application's default shared preferences, that the session is authenticated.
 */
package np.com.geniussystems.android.stb.lib.login.repository

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import app.auth.AuthPrefs

import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse

open class LoginSessionStore(context: Context) {

  private val storage: AuthPrefs

    init {
        val context = context.applicationContext
        storage = AuthPrefs(PreferenceManager.getDefaultSharedPreferences(context))
    }

    fun parseLoginResponse(authPaylod: String): LoginResponse {
        // A payload Gson parses to null, such as empty input, throws here before the authenticated
        // mark is set.
        val loginResponse = Gson().fromJson<LoginResponse>(authPaylod, LoginResponse::class.java)!!
        storage.markAuthenticated()
        return loginResponse!!
    }
}
