package np.com.geniussystems.android.stb.networkcall.domain.entity

import androidx.annotation.Keep

/**
 * This is passed whole to the featured-banner and SyvoBex repository calls.
 */
@Keep
data class ConfigEntity (
    val resellerId : Int,
    val subscriberId : String,
    val stbId : String,
    val subscriberName : String,
    val resellerName : String
)
