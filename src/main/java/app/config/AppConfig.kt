/*
 * Holds the preference file name and optional preference path as app-wide state. Both start empty
 * or null, and only setPreferenceConfig changes them.
 */
package app.config

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton for holding application-level configuration.
 */
@Singleton
class AppConfig @Inject constructor(
    @ApplicationContext private val context: Context
) {
    var preferenceName: String = ""
        private set
    var preferencePath: PreferencePath? = null
        private set

    /**
     * Replaces both values together, so leaving out path resets it to null.
     */
    fun setPreferenceConfig(name: String, path: PreferencePath? = null) {
        this.preferenceName = name
        this.preferencePath = path
    }
}
