/*
 * Describes the link attached to a screen-saver ad, read from JSON href, label and target keys.
 */
package np.com.geniussystems.screensaver.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * It is Serializable because ScreenSaverAdsModel, which is Serializable itself, holds one in
 * adLink.
 */
@Keep
data class ScreenSaverAdLink(
        @field:SerializedName("href")
        val href: String? = null,

        @field:SerializedName("label")
        val label: String? = null,

        @field:SerializedName("target")
        val target: String? = null,
) : Serializable
