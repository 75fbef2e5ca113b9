/*
 * Describes a logo image by its URL, width and height, as read from JSON by Gson.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so a Provider holding it can be serialized.
 */
@Keep
data class Logo(
    @SerializedName("url")
    var url: String,
    @SerializedName("width")
    var width: Double,
    @SerializedName("height")
    var height: Double,
): Serializable
