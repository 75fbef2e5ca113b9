/*
 * Stores and reads small app settings through Android SharedPreferences, split across a general
 * file named by PREFS_NAME and a separate startup file for crash counts, login markers and startup
 * flags. Each method looks up its preferences by name on every call, so the object holds no state
 * of its own. Most writes use apply, which updates the in-memory values at once and saves to disk
 * in the background, while setPlayerVolumeState uses commit. The @JvmStatic members can be called
 * from Java as plain static methods.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import android.content.Context
import android.content.SharedPreferences

object PrefsHelper {

    /**
     * Name of the general preferences file; startup values live in a different file, so clearAll
     * leaves them untouched.
     */
    private const val PREFS_NAME = "nettv"

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(key, default)
    }

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String): String {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // getString is declared nullable, so the elvis keeps the return type non-null; with a
        // non-null defValue a missing key already yields defValue.
        return sharedPref.getString(key, defValue) ?: ""
    }

    @JvmStatic
    fun getInt(context: Context, key: String, default: Int): Int {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sharedPref.getInt(key, default)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, default: Boolean) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(key, default)
            apply()
        }
    }

    @JvmStatic
    fun putString(context: Context, key: String, default: String?) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            // Passing null removes the key, so a later getString returns defValue.
            putString(key, default)
            apply()
        }
    }

    @JvmStatic
    fun putInt(context: Context, key: String, default: Int) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putInt(key, default)
            apply()
        }
    }

    @JvmStatic
    fun clearAll(context: Context) {
        val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            clear()
            apply()
        }
    }

    /**
     * Falls back to 10 both when the key is missing and when the stored value is zero or negative:
     * a stored -3 fails takeIf and gives 10, while a stored 5 is returned as is.
     */
    fun getBannerSliderTime(context: Context): Int {
        return getInt(
            context,
            "BANNER_SLIDER_TIME",
            10
        ).takeIf { it > 0 } ?: 10
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private fun getStartupPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("nettv_startup", Context.MODE_PRIVATE)
    }

    fun getCrashCount(context: Context): Int {
        return getStartupPrefs(context).getInt("crash_count", 0)
    }

    fun resetCrashCount(context: Context) {
        val editor = getStartupPrefs(context).edit()
            .putInt("crash_count", 0)
        editor.apply()
        editor.commit()
        editor.apply()
    }

    fun setCrashCount(context: Context, value: Int) {
        val editor = getStartupPrefs(context).edit()
            .putInt("crash_count", value)
        editor.apply()
        editor.commit()
        editor.apply()
    }

    fun setLastLoginStatic(context: Context, value: Boolean) {
        getStartupPrefs(context).edit()
            .putBoolean("is_last_login_static", value)
            .apply()

    }

    fun saveLoginTimestamp(context: Context) {
        // Stores the current wall-clock time as epoch milliseconds in a Long under
        // login_timestamp.
        getStartupPrefs(context).edit()
            .putLong("login_timestamp", System.currentTimeMillis())
            .apply()
    }

    @JvmStatic
    fun getStartupBoolean(context: Context, key: String, default: Boolean): Boolean {
        return getStartupPrefs(context).getBoolean(key, default)
    }

    @JvmStatic
    fun putStartupBoolean(context: Context, key: String, value: Boolean) {
        getStartupPrefs(context).edit()
            .putBoolean(key, value)
            .apply()
    }

    @JvmStatic
    fun getStartupString(context: Context, key: String, defValue: String): String {
        return getStartupPrefs(context).getString(key, defValue) ?: ""
    }

    @JvmStatic
    fun putStartupString(context: Context, key: String, value: String) {
        getStartupPrefs(context).edit()
            .putString(key, value)
            .apply()
    }

    /**
     * Reads from the general file, so after clearAll callers see the default mute.
     */
    fun getPlayerVolumeState(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString("PLAYER_VOLUME_STATE", "mute") ?: "mute"
    }

    fun getStartupFlag(context: Context, key: String): Boolean {
        return getStartupPrefs(context).getBoolean(key, false)
    }

    /**
     * Unlike getStartupString, a missing key yields null, so callers can tell an absent value from
     * an empty one.
     */
    fun getStartupStringOrNull(context: Context, key: String): String? {
        return getStartupPrefs(context).getString(key, null)
    }

    // setter
    fun setPlayerVolumeState(context: Context, volumeState: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // commit writes synchronously on the calling thread, so the volume state is on disk when
        // this returns; its boolean result is ignored.
        prefs.edit().putString("PLAYER_VOLUME_STATE", volumeState).commit()
    }

    fun setStartupString(context: Context, key: String, value: String) {
        getStartupPrefs(context).edit()
            .putString(key, value)
            .apply()
    }
}
