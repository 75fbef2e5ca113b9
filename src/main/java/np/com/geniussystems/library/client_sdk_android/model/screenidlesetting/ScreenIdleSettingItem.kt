/*
 * One idle-screen setting read from JSON by its snake_case keys, holding the idle time in
 * milliseconds and the banner slider time as Longs.
 */
package np.com.geniussystems.library.client_sdk_android.model.screenidlesetting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ScreenIdleSettingItem(
        @SerializedName("idle_time_millisecond")
        val idleTimeMillisecond: Long,

        @SerializedName("banner_slider_time")
        val bannerSliderTime: Long
) : Serializable
