/*
 * Records that the user has authenticated by setting HAS_AUTH_KEY to true in shared preferences.
 */
package app.auth

import android.content.SharedPreferences

import androidx.core.content.edit

class AuthPrefs(
    private val sharedPreferences: SharedPreferences
) {

    fun markAuthenticated() {
        sharedPreferences.edit {
            putBoolean("HAS_AUTH_KEY", true)
        }
    }
}
