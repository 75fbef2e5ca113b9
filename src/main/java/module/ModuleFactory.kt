package module

import android.content.Context
import app.errors.SdkConfig

/**
 * Builds the app's SDK module (the facade its screens create their API modules from), bound to
 * the application context.
 */
object ModuleFactory {
    fun create(context: Context): SdkConfig = SdkConfig(context.applicationContext)
}
