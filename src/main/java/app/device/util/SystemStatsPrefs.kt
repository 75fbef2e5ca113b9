/*
 * Stores boolean flags in a private SharedPreferences file.
 */
package app.device.util

import android.content.Context
import android.content.SharedPreferences

object SystemStatsPrefs {

    private lateinit var prefs: SharedPreferences

    /**
     * Must run before putBoolean or readBoolean, because touching the lateinit prefs field earlier
     * throws.
     */
    fun init(context: Context) {
        prefs = context.getSharedPreferences("system_stats_prefs", Context.MODE_PRIVATE)
    }
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
    fun readBoolean(key: String, defValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defValue)
    }
}
