/*
 * Holds configuration values parsed by Gson, every one kept as a string that callers must convert
 * to a number themselves.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * keeping these defaults for keys absent from the JSON.
 */
@Keep
data class ConfigData(
    @SerializedName("fav_channels_limit")var favChannelsList:String ="20",
    @SerializedName("mark_recent_timeout")var markRecentTimeout:String ="60",
    @SerializedName("preview_time")var previewTime:String ="20",
    @SerializedName("screensaver_time")var screenSaverTime:String ="18000",
    @SerializedName("preview_time_on_active")var previewTimeOnActive:String ="20",
    @SerializedName("recent_channels_limit")var recentChannelsLimit:String ="20"
)
