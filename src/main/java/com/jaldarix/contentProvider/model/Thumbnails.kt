/*
 * Thumbnail URL, size and type; unannotated fields match JSON keys by their own names.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Thumbnails(
    var url: String,
    var width: Double,
    var height: Double,
    @SerializedName("type")
    var type: String

): Serializable
