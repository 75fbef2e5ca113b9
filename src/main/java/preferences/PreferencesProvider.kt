/*
 * Opens the private preference file named after the package plus "_preferences", the name Android
 * gives default preferences.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preference file.
 */
object PreferencesProvider {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
