/*
 * Supplies the live TV configuration. fetchConfig asks the service for it, caches the result as
 * JSON in preferences and passes it to the callback. When the service returns no data, it falls
 * back to loadConfig. loadConfig reads that cache and returns DEFAULT_CONFIG when the cache is
 * empty or cannot be parsed, so callers always receive a ConfigData.
 */
package app.livetv

import android.content.Context
import app.errors.SdkConfig
import com.google.gson.Gson
import np.com.geniussystems.library.client_sdk_android.model.parseapi.ConfigData
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

object ConfigStore {

    // Fallback used when no cached config exists or it cannot be parsed
    private val DEFAULT_CONFIG = ConfigData(
        "20",
        "60",
        "20",
        "18000",
        "20",
        "20"
    )

    // Shared Gson instance
    private val gson = Gson()

    fun fetchConfig(context: Context, onResult: (ConfigData) -> Unit) {
        val sdkConfig = SdkConfig.packageListUseCase
        val serviceRepository = sdkConfig.createEdModule()
        serviceRepository.loadLiveTvConfig {
            if (it.hasData()) {
                // Assumes the data is a TaggedValue wrapping a ConfigData; any other shape makes
                // the cast throw inside the callback.
                val config: ConfigData = (it.data as TaggedValue).value as ConfigData
                PrefsHelper.putString(
                    context,
                    "livetv_config",
                    gson.toJson(config)  // Use reusable instance
                )
                onResult(config)
            } else {
                onResult(loadConfig(context))
            }
        }
    }

    fun loadConfig(context: Context): ConfigData {
        val json = PrefsHelper.getString(context, "livetv_config", "")
        if (json.isEmpty()) return DEFAULT_CONFIG
        return try {
            // fromJson can return null, for example for whitespace-only text, so the elvis also
            // falls back to the default.
            gson.fromJson(json, ConfigData::class.java) ?: DEFAULT_CONFIG
        } catch (e: Exception) {
            DEFAULT_CONFIG
        }
    }
}
